/*
 * Small static helpers for screen metrics and brightness: reading the pixel width, reading the
 * system brightness setting, and overriding the brightness of one activity's window only.
 */
package com.telmerel.magazine.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

    //屏幕宽度（像素）
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    //系统亮度 0-255
    public static int getSystemBrightness(Activity activity) {
        // Falls back to 125 when the setting has no stored value.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    //改变当前页面亮度，brightness 0-255，-1 跟随系统
    public static void changeAppBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Maps 0–255 onto the window's 0–1 scale, with zero or less raised to 1: 128 gives
            // about 0.502, and 0 gives 1/255 rather than 0.
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }
}
