/*
 * Signs a user in with a phone number and SMS code or through WeChat authorization, then stores
 * the returned token under key "token" in the private "tokens" preferences, opens MainpageActivity
 * and finishes. Each network reply arrives on an OkHttp callback thread and becomes a Message for
 * the main-looper handler, which alone touches the UI and preferences: 101 code sent, 102 token
 * received, 103 server error text, 104 openid ready. The WeChat path takes three hops: onWeiXin
 * gets the authorization code over EventBus, the access-token request returns an openid, and
 * message 104 calls wxLogin.
 */
package com.telmerel.magazine.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.Constant;
import com.telmerel.magazine.bean.WeiXin;
import com.telmerel.magazine.databinding.ActivityEasyLoginBinding;
import com.telmerel.magazine.pages.other.PolicyActivity;
import com.telmerel.magazine.utils.ApkTool;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;
import com.telmerel.magazine.wx.WXAuthorization;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录：手机号+验证码，或微信授权登录；token存到tokens/token
 */
public class LoginActivity extends BaseActivity<ActivityEasyLoginBinding> {

    /**
     * url_login and url_wx_login both go through postLogin, so both must reply in the same errno,
     * errmsg and data.token shape.
     */
    String url_code = "http://203.0.113.10:8000/login/loginUser/obtainCode";
    String url_login = "http://203.0.113.10:8000/login/loginUser/login";
    String url_wx_login = "http://203.0.113.10:8000/login/loginUser/wxLogin";

    /**
     * Kept in a field so onDestroy can cancel it; the get-code button stays disabled while it
     * runs, so at most one countdown is active at a time.
     */
    private CountDownTimer countDownTimer;

