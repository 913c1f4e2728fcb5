/*
 * Sets up app-wide services when the process starts: the WeChat SDK handle, FileDownloader and the
 * toast library, and it keeps static handles to itself and to the application context. It also
 * counts seconds of use per day. setLogTime picks the starting count from the "t1mes" preferences,
 * and beginLog starts a Timer that adds one each second and saves it. setSocket opens a WebSocket
 * client for one user id and shows notices of type 1004 as a centred toast. Both the static
 * context and the instance are null until onCreate has run.
 */
package com.telmerel.magazine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;

import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telmerel.magazine.utils.EmptyClient;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ProApplication extends Application {

    /**
     * Set in onCreate, so getinstance returns null if called before the application object is
     * created.
     */
    private static ProApplication instance;
    /**
     * Holds the application context, not an Activity. The timer task and setLogTime read their
     * preferences through it.
     */
    private static Context mContext;
    private List<Activity> activityList;
    private Handler mHandler = null;
    private static final String TAG = "com.telmerel.magazine.ProApplication";
    public static String deviceToken = "";
    private EmptyClient client;
    /**
     * Seconds of use counted for the current day. setLogTime seeds it, and timerTask increments
     * and persists it.
     */
    public int useTime = 0 ;
    private Timer timer = new Timer();
    /**
     * Runs on the Timer's own background thread once per second. Each tick writes the new count to
     * "t1mes" under "time" with a synchronous commit.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            useTime++;
            SharedPreferences.Editor editor = ProApplication.getmContext().getSharedPreferences("t1mes",0).edit();
            editor.putInt("time", useTime);
            editor.commit();
        }
    };
    /**
     * Base of the notice socket URL; setSocket appends the user id and ",0".
     */
    private String wsUrl = "ws://203.0.113.10:8002/mag/notice/";


    @Override
    public void onCreate() {
        super.onCreate();
        // The true argument turns on signature checking; the same app id is then registered with
        // the SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        FileDownloader.init(getApplicationContext());
        // getmContext returns null until this assignment, so the timer task and setLogTime only
        // work once onCreate has run.
        mContext = getApplicationContext();

        ToastUtils.init(this);

        instance = this;

    }


    public static ProApplication getinstance() {
        return instance;
    }

    public static Context getmContext() {
        return mContext;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Compares only the date part before the space. If it matches the stored "timeClock", the
     * saved seconds are restored. Otherwise the current timestamp is stored and counting restarts
     * at zero. Both paths start the timer.
     */
    private void setLogTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(new Date());
        SharedPreferences sp = getmContext().getSharedPreferences("t1mes",0);
        String time = sp.getString("timeClock", "2022-01-01 00:00:00");
        String[] dates = date.split(" ");
        String[] times = time.split(" ");
        if(dates[0].equals(times[0])){
            useTime = sp.getInt("time", 0);
            beginLog();
        }else {

            SharedPreferences.Editor editor = sp.edit();
            editor.putString("timeClock", date);
            editor.commit();
            useTime = 0;
            beginLog();
        }
    }

    private void beginLog(){
        // Delay 0 and period 1000 ms, so the first increment happens immediately and one follows
        // every second.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 创建Client
     */
    private void initSocket(String url) throws URISyntaxException {
        client = new EmptyClient(new URI(url)) {
            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                // Expects JSON with "noticeInfo" and "noticeType". A missing key throws
                // NullPointerException on toString, and a non-numeric type throws
                // NumberFormatException.
                Map map = jsonmapUtil.jsonToMap(message);
                String noticeInfo = map.get("noticeInfo").toString();
                int noticeCode = Integer.parseInt(map.get("noticeType").toString());
                // Only notice type 1004 produces a toast; every other type is ignored.
                if(noticeCode == 1004){
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show(noticeInfo);
                }
            }
        };
        // Called after the message handler is in place, so no incoming message misses the
        // override.
        client.connect();
    }


    /**
     * Builds the URL as the base plus uid plus ",0"; for example, uid 42 ends the path with
     * "42,0". A malformed URI is only printed, and no client is created.
     */
    public void setSocket(int uid){
        try {
            initSocket(this.wsUrl + uid + ",0");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
