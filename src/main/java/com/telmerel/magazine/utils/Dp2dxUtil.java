/*
 * Lazily created single instance that converts dp values to pixels using the device's display
 * density.
 */
package com.telmerel.magazine.utils;

import android.content.Context;

public class Dp2dxUtil {
    private static Dp2dxUtil dp2dxUtil;

    private Dp2dxUtil() {
    }

    public static Dp2dxUtil getDp2dx() {
        if (dp2dxUtil == null) {
            dp2dxUtil = new Dp2dxUtil();
        }
        return dp2dxUtil;
    }

    //dp 转 px
    public int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
