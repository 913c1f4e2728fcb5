/*
 * Searches magazines, cartoons and news by keyword and shows the results in three stacked sections
 * and in four tabs. initView reads the saved token, wires the search box, then takes the first
 * query from the launch intent. getSearchName posts the query from a background thread, parses the
 * reply into three BookInfoBean lists and passes them through the handlers Handler to the main
 * thread. There the lists replace the fields and the sections are rebuilt, while the tabs and
 * their fragments are created only on the first reply. Every later text change sends a new
 * request, and emptying the box closes the screen.
 */
package com.telmerel.magazine.pages.mainpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.BookIntroLAdpter;
import com.telmerel.magazine.adapter.MessageAdpter;
import com.telmerel.magazine.adapter.SearchNAdpter;
import com.telmerel.magazine.adapter.TabsAdapter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.ActivitySearchAfterBinding;
import com.telmerel.magazine.pages.mainpage.fragment.FragmentEachSearch;
import com.telmerel.magazine.pages.mainpage.fragment.FragmentSearchAll;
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

public class SearchAfterActivity extends BaseActivity<ActivitySearchAfterBinding> {
    Intent intent;
    Bundle bundle;
    NewLinearLayoutManager layoutManagerb, layoutManagerc, linearLayoutManagerm;
    BookIntroLAdpter bookIntroAdpterm, bookIntroAdpterc;
    MessageAdpter messageAdpter;
    SearchNAdpter searchNAdpter;
    /**
     * Latest text reported by onTextChanged; afterTextChanged reads it, since onTextChanged always
     * runs before it.
     */
    private CharSequence temp;   //当前输入的文本
    String token, searchText;
    /**
     * Tab positions 0 to 3, passed to each tab's fragment in the same order as tablist.
     */
    ArrayList<Integer> integers = new ArrayList<>();
    ArrayList<String> tablist = new ArrayList<>();
    List<BookInfoBean> magazineList = new ArrayList<>();
    /**
     * The parsed lists are filled by the network callback; after the first reply the display lists
     * above point at these same objects, which later replies clear and refill.
     */
    List<BookInfoBean> parsedMagazineList = new ArrayList<>();
    List<BookInfoBean> cartoonList = new ArrayList<>();
    List<BookInfoBean> parsedCartoonList = new ArrayList<>();
    List<BookInfoBean> newsList = new ArrayList<>();
    List<BookInfoBean> parsedNewsList = new ArrayList<>();
    /**
     * First-reply flag: 0 until the tabs are built, then -1 so they are built only once.
     */
    int count = 0;
    Map<String, Object> mapS = new HashMap<>();
    /**
     * Tab fragments in tab order, filled once by addFragment.
     */
    private ArrayList<Fragment> list = new ArrayList<>();//设置fragment集合
    // 定义搜索的URL
    String url_search = "http://203.0.113.10:8002/mag/search/searchByKeyword";
    String url_search_after = "http://203.0.113.10:8006/pop/search/search";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListener() {
        // The back label toggles: "取消" closes the screen, and any other label (set to "搜索" when
        // the sections are shown) hides the section area and turns back into "取消".
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewBinding.back.getText().equals("取消")) {
                    finish();
                } else {
                    viewBinding.back.setText("取消");
                    viewBinding.llSearchaArea.setVisibility(View.GONE);
                }
            }
        });
        viewBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box does nothing; otherwise the section area shows whatever the lists
                // hold from the last reply, without sending a new request.
                if (!viewBinding.search.getText().toString().equals("")) {
                    viewBinding.llSearchaArea.setVisibility(View.VISIBLE);
                    viewBinding.back.setText("搜索");
                    initSearchRecyclerView();
                }
            }
        });
        // 监听回车事件
        viewBinding.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true for the IME search action marks it as handled; every other action
                // returns false so the default handling runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!viewBinding.search.getText().toString().equals("")) {
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        // Order matters: the token must be read before any request, and toSearch registers the
        // watcher before getSearchText sets the text, so setText also fires the watcher and sends
        // a request from afterTextChanged besides the direct call.
        tokenSth();
        toSearch();
        getSearchText();
    }

    @Override
    protected void initData() {

    }


    private void getSearchText() {
        // 从Intent中取搜索词
        intent = new Intent();
        bundle = new Bundle();
        // Requires extras on the launching intent, because getExtras returns null when there are
        // none and the getString call below would then throw; the Intent and Bundle created just
        // above are replaced.
        bundle = getIntent().getExtras();
        searchText = bundle.getString("search");
        viewBinding.search.setText(searchText);
        // 发起搜索请求
        getSearchName(searchText);
    }


    private void initTabLayout() {
        // Both lists are cleared first so they always hold exactly four entries, in the same order
        // as the tabs and fragments built by addFragment.
        tablist.clear();//设置数据
        tablist.add("综合");
        tablist.add("杂志");
        tablist.add("漫画");
        tablist.add("资讯");
        integers.clear();//设置数据
        integers.add(0);
        integers.add(1);
        integers.add(2);
        integers.add(3);
    }

    //给TabLayout添加数据的方法
    private void addFragment() {
        // Tabs and fragments are added in pairs, so tab index i selects fragment i in the
        // ViewPager; the first tab passes true to getView so its underline starts visible.
        viewBinding.searchTab.removeAllTabs();
        //添加综合
        viewBinding.searchTab.addTab(viewBinding.searchTab.newTab().setCustomView(getView(tablist.get(0), true)));//设置每个同的布局，这里也可以标题形式
        // The all-results tab gets all three lists and each other tab gets one; these are the list
        // objects current when the first reply arrives.
        list.add(new FragmentSearchAll(integers.get(0), magazineList, cartoonList, newsList));//传入集合默认携带的数据

        //添加杂志
        viewBinding.searchTab.addTab(viewBinding.searchTab.newTab().setCustomView(getView(tablist.get(1), false)));
        list.add(new FragmentEachSearch(integers.get(1), magazineList));//传入集合默认携带的数据

        //添加漫画
        viewBinding.searchTab.addTab(viewBinding.searchTab.newTab().setCustomView(getView(tablist.get(2), false)));
        list.add(new FragmentEachSearch(integers.get(2), cartoonList));//传入集合默认携带的数据

        //添加资讯
        viewBinding.searchTab.addTab(viewBinding.searchTab.newTab().setCustomView(getView(tablist.get(3), false)));
        list.add(new FragmentEachSearch(integers.get(3), newsList));//传入集合默认携带的数据

//设置PagerAdapter
        TabsAdapter tabsAdapter = new TabsAdapter(getSupportFragmentManager(), list);
        viewBinding.viewpager.setAdapter(tabsAdapter);

//设置TabLayout的模式
        viewBinding.searchTab.setTabGravity(TabLayout.GRAVITY_FILL);
//设置指示器高度为0，用来移除tablayout的下划线
        viewBinding.searchTab.setSelectedTabIndicatorHeight(0);
//让默认标题选中
        View customView = viewBinding.searchTab.getTabAt(0).getCustomView();
        View view = customView.findViewById(R.id.view);
        TextView tv_title = (TextView) viewBinding.searchTab.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
        view.setVisibility(View.VISIBLE);
        tv_title.setTextColor(getResources().getColor(R.color.text_black2));

//viewpager和tablayout的联动显示选中的状态
        viewBinding.searchTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {    /*把选中状态的Tab 下面的线 显示出来；*/
                // The custom underline and title stand in for the hidden built-in indicator;
                // INVISIBLE on unselect keeps the underline's space so the tab does not shift.
                if (tab.getCustomView() != null) {
                    View view = viewBinding.searchTab.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.view);
                    TextView tv_title = (TextView) viewBinding.searchTab.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    view.setVisibility(View.VISIBLE);
                    tv_title.setTextColor(getResources().getColor(R.color.text_black2));
                }

                // Tapping a tab moves the pager, and the page-change listener added below does the
                // reverse, so swipes reselect the matching tab and run this same styling.
                viewBinding.viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {   /*把没有选中的Tab 下面的线 隐藏起来；*/
                if (tab.getCustomView() != null) {
                    View view = viewBinding.searchTab.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.view);
                    TextView tv_title = (TextView) viewBinding.searchTab.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    view.setVisibility(View.INVISIBLE);
                    tv_title.setTextColor(getResources().getColor(R.color.after_edit_grey));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
//viewpager滑动，tablayout联动
        viewBinding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinding.searchTab));
    }

    public void toSearch() {
        // The left search icon is always shown; the right clear icon is shown only while the box
        // holds text.
        Drawable drawable_left = getResources().getDrawable(R.mipmap.icon_search);
        Drawable drawable_right = getResources().getDrawable(R.mipmap.icon_search_clear);
        // 这一步必须要做,否则不会显示.
        drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
        drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());

        // 监听文本框内容变化
        viewBinding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text sends a fresh request on its own thread; an empty
                // box, whether cleared by hand or by the clear icon, finishes the activity.
                if (temp.length() > 0) {
                    viewBinding.search.setCompoundDrawables(drawable_left, null,
                            drawable_right, null); //设置图标
                    // 发起搜索请求
                    getSearchName(temp);
                } else {
                    viewBinding.search.setCompoundDrawables(drawable_left, null,
                            null, null); //只显示左侧图标
                    finish();
                }
            }
        });

        // 删除搜索框内容
        viewBinding.search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, present only while
                // the clear icon is shown.
                Drawable drawable = viewBinding.search.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A release counts as a tap on the icon when x lies in the icon-wide strip left of
                // the right padding, e.g. width 600, padding 20 and icon 40 give x > 540; clearing
                // the text then makes the watcher finish the screen.
                if (motionEvent.getX() > viewBinding.search.getWidth()
                        - viewBinding.search.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    viewBinding.search.setText("");
                }
                // Always returns false so the EditText still handles the touch itself, such as
                // focus and cursor placement.
                return false;
            }

        });
    }

    // 搜索内容的展示
    public void initSearchRecyclerView() {
        // 杂志
        if (magazineList.size() == 0) {
            viewBinding.ma.setVisibility(View.GONE);
            viewBinding.searchRecyclerviewMa.setVisibility(View.GONE);
        } else {
            viewBinding.ma.setVisibility(View.VISIBLE);
            viewBinding.searchRecyclerviewMa.setVisibility(View.VISIBLE);
            layoutManagerb = new NewLinearLayoutManager(this);
            viewBinding.searchRecyclerviewMa.setLayoutManager(layoutManagerb);
            bookIntroAdpterm = new BookIntroLAdpter(magazineList);
            viewBinding.searchRecyclerviewMa.setAdapter(bookIntroAdpterm);
        }

        // 漫画
        if (cartoonList.size() == 0) {
            viewBinding.ca.setVisibility(View.GONE);
            viewBinding.searchRecyclerviewCa.setVisibility(View.GONE);
        } else {
            viewBinding.ca.setVisibility(View.VISIBLE);
            viewBinding.searchRecyclerviewCa.setVisibility(View.VISIBLE);
            layoutManagerc = new NewLinearLayoutManager(this);
            viewBinding.searchRecyclerviewCa.setLayoutManager(layoutManagerc);
            bookIntroAdpterc = new BookIntroLAdpter(cartoonList);
            viewBinding.searchRecyclerviewCa.setAdapter(bookIntroAdpterc);
        }

        // 资讯
        if (newsList.size() == 0) {
            viewBinding.news.setVisibility(View.GONE);
            viewBinding.searchRecyclerviewNew.setVisibility(View.GONE);
        } else {
            viewBinding.news.setVisibility(View.VISIBLE);
            viewBinding.searchRecyclerviewNew.setVisibility(View.VISIBLE);
            // Only the news list turns off vertical scrolling; the magazine and cartoon lists keep
            // the default manager.
            linearLayoutManagerm = new NewLinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;//不让它滚动
                }
            };
            viewBinding.searchRecyclerviewNew.setLayoutManager(linearLayoutManagerm);
            messageAdpter = new MessageAdpter(newsList);
            viewBinding.searchRecyclerviewNew.setAdapter(messageAdpter);
        }

    }


    //   读取保存的token
    public void tokenSth() {
        // A missing token reads as an empty string, which is still sent with each request.
        SharedPreferences tokens = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = tokens.getString("token", "");
    }

    private void getSearchName(CharSequence str) {

        // enqueue is already asynchronous, so this thread only builds the body and queues the
        // call; the callbacks run on OkHttp's own threads, hence the hand-off to the main thread
        // through handlers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // The request body is a one-field JSON object, {"content": query}, posted to
                // url_search with the saved token.
                map.put("content", str.toString());
                // 使用JSONObject直接解析
                JSONObject jsonObject = new JSONObject(map);

                OkhttpUtil.getInstance().post1(url_search, jsonObject.toString(), token)
                        .enqueue(new Callback() {
                            // On network failure only a toast is shown; the lists and sections
                            // keep their previous contents.
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                // 展示网络出问题,搜索失败
                                ToastUtils.setView(R.layout.toast_view);
                                //延迟800毫秒显示
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                // The reply is mapped by jsonmapUtil; only an errno equal to the
                                // string "0" counts as success, and anything else shows a toast
                                // carrying the code.
                                String res = response.body().string();
                                Map<String, Object> resMap;
                                resMap = jsonmapUtil.jsonToMap(res);
                                //成功获取搜索结果
                                if (resMap.get("errno").equals("0")) {
                                    // data holds one map per category, each walked with keys "0"
                                    // up to size-1, so entries must be keyed by consecutive
                                    // indices from 0 or a lookup returns null and the next get
                                    // throws.
                                    Map<String, Object> data = (Map<String, Object>) resMap.get("data");
                                    Map<String, Object> magazineListF = (Map<String, Object>) data.get("panMagazineList");
                                    Map<String, Object> cartoonListF = (Map<String, Object>) data.get("panCartoonList");
                                    Map<String, Object> newsListF = (Map<String, Object>) data.get("panInformationList");
                                    // The parsed lists are cleared and refilled in place before
                                    // being sent, so each reply replaces the previous results
                                    // instead of adding to them.
                                    parsedMagazineList.clear();
                                    parsedCartoonList.clear();
                                    parsedNewsList.clear();
                                    //解析杂志
                                    for (int i = 0; i < magazineListF.size(); i++) {
                                        //一个杂志的信息
                                        Map<String, Object> singleMag = (Map<String, Object>) magazineListF.get(String.valueOf(i));
                                        BookInfoBean bookInfo = new BookInfoBean();
                                        // Each magazine entry pairs the magazine record with its
                                        // uploader's record; the head URL is read from the entry
                                        // itself.
                                        Map<String, Object> mag = (Map<String, Object>) singleMag.get("panMagazine");
                                        Map<String, Object> author = (Map<String, Object>) singleMag.get("panUser");
                                        //时间去日
                                        String time = mag.get("periodical").toString().substring(0, 7);
                                        bookInfo.setBook_url(mag.get("titleUrl").toString());
                                        bookInfo.setBook_name(mag.get("title").toString() + time + "月");
                                        // id must parse as a decimal integer, or a
                                        // NumberFormatException ends the parse.
                                        bookInfo.setMId(Integer.parseInt(mag.get("id").toString()));
                                        bookInfo.setContent(mag.get("introduction").toString());
                                        bookInfo.setBook_name1(author.get("nickname").toString());
                                        bookInfo.setLike(singleMag.get("headUrl").toString());
                                        // Num_looked carries the fixed marker "b" for magazines
                                        // and "c" for cartoons, while news rows store their
                                        // reading volume in it.
                                        bookInfo.setNum_looked("b");
                                        parsedMagazineList.add(bookInfo);
                                    }
                                    //解析漫画
                                    for (int i = 0; i < cartoonListF.size(); i++) {
                                        //一个漫画的信息
                                        Map<String, Object> singleCar = (Map<String, Object>) cartoonListF.get(String.valueOf(i));
                                        BookInfoBean bookInfo = new BookInfoBean();
                                        Map<String, Object> car = (Map<String, Object>) singleCar.get("panCartoon");
                                        Map<String, Object> author = (Map<String, Object>) singleCar.get("panUser");
                                        bookInfo.setBook_url(car.get("titleUrl").toString());
                                        bookInfo.setBook_name(car.get("title").toString());
                                        bookInfo.setMId(Integer.parseInt(car.get("id").toString()));
                                        bookInfo.setContent(car.get("introduction").toString());
                                        bookInfo.setBook_name1(author.get("nickname").toString());
                                        bookInfo.setLike(singleCar.get("headUrl").toString());
                                        bookInfo.setNum_looked("c");
                                        parsedCartoonList.add(bookInfo);
                                    }
                                    //解析新闻
                                    for (int i = 0; i < newsListF.size(); i++) {
                                        //一个新闻的信息
                                        Map<String, Object> singleNews = (Map<String, Object>) newsListF.get(String.valueOf(i));
                                        // News entries have no uploader record; the like count
                                        // comes from the entry, and the file URL goes into the
                                        // book URL field.
                                        Map<String, Object> news = (Map<String, Object>) singleNews.get("panInformation");
                                        BookInfoBean bookInfo = new BookInfoBean();
                                        bookInfo.setContent(news.get("introduction").toString());
                                        bookInfo.setBook_name(news.get("title").toString());
                                        bookInfo.setBook_url(news.get("fileUrl").toString());
                                        bookInfo.setNum_looked(news.get("readingVolume").toString());
                                        bookInfo.setMId(Integer.parseInt(news.get("id").toString()));
                                        bookInfo.setTime(news.get("releaseTime").toString());
                                        bookInfo.setLike(singleNews.get("likesNumber").toString());
                                        bookInfo.setSub(-11);
                                        parsedNewsList.add(bookInfo);
                                    }
                                    // Keys ml, cl and nl are the ones handleMessage reads back.
                                    Map<String, Object> finalMap = new HashMap<>();
                                    finalMap.put("ml", parsedMagazineList);
                                    finalMap.put("cl", parsedCartoonList);
                                    finalMap.put("nl", parsedNewsList);
                                    Message message = new Message();
                                    message.obj = finalMap;
                                    // handlers was created on the main thread, so handleMessage
                                    // runs there and can touch views.
                                    handlers.sendMessage(message);
                                }
                                //服务器返回错误
                                else {
                                    // 展示服务器故障，搜索失败
                                    ToastUtils.setView(R.layout.toast_view);
                                    //延迟800毫秒显示
                                    ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + resMap.get("errno").toString() + "）", 800);
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that initializes this field, which
     * is the activity's main thread, so each successful reply is handled there.
     */
    Handler handlers = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            mapS = (Map<String, Object>) msg.obj;
            // 从map中取出各类结果
            magazineList = (List<BookInfoBean>) mapS.get("ml");
            cartoonList = (List<BookInfoBean>) mapS.get("cl");
            newsList = (List<BookInfoBean>) mapS.get("nl");
//            刷新搜索结果列表
            initSearchRecyclerView();
//            首次显示tabLayout等
            if (count == 0) {
                initTabLayout();
                addFragment();
                // -1 keeps later replies from adding a second set of tabs and fragments to list.
                count = -1;
            }
        }
    };

    Handler handlerAs = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    private View getView(String tabText, boolean b) {
        // Inflated without a parent; every title starts grey, and the underline starts visible
        // only for the tab passed true.
        View customView = LayoutInflater.from(this).inflate(R.layout.item_tab5, null);
        View view = customView.findViewById(R.id.view);
        TextView tv_title = (TextView) customView.findViewById(R.id.tv_tab);
//        设置Tab默认的颜色
        tv_title.setTextColor(getResources().getColor(R.color.after_edit_grey));
        tv_title.setText(tabText);
        if (b) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        return customView;
    }
}
