/*
 * Reports reading activity to a server once a minute. setTimeCheck starts a Timer; each tick posts
 * typeId, workId, chapterId, a minute count and an isAdd flag as JSON, together with the token.
 * The server's isAdd reply comes back through a Handler bound to the thread that created this
 * object, and it is sent with the next tick. The first tick fires at once with number 0, and every
 * later tick sends 1. setTimerEnd stops the reports and must follow setTimeCheck.
 */
package com.telmerel.magazine.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class TimeCheck {
    Timer timer;
    TimerTask timerTask;
    String url = "http://203.0.113.10:8002/mag/member/addTime";
    /**
     * Sent as number: 0 on the first report, 1 on every later one.
     */
    int minutes = 0;
    /**
     * Starts at 1, then holds the isAdd value the server returned most recently.
     */
    int isAdd = 1;
    /**
     * msg.what carries the server's isAdd value. The Timer task reads isAdd on another thread, so
     * a new value only affects the following report.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            isAdd = msg.what;
        }
    };

    public void setTimeCheck(int typeId, int workId, int chapterId, String token) {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // minutes and isAdd are read now and passed by value, so later changes don't alter
                // this request.
                addTime(typeId, workId, chapterId, token, minutes, isAdd);
                Log.e("add_time", minutes + "分钟");
                if (minutes == 0) {
                    minutes = 1;
                }
            }
        };
        // Runs once immediately, then every 60,000 ms.
        timer.schedule(timerTask, 0, 1000 * 60);
    }

    public void setTimerEnd() {
        timer.cancel();
    }

    private void addTime(int typeId, int workId, int chapterId, String token, int minutes, int isAdd) {
        // The request is built on a new thread; enqueue then runs the callback on OkHttp's own
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("typeId", typeId);
                map.put("workId", workId);
                map.put("chapterId", chapterId);
                map.put("number", minutes);
                map.put("isAdd", isAdd);
                JSONObject jsonObject = new JSONObject(map);
                String json = jsonObject.toString();
                OkhttpUtil.getInstance().post1(url, json, token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        // Shows a toast after 800 ms asking the user to check the network.
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        Map map = jsonmapUtil.jsonToMap(response.body().string());
                        // isAdd changes only when errno equals the string "0"; any other reply
                        // keeps the previous flag.
                        if (map.get("errno").equals("0")) {
                            map = (Map) map.get("data");
                            Message message = new Message();
                            int i = Integer.parseInt(map.get("isAdd").toString());
                            message.what = i;
                            // Posting through the handler moves the new flag onto the handler's
                            // thread before it is stored.
                            handler.sendMessage(message);
                        }

                    }
                });
            }
        }).start();

    }

}
