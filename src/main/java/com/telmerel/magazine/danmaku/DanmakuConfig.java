/*
 * Builds one DanmakuContext on the first call, caches it, and returns that same instance on every
 * later call. It uses stroked text of thickness 3, no merging of duplicates, speed and text scale
 * 1.2, at most five lines for right-to-left scrolling, overlap prevention for scrolling and
 * top-fixed types, and margin 40.
 */
package com.telmerel.magazine.danmaku;

import java.util.HashMap;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuConfig {

    /**
     * Stays null until the first getDefaultContext call and is never reset afterwards.
     */
    private static DanmakuContext danmakuContext;

    public static DanmakuContext getDefaultContext() {
        // Callers all share this object, so changing the returned context affects every later
        // caller.
        if (danmakuContext != null) {
            return danmakuContext;
        }
        //最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext = DanmakuContext.create();
        danmakuContext
                .setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)  //描边的厚度
                .setDuplicateMergingEnabled(false) //不合并重复弹幕
                .setScrollSpeedFactor(1.2f) //滚动速度因子
                .setScaleTextSize(1.2f)   //文字比例
                .setMaximumLines(maxLinesPair) //滚动弹幕最大显示几行
                .preventOverlapping(overlappingEnablePair) //设置防弹幕重叠
                .setDanmakuMargin(40); //弹幕边距

        return danmakuContext;
    }

}
