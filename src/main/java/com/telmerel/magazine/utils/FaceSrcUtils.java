/*
 * Singleton that hands out the placeholder image resource shown before covers and avatars load.
 */
package com.telmerel.magazine.utils;

import com.telmerel.magazine.R;

/**
 * 封面、头像加载出来之前显示的占位图。
 */
public class FaceSrcUtils {
    private static FaceSrcUtils faceSrcUtils;

    private FaceSrcUtils() {
    }

    public static FaceSrcUtils getInstance() {
        if (faceSrcUtils == null) {
            faceSrcUtils = new FaceSrcUtils();
        }
        return faceSrcUtils;
    }

    public int getRes() {
        return R.mipmap.no_img;
    }
}
