/*
 * Hosts the app's five-tab home screen and runs the account checks that start when the screen
 * opens. initTabLayout fills the labels, the icons and the five fragments, and addFragment turns
 * them into TabLayout tabs and ViewPager pages. Network calls run on background threads and report
 * back through handler1, which sorts the replies by message code into membership checks, sign-in
 * prompts and the WeChat or phone binding flow. MyHandler is registered with ProApplication so
 * that other code can ask this screen to refresh pages or reset tabs. A one-second Timer counts
 * usage time until onDestroy cancels it.
 */
package com.telmerel.magazine.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.ProApplication;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.TabsAdapter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.Constant;
import com.telmerel.magazine.bean.QuestBean;
import com.telmerel.magazine.databinding.ActivityMainpageBinding;
import com.telmerel.magazine.dialog.DialogBinding;
import com.telmerel.magazine.dialog.DialogExit;
import com.telmerel.magazine.dialog.ReDialog;
import com.telmerel.magazine.dialog.SignDialog;
import com.telmerel.magazine.dialog.ToDeskTopDialog;
import com.telmerel.magazine.pages.classify.FragmentClassify;
import com.telmerel.magazine.pages.dicover.FragmentDiscover;
import com.telmerel.magazine.pages.mainpage.FragmentMain;
import com.telmerel.magazine.pages.mine.FragmentMine;
import com.telmerel.magazine.pages.other.LiveActivity;
import com.telmerel.magazine.pages.shelf.FragmentShelf;
import com.telmerel.magazine.utils.LoadingUtils;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.OnClickInAdp;
import com.telmerel.magazine.utils.VideoOverlayUtils;
import com.telmerel.magazine.utils.jsonmapUtil;
import com.telmerel.magazine.wx.WXAuthorization;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Binding flow: confirm starts WeChat authorization or opens a phone dialog, and setBinding posts
 * the binding. A server "question" reply opens a ToDeskTopDialog, and setBinding2 then completes
 * the binding.
 */
public class MainpageActivity extends BaseActivity<ActivityMainpageBinding> {
    public static MainpageActivity initMain;
    //首页fragment
    private FragmentMain fragmentMain;
    /**
     * Holds the "视频" page, which is tab position 1.
     */
    private FragmentClassify fragmentClassify;
    /**
     * Sits behind the middle "直播" placeholder tab at position 2.
     */
    private FragmentShelf fragmentShelf;
    //发现fragment
    private FragmentDiscover fragmentDiscover;
    //我的fragment
    private FragmentMine fragmentMine;
    /**
     * Assigned in initView and used to pass MyHandler and the user id to the application.
     */
    private ProApplication proApplication;
    /**
     * Confirmation dialog shown when the binding server replies with a question; it is kept so
     * that message 4 can dismiss it.
     */
    private ToDeskTopDialog dialog;
    /**
     * Phone-number binding dialog; it is kept so the success branches can dismiss it.
     */
    private DialogBinding dialogBinding;
    //再按一次退出标记
    private static boolean isExit = false;
    /**
     * After a delay of 3000 ms this clears isExit, which closes the window in which a second back
     * press exits.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Values passed to the fragment constructors; initTabLayout fills it with 12, 4, 5, 5, 5.
     */
    ArrayList<Integer> integers = new ArrayList<>();
    /**
     * Tab titles by position, from 0 to 4.
     */
    ArrayList<String> tablist = new ArrayList<>();
    /**
     * Ten icons: indices 0 to 4 are the unselected icons for positions 0 to 4, and 5 to 9 are the
     * selected ones, so a tab's selected icon is at position + 5.
     */
    ArrayList<Drawable> tabiconlist = new ArrayList<>();

