package com.telmerel.magazine.utils;

/**
 * 下载器。IntroWallpaperActivity 只声明了这个类型的字段，没有调用任何方法
 * （壁纸下载走 FileDownloader），所以这里不写成员。
 */
public class HttpDownloader {
}
