/*
 * Shows a paged list of news items in a RecyclerView, with a keyword search that can replace the
 * list. The "type" intent extra picks the endpoint and typeId. getSms posts page and size, parses
 * the reply on the OkHttp callback thread into BookInfoBean items, and sends them to handlermm on
 * the main looper. Page 1 builds a fresh adapter, and later pages append to list_mm. The shared
 * fields page, isContinue and isLoading coordinate the scroll listener, the text watcher and the
 * handlers, so a new page is only requested after the previous request has resolved.
 */
package com.telmerel.magazine.pages.other;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.MessageAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.ActivityMmBinding;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MMActivity extends BaseActivity<ActivityMmBinding> {

    /**
     * Backing list for the adapter. It is replaced on page 1 and on every search, and appended to
     * on later pages.
     */
    List<BookInfoBean> list_mm = new ArrayList<>();
    /**
     * Holds only the most recently appended page, whose size decides whether more pages are
     * requested.
     */
    List<BookInfoBean> list_mm2 = new ArrayList<>();
    MessageAdpter messageAdpter;
    String token;
    String url_more_sms = "http://203.0.113.10:8002/mag/information/newestInformation";
    String url_hot_sms = "http://203.0.113.10:8002/mag/information/listInformation1";
    private String url_more_smsx = "http://203.0.113.10:8002/mag/information/releaseList";
    private String url_search = "http://203.0.113.10:8002/mag/search/searchByKeyword";
    private int pahe = 1;
    private String search = "";
    String urll = "";
    private int type;
    /**
     * Next page number sent as "page". It starts at 1, is incremented after each paged result, and
     * is reset to 1 whenever the search text changes.
     */
    int page = 1;
    /**
     * Cleared once a page comes back short, and while search results are shown, so that scrolling
     * to the bottom stops fetching.
     */
    private boolean isContinue = true;
    boolean laod1 = true;
    /**
     * Set before a scroll-triggered fetch and cleared when the result or a failure arrives, so
     * repeated onScrolled calls during a request do not issue duplicates. It is written from the
     * OkHttp callback thread as well as the main thread.
     */
    private volatile boolean isLoading = false;
    private int mmm;
    /**
     * Receives getSms results (what 101) and search results (what 102, handled by the else
     * branch). It runs on the main looper, so all adapter changes happen on the UI thread.
     */
    Handler handlermm = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                // page is still 1 for the first request, so the list and adapter are built from
                // scratch. Later pages are appended, and only appended pages can clear isContinue.
                if (page == 1) {
                    list_mm = (List<BookInfoBean>) msg.obj;
                    initR(list_mm);
                } else {

                    list_mm2 = (List<BookInfoBean>) msg.obj;
                    list_mm.addAll(list_mm2);
                    messageAdpter.notifyDataSetChanged();

                    // getSms asks for 5 items, so a shorter page means the feed has run out. For
                    // example, a third page returning 3 items sets isContinue to false, and the
                    // scroll listener stops calling getSms.
                    if (list_mm2.size() < 5) {
                        isContinue = false;
                    }
                }
                // Advanced only after the result is applied, so the next getSms call sends the
                // following page number.
                page++;
                laod1 = !laod1;
                isLoading = false;
            } else {
                // Search results replace the whole list and adapter. page is not touched, so it
                // keeps the value afterTextChanged gave it.
                list_mm = (List<BookInfoBean>) msg.obj;
                if ((list_mm.size() == 0)) {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.show("没有搜索到相关结果");
                }
                initR(list_mm);
            }


        }
    };
    /**
     * Receives getMoreSms results and always appends, so it relies on messageAdpter having been
     * created by an earlier page-1 result. Unlike handlermm, it advances page before appending.
     */
    Handler handlerm = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            page++;

            list_mm2 = (List<BookInfoBean>) msg.obj;
            list_mm.addAll(list_mm2);
            messageAdpter.notifyDataSetChanged();

            if (list_mm2.size() < 5) {
                isContinue = false;
            }
        }
    };

    /**
     * Creates a new layout manager and a new adapter for the given list on every call, so the
     * previous adapter is discarded.
     */
    private void initR(List<BookInfoBean> list) {
        NewLinearLayoutManager mLayoutManager = new NewLinearLayoutManager(this);
        viewBinding.recyclerviewList.setLayoutManager(mLayoutManager);
        messageAdpter = new MessageAdpter(list);
        viewBinding.recyclerviewList.setAdapter(messageAdpter);
    }

    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Swaps the title for the text field and the search button for cancel. No request is made
        // until the text changes.
        viewBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.name.setVisibility(View.GONE);
                viewBinding.edit.setVisibility(View.VISIBLE);
                viewBinding.search.setVisibility(View.GONE);
                viewBinding.cancel.setVisibility(View.VISIBLE);

            }
        });
        viewBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.name.setVisibility(View.VISIBLE);
                viewBinding.edit.setVisibility(View.GONE);
                viewBinding.search.setVisibility(View.VISIBLE);
                viewBinding.cancel.setVisibility(View.GONE);
                pahe = 1;

                // Clearing the text fires afterTextChanged with an empty string, which reloads the
                // paged list from page 1.
                viewBinding.edit.setText("");
            }
        });

        viewBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored here and read in afterTextChanged, which runs after this method for the
                // same edit.
                search = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                pahe = 1;
                // Resetting page makes the next getSms result rebuild the adapter instead of
                // appending to the search results.
                page = 1;
                if (search.equals("")) {
                    isContinue = true;
                    getSms();
                } else {

                    // Paging is switched off while search results are shown, so scrolling to the
                    // bottom does not mix feed pages into them. Every keystroke sends a new
                    // search.
                    isContinue = false;

                    getSearchName(search);
                }


            }
        });
        viewBinding.recyclerviewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // isLoading is set before the request, so further scroll events during the fetch
                // are ignored until a handler or the failure callback clears it.
                if (isSlideToBottom(recyclerView) && isContinue && !isLoading) {
                    isLoading = true;
                    getSms();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;

    }

    @Override
    protected void initView() {
        // Read first so that the initial getSms request carries the stored token.
        tokenSth();
        // 0 is also the value used when the extra is absent. Values 0, 1, 3 and 4 use the
        // release-list endpoint with typeId 0, 0, 2 and 3; value 2 uses the hot endpoint with
        // typeId 1. Any other value leaves the title, urll and type unchanged.
        int intExtra = getIntent().getIntExtra("type", 0);
        mmm = intExtra;

        if (intExtra == 0) {

            viewBinding.name.setText("更多资讯");
            urll = url_more_smsx;
            type = 0;
        } else if (intExtra == 1) {
            viewBinding.name.setText("最新资讯");
            urll = url_more_smsx;
            type = 0;
        } else if (intExtra == 2) {
            viewBinding.name.setText("热门资讯");
            urll = url_hot_sms;
            type = 1;
        } else if (intExtra == 3) {
            viewBinding.name.setText("熊猫侃书");
            urll = url_more_smsx;
            type = 2;
        } else if (intExtra == 4) {
            viewBinding.name.setText("亲子汇");
            urll = url_more_smsx;
            type = 3;
        }
        getSms();
    }

    @Override
    protected void initData() {

    }


    public void tokenSth() {
        // A missing token yields "".
        SharedPreferences sharedPreferences = this.getSharedPreferences("tokens", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
    }

    /**
     * Makes the same request and does the same parsing as getSms, but with a caller-chosen page
     * size and no what code, and it sends results to handlerm. A reply whose errno is not "0" is
     * ignored.
     */
    private void getMoreSms(int pagesize) {
        // The thread only builds the body and enqueues the call; OkHttp delivers the callbacks on
        // its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> parms = new HashMap<String, Object>();
                parms.put("page", page);
                parms.put("size", pagesize);
                parms.put("typeId", type);
                JSONObject jsonObject = new JSONObject(parms);
                OkhttpUtil.getInstance().post1(urll, jsonObject.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Parsed the same way as in getSms.
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            Map<String, Object> list0 = (Map<String, Object>) data.get("list");
                            List<BookInfoBean> booklist = new ArrayList<>();


                            for (int i = 0; i < list0.size(); i++) {
                                BookInfoBean book = new BookInfoBean();
                                Map<String, Object> mapPiao = (Map<String, Object>) list0.get(String.valueOf(i));
                                Map<String, Object> pan = (Map<String, Object>) mapPiao.get("panInformation");
                                book.setContent(pan.get("introduction").toString());
                                book.setBook_name(pan.get("title").toString());
                                book.setBook_url(pan.get("fileUrl").toString());
                                book.setNum_looked(pan.get("readingVolume").toString());
                                book.setMId(Integer.parseInt(pan.get("id").toString()));
                                book.setTime(pan.get("releaseTime").toString());
                                book.setLike(mapPiao.get("likesNumber").toString());
                                booklist.add(book);

                            }
                            Message message = new Message();
                            message.obj = booklist;
                            handlerm.sendMessage(message);
                        }
                    }
                });
            }

        }).start();
    }

    /**
     * 判断RecyclerView是否滑动到底部
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Builds the request from the shared page, type and urll fields, so initView must have set
     * urll and type before the first call.
     */
    private void getSms() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> parms = new HashMap<String, Object>();
                parms.put("page", page);
                // Size 5 matches the "< 5" check in handlermm that ends paging.
                parms.put("size", 5);
                parms.put("typeId", type);

                JSONObject jsonObject = new JSONObject(parms);
                OkhttpUtil.getInstance().post1(urll, jsonObject.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Cleared so a later scroll can retry the same page, because page was not
                        // advanced.
                        isLoading = false;
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // errno is compared as the string "0". "list" is a map keyed "0", "1", and
                        // so on, so the loop reads consecutive keys up to the map's size. Each
                        // entry holds the item fields under "panInformation", while likesNumber
                        // sits on the entry itself.
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            Map<String, Object> list0 = (Map<String, Object>) data.get("list");
                            List<BookInfoBean> booklist = new ArrayList<>();


                            for (int i = 0; i < list0.size(); i++) {
                                BookInfoBean book = new BookInfoBean();
                                Map<String, Object> mapPiao = (Map<String, Object>) list0.get(String.valueOf(i));


                                Map<String, Object> pan = (Map<String, Object>) mapPiao.get("panInformation");
                                book.setContent(pan.get("introduction").toString());
                                book.setBook_name(pan.get("title").toString());
                                book.setBook_url(pan.get("fileUrl").toString());
                                book.setNum_looked(pan.get("readingVolume").toString());
                                book.setMId(Integer.parseInt(pan.get("id").toString()));
                                book.setTime(pan.get("releaseTime").toString());
                                book.setLike(mapPiao.get("likesNumber").toString());
                                booklist.add(book);

                            }
                            Message message = new Message();
                            message.obj = booklist;
                            message.what = 101;
                            // Hands the items to the main thread, where page 1 rebuilds the
                            // adapter and later pages append.
                            handlermm.sendMessage(message);
                        } else {
                            // Reset here as well, so a page the server rejected can be requested
                            // again by scrolling.
                            isLoading = false;
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.show("加载失败");
                        }
                    }
                });
            }

        }).start();
    }


    /**
     * Sends only the keyword, with no page or type. The results are filtered by type on the device
     * instead.
     */
    private void getSearchName(String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> parms = new HashMap<String, Object>();
                parms.put("content", content);
                JSONObject jsonObject = new JSONObject(parms);
                OkhttpUtil.getInstance().post1(url_search, jsonObject.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            // Search results arrive under "panInformationList", keyed the same way
                            // as "list" in getSms.
                            Map<String, Object> list0 = (Map<String, Object>) data.get("panInformationList");
                            List<BookInfoBean> booklist = new ArrayList<>();


                            for (int i = 0; i < list0.size(); i++) {
                                BookInfoBean book = new BookInfoBean();
                                Map<String, Object> mapPiao = (Map<String, Object>) list0.get(String.valueOf(i));
                                Map<String, Object> pan = (Map<String, Object>) mapPiao.get("panInformation");

                                // Keeps only items whose typeId matches the current list's type.
                                // For example, with type 1 an item of typeId 2 is skipped. The
                                // list can therefore come back empty even when the server found
                                // matches, and an empty list shows the no-results toast.
                                if ((Integer.parseInt(pan.get("typeId").toString()) == type)) {
                                    book.setContent(pan.get("introduction").toString());
                                    book.setBook_name(pan.get("title").toString());
                                    book.setBook_url(pan.get("fileUrl").toString());
                                    book.setNum_looked(pan.get("readingVolume").toString());
                                    book.setMId(Integer.parseInt(pan.get("id").toString()));
                                    book.setTime(pan.get("releaseTime").toString());
                                    book.setLike(mapPiao.get("likesNumber").toString());
                                    booklist.add(book);

                                }

                            }

                            Map<String, Object> mapsss = new HashMap<>();

                            Message message = new Message();
                            message.obj = booklist;
                            // what 102 routes to the else branch of handlermm, which replaces the
                            // list instead of appending.
                            message.what = 102;
                            handlermm.sendMessage(message);
                        }
                    }
                });
            }

        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 with RESULT_OK carries an updated like count back. "likes" and "pos1"
        // default to 0 when absent.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            int likes = data.getIntExtra("likes", 0);
            int pos1 = data.getIntExtra("pos1", 0);
            // pos1 must be a valid index into list_mm, the list the adapter currently shows.
            list_mm.get(pos1).setLike(String.valueOf(likes));
            messageAdpter.notifyDataSetChanged();
        }
    }
}
