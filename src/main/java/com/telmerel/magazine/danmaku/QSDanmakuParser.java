/*
 * Turns the constructor text into danmaku items, one right-to-left scrolling item per line, all
 * timed at 0.
 */
package com.telmerel.magazine.danmaku;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * 弹幕解析：构造时给的文本一行一条弹幕，放在开头；直播间传空串，弹幕都由DanmakuControl.add实时加入
 */
public class QSDanmakuParser extends BaseDanmakuParser {
    private String data;

    public QSDanmakuParser(String data) {
        this.data = data;
    }

    @Override
    protected IDanmakus parse() {
        Danmakus danmakus = new Danmakus();
        if (data == null || data.length() == 0) {
            return danmakus;
        }
        // String.split drops trailing empty strings, so "a\nb\n" gives two items, while a leading
        // blank line still gives one item with empty text.
        String[] lines = data.split("\n");
        for (int i = 0; i < lines.length; i++) {
            BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            // The factory may return null; such lines are skipped.
            if (danmaku == null) {
                continue;
            }
            danmaku.text = lines[i];
            danmaku.setTime(0);
            danmakus.addItem(danmaku);
        }
        return danmakus;
    }
}
