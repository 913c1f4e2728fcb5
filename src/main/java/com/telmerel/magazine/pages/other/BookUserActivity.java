/*
 * Shows a profile page for the author id passed in the intent, in one of two modes chosen by the
 * intent's type extra. Type 0 loads publisher info and a single magazine list; type 1 loads
 * profile info and an information list that loads more pages as the user scrolls to the bottom.
 * Each request is built on a new thread, enqueued through OkhttpUtil with the stored token, and
 * its parsed result goes to one of three main-looper Handlers that update the views. The
 * follow/subscribe button flips its look at once and fires getSubOrFol with the add or cancel URL
 * chosen in initView.
 */
package com.telmerel.magazine.pages.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.BookIntroLAdpter;
import com.telmerel.magazine.adapter.MessageAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.ActivityBookUserBinding;
import com.telmerel.magazine.utils.Dp2dxUtil;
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

public class BookUserActivity extends BaseActivity<ActivityBookUserBinding> {
    String token;
    private BookIntroLAdpter bookIntroLAdpter;
    private MessageAdpter messageAdpter;
    private NewLinearLayoutManager layoutManager;
    private ArrayList<BookInfoBean> list = new ArrayList<>();
    private ArrayList<BookInfoBean> list1 = new ArrayList<>();
    private ArrayList<BookInfoBean> list2 = new ArrayList<>();

