/*
 * Sends payment and web-page share requests to WeChat through a given IWXAPI. Both paths show a
 * toast and stop when WeChat isn't installed. Payment copies the signed order fields into a PayReq
 * under the app's own id. Sharing builds a web-page message with shortened title and description
 * and picks the chat or timeline scene.
 */
package com.telmerel.magazine.utils;

import android.app.Activity;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.Constant;
import com.telmerel.magazine.bean.WeiXinPay;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信支付与分享（好友、朋友圈）。
 */
public class wxUtils {

    //调起微信支付
    public static void pay(WeiXinPay weiXinPay, IWXAPI wxAPI) {
        if (!wxAPI.isWXAppInstalled()) {
            // The custom layout is set before each toast so it doesn't depend on earlier settings.
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.show("您还没有安装微信");
            return;
        }
        PayReq req = new PayReq();
        // The app id comes from Constant, not from the order, so it must match the one the order
        // was signed for.
        req.appId = Constant.WECHAT_APPID;
        req.partnerId = weiXinPay.getPartnerid();
        req.prepayId = weiXinPay.getPrepayid();
        req.nonceStr = weiXinPay.getNoncestr();
        req.timeStamp = weiXinPay.getTimestamp();
        req.packageValue = weiXinPay.getPackage_value();
        req.sign = weiXinPay.getSign();
        wxAPI.sendReq(req);
    }

    //分享给微信好友
    public static void shareFriend(IWXAPI wxAPI, Activity activity, String url, String title, String desc) {
        // Session scene: a chat with a chosen contact.
        share(wxAPI, activity, url, title, desc, SendMessageToWX.Req.WXSceneSession);
    }

    //分享到朋友圈
    public static void shareZ(IWXAPI wxAPI, Activity activity, String url, String title, String desc) {
        share(wxAPI, activity, url, title, desc, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void share(IWXAPI wxAPI, Activity activity, String url, String title, String desc, int scene) {
        if (!wxAPI.isWXAppInstalled()) {
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.show("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        //微信限制标题 512 字节、描述 1024 字节
        msg.title = cut(title, 100);
        msg.description = cut(desc, 200);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based id lets each response be matched to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxAPI.sendReq(req);
    }

    private static String cut(String s, int max) {
        // Null passes through unchanged, as does any string within the limit.
        if (s == null || s.length() <= max) {
            return s;
        }
        return s.substring(0, max);
    }
}
