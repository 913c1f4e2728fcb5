/*
 * Stores and reads three int settings (theme type, light progress and text size) in the private
 * preferences file "parameters". A lazily created singleton does the work. Each method opens the
 * preferences through the stored Context, so setWithApp must run before any save or get call. The
 * three values are always written together.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ReadParameterUtils {
    private static ReadParameterUtils getInstance;
    private Context mContext;

    private ReadParameterUtils() {
    }

    public static ReadParameterUtils getInstance() {
        if (getInstance == null) {
            getInstance = new ReadParameterUtils();
        }
        return getInstance;
    }

    /**
     * Must run before saveTheme and the getters; until it does, mContext is null.
     */
    public void setWithApp(Context context) {
        this.mContext = context;
    }

    //保存
    public void saveTheme(int chooseTheme, int lightProgress, int textSize) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("parameters", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("themeType", chooseTheme);
        editor.putInt("lightProgress", lightProgress);
        editor.putInt("textSize", textSize);
        // commit writes synchronously, so a get call made right after sees the new values.
        editor.commit();
    }

    public int getTheme() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("parameters", Context.MODE_PRIVATE);
        // Returns theme 1 when nothing has been saved yet.
        int i = sharedPreferences.getInt("themeType", 1);
        return i;
    }

    public int getProgress() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("parameters", Context.MODE_PRIVATE);
        // -1 means nothing has been saved yet; getTextSize uses the same default.
        int i = sharedPreferences.getInt("lightProgress", -1);
        return i;
    }

    public int getTextSize() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("parameters", Context.MODE_PRIVATE);
        int i = sharedPreferences.getInt("textSize", -1);
        return i;
    }
}
