/*
 * Builds a name "R.color.unloadN", where N is a random digit from 0 to 8. The digit is chosen
 * once, when the class loads, and every ColorId call returns the same name.
 */
package com.telmerel.magazine.utils;

import java.util.Random;

public class UnLoadImageUtils {
    private static String LoadImgName = "unload" + getNum(9);

    public static int getNum(int end) {
        if (end > 0) {
            Random random = new Random();
            int i = random.nextInt(end);
            return i;
        }
        return 0;
    }

    public static String ColorId() {
        return "R.color." +LoadImgName;
    }
}
