/*
 * Records one WeChat callback: type, errCode and code are set once by the constructor and only
 * read afterwards, passed through unchanged.
 */
package com.telmerel.magazine.bean;

/**
 * 微信回调结果：type 1 登录（code 为授权码），2 分享，3 支付
 */
public class WeiXin {
    private int type;
    private int errCode;
    private String code;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
