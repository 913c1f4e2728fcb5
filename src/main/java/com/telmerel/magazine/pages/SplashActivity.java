/*
 * Decides where the app goes at launch. initView asks the server for update info on a background
 * thread, and the OkHttp callbacks hand their results to the main thread through two Handlers.
 * handlerV copies the update fields into the activity and passes the result of judgeUpdate to
 * updateApp. updateApp either shows an update dialog, which cannot be dismissed when isForce is
 * non-zero, or moves on to isLogin. isLogin sends the stored token, and handler then opens
 * MainpageActivity for what 1 or shows a prompt leading to LoginActivity for what -1. A failed or
 * rejected update check also sends what 1, so the app still reaches the main page.
 */
package com.telmerel.magazine.pages;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.databinding.ActivitySplashBinding;
import com.telmerel.magazine.dialog.ToLoginDialog;
import com.telmerel.magazine.dialog.updateDialog;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.Version;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    SharedPreferences sp;
    SharedPreferences.Editor editor;

    private int DEFAULT_HEIGHT = 1280;
    private int DEFAULT_WIDTH = 800;

    /**
     * Bound to the main looper so that network callbacks can start activities and show dialogs.
     * what 1 opens the main page and closes the splash, what -1 shows the login prompt, and any
     * other what does nothing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                Intent intent = new Intent(SplashActivity.this, MainpageActivity.class);
                startActivity(intent);
                // Finishing here takes the splash off the back stack, so pressing back on the main
                // page does not return to it.
                finish();
            }else if (msg.what ==-1){
                ToLoginDialog dialog = new ToLoginDialog(SplashActivity.this);
                dialog.show();
                dialog.OnClickItem(new ToLoginDialog.OnItemClickListener() {
                    @Override
                    public void onItemClicked(View view) {
                        // finish is not called on this path, so the splash stays under
                        // LoginActivity.
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    };

    /**
     * Removes every entry in the "tokens" preferences, including the "token" value that isLogin
     * reads; commit writes synchronously before returning.
     */
    private void SaveToken(){
        sp = getSharedPreferences("tokens",0);
        editor=sp.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        getVersion();

    }

    @Override
    protected void initData() {

    }

    /**
     * Filled by handlerV from the server reply and read by updateApp; isUp holds the parsed
     * isForce value, where 0 means an optional update.
     */
    private int isUp;
    private String updateApk = "";
    private String updateTitle = "更新视频播放流畅\n更新界面风格";
    private String updateContent = "";
    private String updateVersion = "";

    /**
     * Reads the Bundle built in getVersion's onResponse on the main thread. Every '$' in the
     * instruction text becomes a line break, so the server's '$'-separated text shows as separate
     * lines in the dialog.
     */
    Handler handlerV = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateVersion = msg.getData().getString("appVersion");
            updateContent = msg.getData().getString("appInstruction");
            updateContent = updateContent.replace("$","\n");

            updateTitle = "发现新版本"+ msg.getData().getString("appVersion");
            updateApk = msg.getData().getString("appUrl");
            isUp = msg.getData().getInt("is");
            updateApp(judgeUpdate(updateVersion));
        }
    };
    int isRenew = 0;
    /**
     * OkHttp runs the callbacks on its own worker thread, so each outcome reaches the UI as a
     * message to handler or handlerV.
     */
    private void getVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get("http://203.0.113.10:8000/login/appUpdate/havePhoneMagazineUpdate")
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                Map map = jsonmapUtil.jsonToMap(response.body().string());
                                // errno is compared as the string "0". The version fields sit
                                // under data.sysAppMgr, while the download URL sits directly under
                                // data.
                                if (map.get("errno").equals("0")) {
                                    Map<String,Object> maps = (Map) map.get("data");
                                    Map<String,Object> mapd = (Map) maps.get("sysAppMgr");
                                    Bundle data = new Bundle();
                                                data.putString("appVersion",mapd.get("appVersion").toString());
                                                data.putString("appInstruction",mapd.get("appInstruction").toString());
                                                data.putString("appUrl",maps.get("appUrl").toString());
                                                // isForce is read through toString and parseInt, so
                                                // it must arrive as an integer in text form.
                                                data.putInt("is",Integer.parseInt(mapd.get("isForce").toString()));
                                                Message message = new Message();
                                                message.setData(data);
                                                message.obj = mapd.get("appVersion");
                                                handlerV.sendMessage(message);
                                } else {
                                    ToastUtils.setView(R.layout.toast_view);
                                    ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            }
                        });
            }
        }).start();
    }

    // Returns true when the given version is newer than the installed one.
    private boolean judgeUpdate(String update) {
        // Compares the dot-separated parts from left to right and stops at the first pair that
        // differs. For example, installed 1.2.9 against 1.3.0 gives 2 < 3 and returns true, while
        // 1.3.0 against 1.2.9 stops at 3 > 2 and returns false. Equal versions run through every
        // part and stay false. The loop counts the installed version's parts, so any extra parts
        // in the new version are never compared.
        boolean is = false;
        String[] p = Version.version.split("\\.");
        String[] n = update.split("\\.");
        for (int v = 0; v < p.length; v++) {
            int parseInt1 = Integer.parseInt(p[v]);
            int parseInt2 = Integer.parseInt(n[v]);
            if (parseInt1 < parseInt2) {
                is = true;
                break;
            }
            if (parseInt1 > parseInt2) {
                break;
            }
        }
        return is;

    }

    /**
     * When no update is needed, the flow goes on to the login check; when one is, the dialog takes
     * over and isLogin is not called from here. A forced update makes the dialog non-cancelable
     * and puts a notice line before the content.
     */
    private void updateApp(boolean i) {
        if (i) {
            if (isUp==0) {
                updateDialog dialog = new updateDialog(SplashActivity.this,false);
                dialog.setApkUrl(updateApk);
                dialog.setText(("V" + updateVersion), updateTitle, updateContent);
                dialog.show();
            }else {
                updateDialog dialog = new updateDialog(SplashActivity.this,true);
                dialog.setApkUrl(updateApk);
                dialog.setCancelable(false);
                dialog.setText(("V" + updateVersion), updateTitle, ("0.本次为强制更新；"+"\n"+updateContent));
                dialog.show();
            }
        } else {
            isLogin();
        }
    }
    private void toMain() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainpageActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the value stored under "token" in "tokens", or an empty string when none is saved.
     * errno 0 goes to the main page, 501 shows the login prompt, and any other code shows a toast
     * and still goes to the main page.
     */
    private void isLogin() {
        SharedPreferences sp = getSharedPreferences("tokens", 0);
        String token = sp.getString("token", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1("http://203.0.113.10:8000/login/application/isLogin",token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);

                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        Map map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("0")) {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } else if (map.get("errno").equals("501")) {
                            Message msg = new Message();
                            msg.what = -1;
                            handler.sendMessage(msg);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }

                    }
                });
            }
        }).start();
    }
}
