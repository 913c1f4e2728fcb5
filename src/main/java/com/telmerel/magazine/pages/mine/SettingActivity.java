/*
 * Settings screen offering logout, account deletion and cache clearing, each confirmed through a
 * ToDeskTopDialog that is given the main-looper handler and a code (100, 103 or 104) that the
 * handler acts on. Logout and deletion send an OkHttp request carrying the stored token, and on
 * errno "0" post 101 or 102 back to the handler. That handler then sends 107 to the main page's
 * handler, which is held by the application, and closes this screen. Cache clearing runs directly
 * in the handler. tokenSth must run, as initView does, before either request so that the token
 * field is set.
 */
package com.telmerel.magazine.pages.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.ProApplication;
import com.telmerel.magazine.R;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.database.DBHelper;
import com.telmerel.magazine.database.DBUtils;
import com.telmerel.magazine.databinding.ActivitySettingBinding;
import com.telmerel.magazine.dialog.ToDeskTopDialog;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.utils.CacheUtils;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {
    private String token;
    /**
     * Fetched from the application only when 101 or 102 arrives; the cast fails with
     * ClassCastException if the application's handler is not a MainpageActivity.MyHandler.
     */
    private MainpageActivity.MyHandler myHandler;

    /**
     * Holds the most recently created confirmation dialog; the 104 branch dismisses it, so a click
     * must have assigned it before that message arrives.
     */
    private ToDeskTopDialog dialog;
    /**
     * Bound to the main looper so results from OkHttp callback threads reach the UI thread. Codes:
     * 100 confirms logout, 101 means logout succeeded, 102 means deletion succeeded, 103 confirms
     * deletion and 104 confirms cache clearing; any other code becomes a toast built from the code
     * and obj.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Logout succeeded: tell the main page, through the handler registered on the
            // application, to refresh with code 107, then leave settings.
            if (msg.what == 101) {
                ProApplication app = (ProApplication) getApplication();
                myHandler = (MainpageActivity.MyHandler) app.getHandler();
                //修改mainpage显示
                Message m = new Message();
                m.what = 107;
                myHandler.sendMessage(m);
                finish();
            } else if (msg.what == 102) {
                // Account deletion succeeded; handled exactly like a successful logout.
                ProApplication app = (ProApplication) getApplication();
                myHandler = (MainpageActivity.MyHandler) app.getHandler();
                //修改mainpage显示
                Message m = new Message();
                m.what = 107;
                myHandler.sendMessage(m);
                finish();
            } else if (msg.what == 103) {
                //点击注销账号
                deleteUser();
            }else if (msg.what==104){
                //清理缓存了
                //清理下
                CacheUtils.clearCache(SettingActivity.this);
                // Besides the file cache, also clears the "mainews" table through a newly created
                // DBHelper.
                DBUtils.clear(new DBHelper(SettingActivity.this),"mainews",null);
                ToastUtils.setView(R.layout.toast_right_view);
                ToastUtils.show("缓存已清理");
                dialog.dismiss();
            }
            else if (msg.what==100) {
                //如果退出登陆
                out();
            }
            else {
                // Reached by code 4011 from deleteUser: what 4011 with its text yields the toast
                // "4011:" followed by that text. msg.obj must be non-null here, or toString
                // throws.
                ToastUtils.setView(R.layout.toast_right_view);
                ToastUtils.show(msg.what + ":" + msg.obj.toString());
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewBinding.out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击退出登录按钮
                //弹窗，是否要退出登陆
                dialog = new ToDeskTopDialog(SettingActivity.this, handler, "确认退出", "您确定要退出登录吗", 100);
                dialog.show();
            }
        });
        viewBinding.cancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击注销账号
                dialog = new ToDeskTopDialog(SettingActivity.this, handler, "确认注销", "您确定要注销账号吗，注销后将会删除您所有的信息", 103);
                dialog.show();
            }
        });
        viewBinding.caches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清理缓存
                //先弹窗提示清理确认
                dialog = new ToDeskTopDialog(SettingActivity.this, handler, "确认清理", "您确定要清理缓存吗，注销后将会清理您所有软件内下载信息", 104);
                dialog.show();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tokenSth();
    }

    public void tokenSth() {
        //获取登录信息，找出此文件的token，得到被缓存的token
        SharedPreferences it = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        String token = it.getString("token", "");
        this.token = token;
    }

    private void out() {
        // enqueue returns immediately and runs its callback on an OkHttp thread, so results go
        // back through handler rather than touching the activity directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "http://203.0.113.10:8000/login/application/logout";
                String json = "";
                OkhttpUtil.getInstance().post1(url, json, token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // The body is read once as a string and parsed into a map; errno must be
                        // present, or the equals call below throws NullPointerException.
                        Map message = jsonmapUtil.jsonToMap(response.body().string());
                        Object errno = message.get("errno");
                        // Success only when errno is the string "0"; any other errno leaves the
                        // screen unchanged and shows nothing.
                        if (errno.equals("0")) {
                            Map usr = (Map) message.get("data");
                            Message m = new Message();
                            m.what = 101;
                            handler.sendMessage(m);
                        }
                    }
                });
            }
        }).start();
    }

    private void deleteUser() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "http://203.0.113.10:8000/login/application/deleteUser";
                // Deletion is a GET that carries only the token, using the same
                // thread-then-enqueue pattern as out().
                OkhttpUtil.getInstance().get1(url, token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                        String s = response.body().string();
                        // Logs the raw body before parsing, since the string can be read from the
                        // response only once.
                        Log.i("TAG", "onResponse: " + s);
                        Map message = jsonmapUtil.jsonToMap(s);
                        Object errno = message.get("errno");
                        if (errno.equals("0")) {
                            Map usr = (Map) message.get("data");
                            Message m = new Message();
                            m.what = 102;
                            handler.sendMessage(m);
                        } else if (errno.equals("4011")) {
                            //说明是该手机号对应该app在其他平台绑定
                            Message m = new Message();
                            // errno "4011" becomes message 4011 with an explanatory text; the
                            // handler has no branch for it, so the generic toast shows it. Other
                            // non-"0" errno values produce nothing.
                            m.what = 4011;
                            m.obj = "该账号已绑定平板，请联系客服解绑";
                            handler.sendMessage(m);
                        }
                    }
                });
            }
        }).start();
    }
}
