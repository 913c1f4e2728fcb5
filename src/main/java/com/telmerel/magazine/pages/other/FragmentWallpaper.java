/*
 * Shows wallpapers of one category in a three-column grid. initView reads the saved token and
 * posts the category id. The reply is parsed into BookInfoBean objects on the OkHttp callback
 * thread and passed through handler, which stores the list in listm and builds the grid and
 * adapter. The whole category arrives in one request, with no paging.
 */
package com.telmerel.magazine.pages.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.WallPaperAAdp;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmentWallpaperBinding;
import com.telmerel.magazine.utils.NewGridLayoutManager;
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

public class FragmentWallpaper extends BaseFragment<FragmentWallpaperBinding> {
    int type;

    public FragmentWallpaper(){}
    /**
     * The type is also put in the arguments because initView reads it from there, and the
     * arguments are what survive when the system recreates the fragment through the no-argument
     * constructor.
     */
    public FragmentWallpaper(Integer type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        type = getArguments().getInt("type");
        tokenSth();
        getWallpaper(type);
    }

    NewGridLayoutManager gridLayoutManager;
    WallPaperAAdp wallPaperAAdp;
    ArrayList<Integer> integers = new ArrayList<>();
    List<BookInfoBean> listm = new ArrayList<>();
    /**
     * Each branch sets up a three-column grid over listm; types 1 to 4 also call
     * setScrollEnabled(true), type 0 leaves scrolling at the layout manager's default, and any
     * other type sets no layout manager or adapter.
     */
    private void initWallpaperList() {

        if (type == 0){
            gridLayoutManager = new NewGridLayoutManager(getActivity(), 3);
            viewBinding.recyclerview.setLayoutManager(gridLayoutManager);
            wallPaperAAdp = new WallPaperAAdp(listm);
            viewBinding.recyclerview.setAdapter(wallPaperAAdp);
        }else if(type == 1){
            gridLayoutManager = new NewGridLayoutManager(getActivity(), 3);
            gridLayoutManager.setScrollEnabled(true);
            viewBinding.recyclerview.setLayoutManager(gridLayoutManager);
            wallPaperAAdp = new WallPaperAAdp(listm);
            viewBinding.recyclerview.setAdapter(wallPaperAAdp);
        }else if(type == 2){
            gridLayoutManager = new NewGridLayoutManager(getActivity(), 3);
            gridLayoutManager.setScrollEnabled(true);
            viewBinding.recyclerview.setLayoutManager(gridLayoutManager);
            wallPaperAAdp = new WallPaperAAdp(listm);
            viewBinding.recyclerview.setAdapter(wallPaperAAdp);
        }else if(type == 3){
            gridLayoutManager = new NewGridLayoutManager(getActivity(), 3);
            gridLayoutManager.setScrollEnabled(true);
            viewBinding.recyclerview.setLayoutManager(gridLayoutManager);
            wallPaperAAdp = new WallPaperAAdp(listm);
            viewBinding.recyclerview.setAdapter(wallPaperAAdp);
        }else if(type == 4){
            gridLayoutManager = new NewGridLayoutManager(getActivity(), 3);
            gridLayoutManager.setScrollEnabled(true);
            viewBinding.recyclerview.setLayoutManager(gridLayoutManager);
            wallPaperAAdp = new WallPaperAAdp(listm);
            viewBinding.recyclerview.setAdapter(wallPaperAAdp);
        }
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initListener() {

    }

    String token;
    private String url_get_wl = "http://203.0.113.10:8002/mag/wallpaper/list";
    /**
     * Created without a Looper, so it delivers on the looper of the thread that constructs the
     * fragment; the list it receives is list1 itself, so listm and list1 refer to the same object
     * afterwards.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            listm = (List<BookInfoBean>) msg.obj;
            initWallpaperList();
        }
    };

    /**
     * Sends only typeId with the stored token; success requires errno to equal the string "0",
     * otherwise a toast shows the errno.
     */
    private void getWallpaper(int id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("typeId", id);
                JSONObject jsonObject = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_get_wl, jsonObject.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String data = response.body().string();
                        Map<String, Object> map = jsonmapUtil.jsonToMap(data);
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> data_map = (Map<String, Object>) map.get("data");
                            Map<String, Object> list_map = (Map<String, Object>) data_map.get("wallpaperList");
                            // list1 is reused across fetches, so it is emptied before this reply's
                            // entries are added.
                            list1.clear();
                            // wallpaperList is a map keyed by index strings from "0" upward, read
                            // in order from 0 to size-1, so the keys must be consecutive.
                            for (int i = 0; i < list_map.size(); i++) {
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                Map<String, Object> stringObjectMap = (Map<String, Object>) list_map.get(String.valueOf(i));
                                Map<String, Object> stringObjectMap2 = (Map<String, Object>) stringObjectMap.get("panWallpaper");
                                bookInfoBean.setBook_url(stringObjectMap2.get("pictureUrl").toString());
                                bookInfoBean.setBook_name(stringObjectMap2.get("name").toString());
                                // Fields are packed into BookInfoBean slots: the wallpaper id goes
                                // in num_looked, isFree in money, and user_url is set empty.
                                bookInfoBean.setNum_looked(stringObjectMap2.get("id").toString());
                                bookInfoBean.setMoney(stringObjectMap2.get("isFree").toString());
                                bookInfoBean.setUser_url("");
                                list1.add(bookInfoBean);
                            }
                            Message message = new Message();
                            message.obj = list1;
                            handler.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();
    }
    List<BookInfoBean> list1 = new ArrayList<>();

    /**
     * Copies the "token" entry from the "tokens" preferences into the field; it must run before
     * getWallpaper, which sends it.
     */
    public void tokenSth() {
        SharedPreferences read1 = getActivity().getSharedPreferences("tokens", Context.MODE_PRIVATE);
        String token = read1.getString("token", "");
        this.token = token;
    }
}
