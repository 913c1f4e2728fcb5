/*
 * Requests one page of a video list from a fixed endpoint and publishes the parsed reply to
 * observers through LiveData. postVideoList builds a JSON body, sends it with OkhttpUtil.post1
 * together with the token, and returns at once. The reply arrives on an OkHttp callback thread,
 * where Gson parses it into a MagazineResponse and postValue delivers it to the main thread. A
 * failed request only shows a toast and publishes nothing.
 */
package com.telmerel.magazine.mvvm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.OkhttpUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VideoViewModel extends ViewModel {
    private String url_panda_video = "http://203.0.113.10:8002/mag/type/pandaVideoList";
    /**
     * Exposed read-only through getUsersLiveData; only postVideoList writes it, always with
     * postValue because it runs off the main thread.
     */
    private MutableLiveData<MagazineResponse> usersLiveData = new MutableLiveData<>();

    public LiveData<MagazineResponse> getUsersLiveData() {
        return usersLiveData;
    }

    /**
     * 获取熊猫视频列表，每页5个，结果发到 usersLiveData
     *
     * @param typeId 视频类型
     * @param page   页
     * @param token
     */
    public void postVideoList(int typeId, int page, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("page", page);
        // Page size is fixed at 5, while typeId and page are passed through unchanged into the
        // JSON body.
        map.put("size", 5);
        JSONObject json = new JSONObject(map);
        OkhttpUtil.getInstance().post1(url_panda_video, json.toString(), token).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The whole body is read as a string and parsed in one step; if the body is not
                // valid JSON, Gson throws here and nothing is posted.
                MagazineResponse magazineResponse = new Gson().fromJson(response.body().string(), MagazineResponse.class);
                usersLiveData.postValue(magazineResponse);
            }
        });
    }
}
