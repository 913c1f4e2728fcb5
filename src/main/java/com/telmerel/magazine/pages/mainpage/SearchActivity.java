/*
 * Runs a search screen with two flows. On start it loads hot lists for magazines, cartoons and
 * news and shows them as tag clouds plus a news list. As the user types, it posts the keyword and
 * shows four result sections: presses, magazines, cartoons and news. Network replies arrive on
 * OkHttp callback threads, so each callback packs its lists into a Message and hands it to a
 * main-thread Handler, which stores them in fields and rebuilds the views. Submitting text or
 * tapping a tag opens SearchAfterActivity with the term under the "search" extra.
 */
package com.telmerel.magazine.pages.mainpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.BookIntroLAdpter;
import com.telmerel.magazine.adapter.BookSearchAdpter;
import com.telmerel.magazine.adapter.MessageAdpter;
import com.telmerel.magazine.adapter.SearchLineAdp;
import com.telmerel.magazine.adapter.SearchNAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.SearchBrean;
import com.telmerel.magazine.databinding.ActivitySearchBinding;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {
    NewLinearLayoutManager layoutManagerb;
    BookIntroLAdpter bookIntroAdpterm;
    NewLinearLayoutManager linearLayoutManagerm;
    BookIntroLAdpter bookIntroAdpterc;
    NewLinearLayoutManager layoutManagerc;
    MessageAdpter messageAdpter;
    /**
     * handler1 assigns the map entries built from listm1, listc1 and listn1 to listm, listc and
     * listn, so after the first hot-list reply each pair refers to one list object.
     */
    List<BookInfoBean> listm = new ArrayList<>();
    List<BookInfoBean> listm1 = new ArrayList<>();
    List<BookInfoBean> listc = new ArrayList<>();
    List<BookInfoBean> listc1 = new ArrayList<>();
    List<BookInfoBean> listn = new ArrayList<>();
    List<BookInfoBean> listn1 = new ArrayList<>();
    /**
     * handler4 replaces these four references with the fresh lists built for each search response;
     * the lists themselves are never cleared here.
     */
    List<BookInfoBean> searchMagazines = new ArrayList<>();
    List<BookInfoBean> searchCartoons = new ArrayList<>();
    List<BookInfoBean> searchNews = new ArrayList<>();
    List<BookInfoBean> searchPresses = new ArrayList<>();
    SearchNAdpter searchNAdpter;
    SearchLineAdp searchLineAdp;
    List<SearchBrean> list_search = new ArrayList<>();
    List<SearchBrean> list_search_name = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    /**
     * The token is filled by tokenSth and sent with both requests: a GET for the hot lists and a
     * POST carrying the typed keyword.
     */
    String token, url_getInfo = "http://203.0.113.10:8002/mag/search/hotList", url_search = "http://203.0.113.10:8002/mag/search/searchByKeyword";

    /**
     * These hold the last payload each handler unpacked; their values are overwritten by every
     * message.
     */
    Map<String, Object> mapRs = new HashMap<>();
    Map<String, Object> mapS = new HashMap<>();

    /**
     * Holds the text last reported by onTextChanged; afterTextChanged reads it to choose between
     * searching and clearing.
     */
    private CharSequence temp;
    /**
     * Tag names taken from listm and listc in the same order, so a tag's position indexes straight
     * back into these lists in the click listeners.
     */
    ArrayList<String> Vals_m = new ArrayList<>();
    ArrayList<String> Vals_c = new ArrayList<>();

    /**
     * Nothing is registered here; click, editor, text and touch listeners are all wired from
     * initView.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {


    }

    /**
     * Runs on the thread that built the activity. It unpacks the hot lists sent by getUserInfo and
     * rebuilds every tag cloud.
     */
    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        // 重写handleMessage()方法，此方法在UI线程运行
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The keys "m", "c" and "n" must match those put into the map at the end of
            // getUserInfo's response handler.
            mapRs = (Map<String, Object>) msg.obj;
            listm = (List<BookInfoBean>) mapRs.get("m");
            listc = (List<BookInfoBean>) mapRs.get("c");
            listn = (List<BookInfoBean>) mapRs.get("n");
            // Cleared before refilling so a repeated delivery replaces the names instead of
            // appending duplicates.
            Vals_m.clear();

            for (int i = 0; i < listm.size(); i++) {
                Vals_m.add(listm.get(i).getName());
            }
            Vals_c.clear();

            for (int i = 0; i < listc.size(); i++) {
                Vals_c.add(listc.get(i).getName());
            }
            // Called after both name lists are rebuilt, because the tag adapters are constructed
            // over Vals_m and Vals_c.
            initFlowLayout();
        }
    };

    /**
     * Receives the four keyword-search result lists from getSearchName on the main thread and
     * redraws the result sections.
     */
    @SuppressLint("HandlerLeak")
    Handler handler4 = new Handler() {
        // 重写handleMessage()方法，此方法在UI线程运行
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            mapS = (Map<String, Object>) msg.obj;
            // The keys "rl", "ml", "cl" and "nl" must match those put into the map in
            // getSearchName.
            searchPresses = (List<BookInfoBean>) mapS.get("rl");
            searchMagazines = (List<BookInfoBean>) mapS.get("ml");
            searchCartoons = (List<BookInfoBean>) mapS.get("cl");
            searchNews = (List<BookInfoBean>) mapS.get("nl");
            initSearchRecyclerView();
        }
    };

    @Override
    protected void initView() {
        // The token must be read before getUserInfo starts, because the request thread reads the
        // token field when it enqueues the call.
        tokenSth();
        getUserInfo();

        initOnClicked();
        toSearch();
    }

    //搜索结果列表
    public void initSearchRecyclerView() {


        // Each of the four sections follows one rule. An empty list hides both the header and its
        // RecyclerView. A non-empty list shows both and attaches a new layout manager and adapter,
        // so every response fully replaces the previous adapter.
        if (searchPresses.size() == 0) {
            viewBinding.re.setVisibility(View.GONE);

            viewBinding.searchRecyclerviewRe.setVisibility(View.GONE);

        } else {
            viewBinding.re.setVisibility(View.VISIBLE);

            viewBinding.searchRecyclerviewRe.setVisibility(View.VISIBLE);
            // layoutManagerb is reassigned for the magazine section below. Each RecyclerView still
            // gets its own new manager instance, since one manager cannot serve two views.
            layoutManagerb = new NewLinearLayoutManager(SearchActivity.this);
            viewBinding.searchRecyclerviewRe.setLayoutManager(layoutManagerb);
            BookSearchAdpter adpter = new BookSearchAdpter(searchPresses);
            viewBinding.searchRecyclerviewRe.setAdapter(adpter);
        }

        //杂志列表
        if (searchMagazines.size() == 0) {
            viewBinding.ma.setVisibility(View.GONE);

            viewBinding.searchRecyclerviewMa.setVisibility(View.GONE);

        } else {
            viewBinding.ma.setVisibility(View.VISIBLE);

            viewBinding.searchRecyclerviewMa.setVisibility(View.VISIBLE);
            layoutManagerb = new NewLinearLayoutManager(SearchActivity.this);
            viewBinding.searchRecyclerviewMa.setLayoutManager(layoutManagerb);
            bookIntroAdpterm = new BookIntroLAdpter(searchMagazines);
            viewBinding.searchRecyclerviewMa.setAdapter(bookIntroAdpterm);


        }

        //动漫列表
        if (searchCartoons.size() == 0) {
            viewBinding.ca.setVisibility(View.GONE);

            viewBinding.searchRecyclerviewCa.setVisibility(View.GONE);

        } else {
            viewBinding.ca.setVisibility(View.VISIBLE);

            layoutManagerc = new NewLinearLayoutManager(SearchActivity.this);
            viewBinding.searchRecyclerviewCa.setVisibility(View.VISIBLE);
            viewBinding.searchRecyclerviewCa.setLayoutManager(layoutManagerc);
            bookIntroAdpterc = new BookIntroLAdpter(searchCartoons);
            viewBinding.searchRecyclerviewCa.setAdapter(bookIntroAdpterc);

        }


        //新闻列表
        if (searchNews.size() == 0) {
            viewBinding.news.setVisibility(View.GONE);

            viewBinding.searchRecyclerviewNew.setVisibility(View.GONE);

        } else {
            viewBinding.news.setVisibility(View.VISIBLE);

            viewBinding.searchRecyclerviewNew.setVisibility(View.VISIBLE);
            // canScrollVertically returning false stops this list from scrolling on its own; it
            // moves only with its container.
            linearLayoutManagerm = new NewLinearLayoutManager(SearchActivity.this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            viewBinding.searchRecyclerviewNew.setLayoutManager(linearLayoutManagerm);
            messageAdpter = new MessageAdpter(searchNews);
            viewBinding.searchRecyclerviewNew.setAdapter(messageAdpter);
        }

    }


    private void initOnClicked() {
        // One Intent and one Bundle are shared by the button and the keyboard action. Each submit
        // overwrites the "search" key before the intent is started again.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewBinding.searchDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input starts nothing. Clearing the box after launch fires afterTextChanged
                // with empty text, which hides the suggestion area.
                if (!viewBinding.search.getText().toString().equals("")) {
                    bundle.putString("search", String.valueOf(viewBinding.search.getText()));
                    intent.putExtras(bundle);
                    intent.setClass(SearchActivity.this, SearchAfterActivity.class);
                    startActivity(intent);
                    viewBinding.search.setText("");
                }
            }
        });
        viewBinding.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returns true). Other actions
                // return false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!viewBinding.search.getText().toString().equals("")) {
                        bundle.putString("search", String.valueOf(viewBinding.search.getText()));
                        intent.putExtras(bundle);
                        intent.setClass(SearchActivity.this, SearchAfterActivity.class);
                        startActivity(intent);
                        viewBinding.search.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //搜索
    private String[] mVals = {"看熊猫", "第一读者", "新华文轩", "杂志日报"};

    /**
     * Builds three tag clouds: one from the fixed mVals, one from magazine names and one from
     * cartoon names. It also attaches the hot news list and a click listener to each cloud that
     * searches the tapped name.
     */
    public void initFlowLayout() {
        LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());

        viewBinding.pbFlowlayout1.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the flow layout as parent but not attached, so the tag gets the
                // parent's layout params while TagFlowLayout adds the view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout, viewBinding.pbFlowlayout1, false);
                tv.setText(s);
                return tv;
            }
        });

        viewBinding.pbFlowlayout2.setAdapter(new TagAdapter<String>(Vals_m) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout, viewBinding.pbFlowlayout2, false);
                tv.setText(s);
                return tv;
            }
        });

        viewBinding.pcFlowlayout.setAdapter(new TagAdapter<String>(Vals_c) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout, viewBinding.pcFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // Vertical scrolling is disabled for the same reason as the news results list: the list
        // moves only with its container.
        viewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(SearchActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        // The adapter wraps listn itself, the list delivered by handler1.
        searchNAdpter = new SearchNAdpter(listn);
        viewBinding.recyclerview.setAdapter(searchNAdpter);


        viewBinding.pcFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position indexes Vals_c, which was built in listc order, so the tapped tag's
                // own name becomes the search term.
                bundle.putString("search", Vals_c.get(position));
                intent.putExtras(bundle);
                intent.setClass(SearchActivity.this, SearchAfterActivity.class);
                startActivity(intent);
                viewBinding.search.setText("");
                return false;
            }
        });
        viewBinding.pbFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The fixed tags index into mVals, the same array their adapter displays.
                bundle.putString("search", mVals[position]);
                intent.putExtras(bundle);
                intent.setClass(SearchActivity.this, SearchAfterActivity.class);
                startActivity(intent);
                viewBinding.search.setText("");
                return false;
            }
        });

        viewBinding.pbFlowlayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Magazine tags read from Vals_m, matching the adapter built over that list.
                bundle.putString("search", Vals_m.get(position));
                intent.putExtras(bundle);
                intent.setClass(SearchActivity.this, SearchAfterActivity.class);
                startActivity(intent);
                viewBinding.search.setText("");
                return false;
            }
        });
    }

    //搜索实时
    public void toSearch() {
        // Loads the left search icon and the right clear icon. Both bounds are set explicitly
        // because setCompoundDrawables draws with the bounds as given, and an unbounded drawable
        // would have zero size.
        Resources resources_dl = getResources();
        final Drawable dl = resources_dl.getDrawable(R.mipmap.icon_search);
        Resources resources_dr = getResources();
        final Drawable dr = resources_dr.getDrawable(R.mipmap.icon_search_clear);
        dl.setBounds(0, 0, dl.getMinimumWidth(), dl.getMinimumHeight());
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        viewBinding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the clear icon and the suggestion area and sends one search
                // request per edit. Empty text removes the clear icon, hides the area and empties
                // list_search.
                if (temp.length() > 0) {

                    viewBinding.search.setCompoundDrawables(dl, null, dr, null);
                    viewBinding.llSearchArea.setVisibility(View.VISIBLE);

                    getSearchName(temp);

                } else {
                    viewBinding.search.setCompoundDrawables(dl, null, null, null);
                    viewBinding.llSearchArea.setVisibility(View.GONE);
                    list_search.clear();
                }
            }
        });
        viewBinding.search.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, because the array is
                // ordered left, top, right, bottom. It is null exactly when the text is empty,
                // since afterTextChanged sets it only then.
                Drawable drawable = viewBinding.search.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) {
                    return false;
                }
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A tap counts as hitting the clear icon when x lies past the icon's left edge.
                // For example, width 600, right padding 20 and an icon 40 wide clear the text for
                // any release with x above 540.
                if (event.getX() > viewBinding.search.getWidth() - viewBinding.search.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    viewBinding.search.setText("");
                }
                // Always returns false, so the EditText still handles the touch itself for focus
                // and cursor placement.
                return false;
            }
        });
    }

    /**
     * Starts a thread that only enqueues the hot-list request. The response arrives on an OkHttp
     * callback thread, which is why results are posted to handler1 rather than applied to views
     * here.
     */
    private void getUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once as a string and converted into nested maps, with
                        // JSON arrays indexed by the string keys "0", "1" and so on.
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        // errno is compared with the string "0". Any other code, or a non-string
                        // value, takes the error branch that shows the code in a toast.
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> map2 = (Map<String, Object>) map.get("data");
                            Map<String, Object> map3 = (Map<String, Object>) map2.get("magazineList");
                            Map<String, Object> map4 = (Map<String, Object>) map2.get("cartoonList");
                            Map<String, Object> map5 = (Map<String, Object>) map2.get("informationList");

                            // The three shared lists are emptied before refilling. They are the
                            // same objects handler1 later assigns to listm, listc and listn.
                            listm1.clear();
                            listc1.clear();
                            listn1.clear();
                            // Loops over keys "0" to size-1. This relies on the array entries
                            // being keyed by their index string.
                            for (int i = 0; i < map3.size(); i++) {
                                Map<String, Object> map6 = (Map<String, Object>) map3.get(String.valueOf(i));
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setMId(Integer.parseInt(map6.get("id").toString()));
                                // The display name is the title, followed by the first seven
                                // characters of periodical, followed by "月". Title "X" with
                                // periodical "abcdefghij" gives "Xabcdefg月". A periodical shorter
                                // than seven characters throws inside this callback.
                                bookInfoBean.setBook_name(map6.get("title").toString() + map6.get("periodical").toString().substring(0, 7) + "月");
                                listm1.add(bookInfoBean);
                            }
                            for (int i = 0; i < map4.size(); i++) {
                                Map<String, Object> map6 = (Map<String, Object>) map4.get(String.valueOf(i));
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setMId(Integer.parseInt(map6.get("id").toString()));
                                bookInfoBean.setBook_name(map6.get("title").toString());
                                listc1.add(bookInfoBean);
                            }
                            // News entries also keep the release time and the introduction, which
                            // the magazine and cartoon entries do not read.
                            for (int i = 0; i < map5.size(); i++) {
                                Map<String, Object> map6 = (Map<String, Object>) map5.get(String.valueOf(i));
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setMId(Integer.parseInt(map6.get("id").toString()));
                                bookInfoBean.setBook_name(map6.get("title").toString());
                                bookInfoBean.setTime(map6.get("releaseTime").toString());
                                bookInfoBean.setContent(map6.get("introduction").toString());

                                listn1.add(bookInfoBean);
                            }
                            // Keys "m", "c" and "n" are the ones handler1 reads back.
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("m", listm1);
                            map1.put("c", listc1);
                            map1.put("n", listn1);
                            Message msg = new Message();
                            msg.obj = map1;
                            handler1.sendMessage(msg);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }
                    }
                };
                OkhttpUtil.getInstance().get1(url_getInfo, token).enqueue(callback);
            }
        }).start();
    }

    /**
     * Reads "token" from the private preferences file "tokens". When nothing is stored, the token
     * is the empty string.
     */
    public void tokenSth() {
        SharedPreferences sharedPreferences = getSharedPreferences("tokens",
                Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
    }


    /**
     * Posts a JSON body of the form {"content": text} built from the given text. The reply is
     * turned into four result lists, which are sent to handler4.
     */
    private void getSearchName(CharSequence har) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("content", har.toString());
                JSONObject jsonObject = new JSONObject(map);
                Callback callback = new Callback() {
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
                            Map<String, Object> map2 = (Map<String, Object>) map.get("data");
                            Map<String, Object> m1 = (Map<String, Object>) map2.get("panMagazineList");
                            Map<String, Object> m2 = (Map<String, Object>) map2.get("panCartoonList");
                            Map<String, Object> m3 = (Map<String, Object>) map2.get("panInformationList");
                            Map<String, Object> m4 = (Map<String, Object>) map2.get("panMagazinePressList");
                            // New lists are built for every response, so handler4 can swap
                            // references without altering lists that earlier adapters still
                            // display.
                            List<BookInfoBean> searchMagazineResults = new ArrayList<>();
                            List<BookInfoBean> searchCartoonResults = new ArrayList<>();
                            List<BookInfoBean> searchNewsResults = new ArrayList<>();
                            List<BookInfoBean> searchPressResults = new ArrayList<>();
                            for (int i = 0; i < m1.size(); i++) {
                                Map<String, Object> map6 = (Map<String, Object>) m1.get(String.valueOf(i));
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                // Each magazine result nests the magazine data under "panMagazine"
                                // and its uploader under "panUser". The avatar is read as
                                // "headUrl" from the outer entry.
                                Map<String, Object> map16 = (Map<String, Object>) map6.get("panMagazine");
                                Map<String, Object> map26 = (Map<String, Object>) map6.get("panUser");
                                // Same seven-character periodical prefix as the hot list, appended
                                // to the title before "月".
                                String date = map16.get("periodical").toString().substring(0, 7);
                                bookInfoBean.setBook_url(map16.get("titleUrl").toString());
                                bookInfoBean.setBook_name(map16.get("title").toString() + date + "月");
                                bookInfoBean.setMId(Integer.parseInt(map16.get("id").toString()));
                                bookInfoBean.setContent(map16.get("introduction").toString());
                                bookInfoBean.setBook_name1(map26.get("nickname").toString());
                                bookInfoBean.setLike(map6.get("headUrl").toString());
                                // Magazine entries store the fixed value "b" in num_looked and
                                // cartoon entries store "c". News entries keep their reading
                                // volume in that field.
                                bookInfoBean.setNum_looked("b");
                                searchMagazineResults.add(bookInfoBean);
                            }
                            for (int i = 0; i < m2.size(); i++) {
                                Map<String, Object> map6 = (Map<String, Object>) m2.get(String.valueOf(i));
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                Map<String, Object> map16 = (Map<String, Object>) map6.get("panCartoon");
                                Map<String, Object> map26 = (Map<String, Object>) map6.get("panUser");
                                bookInfoBean.setBook_url(map16.get("titleUrl").toString());
                                bookInfoBean.setBook_name(map16.get("title").toString());
                                bookInfoBean.setMId(Integer.parseInt(map16.get("id").toString()));
                                bookInfoBean.setContent(map16.get("introduction").toString());
                                bookInfoBean.setBook_name1(map26.get("nickname").toString());
                                bookInfoBean.setLike(map6.get("headUrl").toString());
                                bookInfoBean.setNum_looked("c");
                                searchCartoonResults.add(bookInfoBean);
                            }
                            // News results come from "panInformation". The like count is read as
                            // "likesNumber" from the outer entry.
                            for (int i = 0; i < m3.size(); i++) {
                                Map<String, Object> map6 = (Map<String, Object>) m3.get(String.valueOf(i));
                                Map<String, Object> map16 = (Map<String, Object>) map6.get("panInformation");
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setContent(map16.get("introduction").toString());
                                bookInfoBean.setBook_name(map16.get("title").toString());
                                bookInfoBean.setBook_url(map16.get("fileUrl").toString());
                                bookInfoBean.setNum_looked(map16.get("readingVolume").toString());
                                bookInfoBean.setMId(Integer.parseInt(map16.get("id").toString()));
                                bookInfoBean.setTime(map16.get("releaseTime").toString());

                                bookInfoBean.setLike(map6.get("likesNumber").toString());
                                bookInfoBean.setSub(-11);
                                searchNewsResults.add(bookInfoBean);
                            }
                            // Press entries take their title and cover from "panMagazinePress",
                            // and the nickname and introduction from "panUser". No id is set on
                            // them.
                            for (int i = 0; i < m4.size(); i++) {
                                Map<String, Object> map6 = (Map<String, Object>) m4.get(String.valueOf(i));
                                Map<String, Object> map16 = (Map<String, Object>) map6.get("panUser");
                                Map<String, Object> map26 = (Map<String, Object>) map6.get("panMagazinePress");
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setBook_name(map26.get("title").toString());
                                bookInfoBean.setBook_url(map26.get("coverUrl").toString());
                                bookInfoBean.setBook_name1(map16.get("nickname").toString());
                                bookInfoBean.setContent(map16.get("introduction").toString());
                                searchPressResults.add(bookInfoBean);

                            }

                            // The keys "ml", "cl", "nl" and "rl" are the ones handler4 reads back.
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("ml", searchMagazineResults);
                            map1.put("cl", searchCartoonResults);
                            map1.put("nl", searchNewsResults);
                            map1.put("rl", searchPressResults);
                            Message msg = new Message();
                            msg.obj = map1;
                            handler4.sendMessage(msg);

                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }
                    }
                };
                // The keyword is sent as a POST through OkhttpUtil's post1 together with the
                // token, and the callback above handles the reply asynchronously.
                OkhttpUtil.getInstance().post1(url_search, jsonObject.toString(), token).enqueue(callback);
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
