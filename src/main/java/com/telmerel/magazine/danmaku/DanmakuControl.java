/*
 * Overlays a danmaku view on a live video view: bind creates the view, adds it to the player,
 * wires its prepared callback to start at the player's position and prepares it with the given
 * parser and context, returning a handle whose add, hide and release calls forward to that view.
 */
package com.telmerel.magazine.danmaku;

import android.view.ViewGroup;

import com.telmerel.magazine.utils.LiveVideoView;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 把弹幕层盖在播放器上：弹幕的时间跟播放器的进度走（LiveActivity按player.getPosition()给弹幕定时间）
 */
public class DanmakuControl {
    private DanmakuView danmakuView;

    private DanmakuControl(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    public static DanmakuControl bind(LiveVideoView videoView, QSDanmakuParser parser, DanmakuContext danmakuContext) {
        DanmakuView danmakuView = new DanmakuView(videoView.getContext());
        //弹幕层铺满播放器
        videoView.addView(danmakuView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The callback is set before prepare so it is in place when the view reports it is ready.
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                //从播放器当前进度开始
                danmakuView.start(videoView.getPosition());
            }

            // The other callbacks do nothing; the danmaku clock takes its start from the player
            // only once, in prepared.
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });
        danmakuView.prepare(parser, danmakuContext);
        return new DanmakuControl(danmakuView);
    }

    public void add(BaseDanmaku danmaku) {
        danmakuView.addDanmaku(danmaku);
    }

    public void hide() {
        danmakuView.hide();
    }

    public void release() {
        danmakuView.release();
    }
}