    /**
     * Set from message 1; only element 0 is read.
     */
    List<QuestBean> listx = new ArrayList<>();
    /**
     * Filled on an OkHttp callback thread and handed to handler1 as the message object, so listx
     * and list_i end up as the same list.
     */
    List<QuestBean> list_i = new ArrayList<>();
    /**
     * Set from the integral reply's member.userId and then passed to ProApplication.setSocket.
     */
    private int userId;
    /**
     * Read from SharedPreferences by getToken and sent with every backend request in this class;
     * it must be loaded before isHaveWx and getUserIntagral run.
     */
    private String token;
    /**
     * Holds the phone number or WeChat openid being bound, so that setBinding2 can send the same
     * value after the user confirms.
     */
    private String addString = "";
    /**
     * Pages in tab order; TabsAdapter maps ViewPager position i to list.get(i).
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private String url_intagral = "http://203.0.113.10:8002/mag/member/integralTask";
    /**
     * Page to open at start, taken from the "idsf" intent extra, with 0 as the default.
     */
    private int tabId = 0;
    /**
     * Binding status from the server: 1 means no WeChat, 2 means no phone, and any other value
     * hides the prompt.
     */
    private int isHave = 0;
    /**
     * Runs on the main looper, so the network callbacks, which arrive on OkHttp threads, touch
     * views only through this handler.
     */
    Handler handler1 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from getUserIntagral and carries the task list plus "et" (the
            // membership end time) and "id" (the user id) in its data.
            if (msg.what == 1) {
                listx = (List<QuestBean>) msg.obj;
                // A sign-in prompt comes up only when task 0 is not yet done and the stored
                // "ifsign" flag is 1.
                if (!listx.get(0).getIs()) {
                    if (isCheckSign()) {
                        try {
                            setTimeLog();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The current time is formatted as text so that determineDate can parse it back in
                // the same pattern as the server's end time.
                SimpleDateFormat df_s_l = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                Date date_a = new Date();
                determineDate(df_s_l.format(date_a), msg.getData().getString("et"));
                userId = msg.getData().getInt("id");
                // Tells the application the user id; this relies on initView having already
                // assigned proApplication.
                proApplication.setSocket(userId);
            } else if (msg.what == 2) {
                // Message 2 comes from isHaveWx, with the status in arg1; it sets the prompt text
                // in the binding banner or hides the banner.
                isHave = msg.arg1;
                if (isHave == 1) {
                    viewBinding.oName.setText("检测到当前账号未绑定微信，点击绑定。");
                } else if (isHave == 2) {
                    viewBinding.oName.setText("检测到当前账号未绑定手机号，点击绑定。");
                } else {
                    viewBinding.dialog.setVisibility(View.GONE);
                }
            } else if (msg.what == 3) {
                // Message 3 comes from setBinding: arg1 holds the server's "question". With 1 or
                // 2, a confirm dialog shows the server text and carries code 101 or 102. With 0,
                // the binding is finished and the status is checked again.
                if (msg.arg1 == 1) {
                    LoadingUtils.releaseLoading();
                    // The handler and the 101 code go to the dialog, so that handler1's 101 branch
                    // can run setBinding2 with type 1.
                    dialog = new ToDeskTopDialog(MainpageActivity.this, handler1, "是否确认绑定", msg.obj.toString(), 101);
                    dialog.show();
                } else if (msg.arg1 == 2) {
                    dialog = new ToDeskTopDialog(MainpageActivity.this, handler1, "是否确认绑定", msg.obj.toString(), 102);
                    dialog.show();
                } else {
                    LoadingUtils.releaseLoading();
                    if (dialogBinding != null) dialogBinding.dismiss();
                    ToastUtils.setView(R.layout.toast_right_view);
                    ToastUtils.show("绑定成功");
                    // Checks the binding status again so the banner reflects the new binding.
                    isHaveWx();
                }
            } else if (msg.what == 4) {
                LoadingUtils.releaseLoading();
                if (dialog != null) dialog.dismiss();
                if (dialogBinding != null) dialogBinding.dismiss();
                ToastUtils.setView(R.layout.toast_right_view);
                ToastUtils.show("绑定成功");
                isHaveWx();
            } else if (msg.what == 5) {
                // Message 5 comes from DoGetRequestToGetAccessTokenAndOpenId. Only the openid is
                // read, and it is stored in addString for the later setBinding2.
                isWx = false;
                addString = msg.getData().getString("openid", "");
                setBinding(1, addString, "");
            } else if (msg.what == 101) {
                // Codes 101 and 102 are the ones passed to ToDeskTopDialog with handler1. They
                // finish the binding as WeChat (1) or phone (2), using the value in addString.
                setBinding2(1, addString);

            } else if (msg.what == 102) {
                setBinding2(2, addString);
            }
        }
    };
    /**
     * Set when WeChat authorization starts, so that the next onResume fetches the token; it is
     * cleared there and again in message 5.
     */
    private boolean isWx = false;
    //分发
    private MyHandler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListener() {
        // Opens LiveActivity with a slide-in-from-top animation.
        viewBinding.live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainpageActivity.this, LiveActivity.class));
                overridePendingTransition(R.anim.in_from_top, R.anim.no_anim);
            }
        });

        viewBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBinding.dialog.setVisibility(View.GONE);
            }
        });

        viewBinding.cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBinding.dialog.setVisibility(View.GONE);
            }
        });
        // The button acts on the isHave status from the last check: 1 starts WeChat authorization
        // and lets onResume finish the flow, and 2 opens the phone dialog.
        viewBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHave == 1) {
                    isWx = true;
                    WXAuthorization authorization = new WXAuthorization(MainpageActivity.this);
                    authorization.doAuthorizing();
                } else if (isHave == 2) {
                    dialogBinding = new DialogBinding(MainpageActivity.this);
                    dialogBinding.show();
                    // The dialog's click callback sends the typed phone number and code as binding
                    // type isHave (2). The number is kept in addString for setBinding2.
                    dialogBinding.setOnClickInAdp(new OnClickInAdp() {
                        @Override
                        public void onItemClick(View view, int position) {
                            addString = dialogBinding.getPhoneNumber();
                            setBinding(isHave, dialogBinding.getPhoneNumber(), dialogBinding.getVerNumber());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        // Starts the usage counter at once, with one tick per second on the Timer's own thread.
        timer.schedule(timerTask, 0, 1000);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("idsf")) {
            tabId = bundle.getInt("idsf");
        } else {
            tabId = 0;
        }
        // initTabLayout must run before addFragment, which reads the titles, icons and fragments
        // it creates.
        initTabLayout();
        addFragment();
        // The token is loaded before the two requests below, which send it.
        getToken();
        myHandler = new MyHandler();
        proApplication = (ProApplication) getApplication();
        // Registers MyHandler so that messages sent through ProApplication reach this activity;
        // onResume registers it again.
        proApplication.setHandler(myHandler);
        isHaveWx();
        getUserIntagral();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again makes this instance's handler the current one after returning from
        // another screen.
        proApplication.setHandler(myHandler);
        // On returning from WeChat authorization, the loading indicator is shown and the token
        // exchange waits one second. The exchange then reads the authorization code saved under
        // "code" in the "openIds" preferences.
        if (isWx) {
            isWx = false;
            LoadingUtils.setLoading();
            // This one-shot Timer is separate from the usage-time timer field and is not cancelled
            // in onDestroy.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    SharedPreferences sharedPreferences = getSharedPreferences("openIds", Context.MODE_PRIVATE);
                    String secret = sharedPreferences.getString("code", "");
                    // Runs on the Timer thread; the request reports back through handler1 message
                    // 5.
                    DoGetRequestToGetAccessTokenAndOpenId(Constant.WECHAT_APPID, Constant.WECHAT_SECRET, secret);
                    Log.i("fff", "run");
                }
            }, 1000);
        }
    }

    /**
     * Clearing before each add keeps the lists at exactly five titles, ten icons and five numbers,
     * which the index arithmetic elsewhere relies on.
     */
    private void initTabLayout() {
        tablist.clear();
        tablist.add("首页");
        tablist.add("视频");
        tablist.add("直播");
        tablist.add("发现");
        tablist.add("我的");
        tabiconlist.clear();
        // The order matters: the first five icons are unselected and the last five selected. For
        // example, tab 3 uses index 3 when idle and index 8 when selected.
        tabiconlist.add(getDrawable(R.mipmap.mtab_1));
        tabiconlist.add(getDrawable(R.mipmap.mtab_2));
        tabiconlist.add(getDrawable(R.mipmap.ico_live_uns));
        tabiconlist.add(getDrawable(R.mipmap.mtab_3));
        tabiconlist.add(getDrawable(R.mipmap.mtab_5));
        tabiconlist.add(getDrawable(R.mipmap.mtab_6));
        tabiconlist.add(getDrawable(R.mipmap.mtab_7));
        tabiconlist.add(getDrawable(R.mipmap.ico_live_s));
        tabiconlist.add(getDrawable(R.mipmap.mtab_8));
        tabiconlist.add(getDrawable(R.mipmap.mtab_10));
        // Only the values are used: 12 goes to FragmentMain, 4 to FragmentClassify and 5 to the
        // other three. The shelf gets index 3 and discover index 2, both of which are 5.
        integers.clear();
        integers.add(12);
        integers.add(6 - 2);
        integers.add(6 - 1);
        integers.add(6 - 1);
        integers.add(6 - 1);
        fragmentMain = new FragmentMain(integers.get(0));
        fragmentClassify = new FragmentClassify(integers.get(1));
        fragmentShelf = new FragmentShelf(integers.get(3));
        fragmentDiscover = new FragmentDiscover(integers.get(2));
        fragmentMine = new FragmentMine(integers.get(4));
    }

    /**
     * Called by MyHandler for message 106. It sets tab 0 to the selected look and tab 4 to the
     * unselected look, then shows page 0 without going through the tab listener.
     */
    private void setBack() {
        // Both tabs 0 and 4 have custom views; getCustomView would return null only for the
        // placeholder tab 2.
        ImageView imageView1 = viewBinding.mTablayout.getTabAt(0).getCustomView().findViewById(R.id.iv_tab);
        TextView textView1 = viewBinding.mTablayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
        ImageView imageView = viewBinding.mTablayout.getTabAt(4).getCustomView().findViewById(R.id.iv_tab);
        TextView textView = viewBinding.mTablayout.getTabAt(4).getCustomView().findViewById(R.id.tv_tab);
        //设置选中字体颜色
        textView1.setTextColor(getResources().getColor(R.color.text_yellow1));
        // Index 5 is the selected icon for tab 0, since 0 + 5 = 5.
        int x = 6 - 1;
        imageView1.setImageDrawable(tabiconlist.get(x));
        //设置未选中字体颜色
        textView.setTextColor(getResources().getColor(R.color.text_grey1));
        // Index 4 is the unselected icon for tab 4.
        imageView.setImageDrawable(tabiconlist.get(4));
        viewBinding.viewpager.setCurrentItem(0);

    }

    //添加fragment
    private void addFragment() {
        // Tabs and pages are added in pairs, so the tab at position i matches list.get(i) in the
        // adapter.
        viewBinding.mTablayout.removeAllTabs();
        viewBinding.mTablayout.addTab(viewBinding.mTablayout.newTab().setCustomView(getView(tabiconlist.get(0), tablist.get(0))));
        list.add(fragmentMain);
        viewBinding.mTablayout.addTab(viewBinding.mTablayout.newTab().setCustomView(getView(tabiconlist.get(1), tablist.get(1))));
        list.add(fragmentClassify);
        // The middle tab has only empty text and no custom view. Code that styles a tab checks
        // getCustomView for null so that this tab is skipped.
        viewBinding.mTablayout.addTab(viewBinding.mTablayout.newTab().setText(""));
        list.add(fragmentShelf);
        viewBinding.mTablayout.addTab(viewBinding.mTablayout.newTab().setCustomView(getView(tabiconlist.get(3), tablist.get(3))));
        list.add(fragmentDiscover);
        viewBinding.mTablayout.addTab(viewBinding.mTablayout.newTab().setCustomView(getView(tabiconlist.get(4), tablist.get(4))));
        list.add(fragmentMine);
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager(), list);
        // m is the offset from an unselected icon to its selected one, and it is also the page
        // count.
        int m = 5;
        // With tabId 2 (the placeholder) there is no custom view to highlight, so no tab gets the
        // selected style at start.
        if (viewBinding.mTablayout.getTabAt(tabId).getCustomView() != null) {
            ImageView imageView = viewBinding.mTablayout.getTabAt(tabId).getCustomView().findViewById(R.id.iv_tab);
            TextView textView = viewBinding.mTablayout.getTabAt(tabId).getCustomView().findViewById(R.id.tv_tab);
            imageView.setImageDrawable(tabiconlist.get(tabId + m));
            textView.setTextColor(getResources().getColor(R.color.text_yellow1));
        }
        // An offscreen limit of 5 keeps all five pages alive, so the fragment fields called later
        // stay attached.
        viewBinding.viewpager.setOffscreenPageLimit(m);
        viewBinding.viewpager.setAdapter(adapter);
        viewBinding.mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewBinding.mTablayout.setSelectedTabIndicatorHeight(0);
        viewBinding.viewpager.setCurrentItem(tabId);
        // Disabling the placeholder tab's view stops taps from selecting it.
        viewBinding.mTablayout.getTabAt(2).view.setEnabled(false);
        // The listener is added after setCurrentItem(tabId), so the first selection does not
        // trigger these video stop and refresh calls.
        viewBinding.mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tabs with a custom view are restyled, but every selection, the placeholder
                // included, still moves the pager.
                if (tab.getCustomView() != null) {
                    ImageView imageView = viewBinding.mTablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.iv_tab);
                    TextView textView = viewBinding.mTablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    //设置选中字体颜色
                    imageView.setImageDrawable(tabiconlist.get(tab.getPosition() + 5));
                    textView.setTextColor(getResources().getColor(R.color.text_yellow1));
                    // Leaving tab 0 stops FragmentMain's video, and leaving tab 1 calls
                    // FragmentClassify.StopIt. Selecting tab 1 removes the video overlay that
                    // MyHandler message 102 puts on its icon.
                    if (tab.getPosition() != 0) {
                        fragmentMain.StopVideo();
                    }
                    if (tab.getPosition() != 1) {
                        fragmentClassify.StopIt();
                    } else if (tab.getPosition() == 1) {
                        VideoOverlayUtils.removeVideoFromImageView(imageView);
                    }
                    // Opening the discover tab reloads its content.
                    if (tab.getPosition() == 3) {
                        fragmentDiscover.setRefresh();
                    }
                }
                viewBinding.viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    // Reverts the tab that lost selection to its unselected icon at the same index
                    // and to grey text.
                    ImageView imageView = viewBinding.mTablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.iv_tab);
                    TextView textView = viewBinding.mTablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    imageView.setImageDrawable(tabiconlist.get(tab.getPosition()));
                    textView.setTextColor(getResources().getColor(R.color.text_grey1));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Keeps the tab strip in step when the user swipes the ViewPager.
        viewBinding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinding.mTablayout));
    }

    /**
     * Builds the custom tab view from item_tab. Every tab starts grey, and addFragment or the
     * listener turns the active one yellow.
     */
    private View getView(Drawable drawable, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        ImageView imageView = view.findViewById(R.id.iv_tab);
        TextView textView = view.findViewById(R.id.tv_tab);
        imageView.setImageDrawable(drawable);
        textView.setTextColor(getResources().getColor(R.color.text_grey1));
        textView.setText(title);
        return view;
    }

    //获取token
    private void getToken() {
        // An empty string is used when no token has been saved.
        SharedPreferences tokens = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = tokens.getString("token", "");
    }

    /**
     * True only when the "ifsign" int in the "ifsigns" preferences is 1; a missing value reads as
     * 0.
     */
    private boolean isCheckSign() {
        SharedPreferences tokens = getSharedPreferences("ifsigns", Context.MODE_PRIVATE);
        int ss = tokens.getInt("ifsign", 0);
        return ss == 1;
    }
    /**
     * Asks the server which of WeChat and phone is missing for this token. On errno "0" it
     * forwards data.isHave to handler1 as message 2.
     */
    private void isHaveWx() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1("http://203.0.113.10:8000/login/application/isHaveWxOrPhone", token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                                // Any other errno is ignored, so the banner keeps its current
                                // state.
                                if (map.get("errno").equals("0")) {
                                    Map<String, Object> map2 = (Map<String, Object>) map.get("data");
                                    Message message = new Message();
                                    // The status is sent as text and parsed into arg1, which
                                    // message 2 reads.
                                    message.arg1 = Integer.parseInt(map2.get("isHave").toString());
                                    message.what = 2;
                                    handler1.sendMessage(message);
                                } else if (map.get("errno").equals("501")) {
                                    Message message = new Message();
                                    message.what = -1;
                                    handler1.sendMessage(message);
                                }
                            }
                        });
            }
        });
        thread.start();
    }

    /**
     * Exchanges a WeChat OAuth authorization code for an access token and openid through the
     * standard sns/oauth2/access_token endpoint.
     */
    private void DoGetRequestToGetAccessTokenAndOpenId(String appid, String secret, String code) {
        // The URL uses grant_type authorization_code, so code must be the code returned by the
        // WeChat authorization step.
        String getUrl_accessToken_unionId = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appid + "&secret=" + secret + "&code=" + code + "&grant_type=authorization_code";
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance()
                        .get(getUrl_accessToken_unionId)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                // The body can be read only once, so it is kept in json before
                                // parsing.
                                String json = response.body().string();
                                Log.i("success........", "成功");
                                Map<String, Object> map = jsonmapUtil.jsonToMap(json);
                                // Both keys are read directly from the reply, and only openid is
                                // used later, in message 5.
                                String access_token = map.get("access_token").toString();
                                String openid = map.get("openid").toString();
                                Bundle bundle = new Bundle();
                                bundle.putString("access_token", access_token);
                                bundle.putString("openid", openid);
                                Message message = new Message();
                                message.setData(bundle);
                                message.what = 5;
                                handler1.sendMessage(message);
                            }
                        });
            }
        });
        thread.start();
    }

    /**
     * Loads the user's integral tasks and membership information and then posts message 1 to
     * handler1. Message 1 drives the sign-in prompt and the expiry check.
     */
    private void getUserIntagral() {
        Thread threadx = new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_intagral, token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // Nothing is sent unless errno is "0".
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> map2 = (Map<String, Object>) map.get("data");
                            Map<String, Object> map3 = (Map<String, Object>) map2.get("integralTaskList");
                            Map<String, Object> member = (Map<String, Object>) map2.get("member");
                            // Only the entry under key "0" of integralTaskList becomes a
                            // QuestBean, so list_i holds exactly one item after each reply.
                            list_i.clear();
                            Map<String, Object> dm = (Map<String, Object>) map3.get(String.valueOf(0));
                            Map<String, Object> vm = (Map<String, Object>) dm.get("panIntegralTask");
                            QuestBean b = new QuestBean();
                            b.setName(vm.get("title").toString());
                            b.setNum_score(vm.get("content").toString());
                            // The task's "finish" value is copied into the bean, and message 1
                            // reads it back through getIs.
                            b.setIsDo(dm.get("finish").toString());
                            list_i.add(b);
                            Message message = new Message();
                            message.obj = list_i;
                            message.what = 1;
                            Bundle bundle = new Bundle();
                            // endTime must use the yyyy-MM-dd HH:mm:ss pattern that determineDate
                            // parses.
                            bundle.putString("et", member.get("endTime").toString());
                            bundle.putInt("id", Integer.parseInt(member.get("userId").toString()));
                            message.setData(bundle);
                            handler1.sendMessage(message);
                        }
                    }
                });
            }
        });
        threadx.start();
    }

    /**
     * Posts a binding request in which is = 1 means WeChat (did is the openid, with an empty code)
     * and is = 2 means phone (did is the number, code is the verification code).
     */
    private void setBinding(int is, String did, String code) {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("isHave", is);
        map2.put("addString", did);
        map2.put("code", code);
        // The JSON body is built on the calling thread, and the worker thread only sends it.
        JSONObject jsonObject = new JSONObject(map2);
        Thread threadx = new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance()
                        .post1("http://203.0.113.10:8000/login/application/bindingWxAndPhone", jsonObject.toString(), token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                                // Errno "0" is forwarded as message 3, "501" shows a not-logged-in
                                // toast, and "-1" shows a verification-code toast; any other errno
                                // is ignored.
                                if (map.get("errno").equals("0")) {
                                    Map<String, Object> map2 = (Map<String, Object>) map.get("data");
                                    Message message = new Message();
                                    // A non-zero "question" also carries the server's "msg" text
                                    // for the confirm dialog.
                                    message.arg1 = Integer.parseInt(map2.get("question").toString());
                                    if (message.arg1 != 0) {
                                        message.obj = map2.get("msg").toString();
                                    }
                                    message.what = 3;
                                    handler1.sendMessage(message);
                                } else if (map.get("errno").equals("501")) {
                                    ToastUtils.setView(R.layout.toast_view);
                                    ToastUtils.show("未登录（501）");
                                } else if (map.get("errno").equals("-1")) {
                                    ToastUtils.setView(R.layout.toast_view);
                                    ToastUtils.show("验证码错误");
                                }
                            }
                        });
            }
        });
        threadx.start();
    }


    /**
     * Finishes a binding after the user confirms in ToDeskTopDialog. It sends the same type and
     * value without a code to the second binding endpoint.
     */
    private void setBinding2(int is, String did) {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("isHave", is);
        map2.put("addString", did);
        JSONObject jsonObject = new JSONObject(map2);
        Thread threadx = new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance()
                        .post1("http://203.0.113.10:8000/login/application/bindingWxAndPhone2", jsonObject.toString(), token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                                if (map.get("errno").equals("0")) {
                                    Map<String, Object> map2 = (Map<String, Object>) map.get("data");
                                    Message message = new Message();
                                    message.arg1 = Integer.parseInt(map2.get("question").toString());
                                    // what is set to 4 (success) only when question is 0.
                                    if (message.arg1 == 0) {
                                        message.what = 4;
                                    }
                                    handler1.sendMessage(message);
                                } else if (map.get("errno").equals("501")) {
                                    ToastUtils.setView(R.layout.toast_view);
                                    ToastUtils.show("未登录（501）");
                                } else if (map.get("errno").equals("-1")) {
                                    ToastUtils.setView(R.layout.toast_view);
                                    ToastUtils.show("验证码错误");
                                }
                            }
                        });
            }
        });
        threadx.start();
    }

    /**
     * Parses both texts with the same pattern and shows a ReDialog when End is earlier than Start.
     * Here Start is the current time and End is the membership end time.
     */
    private void determineDate(String Start, String End) {
        SimpleDateFormat df_s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date date = null;
        try {
            date = df_s.parse(Start);
            Date date_d = df_s.parse(End);
            // compareTo is negative only when the end time is strictly before now; an equal time
            // does not trigger the dialog.
            if (date_d.compareTo(date) < 0) {
                // Only the part of End before the first space, the date, is passed to the dialog.
                reDialog = new ReDialog(this, 2, End.split(" ")[0]);
                reDialog.show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the stored sign-in window from the "times" preferences. When it is missing, the
     * defaults give a window from hour 0 to hour 23.
     */
    private void setTimeLog() throws ParseException {
        SharedPreferences sharedPreferences = getSharedPreferences("times", Context.MODE_PRIVATE);
        String se = sharedPreferences.getString("start", "1970-01-01 00:00:00");
        String ee = sharedPreferences.getString("end", "1970-01-01 23:00:00");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date_s = simpleDateFormat.parse(se);
        Date date_e = simpleDateFormat.parse(ee);
        judgeTime(date_s, date_e);
    }

    /**
     * Only the hour of day is compared, and both ends are included. With a window from 08 to 22, a
     * current hour of 22 shows the SignDialog and 23 shows DialogExit. The default window 0 to 23
     * matches every hour.
     */
    private void judgeTime(Date Start_s, Date End_s) {
        Date date = new Date();
        // "HH" gives a 24-hour hour from 00 to 23, which parseInt reads as 0 to 23.
        SimpleDateFormat df = new SimpleDateFormat("HH");
        int a = Integer.parseInt(df.format(Start_s));
        int b = Integer.parseInt(df.format(End_s));
        int c = Integer.parseInt(df.format(date));
        if (c >= a && c <= b) {
            signDialog = new SignDialog(this);
            signDialog.show();
        } else {
            DialogExit dialogExit = new DialogExit(this);
            dialogExit.show();
        }
    }

    private SignDialog signDialog;
    private ReDialog reDialog;

    //退出
    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * A first back press arms isExit and shows a toast, and mHandler disarms it after 3000 ms. A
     * second press within that time ends the process.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.setGravity(Gravity.CENTER);
            ToastUtils.show("再按一次退出");
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            // Ends the whole process instead of just finishing the activity.
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second usage counter started in initView.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //start--------时间计时器
    private int useTime = 0;
    /**
     * Created with the activity, started in initView and cancelled in onDestroy. A cancelled Timer
     * cannot be rescheduled, so it works only once per instance.
     */
    private Timer timer = new Timer();
    /**
     * Incremented on the Timer's thread and not read anywhere in this class.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            useTime++;
        }
    };
    //end--------时间计时器

    //start---------内部分发数据类
    public class MyHandler extends Handler {
        /**
         * Other code sends commands through ProApplication: 102 shows a video overlay on tab 1's
         * icon, with msg.obj as a string; 103 refreshes discover; 105 refreshes mine; 106 resets
         * tabs by calling setBack; 107 restarts at SplashActivity. 101 and 104 do nothing.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
            } else if (msg.what == 102) {
                // Uses the image in tab 1's custom view, which the tab listener clears again when
                // tab 1 is selected.
                VideoOverlayUtils.setVideoOnCircularImageView(MainpageActivity.this, msg.obj.toString(),
                        viewBinding.mTablayout.getTabAt(1).getCustomView().findViewById(R.id.iv_tab));
            } else if (msg.what == 103) {
                fragmentDiscover.setRefresh();
            } else if (msg.what == 104) {
            } else if (msg.what == 105) {
                fragmentMine.setRefresh();
            } else if (msg.what == 106) {
                setBack();
            } else if (msg.what == 107) {
                // Opens the splash screen and then finishes this activity, so it leaves the back
                // stack.
                startActivity(new Intent(MainpageActivity.this, SplashActivity.class));
                finish();
            }
        }

    }
    //end---------内部分发数据类

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only FragmentMain receives the forwarded result, and only once initTabLayout has created
        // it.
        if (fragmentMain != null) {
            fragmentMain.onActivityResult(requestCode, resultCode, data);
        }
    }
}
