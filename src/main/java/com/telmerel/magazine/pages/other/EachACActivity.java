/*
 * Shows the detail screen for one activity. It reads the activity id from the launching intent and
 * the saved token, then posts the id to the details endpoint. The parsed fields go to a
 * main-thread Handler, which loads the activity's link into an embedded AgentWeb page and fills in
 * the author's avatar, name, start time and follow button. The follow button flips the shared
 * isFollow flag, restyles itself at once and posts a follow or unfollow request for the author id
 * aid that the Handler stored. A popup offers two WeChat share actions for the loaded link, and
 * the lifecycle and key overrides pass events to the AgentWeb instance once it exists.
 */
package com.telmerel.magazine.pages.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.MCommentAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.Constant;
import com.telmerel.magazine.databinding.ActiviryEachAcBinding;
import com.telmerel.magazine.utils.LoadingUtils;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.TimeCheck;
import com.telmerel.magazine.utils.WebLayout;
import com.telmerel.magazine.utils.jsonmapUtil;
import com.telmerel.magazine.utils.wxUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class EachACActivity extends BaseActivity<ActiviryEachAcBinding> {
    List<BookInfoBean> list = new ArrayList<>();
    MCommentAdpter mCommentAdpter;
    String token;
    NewLinearLayoutManager linearLayoutManager;
    TimeCheck timeCheck;
    /**
     * Details endpoint: takes an activityId and returns the activity, its author and whether the
     * current user follows that author.
     */
    String url_activity = "http://203.0.113.10:8002/mag/activity/details";
    /**
     * The follow and unfollow endpoints both take the author id under authorId (see setFollow).
     */
    String url_add_follow = "http://203.0.113.10:8002/mag/collection/addFollow";
    String url_delete_follow = "http://203.0.113.10:8002/mag/collection/cancelFollow";
    /**
     * Set from the details response, then flipped by every follow-button tap before that tap's
     * request has answered.
     */
    boolean isFollow;
    /**
     * aid is the author's user id from the details response and stays 0 until it arrives; mid is
     * the activity id from the intent extra "id".
     */
    int aid,mid;
    WebLayout webLayout;
    private AgentWeb mAgentWeb;
    int webUrlId;
    /**
     * webUrl stays empty until the details response supplies the link, which keeps both share
     * buttons inert before then; titleS and contentS go to the share helpers unchanged.
     */
    String webUrl = "", titleS = "活动", contentS = "";
    private Tencent mTencent = null;
    private IWXAPI wxAPI;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The indicator is released in onPageFinished, so it stays up until the web page has
        // loaded.
        LoadingUtils.setLoading();
        // The launching intent must carry extras; getInt gives 0 when the "id" key is absent.
        mid = getIntent().getExtras().getInt("id");
        // The token has to be read before getInfo, which sends it with the request.
        tokenSth();
        getInfo(mid);
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        // This registered WeChat handle is the one both popup share actions use.
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewBinding.ppp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopWindow(view);
            }
        });
        viewBinding.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Label, colours and flag change immediately, without waiting for the server;
                // setFollow checks isFollow only when its response arrives, so by then it already
                // holds the new state.
                if (!isFollow) {
                    setFollow(url_add_follow, aid);
                    viewBinding.follow.setText("已关注");
                    // XOR with true flips the flag.
                    isFollow = isFollow ^ true;
                    viewBinding.follow.setTextColor(getResources().getColor(R.color.white));
                    viewBinding.follow.setBackground(getDrawable(R.drawable.yellow_st));
                } else {
                    setFollow(url_delete_follow, aid);
                    viewBinding.follow.setText("关注");
                    isFollow = isFollow ^ true;
                    viewBinding.follow.setTextColor(getResources().getColor(R.color.text_yellow1));
                    viewBinding.follow.setBackground(getDrawable(R.drawable.yellow_solid));
                }

            }
        });
    }

    /**
     * Token is the empty string when none has been stored.
     */
    public void tokenSth() {
        SharedPreferences read_file = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = read_file.getString("token", "");
    }

    /**
     * Posts {"activityId": id} with the token. enqueue runs the callbacks off the main thread, so
     * results reach the views only through handler. On errno "0" the avatar URL, follow flag,
     * nickname, start time, link and author id are copied as strings into a Bundle. Any other
     * errno shows a toast with that code, and a network failure shows a toast and prints the
     * trace.
     */
    private void getInfo(int id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Integer> map = new HashMap<>();
                map.put("activityId", id);
                JSONObject json = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_activity, json.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String, Object> m = jsonmapUtil.jsonToMap(response.body().string());
                        // equals("0") holds only when errno is the String "0"; any other value
                        // takes the error branch.
                        if (m.get("errno").equals("0")) {
                            // headUrl and isFollow sit directly under data, nickname and id under
                            // data.panUser, and startTime and link under data.panActivity; a
                            // missing key makes its toString throw.
                            Map d = (Map) m.get("data");
                            Map u = (Map) d.get("panUser");
                            Map s = (Map) d.get("panActivity");

                            Message msg = new Message();
                            Bundle data = new Bundle();
                            data.putString("uImg", d.get("headUrl").toString());
                            data.putString("isFollow", d.get("isFollow").toString());
                            data.putString("name", u.get("nickname").toString());
                            data.putString("time", s.get("startTime").toString());
                            data.putString("iUrl", s.get("link").toString());
                            data.putString("aid", u.get("id").toString());
                            msg.setData(data);
                            handler.sendMessage(msg);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + m.get("errno").toString() + "）", 800);
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the main thread and expects the Bundle built in getInfo; it is the only place the
     * details reach the views.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The link is kept for the share buttons as well as loaded.
            webUrl = msg.getData().getString("iUrl");
            loadWebPage(webUrl);
            Picasso.get()
                    .load(msg.getData().getString("uImg"))
                    .into(viewBinding.userImg);
            viewBinding.uName.setText(msg.getData().getString("name"));
            try {
                // Drops the seconds from the start time; text in another format leaves the view
                // unchanged and prints the trace.
                viewBinding.timeRelease.setText(setItTime(msg.getData().getString("time")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // parseBoolean gives true only for "true" in any letter case; anything else counts as
            // not followed.
            isFollow = Boolean.parseBoolean(msg.getData().getString("isFollow"));
            //布尔值
            aid = Integer.parseInt(msg.getData().getString("aid"));
            if (isFollow) {
                viewBinding.follow.setTextColor(getResources().getColor(R.color.white));
                viewBinding.follow.setBackground(getDrawable(R.drawable.yellow_st));
                viewBinding.follow.setText("已关注");
            } else {
                viewBinding.follow.setTextColor(getResources().getColor(R.color.text_yellow1));
                viewBinding.follow.setBackground(getDrawable(R.drawable.yellow_solid));
                viewBinding.follow.setText("关注");
            }
        }
    };

    /**
     * Each call builds a new AgentWeb inside viewBinding.www with match-parent width and
     * wrap-content height, then starts loading loadUrl; this screen calls it once per details
     * response.
     */
    private void loadWebPage(String loadUrl) {
        webLayout = new WebLayout(EachACActivity.this);
        mAgentWeb = AgentWeb.with(EachACActivity.this)
                .setAgentWebParent(viewBinding.www, new LinearLayout.LayoutParams(-1, -2)) //传入AgentWeb的父控件。
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient())
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        //返回true，拦截页面内的跳转，不加载新的链接
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        String newCSS = "javascript:(function() { " +
                                "var richMediaAreaExtra = document.querySelector('.rich_media_area_extra');\n" +
                                "if (richMediaAreaExtra) {\n" +
                                "  richMediaAreaExtra.parentNode.removeChild(richMediaAreaExtra);\n" +
                                "}\n" +
                                "var contentBottomArea = document.getElementById('content_bottom_area');\n" +
                                "if (contentBottomArea) {\n" +
                                "  contentBottomArea.parentNode.removeChild(contentBottomArea);\n" +
                                "}\n" +
                                "var jsTags = document.getElementById('js_tags');\n" +
                                "if (jsTags) {\n" +
                                "  jsTags.parentNode.removeChild(jsTags);\n" +
                                "}" +
                                "})()";
                        view.loadUrl(newCSS);
                        LoadingUtils.releaseLoading();
                    }
                })

                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //传入页面加载失败展示的布局.第一个参数是错误展示布局，第二个参数是点击布局的id，重新加载使用
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setWebLayout(webLayout) //传入自定义的布局
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(loadUrl);
        // These settings are applied after go() has already started the load.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        // 开启 JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 开启后，可以保证图片可以在 WebView 中正常显示。
        webSettings.setBlockNetworkImage(false);
        // 混合内容使用兼容模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    }
    /**
     * Parses a yyyy-MM-dd HH:mm:ss string and reformats it as yyyy-MM-dd HH:mm; throws
     * ParseException when the text does not begin with the parse pattern.
     */
    private String setItTime(String str) throws ParseException {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
        return sdf.format(date1);
    }

    /**
     * Posts {"authorId": id} to the follow or unfollow endpoint given as url. On errno "0" the
     * success toast appears only if isFollow is true at response time, which after the tap means a
     * follow was added; unfollow results, errors and other codes show nothing.
     */
    private void setFollow(String url, int id) {
        Map<String, Integer> map = new HashMap<>();
        map.put("authorId", id);
        JSONObject json = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(url, json.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map m = jsonmapUtil.jsonToMap(response.body().string());
                        if (m.get("errno").equals("0")) {
                            if (isFollow) {
                                ToastUtils.setView(R.layout.toast_right_view);
                                ToastUtils.setGravity(Gravity.CENTER);
                                ToastUtils.show("关注成功");
                            }
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Inflates the share popup and anchors it 20 pixels below the tapped view; the last
     * constructor argument makes it focusable, and with the transparent background an outside tap
     * dismisses it.
     */
    private void initPopWindow(View v){
        //显示PopupWindow窗体
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_more, null, false);
        PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView tv_wx = (TextView) popupView.findViewById(R.id.share_wx);
        TextView tv_wx1 = (TextView) popupView.findViewById(R.id.share_wx2);
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing does nothing until the details response has set webUrl.
                if (!webUrl.equals("")) {
                    // Both share actions pass the same link, title and description and then store
                    // the activity id; only the helper they call differs.
                    wxUtils.shareFriend(wxAPI, EachACActivity.this, webUrl, titleS, contentS);
                    SaveId(mid);
                }
            }
        });

        tv_wx1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!webUrl.equals("")) {
                    wxUtils.shareZ(wxAPI, EachACActivity.this, webUrl, titleS, contentS);
                    SaveId(mid);
                }
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(v, 0, 20);
    }

    /**
     * Clears the mids preferences so they hold only this activity id under "mid"; commit writes
     * the change synchronously.
     */
    private void SaveId(int mid) {
        SharedPreferences mids = getSharedPreferences("mids", MODE_PRIVATE);
        SharedPreferences.Editor share = mids.edit();
        share.clear();
        share.putInt("mid", mid);
        share.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAgentWeb stays null until the details response loads the page, which is why every
        // lifecycle and key handler checks it first.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key that the web view handles is consumed here; any other key gets the default
        // handling, which for back finishes the activity.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }
}
