/*
 * Empties the app's internal and external cache directories recursively, deleting each directory's
 * contents before the directory itself, while keeping both top-level cache folders.
 */
package com.telmerel.magazine.utils;

import android.content.Context;

import java.io.File;

public class CacheUtils {

    //清除缓存：内部和外部缓存目录里的所有文件
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // getExternalCacheDir can return null when external storage is unavailable.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first so that delete() is called on an already empty directory.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
