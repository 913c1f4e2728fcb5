/*
 * Video player view that adds nothing to QSVideoView; its two constructors cover creation in code
 * and inflation from XML.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.util.AttributeSet;

import org.song.videoplayer.QSVideoView;

/**
 * 直播间、视频列表用的播放器（封面、播放、暂停、进度都由 QSVideoView 提供）。
 */
public class LiveVideoView extends QSVideoView {

    public LiveVideoView(Context context) {
        super(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
