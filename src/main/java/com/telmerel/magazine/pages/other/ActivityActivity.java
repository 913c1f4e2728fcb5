/*
 * Shows a list of banner entries fetched from the server. initView sets a title from the intent's
 * type extra, picks the request URL and calls getInfo, which posts a JSON body with the stored
 * token from a background thread. The OkHttp callback parses the reply into BookInfoBean items in
 * listm1 and passes that list to a main-looper Handler. The Handler swaps it into listm and builds
 * the RecyclerView adapter in initR. tokenSth must run before getInfo because the request reads
 * the token field.
 */
package com.telmerel.magazine.pages.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.ActivityAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.ActivityActivityBinding;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class ActivityActivity extends BaseActivity<ActivityActivityBinding> {
    /**
     * Backing list for the adapter; the handler replaces the reference instead of adding to it.
     */
    List<BookInfoBean> listm = new ArrayList<>();
    /**
     * Filled on the OkHttp callback thread and handed by reference to the handler, so after a load
     * listm and listm1 name the same list.
     */
    List<BookInfoBean> listm1 = new ArrayList<>();
    NewLinearLayoutManager gridLayoutManager;
    ActivityAdpter activityAdpter;
    String token;
    int type;
    String url_activity = "";
    String url_limit_activity = "http://203.0.113.10:8002/mag/activity/limitList";
    String url_hot_activity = "http://203.0.113.10:8002/mag/common/banner";
    @Override
    protected int getLayoutId() {
        return 0;
    }
    @Override
    protected void initView() {
        tokenSth();
        // The extra defaults to 1, so a missing type takes this branch; any type other than 1 or 2
        // leaves url_activity as the empty string.
        if(getIntent().getIntExtra("type", 1) == 1){
            viewBinding.name.setText("热门活动");
            url_activity = url_hot_activity;
        }else if(getIntent().getIntExtra("type", 1) == 2){
            viewBinding.name.setText("限时活动");
            url_activity = url_hot_activity;
        }
        // Runs after tokenSth so the request carries the token read from preferences.
        getInfo();
    }
    /**
     * Builds a fresh layout manager and adapter over the current listm on each call; only the
     * main-thread handler calls it, once data has arrived.
     */
    private void initR() {
        gridLayoutManager = new NewLinearLayoutManager(this);
        viewBinding.recyclerview.setLayoutManager(gridLayoutManager);
        activityAdpter = new ActivityAdpter(listm);
        viewBinding.recyclerview.setAdapter(activityAdpter);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * A missing "token" entry yields the empty string, which is then sent unchanged with each
     * request.
     */
    public void tokenSth(){
        SharedPreferences sharedPreferences = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
    }
    private void getInfo(){

        // The thread only builds the body and enqueues the call; enqueue runs it on OkHttp's own
        // dispatcher, so neither callback runs on this thread or on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("typeId", 2);
                map.put("bannerId", 25);
                JSONObject jsonObject = new JSONObject(map);
                String jsonStr = jsonObject.toString();
                Call call2 = OkhttpUtil.getInstance().post1(url_activity, jsonStr, token);
                call2.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // The body can be read only once, so it is kept as text before parsing.
                        String text = response.body().string();
                        Map<String, Object> map;
                        // A parse failure becomes map == null, which routes it to the error toast;
                        // that toast then shows the HTTP status code because no errno exists.
                        try {
                            map = jsonmapUtil.jsonToMap(text);
                        } catch (Exception e) {
                            map = null;
                        }
                        // errno is compared as the string "0", so success depends on the parser
                        // yielding a string there.
                        if (map != null && "0".equals(map.get("errno"))) {
                            Map<String, Object> dataMap = (Map<String, Object>) map.get("data");
                            Map<String, Object> bannerList = (Map<String, Object>) dataMap.get("BannerList");
                            listm1.clear();
                            // BannerList is a map keyed by decimal index strings, so for size 3
                            // the loop looks up "0", "1" and "2"; the keys must run without gaps
                            // from "0".
                            for (int i = 0; i < bannerList.size(); i++) {
                                Map<String, Object> bannerList1 = (Map<String, Object>) bannerList.get(String.valueOf(i));
                                Map<String, Object> panBanner = (Map<String, Object>) bannerList1.get("panBanner");

                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setBook_url(panBanner.get("fileUrl").toString());
                                bookInfoBean.setMId(Integer.parseInt(panBanner.get("id").toString()));
                                listm1.add(bookInfoBean);
                            }
                            // Views may only be touched on the main thread, so the built list
                            // travels in msg.obj to the main-looper handler.
                            Message msg = new Message();
                            msg.obj = listm1;
                            handler.sendMessage(msg);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + (map == null ? response.code() : map.get("errno")) + "）", 800);
                        }

                    }
                });
            }
        }).start();
    }
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            List<BookInfoBean> list = (List<BookInfoBean>) msg.obj;
            listm = list;
            initR();
        }
    };
}
