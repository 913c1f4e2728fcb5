/*
 * Loads one of two remote lists and shows it in this fragment's RecyclerView as BookInfoBean rows.
 * initView first reads the saved token, then calls getClassifya when type is 2 and getClassify
 * otherwise. Each request parses the JSON reply on OkHttp's callback thread into the shared buffer
 * list1. A copy of that buffer is posted to a Handler, which swaps it into list and rebuilds the
 * adapter through initR.
 */
package com.telmerel.magazine.pages.classify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.BookIntroAdpter;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmentClassifyFoBinding;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FragmentClassifyBuy extends BaseFragment<FragmentClassifyFoBinding> {
    /**
     * Only the value 2 selects the cartoon request; every other value, including the default 0,
     * selects the magazine press request.
     */
    int type;
    BookIntroAdpter bookIntroAdpter;
    /**
     * Backs the adapter; each handler replaces it wholesale rather than adding to it.
     */
    List<BookInfoBean> list = new ArrayList<>();
    /**
     * Scratch buffer filled on the callback thread; it is copied before posting, so clearing it on
     * the next reply cannot alter a list already handed to the adapter.
     */
    List<BookInfoBean> list1 = new ArrayList<>();
    String token;
    String url_classify_buy="http://203.0.113.10:8002/mag/type/magazinePress";
    String url_classify_buya="http://203.0.113.10:8002/mag/type/cartoonList";
    NewLinearLayoutManager layoutManager;

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so
     * handleMessage and initR run there rather than on the network thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Empties the old list, which the current adapter still references, before pointing
            // list at the posted copy.
            list.clear();
            list=(List<BookInfoBean>) msg.obj;
            initR();
        }
    };   //杂志
    Handler handler1=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            list.clear();
            list=(List<BookInfoBean>) msg.obj;
            initR();
        }
    };  //漫画
    @Override
    protected int getLayoutResource() {
        return 0;
    }

    /**
     * Only the second argument is stored; it decides which request initView issues.
     */
    public FragmentClassifyBuy(Integer type1, int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0, so this fragment loads the magazine press list.
     */
    public FragmentClassifyBuy() {
    }

    @Override
    protected void initView() {
        // Must run before either request, because both send the token it reads.
        tokenSth();
        if(type==2)
            getClassifya();
        else
            getClassify();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void initR(){
        // Each delivered result gets a fresh layout manager and adapter instead of a notify call
        // on the existing adapter.
        layoutManager=new NewLinearLayoutManager(getActivity());
        viewBinding.recyclerview.setLayoutManager(layoutManager);
        bookIntroAdpter=new BookIntroAdpter(list);
        viewBinding.recyclerview.setAdapter(bookIntroAdpter);
    }


    public void getClassify() {
        // enqueue is already asynchronous, so the callbacks below run on OkHttp's threads, not on
        // this new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_classify_buy,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure nothing is posted, so the RecyclerView keeps whatever it last
                        // showed.
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Success needs an "errno" value equal to the String "0"; a missing key
                        // throws, and a non-String such as Integer 0 is not equal.
                        Map<String, Object> nameMap = jsonmapUtil.jsonToMap(response.body().string());
                        if (nameMap.get("errno").equals("0")) {
                            // The list arrives as a map keyed by index strings. With size 3 the
                            // loop reads "0", "1" and "2", so keys must run from 0 without gaps.
                            Map<String, Object> panMagazinePressList = (Map<String, Object>) ((Map<String, Object>) nameMap.get("data")).get("panMagazinePressList");
                            list1.clear();
                            // A missing list still posts an empty copy, which clears the displayed
                            // rows.
                            if (panMagazinePressList != null) {
                                for (int i = 0; i < panMagazinePressList.size(); i++) {
                                    BookInfoBean infoBean = new BookInfoBean();
                                    Map<String, Object> idSelect = (Map<String, Object>) panMagazinePressList.get(String.valueOf(i));
                                    Map<String, Object> panMagazinePress = (Map<String, Object>) idSelect.get("panMagazinePress");
                                    Map<String, Object> panUser = (Map<String, Object>) idSelect.get("panUser");
                                    // Every field read here except nothing optional is required; a
                                    // missing key makes toString throw and aborts the callback.
                                    infoBean.setBook_url(panMagazinePress.get("coverUrl").toString());
                                    infoBean.setBook_name(panMagazinePress.get("title").toString());
                                    infoBean.setBook_name1(panUser.get("nickname").toString());
                                    infoBean.setNum_looked(panMagazinePress.get("id").toString());
                                    infoBean.setContent(panMagazinePress.get("introduction").toString());
                                    infoBean.setLike(idSelect.get("headUrl").toString());
                                    infoBean.setIsSub(idSelect.get("isSub").toString());
                                    infoBean.setMId(Integer.parseInt(panMagazinePress.get("authorId").toString()));
                                    // -12 marks rows from this request, against -2 for cartoon
                                    // rows.
                                    infoBean.setSub(-12);
                                    list1.add(infoBean);
                                }
                            }
                            Message message = new Message();
                            // Sending a copy keeps the message's list apart from list1.
                            message.obj = new ArrayList<>(list1);
                            handler.sendMessage(message);
                        } else {
                            ToastUtils.show("加载失败，请稍后重试");
                        }
                    }
                });
            }
        }).start();
    }

    public void getClassifya() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_classify_buya,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String, Object> nameMap = jsonmapUtil.jsonToMap(response.body().string());
                        if (nameMap.get("errno").equals("0")) {
                            // Same index-keyed map layout as the magazine reply, under
                            // "cartoonList".
                            Map<String, Object> cartoonList = (Map<String, Object>) ((Map<String, Object>) nameMap.get("data")).get("cartoonList");
                            list1.clear();
                            if (cartoonList != null) {
                                for (int i = 0; i < cartoonList.size(); i++) {
                                    BookInfoBean infoBean = new BookInfoBean();
                                    Map<String, Object> idSelect = (Map<String, Object>) cartoonList.get(String.valueOf(i));
                                    Map<String, Object> panCartoon = (Map<String, Object>) idSelect.get("panCartoon");
                                    Map<String, Object> panUser = (Map<String, Object>) idSelect.get("panUser");
                                    // titleUrl is optional here; when absent, book_url is left at
                                    // the bean's default.
                                    if(panCartoon.containsKey("titleUrl")) {
                                        infoBean.setBook_url(panCartoon.get("titleUrl").toString());
                                    }
                                    infoBean.setBook_name(panCartoon.get("title").toString());
                                    // Unlike the magazine path, num_looked receives authorId,
                                    // isSub comes from "isFollow", and setMId is never called.
                                    infoBean.setNum_looked(panCartoon.get("authorId").toString());
                                    infoBean.setContent(panCartoon.get("introduction").toString());
                                    infoBean.setBook_name1(panUser.get("nickname").toString());
                                    infoBean.setLike(idSelect.get("headUrl").toString());
                                    infoBean.setIsSub(idSelect.get("isFollow").toString());
                                    infoBean.setSub(-2);
                                    list1.add(infoBean);
                                }
                            }
                            Message message = new Message();
                            message.obj = new ArrayList<>(list1);
                            // handler1 does the same work as handler; the separate instance only
                            // distinguishes the source.
                            handler1.sendMessage(message);
                        } else {
                            ToastUtils.show("加载失败，请稍后重试");
                        }

                    }
                });
            }
        }).start();
    }

    public void tokenSth(){
        // Needs the fragment to be attached, since getActivity is dereferenced; with no saved
        // token, the request sends an empty string.
        SharedPreferences sp_token=getActivity().getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token=sp_token.getString("token","");
    }
}