    /**
     * Tied to the main looper so that the OkHttp callbacks, which run on other threads, can reach
     * views, preferences and startActivity only by sending it a message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                ToastUtils.setView(R.layout.toast_right_view);
                ToastUtils.show("验证码已发送");
            } else if (msg.what == 102) {
                //登录成功，保存token
                SharedPreferences sp = getSharedPreferences("tokens", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // For 102, obj is the token string set in postLogin; commit writes synchronously,
                // so the token is saved before MainpageActivity starts.
                editor.putString("token", msg.obj.toString());
                editor.commit();
                ToastUtils.setView(R.layout.toast_right_view);
                ToastUtils.show("登录成功");
                startActivity(new Intent(LoginActivity.this, MainpageActivity.class));
                finish();
            } else if (msg.what == 103) {
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.show(msg.obj.toString());
            } else if (msg.what == 104) {
                //拿到openid后登录
                wxLogin(msg.getData().getString("openid", ""));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Required for onWeiXin to receive authorization events; onDestroy unregisters, so a
        // destroyed activity receives none.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        viewBinding.getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed phone is checked for emptiness first, then for format with
                // ApkTool.isChinaPhoneLegal; only a number that passes both sends the request and
                // starts the countdown.
                String phone = viewBinding.tvName.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.show("请输入手机号");
                } else if (!ApkTool.isChinaPhoneLegal(phone)) {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.show("请输入正确的手机号");
                } else {
                    // The countdown starts as soon as the request is queued, whatever the server
                    // later answers.
                    getCode(phone);
                    //倒计时
                    timePicker();
                }
            }
        });
        viewBinding.editConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = viewBinding.tvName.getText().toString().trim();
                // Checks run in order: phone empty, code empty, privacy checkbox. Only the first
                // failing one shows a toast, and login runs only when all pass.
                String code = viewBinding.code.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.show("请输入手机号");
                } else if (code.equals("")) {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.show("请输入验证码");
                } else if (!viewBinding.isRead.isChecked()) {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.show("请先阅读并同意隐私政策");
                } else {
                    login(phone, code);
                }
            }
        });
        viewBinding.policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, PolicyActivity.class).putExtra("type", 0));
            }
        });
        viewBinding.wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewBinding.isRead.isChecked()) {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.show("请先阅读并同意隐私政策");
                } else {
                    // The authorization result does not return here; it arrives later as a WeiXin
                    // event in onWeiXin, which continues the login.
                    WXAuthorization authorization = new WXAuthorization(LoginActivity.this);
                    authorization.doAuthorizing();
                }
            }
        });
    }

    //微信授权结果，由WXEntryActivity发出
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXin(WeiXin weiXin) {
        // Only an event with type 1 and errCode 0 goes on to the access-token request; any other
        // event is dropped, leaving the screen unchanged.
        if (weiXin.getType() == 1 && weiXin.getErrCode() == 0) {
            DoGetRequestToGetAccessTokenAndOpenId(Constant.WECHAT_APPID, Constant.WECHAT_SECRET, weiXin.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed; the null check covers the case where no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void timePicker() {
        viewBinding.getCode.setEnabled(false);
        // Runs 60000 ms with a tick every 1000 ms; onTick gets the milliseconds left. For example,
        // l = 58999 is cast to int, then integer division by 1000 gives 58, shown as "58秒".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                int temp = (int) l / 1000;
                viewBinding.getCode.setText(temp + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enabling the button here is the only way getCode becomes clickable again
                // after a request.
                viewBinding.getCode.setText("重新获取");
                viewBinding.getCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    private void getCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post(url_code, mj.toString()).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // A failure only logs the trace and shows a toast after 800 ms; no message
                        // goes to the handler, so the countdown keeps running.
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // Success means errno equals the string "0". Any other value sends 103
                        // with errmsg passed through String.valueOf, so a missing errmsg shows as
                        // "null".
                        Map<String, Object> m = jsonmapUtil.jsonToMap(response.body().string());
                        Message message = new Message();
                        if (m.get("errno").equals("0")) {
                            message.what = 101;
                        } else {
                            message.what = 103;
                            message.obj = String.valueOf(m.get("errmsg"));
                        }
                        // Hands the result to the main-thread handler; this callback itself never
                        // touches views.
                        handler.sendMessage(message);
                    }
                });
            }
        }).start();
    }

    private void login(String phone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // login and wxLogin differ only in URL and body: phone with code here, openid in wxLogin.
        // Both replies are handled the same way in postLogin.
        postLogin(url_login, map);
    }

    private void wxLogin(String openid) {
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        postLogin(url_wx_login, map);
    }

    //登录接口的返回：成功带data.token，失败显示errmsg
    private void postLogin(String url, Map<String, Object> map) {
        // The JSON body is built on the calling thread before the worker thread starts; the
        // request itself goes out with OkhttpUtil.post without a token.
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post(url, mj.toString()).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> m = jsonmapUtil.jsonToMap(response.body().string());
                        Message message = new Message();
                        if (m.get("errno").equals("0")) {
                            // On success, data is cast to a Map and the string form of its token
                            // becomes msg.obj, which the 102 branch stores and then leaves the
                            // screen.
                            Map<String, Object> data = (Map<String, Object>) m.get("data");
                            message.what = 102;
                            message.obj = data.get("token").toString();
                        } else {
                            message.what = 103;
                            message.obj = String.valueOf(m.get("errmsg"));
                        }
                        handler.sendMessage(message);
                    }
                });
            }
        }).start();
    }

    /*** 用授权码code获取access_token以及openid：**/
    private void DoGetRequestToGetAccessTokenAndOpenId(String appid, String secret, String code) {
        // The code is exchanged at the WeChat OAuth access_token endpoint with grant_type
        // authorization_code; app id, secret and code are placed in the query string as given.
        String getUrl_accessToken_unionId = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appid + "&secret=" + secret + "&code=" + code + "&grant_type=authorization_code";
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get(getUrl_accessToken_unionId).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        Bundle bundle = new Bundle();
                        // The openid taken from the reply travels in a Bundle under the key
                        // "openid"; message 104 then calls wxLogin on the main thread, which makes
                        // a second request before any token is stored.
                        bundle.putString("openid", map.get("openid").toString());
                        Message message = new Message();
                        message.setData(bundle);
                        message.what = 104;
                        handler.sendMessage(message);
                    }
                });
            }
        }).start();
    }
}
