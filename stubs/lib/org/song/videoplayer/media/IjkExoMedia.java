// Stand-in for org.song.videoplayer.media.IjkExoMedia (QSVideoPlayer library): the name of the ijk/exo
// decoder that callers pass to QSVideoView.setDecodeMedia. Nothing is decoded.
package org.song.videoplayer.media;

public class IjkExoMedia {
}
