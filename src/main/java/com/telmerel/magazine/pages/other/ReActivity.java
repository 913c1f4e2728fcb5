/*
 * Loads a list of magazine entries for the signed-in user and shows them in a vertical list with a
 * back button. initView reads the saved token first, then getInfo sends an authenticated GET
 * through OkhttpUtil. The response callback turns the JSON into BookInfoBean objects in
 * list_review1 and posts that list to a main-looper handler. The handler stores the list in
 * list_review, and initR builds a BookLAdpter and layout manager for the RecyclerView. Network and
 * server errors only show toasts, and in that case no adapter is set.
 */
package com.telmerel.magazine.pages.other;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.BookLAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.ActivityReBinding;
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

public class ReActivity extends BaseActivity<ActivityReBinding> {

    /**
     * Endpoint queried by getInfo; the token is sent along through OkhttpUtil.get1.
     */
    String url_info = "http://203.0.113.1:8002/mag/homePage/magazineInfo";

    /**
     * Filled by tokenSth from preferences; it is an empty string when nothing is stored.
     */
    String token;
    int position;
    List<BookInfoBean> list_review = new ArrayList<>();
    List<BookInfoBean> list_review1 = new ArrayList<>();

    BookLAdpter bookLAdpter;


    boolean loaded = false;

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
        // tokenSth must run first because getInfo reads the token field when it builds the
        // request.
        tokenSth();
        getInfo();

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void tokenSth() {
        // Reads the private preferences file "tokens"; a missing "token" key yields "" rather than
        // null.
        SharedPreferences pref = getSharedPreferences("tokens", MODE_PRIVATE);
        token = pref.getString("token", "");

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            // message.obj is the same list_review1 instance, so list_review and the adapter share
            // that list.
            list_review = (List<BookInfoBean>) message.obj;
            initR();


        }
    };

    private void initR() {

        // A new adapter and layout manager are created for every delivered message, replacing any
        // previous ones.
        bookLAdpter = new BookLAdpter(list_review);

        NewLinearLayoutManager manager = new NewLinearLayoutManager(ReActivity.this);
        viewBinding.recyclerviewList.setLayoutManager(manager);

        viewBinding.recyclerviewList.setAdapter(bookLAdpter);



    }

    private void getInfo() {

        // enqueue is asynchronous, so this thread only schedules the request; onFailure and
        // onResponse run later on OkHttp's dispatcher threads.
        new Thread(new Runnable() {
            @Override
            public void run() {

                OkhttpUtil.getInstance().get1(url_info,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The response body can be read only once, so the whole JSON is parsed
                        // here into nested maps.
                        Map<String, Object> votemap = jsonmapUtil.jsonToMap(response.body().string());

                        Object errno = votemap.get("errno");


                        // errno is compared with the string "0", so success requires the parsed
                        // value to be a String equal to "0".
                        if (errno.equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) votemap.get("data");
                            // panMagazineList arrives as a map. The loop below reads it by the
                            // keys "0", "1" and so on up to size-1, so entries must be keyed by
                            // consecutive indexes starting at 0.
                            Map<String, Object> map = (Map<String, Object>) data.get("panMagazineList");
                            // Cleared before refilling so that a repeated response does not append
                            // duplicates.
                            list_review1.clear();


                            for (int j = 0; j < map.size(); j++) {
                                Map<String, Object> list_map = (Map<String, Object>) map.get(String.valueOf(j));
                                Map<String, Object> booksMap = (Map<String, Object>) list_map.get("panMagazine");//书籍信息
                                Map<String, Object> classmap = (Map<String, Object>) list_map.get("panUser");
                                String pInfo = booksMap.get("periodical").toString();
                                // Keeps the first seven characters of periodical and appends them
                                // to the title; for example, title "Weekly" with periodical
                                // "ABCDEFGHIJ" gives "WeeklyABCDEFG".
                                String substring = pInfo.substring(0, 7);


                                BookInfoBean book = new BookInfoBean();
                                book.setMId(Integer.parseInt(booksMap.get("id").toString()));
                                book.setBook_url(booksMap.get("titleUrl").toString());
                                book.setBook_name(booksMap.get("title").toString()+substring);
                                book.setContent(booksMap.get("introduction").toString());
                                // headUrl is read from the entry itself, not from the nested
                                // panMagazine map, while the nickname comes from panUser.
                                book.setUser_url(list_map.get("headUrl").toString());
                                book.setBook_name1(classmap.get("nickname").toString());


                                list_review1.add(book);
                            }


                            // Hands the finished list to the main-thread handler instead of
                            // touching views on this callback thread.
                            Message message = new Message();
                            message.obj = list_review1;
                            handler.sendMessage(message);


                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            // Puts the server's errno into the message text so the user can quote
                            // the code.
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + votemap.get("errno").toString() + "）", 800);

                        }


                    }
                });


            }
        }).start();
    }
}
