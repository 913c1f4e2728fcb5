/*
 * Starts a WeChat sign-in: the constructor creates and registers the API for the app id, and
 * doAuthorizing sends a user-info authorization request whose reply goes to another activity.
 */
package com.telmerel.magazine.wx;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telmerel.magazine.bean.Constant;

/**
 * 微信授权：拉起微信，用户同意后微信把SendAuth.Resp（含code）交给wxapi.WXEntryActivity
 */
public class WXAuthorization {
    private IWXAPI wxAPI;

    public WXAuthorization(Activity activity) {
        wxAPI = WXAPIFactory.createWXAPI(activity, Constant.WECHAT_APPID, true);
        // Registration must come before sendReq for WeChat to accept requests from this app id.
        wxAPI.registerApp(Constant.WECHAT_APPID);
    }

    public void doAuthorizing() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // This fixed state is echoed back in the response, so the receiver can tell this request's
        // reply from others.
        req.state = "magazine_wx_login";
        wxAPI.sendReq(req);
    }
}
