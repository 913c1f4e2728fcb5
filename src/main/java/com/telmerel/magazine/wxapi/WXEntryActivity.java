/*
 * Receives the WeChat SDK's callbacks for share and login requests that the app sent out. onCreate
 * and onNewIntent pass the incoming intent to the SDK, which calls back onResp on this handler.
 * onResp wraps the result in a WeiXin event and posts it on the default EventBus, then closes the
 * activity. A successful share also shows a toast and reports the share to the backend through
 * setShare. A login result also stores its authorization code in the "openIds" preferences.
 */
package com.telmerel.magazine.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.Constant;
import com.telmerel.magazine.bean.WeiXin;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 需要实现该接口来接受微信的请求，以及发送请求到微信
 * 作为呗跳转的接收第三方Activity声明代码，不可以任意命名和放置
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set only in onCreate; onNewIntent uses it and assumes onCreate has already run.
     */
    private IWXAPI wxAPI;

    /**
     * Filled by setShare just before the request is queued, then read by the background thread
     * that sends it.
     */
    String userToken;
    int memberId;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check the app signature; registerApp must follow
        // before intents are handled.
        wxAPI = WXAPIFactory.createWXAPI(this,
                Constant.WECHAT_APPID, true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
        // Lets the SDK parse the launching intent and call onReq or onResp on this activity.
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer one.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    //微信发送的请求将回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    //发送到微信请求的响应结果 ,同时第三方App会收到回调
    @Override
    public void onResp(BaseResp baseResp) {
        /** 分享**/
        if (baseResp.getType() ==
                ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // The first argument marks the kind of result: 2 is share, 1 is login, and
            // WXPayEntryActivity uses 3 for payment. A share carries no code, so it is empty.
            WeiXin weiXin = new WeiXin(2, baseResp.errCode, "");// 分享
            if (baseResp.errCode==0){
                ToastUtils.setView(R.layout.toast_right_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("分享成功");
                // The backend count is reported only when errCode is 0, but the event below is
                // posted for every share result.
                setShare();
            }
            EventBus.getDefault().post(weiXin);
        } else if (baseResp.getType() ==
                ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast holds because responses of the COMMAND_SENDAUTH type come as SendAuth.Resp.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            /** 登录**/
            WeiXin weiXin = new WeiXin(1, baseResp.errCode, resp.code);// 登录
            EventBus.getDefault().post(weiXin);
            SharedPreferences openIds = getSharedPreferences("openIds", MODE_PRIVATE);
            SharedPreferences.Editor edit = openIds.edit();
            // clear drops every key in "openIds", so only the newest code is kept. commit writes
            // it before finish runs.
            edit.clear();
            edit.putString("code",resp.code);
            edit.commit();
        }
        // Runs for every response type, including ones matched by neither branch.
        finish();
    }

    /** 分享量统计**/
    private void setShare() {
        SharedPreferences sp = getSharedPreferences("tokens", MODE_PRIVATE);
        SharedPreferences mps = getSharedPreferences("mids", 0);
        userToken = sp.getString("token", "");
        memberId = mps.getInt("mid", 0);
        // With no saved "mid" the workId is 0, and with no saved token an empty string is sent.
        Map<String,Object> map = new HashMap<>();
        map.put("workId",memberId);
        map.put("shareTo","");
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // enqueue already runs the call asynchronously on OkHttp's threads, and its
                // callbacks arrive there rather than on the main thread.
                OkhttpUtil.getInstance().post1("http://203.0.113.10:8002/mag/information/share",mj.toString(),userToken).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body = response.body().string();
                        Map<String, String> maps = jsonmapUtil.jsonToMap(body);
                    }
                });
            }
        }).start();
    }
    /*** 用授权码code获取access_token以及openid：**/
    private void DoGetRequestToGetAccessTokenAndOpenId(String appId,String secret,String code){
        //生成请求获取的url
        String getUrl_accessToken_unionId = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+appId+"&secret="+secret+"&code="+code+"&grant_type=authorization_code";
        //开启一个子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The URL was built from appId, secret and code with grant_type
                // authorization_code.
                OkhttpUtil.getInstance().get(getUrl_accessToken_unionId).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //当请求getUrl_accessToken_unionId成功时，可以得到响应的数据
                        String json_unionId = response.body().string();
                        Log.i("success........","成功");
                        Map<String,String> maps= jsonmapUtil.jsonToMap(json_unionId);
                        String access_token=maps.get("access_token").toString();
                        String openId=maps.get("openid").toString();
                    }
                });
            }
        }).start();
    }

    private void DoGetRequestWeChatUserInfo(String Token,String openId) {
    }
}
