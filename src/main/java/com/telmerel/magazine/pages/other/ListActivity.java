/*
 * Shows a paged list of magazines or cartoons fetched from a server, filtered by an optional title
 * search, and lets the user add an entry to their bookshelf by tapping it. initView picks the
 * endpoint and response keys from the "tid" extra and requests page 1. getBookInfo posts the
 * request off the main thread and hands the parsed, filtered rows to handler, which rebuilds the
 * adapter for page 1 or appends later pages. Scrolling to the bottom fetches the next page,
 * guarded by loading and isC, and any edit to the search text restarts from page 1. A tap calls
 * setInShelf, whose success goes through handlerQ to mark the row and notify the shelf screen's
 * handler.
 */
package com.telmerel.magazine.pages.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.ProApplication;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.BookLAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.ActivityListBinding;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class ListActivity extends BaseActivity<ActivityListBinding> {
    private String search = "";
    /**
     * Work ids passed in by the caller; any fetched work whose id appears here is dropped from the
     * results.
     */
    ArrayList<Integer> ids = new ArrayList<Integer>();
    ArrayList<BookInfoBean> list = new ArrayList<>();
    ArrayList<BookInfoBean> listadd = new ArrayList<>();
    private String url="";
    String url_getw="http://203.0.113.10:8002/mag/type/cartoonList1";
    String url_getc="http://203.0.113.10:8002/mag/type/magazineList1";
    String url_add_shelf="http://203.0.113.10:8002/mag/bookshelf/addBookshelf";
    BookLAdpter bookLAdpter;
    String token;
    boolean aaa = false;
    /**
     * Next page to request; starts at 1, is advanced by handler after each delivered page, and is
     * reset to 1 when the search text changes or is cancelled.
     */
    private int pahe=1;
    /**
     * Response keys: urlName selects the book map under "data", and panName selects the work
     * details inside each entry; both follow tid.
     */
    String urlName,panName;
    /**
     * Copied onto every fetched bean; 1 for tid 0 and 1, 0 for tid 2 and 3.
     */
    private int isCheck=0;
    /**
     * Whether more pages may exist; cleared when a later page returns fewer than the page size of
     * 5, and set again when the search text changes.
     */
    private boolean isC=true;
    /**
     * True while a scroll-triggered request is in flight so the listener does not send duplicates;
     * volatile because network callbacks clear it off the main thread.
     */
    private volatile boolean loading = false;
    private ShelfActivity.My2Handler my2Handler;
    /**
     * tid selects the catalogue and is stored on each bean as its sub type; po is the index of the
     * last tapped row, read later by handlerQ.
     */
    int tid,po;
    private CharSequence cc;
    private boolean ccc = false;

    // msg.what carries the page number: page 1 replaces the list, later pages are appended
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Cleared first so the next bottom scroll can request again.
            loading = false;
            if (msg.what==1){
                list= (ArrayList<BookInfoBean>) msg.obj;
                if(list.size()==0){
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.show("没有搜索到相关结果");
                }
                initR();
                pahe++;
            }else {
                listadd= (ArrayList<BookInfoBean>) msg.obj;
                // arg1 is the server's raw entry count before the ids filter, so filtering cannot
                // end paging early; e.g. 3 entries with one filtered out gives 2 rows but arg1 3,
                // below 5, so paging stops.
                if(msg.arg1<5){
                    isC=false;
                }
                // bookLAdpter is created by the page-1 branch, so this branch expects a page-1
                // response to have arrived first.
                list.addAll(listadd);
                bookLAdpter.notifyDataSetChanged();
                pahe++;
            }
        }
    };
    /**
     * Runs on the main thread after a successful add-to-shelf: sends what 101 to the shelf
     * screen's handler held by ProApplication, then sets MId2 to 1 on the tapped row (fetched rows
     * start at 0) and refreshes the list.
     */
    Handler handlerQ=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                ProApplication application = (ProApplication) getApplication();
                my2Handler = (ShelfActivity.My2Handler) application.getHandler();
                Message message = new Message();
                message.what=101;
                my2Handler.sendMessage(message);
                list.get(po).setMId2(1);
                bookLAdpter.notifyDataSetChanged();
            }
        }
    };
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        viewBinding.recyclerviewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page only while more may exist and no scroll-triggered request is
                // pending; loading is set before the call so fast repeated scroll events do not
                // send it twice.
                if (isSlideToBottom(recyclerView)) {
                    if (isC && !loading){
                            loading = true;
                            getBookInfo(search);
                    }

                }
            }
        });
        viewBinding.back.setOnClickListener((view) -> {
            finish();
        });
        // Swaps the title for the search field; cancel swaps them back.
        viewBinding.search.setOnClickListener((view)->{
            viewBinding.name.setVisibility(View.GONE);
            viewBinding.edit.setVisibility(View.VISIBLE);
            viewBinding.search.setVisibility(View.GONE);
            viewBinding.cancel.setVisibility(View.VISIBLE);
        });
        viewBinding.cancel.setOnClickListener((view)->{
            viewBinding.name.setVisibility(View.VISIBLE);
            viewBinding.edit.setVisibility(View.GONE);
            viewBinding.search.setVisibility(View.VISIBLE);
            viewBinding.cancel.setVisibility(View.GONE);
            // Clearing the text below fires afterTextChanged, which reloads page 1 with an empty
            // title.
            pahe = 1;
            viewBinding.edit.setText("");
        });
        viewBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the latest text so later scroll-triggered pages use the same title filter.
                search = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit restarts paging: page 1 replaces the whole list through handler, and
                // isC is reopened.
                pahe = 1;
                isC = true;
                getBookInfo(search);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The token must be read before the first request, since getBookInfo sends it.
        tokenSth();
        Bundle extras = getIntent().getExtras();
        viewBinding.name.setText(extras.getString("name"));
        tid=extras.getInt("tid");
        ids=extras.getIntegerArrayList("ids");
        // tid picks the catalogue: 0 and 3 use the magazine endpoint and keys, 1 and 2 the cartoon
        // ones; 2 also hides the search button. Any other value leaves url empty and fetches
        // nothing.
        if (tid==0){
            urlName="magazineList";
            panName="panMagazine";
            url=url_getc;
            isCheck=1;
            getBookInfo(search);

        }else if(tid==1){
            urlName="cartoonList";
            panName="panCartoon";
            url=url_getw;
            isCheck=1;
            getBookInfo(search);
        }else if(tid==2){
            urlName="cartoonList";
            panName="panCartoon";
            url=url_getw;
            isCheck=0;
            getBookInfo(search);
            viewBinding.search.setVisibility(View.GONE);
        }else if(tid==3){
            urlName="magazineList";
            panName="panMagazine";
            url=url_getc;
            getBookInfo(search);
            isCheck=0;
        }
    }
    /**
     * Reads the saved auth token from the "tokens" preferences; every request below sends it.
     */
    public void tokenSth() {
        SharedPreferences tokens= getSharedPreferences("tokens",Context.MODE_PRIVATE);
        token=tokens.getString("token","");
    }
    private void getBookInfo(String title) {
        // Captures the page now, so the response is tagged with the page actually requested even
        // if pahe changes before it returns.
        final int page = pahe;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Request body: page number, fixed page size 5 and the title filter.
                Map<String,Object>js=new HashMap<>();
                js.put("page",page);
                js.put("size",5);
                js.put("title",title);
                JSONObject jsonObject = new JSONObject(js);
                // enqueue is asynchronous, so both callbacks run on OkHttp's thread, not the main
                // one; results reach the UI only through handler.
                OkhttpUtil.getInstance().post1(url,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // Resets loading so scrolling can retry after a network failure.
                        loading = false;
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String set=response.body().string();
                        Map<String, Object> jsonToMap = jsonmapUtil.jsonToMap(set);
                        // errno is compared as the string "0"; any other value delivers no rows
                        // and only clears loading.
                        if (jsonToMap.get("errno").equals("0")){
                            Map<String, Object> data = (Map<String, Object>) jsonToMap.get("data");
                            // The books map is keyed by index strings "0" to "n-1", read in order
                            // by the loop below.
                            Map<String,Object> books=(Map<String, Object>) data.get(urlName);
                            ArrayList<BookInfoBean>lists=new ArrayList<>();
                            for (int i = 0; i < books.size(); i++) {
                                Map<String, Object> book_info = (Map<String, Object>) books.get(String.valueOf(i));
                                Map<String,Object> by1= (Map<String, Object>) book_info.get(panName);
                                Map<String,Object> user= (Map<String, Object>) book_info.get("panUser");
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                // Works already listed in ids are skipped, but still counted in
                                // books.size() for arg1.
                                if (!ids.contains(Integer.parseInt(by1.get("id").toString()))){
                                    bookInfoBean.setIsCheck(isCheck);
                                    bookInfoBean.setMId(Integer.parseInt(by1.get("id").toString()));
                                    bookInfoBean.setBook_url(by1.get("titleUrl").toString());
                                    bookInfoBean.setBook_name(by1.get("title").toString());
                                    bookInfoBean.setContent(by1.get("introduction").toString());
                                    bookInfoBean.setUser_url(book_info.get("headUrl").toString());
                                    bookInfoBean.setBook_name1(user.get("nickname").toString());
                                    bookInfoBean.setSub(tid);
                                    bookInfoBean.setMId2(0);
                                    lists.add(bookInfoBean);
                                }
                            }
                            Message message=new Message();
                            message.obj=lists;
                            // The page number doubles as the message code, which is how handler
                            // tells a fresh page 1 from an appended page.
                            message.what=page;
                            message.arg1=books.size();
                            handler.sendMessage(message);
                        }else{
                            loading = false;
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Called for each page-1 response, so a new adapter replaces the old one whenever the search
     * restarts.
     */
    private void initR() {

        bookLAdpter = new BookLAdpter(list);
        NewLinearLayoutManager newLinearLayoutManager = new NewLinearLayoutManager(ListActivity.this);
        viewBinding.recyclerviewList.setLayoutManager(newLinearLayoutManager);
        viewBinding.recyclerviewList.setAdapter(bookLAdpter);
        bookLAdpter.setOnItemClickListener(new BookLAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                po=position;
                // Adds the tapped work using its id and the tid stored as its sub type.
                setInShelf(list.get(po).getMId(),list.get(po).getSub());

            }
        });
    }
    /**
     * Posts workId and typeId to the add-to-shelf endpoint; nothing is shown when errno is not
     * "0".
     */
    private void setInShelf(int workId, int typeId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String,Object>js=new HashMap<>();
                js.put("workId",workId);
                js.put("typeId",typeId);
                JSONObject jsonObject = new JSONObject(js);
                OkhttpUtil.getInstance().post1(url_add_shelf,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call,@NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call,@NonNull Response response) throws IOException {
                        String string = response.body().string();
                        Map<String, Object> jsonToMap = jsonmapUtil.jsonToMap(string);
                        if (jsonToMap.get("errno").equals("0")){
                            Message message = new Message();
                            message.what=1;
                            // Both go to handlerQ's queue in order, so the row is marked and the
                            // shelf notified before the success toast appears.
                            handlerQ.sendMessage(message);
                            handlerQ.post(() -> {
                                ToastUtils.setView(R.layout.toast_right_view);
                                ToastUtils.setGravity(Gravity.CENTER);
                                ToastUtils.show("添加成功");
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * True when the visible extent plus scroll offset reaches the total range; e.g. range 2000,
     * extent 800, offset 1200 gives 2000 >= 2000, so it is at the bottom.
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

}
