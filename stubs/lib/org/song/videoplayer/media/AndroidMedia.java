// Stand-in for org.song.videoplayer.media.AndroidMedia (QSVideoPlayer library): the name of the
// MediaPlayer decoder that callers pass to QSVideoView.setDecodeMedia. Nothing is decoded.
package org.song.videoplayer.media;

public class AndroidMedia {
}