    private String url1 = "http://203.0.113.10:8002/mag/publisher/publisherInfoAndPress";
    private String url1f = "http://203.0.113.10:8002/mag/publisher/publisherInfo";
    private String url22 = "http://203.0.113.10:8002/mag/magazine/magazineByAuthor";
    private String url23 = "http://203.0.113.10:8002/mag/information/workList";
    String url_f = "http://203.0.113.10:8002/mag/collection/addFollow";
    String url_cancel_f = "http://203.0.113.10:8002/mag/collection/cancelFollow";
    String url_sub = "http://203.0.113.10:8002/mag/type/magazinePressSub";
    String url_cancel_sub = "http://203.0.113.10:8002/mag/collection/cancelSub";
    /**
     * Author id from the intent extras; used by every request, including the follow button's.
     */
    int aid;
    /**
     * addString, cancelString, addUrl and cancelUrl are set once per mode in initView; handler1
     * and the button listener read them to label the button and pick the request.
     */
    String addString;
    String cancelString;
    int type;
    String addUrl;
    String cancelUrl;
    /**
     * Next page number for getMList; only handler3 advances it, after a page has arrived.
     */
    int page;
    /**
     * Blocks a second scroll-triggered getMList while one is pending. The scroll listener sets it;
     * the failure callback, the error branch or handler3 clears it. It is volatile because the
     * OkHttp callback threads write it.
     */
    private volatile boolean isLoading = false;
    /**
     * True until the first information page arrives; handler3 uses it to choose between building
     * the adapter and appending to it.
     */
    private boolean laod1 = true;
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
    }

    @Override
    protected void initView() {
        tokenSth();
        Bundle bundle = getIntent().getExtras();
        aid = bundle.getInt("aid");
        // type defaults to 0, so a missing extra gives magazine mode; values other than 0 and 1
        // set no labels and start no request.
        type = bundle.getInt("type", 0);
        if(type == 0){
            addString = "+订阅";
            cancelString = "已订阅";
            cancelUrl = url_cancel_sub;
            addUrl = url_sub;
            getInfo(aid, url1);
            viewBinding.xxx.setText("精选杂志");
            getBookList(aid);
            viewBinding.recyclerView.setPadding(0,0,0,0);
        }else if(type == 1){
            addString = "+关注";
            cancelString = "已关注";
            cancelUrl = url_cancel_f;
            addUrl = url_f;
            getInfo(aid, url1f);
            viewBinding.xxx.setText("精选资讯");
            // The first request asks for page 1 with size 10; later scroll-triggered requests ask
            // for size 5 with the current page.
            page = 1;
            getMList(aid,10,page);
            // Information mode adds 32dp of horizontal padding on each side; magazine mode sets it
            // back to zero.
            viewBinding.recyclerView.setPadding(Dp2dxUtil.getDp2dx().dp2px(this,32),0, Dp2dxUtil.getDp2dx().dp2px(this,32),0);
            viewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //上拉刷新
                    if(isSlideToBottom(recyclerView) && !isLoading){
                        isLoading = true;
                        getMList(aid,5,page);
                    }
                }
            });
        }
    }
    /**
     * Called only from handler2, after list has been replaced with the fetched magazines.
     */
    private void initR(){
        bookIntroLAdpter = new BookIntroLAdpter(list);
        layoutManager = new NewLinearLayoutManager(this);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        viewBinding.recyclerView.setAdapter(bookIntroLAdpter);

    }
    /**
     * Builds a new layout manager and a MessageAdpter over the given list; handler3 later appends
     * to list1 and calls notifyDataSetChanged on this adapter.
     */
    private void initRm(List<BookInfoBean> bookInfoBeans){
        NewLinearLayoutManager layoutManager2 = new NewLinearLayoutManager(this);
        viewBinding.recyclerView.setLayoutManager(layoutManager2);
        messageAdpter = new MessageAdpter(bookInfoBeans);
        viewBinding.recyclerView.setAdapter(messageAdpter);

    }
    @Override
    protected void initData() {

    }
    /**
     * A missing "token" entry yields the empty string, which every request then sends.
     */
    public void tokenSth(){
        SharedPreferences sharedPreferences = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
    }
    /**
     * The id is sent under both authorId and id, so one body serves both the publisher URL and the
     * profile URL.
     */
    private void getInfo(int id,String url){

        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("authorId", id);
                map.put("id", id);
                JSONObject jsonObject = new JSONObject(map);
                String jsonStr = jsonObject.toString();
                Call call2 = OkhttpUtil.getInstance().post1(url, jsonStr,token);
                call2.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String text = response.body().string();
                        Map<String,Object> map = jsonmapUtil.jsonToMap(text);
                        // Only errno "0" leads to a header update; any other reply is dropped here
                        // with no message.
                        if(map.get("errno").equals("0")){
                            Map<String,Object> mapdata = (Map<String, Object>) map.get("data");
                            Map<String,Object> mapdata1 = (Map<String, Object>) mapdata.get("panUser");
                            // The values travel as strings in a Bundle so handler1 can read them
                            // on the main thread; isFollow is passed in its toString form.
                            Bundle bundle = new Bundle();
                            bundle.putString("head",mapdata.get("headUrl").toString());
                            bundle.putString("name",mapdata1.get("nickname").toString());
                            bundle.putString("con",mapdata1.get("introduction").toString());
                            bundle.putString("bg",mapdata.get("backUrl").toString());
                            bundle.putString("follow",mapdata.get("isFollow").toString());
                            if(mapdata.get("isHaveMagazine").toString().equals("1")){
                                bundle.putInt("have",1);
                            }else{
                                bundle.putInt("have",0);
                            }


                            Message message = new Message();
                            message.setData(bundle);
                            handler1.sendMessage(message);

                        }


                    }
                });
            }
        }).start();
    }
    /**
     * Fills the header from the Bundle and sets up the follow/subscribe button from the server's
     * isFollow value.
     */
    Handler handler1 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Picasso.get().load(msg.getData().get("bg").toString()).into(viewBinding.map);
            Picasso.get().load(msg.getData().get("head").toString()).into(viewBinding.uImg);
            viewBinding.mName.setText(msg.getData().get("name").toString());
            viewBinding.mContent.setText(msg.getData().get("con").toString());
            // Boolean.valueOf is true only for "true" in any case, so an isFollow of "1" or "0"
            // both show the not-followed style.
            if(Boolean.valueOf(msg.getData().get("follow").toString())){
                viewBinding.follow.setText(cancelString);
                viewBinding.follow.setTextColor(getColor(R.color.white));
                viewBinding.follow.setBackground(getDrawable(R.drawable.btn_yellow2));
            }else{
                viewBinding.follow.setText(addString);
                viewBinding.follow.setTextColor(getColor(R.color.text_yellow1));
                viewBinding.follow.setBackground(getDrawable(R.drawable.btn_reada));
            }
            // A one-element array lets the anonymous listener flip the state, because locals it
            // captures must be effectively final; it starts from the server value.
            boolean[] isf = {Boolean.valueOf(msg.getData().get("follow").toString())};
            viewBinding.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button changes its look before the request is sent, and getSubOrFol
                    // reports nothing back, so the shown state follows the clicks alone.
                    if(isf[0]){
                        viewBinding.follow.setText(addString);
                        viewBinding.follow.setTextColor(getColor(R.color.text_yellow1));
                        viewBinding.follow.setBackground(getDrawable(R.drawable.btn_reada));
                        getSubOrFol(aid,cancelUrl);
                        isf[0] = !isf[0];
                    }else{
                        viewBinding.follow.setText(cancelString);
                        viewBinding.follow.setTextColor(getColor(R.color.white));
                        viewBinding.follow.setBackground(getDrawable(R.drawable.btn_yellow2));
                        getSubOrFol(aid,addUrl);
                        isf[0] = !isf[0];
                    }
                }
            });
        }
    };
    /**
     * Always asks for page 1 with size 10; no further magazine pages are requested.
     */
    private void getBookList(int id){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("authorId", id);
                map.put("page", 1);
                map.put("size", 10);
                JSONObject jsonObject = new JSONObject(map);
                String jsonStr = jsonObject.toString();
                Call call2 = OkhttpUtil.getInstance().post1(url22, jsonStr,token);
                call2.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String text = response.body().string();
                        Map<String,Object> map = jsonmapUtil.jsonToMap(text);
                        if(map.get("errno").equals("0")){
                            Map<String,Object> mapdata = (Map<String, Object>) map.get("data");
                            Map<String,Object> mapdata2 = (Map<String, Object>) mapdata.get("magazineList");
                            ArrayList<BookInfoBean> list_m = new ArrayList<>();
                            // magazineList is keyed by index strings, so for size 2 the loop reads
                            // "0" and "1".
                            for(int i = 0 ; i < mapdata2.size() ; i++){

                                Map<String,Object> mapdata3 = (Map<String, Object>) mapdata2.get(String.valueOf(i));
                                Map<String,Object> mapdata1 = (Map<String, Object>) mapdata3.get("panMagazine");
                                Map<String,Object> mapdata4 = (Map<String, Object>) mapdata3.get("panUser");
                                BookInfoBean bookInfoBean1 = new BookInfoBean();
                                bookInfoBean1.setBook_url(mapdata1.get("titleUrl").toString());
                                bookInfoBean1.setBook_name(mapdata1.get("title").toString());
                                bookInfoBean1.setNum_looked("b");
                                bookInfoBean1.setMId(Integer.parseInt(mapdata1.get("id").toString()));
                                bookInfoBean1.setContent(mapdata1.get("introduction").toString());
                                // like carries the outer entry's headUrl and num_looked the fixed
                                // "b"; the magazine adapter reads these fields under those names.
                                bookInfoBean1.setLike(mapdata3.get("headUrl").toString());
                                bookInfoBean1.setBook_name1(mapdata4.get("nickname").toString());
                                bookInfoBean1.setMId(Integer.parseInt(mapdata1.get("id").toString()));
                                list_m.add(bookInfoBean1);
                            }
                            Message message = new Message();
                            message.obj = list_m;
                            handler2.sendMessage(message);
                        }


                    }
                });
            }
        }).start();
    }
    /**
     * Replaces list and then builds the adapter, so initR always sees the fetched magazines.
     */
    Handler handler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            list = (ArrayList<BookInfoBean>) msg.obj;

            initR();
        }
    };
    /**
     * page and size arrive as parameters, so the request uses the values current when the call is
     * made, not when the reply comes back.
     */
    private void getMList(int id,int size,int page){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("authorId", id);
                map.put("page", page);
                map.put("size", size);
                JSONObject jsonObject = new JSONObject(map);
                String jsonStr = jsonObject.toString();
                Call call2 = OkhttpUtil.getInstance().post1(url23, jsonStr,token);
                call2.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // page is not advanced on failure, so the next scroll to the bottom asks
                        // for the same page again.
                        isLoading = false;
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String text = response.body().string();
                        Map<String,Object> map = jsonmapUtil.jsonToMap(text);
                        if(map.get("errno").equals("0")){
                           Map<String,Object> map1 = (Map<String, Object>)map.get("data");
                            Map<String,Object> map2 = (Map<String, Object>)map1.get("informationList");

                            ArrayList<BookInfoBean> list = new ArrayList<>();
                            for(int i = 0 ; i < map2.size() ; i++){
                                Map<String,Object> map3 = (Map<String, Object>)map2.get(String.valueOf(i));
                                Map<String,Object> map4 = (Map<String, Object>)map3.get("panInformation");
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setContent(map4.get("introduction").toString());
                                bookInfoBean.setBook_name(map4.get("title").toString());
                                bookInfoBean.setBook_url(map4.get("fileUrl").toString());
                                bookInfoBean.setNum_looked(map4.get("readingVolume").toString());
                                bookInfoBean.setMId(Integer.parseInt(map4.get("id").toString()));
                                bookInfoBean.setTime(map4.get("releaseTime").toString());
                                bookInfoBean.setLike(map3.get("likesNumber").toString());
                                list.add(bookInfoBean);
                            }
                            Message message = new Message();
                            message.obj = list;
                            handler3.sendMessage(message);
                        }else{
                            // Clears the flag so a later scroll can retry; page stays the same.
                            isLoading = false;
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }


                    }
                });
            }
        }).start();
    }
    /**
     * Worked trace: the first reply (page 1, size 10) replaces list1, builds the adapter and sets
     * page to 2. Scrolling to the bottom then asks for page 2 with size 5, and that reply is
     * appended and page becomes 3.
     */
    Handler handler3 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            isLoading = false;
            // The first reply builds the adapter over list1; later replies add to that same list1
            // so notifyDataSetChanged shows them.
            if(laod1){
                list1 = (ArrayList<BookInfoBean>) msg.obj;
                initRm(list1);
                laod1 = !laod1;
                page++;
            }else{
                list2 = (ArrayList<BookInfoBean>) msg.obj;
                list1.addAll(list2);
                page++;
                messageAdpter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Sends the same authorId/id body as getInfo to the add or cancel URL. The parsed reply
     * changes nothing on screen, and a failure is ignored.
     */
    public void getSubOrFol(int id,String url){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("authorId", id);
                map.put("id", id);
                JSONObject jsonObject = new JSONObject(map);
                String jsonStr = jsonObject.toString();
                Call call2 = OkhttpUtil.getInstance().post1(url, jsonStr,token);
                call2.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String text = response.body().string();
                        Map<String,Object> map = jsonmapUtil.jsonToMap(text);
                        if(map.get("errno").equals("0")){
                            Map<String,Object> mapdata = (Map<String, Object>) map.get("data");
                        }


                    }
                });
            }
        }).start();
    }
    /**
     * True when the visible extent plus the scroll offset reaches the total range. Example: range
     * 2000, extent 800, offset 1200 gives 2000 >= 2000, so true. A list that fits on screen, with
     * offset 0 and extent >= range, also counts as at the bottom.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}
