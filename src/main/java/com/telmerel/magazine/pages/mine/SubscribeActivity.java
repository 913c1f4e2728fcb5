/*
 * Shows the user's subscribed magazines in a list that does not scroll on its own. initView reads
 * the stored token and requests the subscription list from a background thread. The OkHttp
 * callback turns each entry of data.magazineSubVOList into a BookInfoBean, packs the lists into a
 * map under "l1" and "l2", and posts that map to the main-looper handler. The handler adopts those
 * lists as list and lista and rebuilds the RecyclerView with an adapter over list. A network
 * failure or server error ends in a toast instead.
 */
package com.telmerel.magazine.pages.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.BookIntroLAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.ActivitySubscribeBinding;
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

public class SubscribeActivity extends BaseActivity<ActivitySubscribeBinding> {
    BookIntroLAdpter bookIntroAdpter;
    NewLinearLayoutManager layoutManager;
    /**
     * Backs the adapter; each response replaces it with the "l1" list, so afterwards it is the
     * same object as list1.
     */
    List<BookInfoBean> list = new ArrayList<>();
    /**
     * Replaced by the "l2" list from each response, which is list2 itself.
     */
    List<BookInfoBean> lista = new ArrayList<>();
    /**
     * Filled on the OkHttp thread and cleared at the start of each successful parse; after the
     * first response the adapter holds this same list.
     */
    List<BookInfoBean> list1 = new ArrayList<>();
    List<BookInfoBean> list2 = new ArrayList<>();
    /**
     * Subscription list endpoint, fetched with GET and the token in getSubInfo.
     */
    String url_sub = "http://203.0.113.10:8002/mag/magazineUser/subList";

    String token;

