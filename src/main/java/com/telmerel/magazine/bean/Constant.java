/*
 * Static WeChat app id and secret strings readable from anywhere in the app.
 */
package com.telmerel.magazine.bean;

public class Constant {
    public static String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    public static String WECHAT_SECRET = "YOUR_WECHAT_SECRET";
}
