/*
 * Mostly static helpers. They cover a mobile-number check against a fixed prefix pattern, two
 * PackageManager lookups that turn any exception into a fallback result, a dotted version
 * comparison and a one-shot vibration. timeReduce7 and the two month arrays it reads are instance
 * members, so that method needs an object. It builds a year-month-day string from the current
 * date.
 */
package com.telmerel.magazine.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ApkTool {
    /**
     * 验证手机号码是否合法
     *
     * @return 校验通过返回true，否则返回false
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        // The whole string must match: a three-digit prefix from the listed 13x to 19x ranges,
        // then exactly eight digits. For example, 13812345678 passes and 12812345678 fails. A null
        // str throws NullPointerException from matcher.
        return CHINA_PATTERN.matcher(str).matches();
    }

    private static final Pattern CHINA_PATTERN =
            Pattern.compile("^((13[0-9])|(14[0,1,4-9])|"
                    + "(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$");

    /**
     * 此方法用来判断某个应用程序是否安装
     */
    public static boolean checkAPKInstalled(Context context, String packageName) {
        // A null or empty name returns false without asking PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // 获取packageManager
            PackageManager packageManager = context.getPackageManager();
            // 获取该程序的包信息，未安装时抛出异常
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            // Any exception, not only NameNotFoundException, is read as "not installed".
            return false;
        }
    }

    // 获取桌面版本
    public static String getDeskVersion(PackageManager packageManager) {
        // This default is returned when the fixed package is not installed or the lookup throws.
        String name = "1.0.0";
        try {

            PackageInfo packageInfo = packageManager
                    .getPackageInfo("com.linspirer.lightdesktop", 0);
            name = packageInfo.versionName;
        } catch (Exception e) {

        }
        return name;

    }

    // 判断版本是否需要升级
    public static boolean booleanUpdate(String versions, String newVersions) {
        // 新版本号
        String[] numbers = newVersions.split("\\.");
        // 本地版本号
        String[] pathResults = versions.split("\\.");
        // 是否需要升级
        boolean isNeedUpdate = false;
        // Segments are compared pairwise up to the longer length, and a missing segment counts as
        // 0. The first unequal pair decides. Example: versions "1.2" and newVersions "1.2.1"
        // compare 1=1, 2=2, then 1>0, so the result is true. Equal versions return false. A
        // non-numeric segment makes Integer.parseInt throw NumberFormatException.
        for (int i = 0; i < Math.max(numbers.length, pathResults.length); i++) {
            int num = i < numbers.length ? Integer.parseInt(numbers[i]) : 0;
            int pathnum = i < pathResults.length ? Integer.parseInt(pathResults[i]) : 0;
            // 判断是否需要升级
            if (num > pathnum) {
                isNeedUpdate = true;
                break;
            } else if (num < pathnum) {
                // 不需要升级
                isNeedUpdate = false;
                break;
            }
        }
        return isNeedUpdate;
    }

    /**
     * Lookup sets that timeReduce7 checks against month - 1 to choose 30 or 31 days.
     */
    int[] thirty = {4, 6, 9, 11};
    int[] thirty_one = {1, 3, 5, 7, 8, 10, 0};

    /**
     * Linear scan that returns true on the first equal element, and false for an empty array.
     */
    private static boolean containsValue(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * The year comes from getYear plus 1900, and the month is the raw getMonth value. From day 7
     * on, only the day changes: day 20 gives day 14 with the same year and month. Before day 7,
     * the code borrows 30, 31, 29 or 28 days and prints month - 1. Example: day 3 with month - 1
     * equal to 4 gives day 3+30-6=27 and month 4.
     */
    public String timeReduce7() {
        Date date = new Date();
        int year = date.getYear() + 1900;
        int month = date.getMonth();
        int day = date.getDate();
        String times = "";
        if (day < 7) {
            if (containsValue(thirty, month - 1)) {
                times = (year + "年" + (month - 1) + "月" + (((day + 30) - 6) + "" + "日"));
            } else if (containsValue(thirty_one, month - 1)) {
                // month - 1 is 0 only when month is 1, and that case rolls back to month 12 of the
                // previous year.
                if (month == 1) {
                    times = ((year - 1) + "年" + 12 + "月" + ((day + 31) - 6 + "") + "日");

                } else {
                    times = year + "年" + (month - 1) + "月" + (((day + 31) - 6) + "" + "日");
                }
            } else {
                // A year divisible by 4 gets 29 days here, and any other year gets 28.
                if (year % 4 == 0) {
                    times = year + "年" + 2 + "月" + ((day + 29) - 6 + "" + "日");
                } else {
                    times = year + "年" + 2 + "月" + ((day + 28) - 6 + "" + "日");
                }
            }
        } else {
            times = year + "年" + month + "月" + ((day - 6) + "" + "日");
        }
        return times;
    }

    /**
     * 震动
     *
     * @param activity 传入Activity对象
     */

    public static void vibrateGoods(Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        //按给定的时长模式震动，-1表示不重复震动
        if (!vibrator.hasVibrator()) {
            return;
        }
        // The pattern waits 10 ms, then vibrates for 60 ms, and plays once.
        vibrator.vibrate(new long[]{10, 60}, -1);
    }
}