    int currentPager;
    /**
     * Expects msg.obj to be a Map with keys "l1" and "l2", as built in getSubInfo; the empty
     * HashMap is immediately replaced by msg.obj.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Map map = new HashMap();
            map = (Map) msg.obj;
            list = (List<BookInfoBean>) map.get("l1");
            lista= (List<BookInfoBean>) map.get("l2");
            // Each message creates a new layout manager and adapter instead of notifying an
            // existing adapter.
            initRecycler();
        }
    };

    @Override
    protected int getLayoutId() {
        return 0;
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

    @Override
    protected void initView() {
        tokenSth();
        getSubInfo();
    }

    private void initRecycler(){
        // canScrollVertically returns false, which turns off the list's own vertical scrolling.
        layoutManager=new NewLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        viewBinding.recyclerview.setLayoutManager(layoutManager);
        bookIntroAdpter=new BookIntroLAdpter(list);
        viewBinding.recyclerview.setAdapter(bookIntroAdpter);
    }

    private void initMoreData(){
        // Replaces the contents of list with three default-constructed beans.
        list.clear();
        for (int i=0;i<3;i++){
            BookInfoBean info= new BookInfoBean();
            list.add(info);
        }
    }

    public void tokenSth() {
        //获取登录信息，找出此文件的token，得到被缓存的token
        SharedPreferences it = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        String token = it.getString("token", "");
        this.token = token;
    }

    private void getSubInfo(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The GET carries the stored token; enqueue calls back on an OkHttp thread, so the
                // UI update goes through handler.
                OkhttpUtil.getInstance().get1(url_sub,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // errno must be present, or equals throws; only the string "0" counts as
                        // success.
                        Map message = jsonmapUtil.jsonToMap(response.body().string());
                        Object errno = message.get("errno");
                        if (errno.equals("0")) {
                            Map map = (Map) message.get("data");
                            // magazineSubVOList is read as a map keyed by index strings "0", "1",
                            // and so on up to size-1; a missing key gives a null map1 and a
                            // NullPointerException on the next lookup.
                            Map mapd=(Map)map.get("magazineSubVOList");
                            //总共有几个杂志
                            if (mapd.size()<=3){
                                //每次只拿3个杂志
                                int size=mapd.size();
                                // Up to three entries: each reads panMagazinePress, and authorId
                                // is taken from that same map.
                                list1.clear();
                                for (int i=0;i<size;i++) {
                                    Map map1 = (Map) mapd.get(String.valueOf(i));
                                    Map map2 = (Map) map1.get("panMagazinePress");
                                    Map map3 = (Map) map1.get("panUser");
                                    Map map4 = (Map) map1.get("panMagazineSub");
                                    BookInfoBean bean1 = new BookInfoBean();
                                    // coverUrl, title and introduction must be non-null because
                                    // toString is called on them; nickname and headUrl are only
                                    // cast and may be null.
                                    bean1.setBook_url(map2.get("coverUrl").toString());
                                    bean1.setBook_name(map2.get("title").toString());
                                    bean1.setContent(map2.get("introduction").toString());
                                    bean1.setBook_name1((String) map3.get("nickname"));
                                    bean1.setLike((String) map1.get("headUrl"));
                                    // Every bean gets the fixed values sub -12, isSub "true" and
                                    // money "1".
                                    bean1.setSub(-12);
                                    bean1.setIsSub("true");
                                    bean1.setMoney("1");
                                    // authorId is parsed with Integer.parseInt of its string form;
                                    // text that is not an integer throws NumberFormatException.
                                    bean1.setMId(Integer.parseInt(map2.get("authorId").toString()));
                                    list1.add(bean1);
                                }
                            }
                            else {
                                // More than three entries: indices 0 to 2 read panMagazine instead
                                // of panMagazinePress and take authorId from panMagazineSub.
                                list1.clear();
                                for (int i=0;i<3;i++) {
                                    Map map1 = (Map) mapd.get(String.valueOf(i));
                                    Map map2 = (Map) map1.get("panMagazine");
                                    Map map3 = (Map) map1.get("panUser");
                                    Map map4 = (Map) map1.get("panMagazineSub");
                                    BookInfoBean bean1 = new BookInfoBean();
                                    bean1.setBook_url(map2.get("coverUrl").toString());
                                    bean1.setBook_name(map2.get("title").toString());
                                    bean1.setContent(map2.get("introduction").toString());
                                    bean1.setBook_name1((String) map3.get("nickname"));
                                    bean1.setLike((String) map1.get("headUrl"));
                                    bean1.setSub(-12);
                                    bean1.setIsSub("true");
                                    bean1.setMoney("1");
                                    bean1.setMId(Integer.parseInt(map4.get("authorId").toString()));
                                    list1.add(bean1);
                                }

                                // list2 is cleared, and entries from index 3 onward are also
                                // appended to list1. For five entries, keys "0" to "4" all end up
                                // in list1, giving five beans, while list2 stays empty.
                                list2.clear();
                                for (int i=3;i<mapd.size();i++) {
                                    Map map1 = (Map) mapd.get(String.valueOf(i));
                                    Map map2 = (Map) map1.get("panMagazine");
                                    Map map3 = (Map) map1.get("panUser");
                                    Map map4 = (Map) map1.get("panMagazineSub");
                                    BookInfoBean bean1 = new BookInfoBean();
                                    bean1.setBook_url(map2.get("coverUrl").toString());
                                    bean1.setBook_name(map2.get("title").toString());
                                    bean1.setContent(map2.get("introduction").toString());
                                    bean1.setBook_name1((String) map3.get("nickname"));
                                    bean1.setLike((String) map1.get("headUrl"));
                                    bean1.setSub(-12);
                                    bean1.setIsSub("true");
                                    bean1.setMoney("1");
                                    bean1.setMId(Integer.parseInt(map4.get("authorId").toString()));
                                    list1.add(bean1);
                                }
                            }

                            // Both lists travel to the UI thread in one map, and the handler reads
                            // them back by these keys.
                            Map map2 = new HashMap();
                            Message m = new Message();
                            map2.put("l1", list1);
                            map2.put("l2", list2);
                            m.obj = map2;
                            handler.sendMessage(m);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            // Any errno other than "0" shows a toast ending with the errno in
                            // parentheses, for example "(500)".
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+message.get("errno").toString()+"）", 800);
                        }
                    }
                });
            }
        }).start();
    }
}
