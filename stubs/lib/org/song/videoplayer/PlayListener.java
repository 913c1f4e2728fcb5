// Stand-in for org.song.videoplayer.PlayListener (QSVideoPlayer library): told a player's status changes
// (QSVideoView.STATE_*), its window mode changes and its playback events (QSVideoView.EVENT_*).
package org.song.videoplayer;

public interface PlayListener {
    void onStatus(int status);

    void onMode(int mode);

    void onEvent(int event, Integer... extra);
}
