/*
 * Loads a banner list from the server and shows it as an auto-advancing ViewPager with a page
 * indicator, above a RecyclerView of three section rows that does not scroll on its own. tokenSth
 * runs first because every request sends userToken. Each request is enqueued with OkHttp from a
 * short-lived thread, and its callback turns the reply into BookInfoBean lists and passes them to
 * a Handler through Message.obj. handlerb builds the banner and handlermm files news lists by
 * message code. A Timer thread moves bannerPage and posts each page to the main-looper handler,
 * while the pager's page listener rewrites the same fields.
 */
package com.telmerel.magazine.pages.dicover;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.BannerAdp;
import com.telmerel.magazine.adapter.DiscovrViewAdpter;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.DiscovrViewBean;
import com.telmerel.magazine.databinding.FragmentDiscoverDBinding;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class FragmentDiscoverD extends BaseFragment<FragmentDiscoverDBinding> {

    /**
     * Section rows for the RecyclerView, each a title and an integer code. initRecyclerView
     * refills it.
     */
    List<DiscovrViewBean> list = new ArrayList<>();
    DiscovrViewAdpter discovrViewAdpter;
    LinearLayoutManager linearLayoutManager;
    List<BookInfoBean> list_wallpaper = new ArrayList<>();
    List<BookInfoBean> list_wallpapera = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> image = new ArrayList<>();
    List<BookInfoBean> list_images = new ArrayList<>();
    List<BookInfoBean> list_image = new ArrayList<>();
    List<BookInfoBean> list_ha = new ArrayList<>();

    List<BookInfoBean> list_la = new ArrayList<>();
    List<BookInfoBean> list_la1 = new ArrayList<>();
    List<BookInfoBean> list_hm = new ArrayList<>();
    List<BookInfoBean> list_hm1 = new ArrayList<>();
    List<BookInfoBean> list_mm = new ArrayList<>();
    List<BookInfoBean> list_mma = new ArrayList<>();
    /**
     * Filled by tokenSth from shared preferences, or an empty string when no token is stored.
     * Every request in this class sends it.
     */
    String userToken;
    String url_wallpaper = "http://203.0.113.10:8002/mag/wallpaper/HotList";
    String url_banner = "http://203.0.113.10:8002/mag/common/banner";
    String url_hot_activity = "http://203.0.113.10:8002/mag/activity/hotList";
    String url_limit_activity = "http://203.0.113.10:8002/mag/activity/limitList";
    String url_hot_sms = "http://203.0.113.10:8002/mag/information/listInformation1";
    String url_more_sms = "http://203.0.113.10:8002/mag/information/newestInformation";
    private String url_more_smsx = "http://203.0.113.10:8002/mag/information/releaseList";

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the fragment. The banner callback posts here so that initBannerList can touch views on that
     * thread rather than on OkHttp's callback thread.
     */
    Handler handlerb = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            list_images = (List<BookInfoBean>) msg.obj;
            initBannerList();
        }
    };
    Handler handlerhm = new Handler() {
        @Override
        public void handleMessage(@NonNull Message sms) {
            super.handleMessage(sms);

        }
    };
    /**
     * Stores a news list by message code: 0 goes to list_hm, 2 to list_mm and 3 to list_mma. Any
     * other code is dropped. getMoreSms sets the code to its type argument.
     */
    Handler handlermm = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                list_hm = (List<BookInfoBean>) msg.obj;
            } else if (msg.what == 2) {
                list_mm = (List<BookInfoBean>) msg.obj;
            } else if (msg.what == 3) {
                list_mma = (List<BookInfoBean>) msg.obj;
            }
        }

    };


    public FragmentDiscoverD() {
    }

    public FragmentDiscoverD(Integer mId) {

    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initView() {
        tokenSth();
        getBanner();
        initRecyclerView();

    }

    @Override
    protected void initData() {
    }

    /**
     * Counts as the bottom once the visible extent plus the scroll offset reaches the total range.
     * For example, extent 400 plus offset 600 against range 1000 returns true. A null view returns
     * false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private BannerAdp bannerAdp;

    /**
     * Bound to the main looper, so Timer ticks from a background thread can move the pager and
     * indicator safely. Code 201 carries the target page in arg1.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 201) {
                viewBinding.indicator.animatePageSelected(msg.arg1);
                viewBinding.viewpager.setCurrentItem(msg.arg1);
            }
        }
    };

    //初始化轮播数据

    private void initBannerList() {
        // Builds the banner pager from list_images and attaches the indicator. It then starts the
        // auto-advance timer, so it runs only after banner data has arrived.
        bannerAdp = new BannerAdp(list_images);
        viewBinding.viewpager.setAdapter(bannerAdp);
        //绑定指示器
        viewBinding.indicator.setViewPager(viewBinding.viewpager);
        // Lets the indicator rebuild its dots whenever the adapter reports a data change.
        bannerAdp.registerDataSetObserver(viewBinding.indicator.getDataSetObserver());

        viewBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change, whether from a swipe or from a setCurrentItem issued by the
                // handler, resets the direction to forward and resynchronises bannerPage with the
                // page actually shown.
                bannerLog = 0;
                bannerPage = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //开启计时器
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // bannerLog 0 steps forward and -1 steps back. Reaching the list size flips to
                // backward and steps back one, and reaching 0 flips to forward. For example, with
                // three images at page 2 going forward, the page becomes 3, equals the size, and
                // turns back to 2 with bannerLog -1.
                if (bannerLog == 0) {
                    bannerPage++;
                } else if (bannerLog == -1) {
                    bannerPage--;
                }
                if (bannerPage == list_images.size()) {
                    bannerLog = -1;
                    bannerPage--;

                } else if (bannerPage == 0) {
                    bannerLog = 0;
                    bannerPage++;
                }
                // The timer thread must not touch views, so the chosen page travels as a 201
                // message to the main-looper handler.
                Message msg = new Message();
                msg.what = 201;
                msg.arg1 = bannerPage;

                handler.sendMessage(msg);
            }
        };
        // The first move comes four seconds after the data loads, then one every four seconds.
        timer.schedule(timerTask, 4000, 4000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer exists only once banner data has arrived, hence the null check. Cancelling
        // stops further page ticks.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initRecyclerView() {
        // Clearing first avoids duplicate rows when this runs again.
        list.clear();
        list.add(new DiscovrViewBean("热门活动", 1));

        list.add(new DiscovrViewBean("最新资讯", 4));
        list.add(new DiscovrViewBean("亲子汇", 7));

        // Disabling vertical scrolling stops the RecyclerView from scrolling by itself, so its
        // rows are laid out in full rather than scrolled inside it.
        linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
        discovrViewAdpter = new DiscovrViewAdpter(list);
        viewBinding.recyclerview.setAdapter(discovrViewAdpter);

        viewBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Shows the bottom marker once the list reaches its end. Nothing in this class
                // hides it again.
                if (isSlideToBottom(recyclerView)) {
                    viewBinding.isBottom.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

    }

    private void getBanner() {
        // The worker thread only builds the body and enqueues the call. enqueue itself is
        // asynchronous, so both callbacks run on an OkHttp thread, not on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> temMap = new HashMap<>();
                // The banner request sends a fixed typeId of 2 and bannerId of 20.
                temMap.put("typeId", 2);
                temMap.put("bannerId", 20);
                JSONObject temJson = new JSONObject(temMap);
                OkhttpUtil.getInstance().post1(url_banner, temJson.toString(), userToken).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        // Shows a network-failure message through ToastUtils with the custom
                        // toast_view layout, and prints the stack trace.
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);

                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());

                        // errno is compared as the string "0". The code reads list items as nested
                        // maps keyed "0", "1" and so on, so the loop below walks indexes up to the
                        // map size.
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> temData = (Map<String, Object>) map.get("data");

                            Map<String, Object> temBannerList = (Map<String, Object>) temData.get("BannerList");
                            list_image.clear();

                            for (int i = 0; i < temBannerList.size(); i++) {
                                Map<String, Object> temt = (Map<String, Object>) temBannerList.get(String.valueOf(i));
                                Map<String, Object> temt2 = (Map<String, Object>) temt.get("panBanner");
                                Map<String, Object> temt3 = (Map<String, Object>) temt.get("panActivityJump");
                                BookInfoBean temBean = new BookInfoBean();
                                // Maps each banner entry into the bean: bannerUrl to book_url, the
                                // banner id to num_looked, and name to book_name. The jump
                                // target's typeId and workId are parsed into sub and mId.
                                temBean.setBook_url(temt2.get("bannerUrl").toString());
                                temBean.setNum_looked(temt2.get("id").toString());
                                temBean.setBook_name(temt.get("name").toString());
                                temBean.setSub(Integer.parseInt(temt3.get("typeId").toString()));
                                temBean.setMId(Integer.parseInt(temt3.get("workId").toString()));
                                list_image.add(temBean);
                            }
                            Message msg = new Message();
                            msg.setData(new Bundle());
                            // The message carries list_image itself, not a copy. After handlerb
                            // runs, list_images and list_image are the same object, and the next
                            // banner fetch clears it.
                            msg.obj = list_image;
                            handlerb.sendMessage(msg);
                        } else {
                            // The error toast shows the server's errno in parentheses.
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）",800);
                        }
                    }
                });
            }
        }).start();
    }
    /*
     * 获取限时活动列表
     * */
    private void getLimitActivity() {
        // Fetches the limited-time activity list with a GET that sends the token.
        new Thread(new Runnable() {
            @Override
            public void run() {

                OkhttpUtil.getInstance().get1(url_limit_activity, userToken).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);

                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("0")) {

                            Map<String, Object> temData = (Map<String, Object>) map.get("data");
                            Map<String, Object> temActivityList = (Map<String, Object>) temData.get("panActivityList");
                            list_la1.clear();

                            // Reads only the first activity, key "0", into list_la1 as its file
                            // URL and parsed id.
                            Map<String, Object> temt = (Map<String, Object>) temActivityList.get("0");
                            BookInfoBean temBean = new BookInfoBean();
                            temBean.setBook_url(temt.get("fileUrl").toString());
                            temBean.setMId(Integer.parseInt(temt.get("id").toString()));
                            list_la1.add(temBean);

                            Message msg = new Message();
                            msg.obj = list_la1;

                        }
                    }
                });
            }
        }).start();
    }


    /*
     * 热门资讯
     * */
    private void getHotSms() {
        // Requests page 1 of hot news with an empty title filter and a size of 3.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> temMap = new HashMap<>();
                temMap.put("title", "");
                temMap.put("page", 1);
                temMap.put("size", 3);
                JSONObject temJson = new JSONObject(temMap);
                OkhttpUtil.getInstance().post1(url_hot_sms, temJson.toString(), userToken).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);

                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());

                        if (map.get("errno").equals("0")) {

                            Map<String, Object> temData = (Map<String, Object>) map.get("data");
                            Map<String, Object> temList = (Map<String, Object>) temData.get("list");
                            list_hm1.clear();
                            int len;
                            // Takes at most three entries, whatever the server returns. Five items
                            // give len 3 and two items give len 2.
                            if (temList.size() < 3) {
                                len = temList.size();
                            } else {
                                len = 3;
                            }
                            for (int i = 0; i < len; i++) {
                                Map<String, Object> temt = (Map<String, Object>) temList.get(String.valueOf(i));
                                Map<String, Object> temt2 = (Map<String, Object>) temt.get("panInformation");
                                BookInfoBean temBean = new BookInfoBean();
                                temBean.setContent(temt2.get("introduction").toString());
                                temBean.setBook_name(temt2.get("title").toString());
                                temBean.setBook_url(temt2.get("fileUrl").toString());
                                temBean.setNum_looked(temt2.get("readingVolume").toString());
                                temBean.setMId(Integer.parseInt(temt2.get("id").toString()));
                                temBean.setTime(temt2.get("releaseTime").toString());
                                temBean.setLike(temt.get("likesNumber").toString());
                                list_hm1.add(temBean);
                            }
                            Message msg = new Message();
                            msg.obj = list_hm1;
                            handlerhm.sendMessage(msg);

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches page 1, size 3, of the news list for the given type. Each item's fields are mapped
     * into a bean, and the new list is posted to handlermm with the type as its message code.
     */
    private void getMoreSms(int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> temMap = new HashMap<>();

                temMap.put("page", 1);
                temMap.put("size", 3);
                temMap.put("typeId", type);
                JSONObject temJson = new JSONObject(temMap);

                OkhttpUtil.getInstance().post1(url_more_smsx, temJson.toString(), userToken).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);

                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> temData = (Map<String, Object>) map.get("data");
                            Map<String, Object> temList = (Map<String, Object>) temData.get("list");
                            List<BookInfoBean> temHotList = new ArrayList<>();
                            for (int i = 0; i < temList.size(); i++) {
                                Map<String, Object> temt = (Map<String, Object>) temList.get(String.valueOf(i));
                                Map<String, Object> temt2 = (Map<String, Object>) temt.get("panInformation");
                                BookInfoBean temBean = new BookInfoBean();
                                // Types 2 and 3 mark every bean with sub -4. Other types leave sub
                                // unset.
                                if(type==2||type==3){
                                    temBean.setSub(-4);
                                }

                                temBean.setContent(temt2.get("introduction").toString());
                                temBean.setBook_name(temt2.get("title").toString());
                                temBean.setBook_url(temt2.get("fileUrl").toString());
                                temBean.setNum_looked(temt2.get("readingVolume").toString());
                                temBean.setMId(Integer.parseInt(temt2.get("id").toString()));
                                temBean.setTime(temt2.get("releaseTime").toString());
                                temBean.setLike(temt.get("likesNumber").toString());
                                temHotList.add(temBean);
                            }
                            Message msg = new Message();
                            msg.obj = temHotList;
                            // The type doubles as the message code that handlermm uses to pick the
                            // destination list.
                            msg.what = type;
                            handlermm.sendMessage(msg);

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Banner position and direction (0 forward, -1 back). The timer thread writes them, and so
     * does the page listener on the main thread.
     */
    private int bannerPage = 0;
    private int bannerLog = 0;
    private Timer timer;
    private TimerTask timerTask;

    ;

    /**
     * Loads the stored login token from the "tokens" preferences file opened in mode 0, defaulting
     * to an empty string. initView calls it before getBanner so that the request carries the
     * token.
     */
    public void tokenSth() {
        SharedPreferences settingsum = getActivity().getSharedPreferences("tokens", 0);
        userToken = settingsum.getString("token", "");
    }

    @Override
    protected void initListener() {

    }
}
