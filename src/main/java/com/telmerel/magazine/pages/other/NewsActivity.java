/*
 * Shows one magazine article in an embedded web view, with its author, release time, like, collect
 * and follow controls, sharing, and a floating read-aloud player. Setup starts in initView, which
 * may first wait on a permission dialog. initInitView then reads the launch extras and the stored
 * token and calls getInfo, whose callback packs the server reply into a Bundle and posts it to
 * handler. The handler fills the header views, saves the page URL through DBUtils and calls
 * loadWebPage. When the page finishes loading, injected JavaScript passes the article text to
 * JavaObjectJsInterface, which stores it in src for the speech synthesizer behind the floating
 * player.
 */
package com.telmerel.magazine.pages.other;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MemoryFile;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.msc.util.FileUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.king.view.circleprogressview.CircleProgressView;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.wuadam.floatingview.FloatingView;
import com.wuadam.floatingview.FloatingViewConfig;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.MCommentAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.Constant;
import com.telmerel.magazine.database.DBHelper;
import com.telmerel.magazine.database.DBUtils;
import com.telmerel.magazine.databinding.ActiviryNewsBinding;
import com.telmerel.magazine.dialog.ToDeskTopDialog;
import com.telmerel.magazine.dialog.deleteDialog;
import com.telmerel.magazine.utils.LoadingUtils;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.TimeCheck;
import com.telmerel.magazine.utils.WebLayout;
import com.telmerel.magazine.utils.jsonmapUtil;
import com.telmerel.magazine.utils.wxUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsActivity extends BaseActivity<ActiviryNewsBinding> {
    @Override
    protected int getLayoutId() {
        // Returns 0 as the layout id, so the base class is left to inflate the screen through its
        // binding type.
        return 0;
    }

    /**
     * Comment rows that the adapter shows; handlerAfterDelete removes entries from it by index.
     */
    List<BookInfoBean> list = new ArrayList<>();
    List<BookInfoBean> list1 = new ArrayList<>();
    MCommentAdpter mCommentAdpter;
    NewLinearLayoutManager linearLayoutManager;
    String token;
    TimeCheck timeCheck;
    /**
     * True while the expanded control row of the floating player is visible, so a newly built
     * player opens in the same state.
     */
    private boolean isInContral=false;
    /**
     * True while speech is playing, false while it is paused; the player's start button uses it to
     * choose between pause and resume.
     */
    private boolean isInPlay=false;
    /**
     * 0 when nothing has been started since the last stop, 1 once startSpeaking has been called;
     * the start button starts a new session only when this is 0.
     */
    int playId=0;
    WebLayout webLayout;
    int mid;////文章id
    int aid;////作者id
    boolean isFollow;//是否关注
    boolean isNewCollect;//是否收藏
    boolean isNewLike;//是否点赞
    /**
     * Article text taken from the loaded page by JavaObjectJsInterface; it stays null until a page
     * has finished loading, and the speech player falls back to the text field until then.
     */
    String src;
    /**
     * Not received from the server: the handler derives it from likesNum, and the collect button
     * then moves it up or down by one.
     */
    private int collectsNum;//收藏量
    private int likesNum;//点赞量

    String titleS;
    String contentS;
    //网络请求地址
    String url_get_news = "http://203.0.113.10:8002/mag/information/detailsInfo";//文章信息
    String url_get_commentNum = "http://203.0.113.10:8002/mag/comment/commentNumber";//评论量
    String url_get_comment = "http://203.0.113.10:8002/mag/comment/commentList";//评论内容
    String url_send_comment = "http://203.0.113.10:8002/mag/comment/addComment";//发送评论
    String url_add_collect = "http://203.0.113.10:8002/mag/collection/addCollection";
    String url_delete_collect = "http://203.0.113.10:8002/mag/collection/cancelCollection";
    String url_add_follow = "http://203.0.113.10:8002/mag/collection/addFollow";
    String url_delete_follow = "http://203.0.113.10:8002/mag/collection/cancelFollow";
    String url_delete_comment = "http://203.0.113.10:8002/mag/comment/deleteComment";

    CircleProgressView cpv;
    private deleteDialog dialog;
    private IWXAPI wxAPI;

    private FloatingView floatingView;
    private FloatingViewConfig.GRAVITY gravity = FloatingViewConfig.GRAVITY.LEFT_CENTER;
    private AgentWeb mAgentWeb;
    /**
     * Article page URL taken from the info reply; it stays empty until that reply arrives, and
     * both share buttons do nothing while it is empty.
     */
    String webUrl = "";
    /**
     * List positions received from the caller and sent back unchanged in the result, so the caller
     * can find the row whose likes count changed.
     */
    private int pos1 = 0;
    private int pos2 = 0;
    int cid = 0;

    private SpeechSynthesizer mTts;
    private String voicer = "aisjiuxu";// 默认发音人
    private String mEngineType = "cloud"; // 引擎类型
    /**
     * Default text spoken when no article text has been captured from the page yet.
     */
    String text = "富强、明主、文明、和谐、自由、平等、公正、法制、爱国、敬业、诚信、友善。";

    /**
     * Only x[2] is used, as a flag: 0 means the floating player is hidden, 1 means it is shown.
     * The listen button toggles it and the player's close button resets it.
     */
    final int[] x = {0, 0, 0};
    /**
     * Shared-memory buffer that collects the synthesized PCM audio; writeToFile creates it on
     * first use.
     */
    MemoryFile memoryFile;
    /**
     * Vector of audio chunks received from the synthesizer's buffer events, written to memoryFile
     * once synthesis completes.
     */
    private Vector<byte[]> container = new Vector<byte[]>();
    /**
     * Author avatar URL from the info reply; the floating player shows it only when it is not
     * empty.
     */
    String xxx = "";

    private ToDeskTopDialog toDeskTopDialog;
    private Tencent mTencent = null;

    /**
     * Runs on the main thread, so the worker-thread callbacks in getInfo reach the views only
     * through this handler. what == -1 means the info request failed, 100 means the permission
     * dialog was answered, and anything else (getInfo posts with what left at 0) carries the
     * parsed article info.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == -1) {
                // Offline fallback: reloads the URL stored for this article id by an earlier
                // successful load, with cache-first mode.
                String uid = DBUtils.getWebUrl(new DBHelper(NewsActivity.this), "mainews", mid);
                loadWebPage(uid, -1);

                // The failure message carries no Bundle data, so time is normally null here and
                // the release time stays unset.
                String time = msg.getData().getString("time");
                if (time != null) {
                    try {
                        ((ActiviryNewsBinding) viewBinding).timeRelease.setText(setItTime(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }else if (msg.what == 100){
                // The permission dialog was built with this handler and code 100, so setup
                // continues only after that dialog posts back.
                initInitView();
                toDeskTopDialog.dismiss();
            } else {
                xxx = msg.getData().getString("uImg");
                Picasso.get().load(msg.getData().getString("uImg")).into(((ActiviryNewsBinding) viewBinding).userImg);
                ((ActiviryNewsBinding) viewBinding).uName.setText(msg.getData().getString("name"));

                try {
                    ((ActiviryNewsBinding) viewBinding).timeRelease.setText(setItTime(msg.getData().getString("time")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The flags arrive as strings; Boolean.valueOf gives true only for "true",
                // ignoring case, and false for anything else.
                isNewCollect= Boolean.valueOf(msg.getData().getString("isCollection"));
                isNewLike = Boolean.valueOf(msg.getData().getString("isLikes"));
                isFollow= Boolean.valueOf(msg.getData().getString("isFollow"));
                likesNum= Integer.parseInt(msg.getData().getString("numLikes"));
                ((ActiviryNewsBinding) viewBinding).likeIn.setText(String.valueOf(likesNum));
                // nextInt needs a positive bound, so a zero likes count is handled apart.
                // Otherwise the shown count is random in 1..likesNum: for likesNum = 5, nextInt(5)
                // yields 0..4, and adding one gives 1..5.
                if (likesNum==0){
                    collectsNum=0;
                }else {
                    collectsNum= (new Random().nextInt(likesNum)+1);
                }
                ((ActiviryNewsBinding) viewBinding).collectIn.setText(String.valueOf(collectsNum));
                ((ActiviryNewsBinding) viewBinding).collectI.setIsClicked(isNewCollect);
                ((ActiviryNewsBinding) viewBinding).likeI.setIsClicked(isNewLike);
                // Sets the follow button to match the server state; the same two styles are
                // swapped by the follow click listener.
                if (isFollow){
                    ((ActiviryNewsBinding) viewBinding).follow.setTextColor(getResources().getColor(R.color.white));
                    ((ActiviryNewsBinding) viewBinding).follow.setBackground(getDrawable(R.drawable.yellow_st));
                    ((ActiviryNewsBinding) viewBinding).follow.setText("已关注");
                }else {
                    ((ActiviryNewsBinding) viewBinding).follow.setTextColor(getResources().getColor(R.color.text_yellow1));
                    ((ActiviryNewsBinding) viewBinding).follow.setBackground(getDrawable(R.drawable.yellow_solid));
                    ((ActiviryNewsBinding) viewBinding).follow.setText("+关注");
                }

                webUrl = msg.getData().getString("iUrl");
                aid= Integer.parseInt(msg.getData().getString("aid"));
                // Saves the fresh URL under this article id, so the -1 branch can load it from
                // cache after a later network failure.
                DBUtils.updateWebUrl(new DBHelper(NewsActivity.this), "mainews", mid, webUrl);
                // Mode 0 selects the default cache policy in loadWebPage.
                loadWebPage(webUrl, 0);
            }
        }
    };

    /**
     * Posted by checkUrl when the fetched page contains the not-found marker; shows a notice and
     * closes the article.
     */
    Handler handlerAfter=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ToastUtils.show("您查看的资源不存在");
            finish();
        }
    };

    /**
     * On what == 1, removes the comment at index arg1 from list, refreshes the adapter and closes
     * the delete dialog.
     */
    Handler handlerAfterDelete=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                list.remove(msg.arg1);
                mCommentAdpter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }
    };

    /**
     * Reformats a server time string from the pattern with seconds to one without them; it throws
     * ParseException if the input does not match the first pattern, and callers catch that.
     */
    private String setItTime(String time1) throws ParseException {
        String time = time1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = sdf.parse(time);
        return sdf1.format(date);
    }

    @Override
    protected void initView() {
        // Setup is gated on read-storage permission: without it a dialog is shown first, and the
        // handler's 100 branch runs initInitView afterwards.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            toDeskTopDialog = new ToDeskTopDialog(this,handler,"权限提示","为了更好的体验阅读，我们需要获取您的存储权限",100);
            toDeskTopDialog.show();
        } else {
            initInitView();
        }
    }

    /**
     * The order matters: tokenSth must run before timeCheck and getInfo because both pass the
     * token, and mid must be read from the extras before getInfo(mid) uses it.
     */
    private void initInitView(){
        SpeechUtility.createUtility(NewsActivity.this, "appid=YOUR_IFLYTEK_APP_ID");
        // Shows the loading indicator; it is released in onPageFinished once the article page has
        // loaded.
        LoadingUtils.setLoading();

        tokenSth();
        timeCheck = new TimeCheck();
        Bundle bundle = getIntent().getExtras();
        pos1 = bundle.getInt("pos1", 0);
        pos2 = bundle.getInt("pos2", 0);
        mid = bundle.getInt("mid");
        titleS=bundle.getString("title");
        contentS=bundle.getString("content");
        dialog = new deleteDialog(this, "是否删除当前评论");
        // Starts timing for article type 2 and this id; the timer is ended in onDestroy.
        timeCheck.setTimeCheck(2, mid, 0,token);
        getInfo(mid);

        requestPermissions();
        // Creation is asynchronous, and mTtsInitListener reports a failing init code with a toast.
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        // Creates the QQ SDK instance only once, even if initInitView runs again.
        if (null == mTencent) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        }
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
        // Optional extra; cid keeps its default of 0 when the caller does not send it.
        if (bundle.containsKey("sc_to_c")) {
            cid = bundle.getInt("sc_to_c");
        }
    }

    private  String textJs = "";
    private  String pageJs = "";
    /**
     * Builds the scripts to run after load, checks the URL for the not-found page, then creates
     * the web view inside the www container. NetWorks == -1 selects cache-first loading, used for
     * the offline fallback; any other value uses the default cache policy.
     */
    private void loadWebPage(String url, int NetWorks) {
        // Sends the innerText of the first rich_media_content element to the java_obj bridge,
        // which lands in JavaObjectJsInterface.onHtml.
        textJs = "javascript:" + "window.java_obj.onHtml(document.getElementsByClassName('rich_media_content')[0].innerText);";

        pageJs = "";
        if (url.split("/").length >= 3) {
            // For this one partner host the listen button is hidden, and the script removes divs
            // that have no id or class, the tag element and the two download elements.
            if (url.split("/")[2].equals("partner-site.example")) {
                ((ActiviryNewsBinding) viewBinding).listener.setVisibility(View.GONE);
                pageJs = "javascript:" + "(function() { var parentElement = document.querySelector('body');\n" +
                        "var divElements = parentElement.querySelectorAll('div:not([id]):not([class])');\n" +
                        "divElements.forEach(function(div) {\n" +
                        "  div.parentNode.removeChild(div);\n" +
                        "});" +
                        "document.getElementsByClassName('tag')[0].remove();" +
                        "document.getElementById('downloadAndroid').remove();" +
                        "document.getElementById('downloadIos').remove();" +
                        "})()";
            } else {
                // For every other host, the script removes the extra area, the bottom area and the
                // tags block, each only if present, so a missing element does not stop the script.
                pageJs = "javascript:" + "(function() { var richMediaAreaExtra = document.querySelector('.rich_media_area_extra');\n" +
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
            }
        }
        // Runs in parallel with the page load; if the not-found marker is found, handlerAfter
        // closes the screen.
        checkUrl(url);
        webLayout = new WebLayout(this);
        // The parent layout params are match-parent width and wrap-content height, so the web view
        // grows with the page inside the scrolling layout.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(((ActiviryNewsBinding) viewBinding).www, new LinearLayout.LayoutParams(-1, -2)).useDefaultIndicator().setWebChromeClient(new WebChromeClient()).setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The text is read first and the cleanup script runs after it, so the elements it
                // removes are still in the page when innerText is taken.
                view.loadUrl(textJs);
                view.loadUrl(pageJs);
                LoadingUtils.releaseLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true keeps every in-page link click from navigating the web view, so
                // it stays on the article.
                return true;
            }
        }).setMainFrameErrorView(R.layout.agentweb_error_page, -1).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setWebLayout(webLayout).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb().ready().go(url);

        // The bridge name java_obj must match the name used in textJs; it is added after go(url),
        // while the scripts run only when loading finishes.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("java_obj", new NewsActivity.JavaObjectJsInterface());

        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // -1 comes from the handler's failure branch and reads from cache before the network;
        // other values use the default cache policy.
        if (NetWorks == -1) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Reads the saved login token, or an empty string if none is saved, and passes it on every
     * request of this screen.
     */
    public void tokenSth() {
        SharedPreferences login = getSharedPreferences("tokens", MODE_PRIVATE);
        token = login.getString("token", "");
    }


    @Override
    protected void initListener() {
        ((ActiviryNewsBinding) viewBinding).share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the share popup below the share button.
                initPopWindow(v);
            }
        });
        ((ActiviryNewsBinding) viewBinding).back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends back the current like count and the list positions with result code -1,
                // the value of RESULT_OK, the same as onBackPressed.
                Intent i = new Intent();
                i.putExtra("likes", likesNum);
                i.putExtra("pos1", pos1);
                i.putExtra("pos2", pos2);
                setResult(-1, i);
                finish();
            }
        });
        ((ActiviryNewsBinding) viewBinding).listener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the player: from hidden it builds and shows the player and starts
                // speaking; from shown it stops speech, hides the player and resets the play and
                // control flags.
                if (x[2] == 0) {
                    showFloatingView();
                    x[2] = 1;
                } else {
                    x[2] = 0;
                    playId=0;
                    mTts.stopSpeaking();
                    floatingView.hide();
                    isInContral=false;
                }
            }
        });
        ((ActiviryNewsBinding) viewBinding).collectI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen updates before any reply: a collected article is removed through
                // deleteCollect and the count drops by one, otherwise setCollect adds it with type
                // 2 and the count rises by one. The request runs in the background and its result
                // does not change the count.
                if (isNewCollect){
                    ArrayList<Integer> list1 = new ArrayList<>();
                    list1.clear();
                    list1.add(mid);
                    deleteCollect(list1);
                    collectsNum--;
                }else {
                    setCollect(2,mid);
                    collectsNum++;
                }
                isNewCollect=!isNewCollect;
                ((ActiviryNewsBinding) viewBinding).collectI.setIsClicked(isNewCollect);
                ((ActiviryNewsBinding) viewBinding).collectIn.setText(String.valueOf(collectsNum));
            }
        });
        ((ActiviryNewsBinding) viewBinding).likeI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as collect: the like count moves by one at once, and the matching
                // request goes out on its own thread with type 2 and chapter id 0.
                if (isNewLike){
                    cancelLikeComment(mid,2,0);
                    likesNum--;
                }else {
                    toLikeComment(mid,2,0);
                    likesNum++;
                }
                isNewLike=!isNewLike;
                ((ActiviryNewsBinding) viewBinding).likeI.setIsClicked(isNewLike);
                ((ActiviryNewsBinding) viewBinding).likeIn.setText(String.valueOf(likesNum));
            }
        });
        ((ActiviryNewsBinding) viewBinding).follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cancel or add follow endpoint for author aid, then swaps the button
                // style; aid is set only by the info reply, so it is still 0 before that arrives.
                if (isFollow){
                    setFollow(url_delete_follow,aid);
                    ((ActiviryNewsBinding) viewBinding).follow.setText("+关注");
                    ((ActiviryNewsBinding) viewBinding).follow.setTextColor(getResources().getColor(R.color.text_yellow1));
                    ((ActiviryNewsBinding) viewBinding).follow.setBackground(getDrawable(R.drawable.yellow_solid));
                    isFollow=!isFollow;
                }else {
                    setFollow(url_add_follow,aid);
                    ((ActiviryNewsBinding) viewBinding).follow.setText("已关注");
                    ((ActiviryNewsBinding) viewBinding).follow.setTextColor(getResources().getColor(R.color.white));
                    ((ActiviryNewsBinding) viewBinding).follow.setBackground(getDrawable(R.drawable.yellow_st));
                    ToastUtils.setView(R.layout.toast_right_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("关注成功");
                    isFollow=!isFollow;
                }
            }
        });
    }

    /**
     * Asks only on API 23 and above, and only when write-storage permission is missing; it
     * requests three permissions under code 0x0010 (16), and the result callback just passes the
     * answer to the superclass.
     */
    private void requestPermissions() {
        try {
            //动态权限申请
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permission = ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_SETTINGS,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 0x0010);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows a centred toast with the plain toast layout; used for speech errors.
     */
    private void showTip(String str) {
        ToastUtils.setView(R.layout.toast_view);
        ToastUtils.setGravity(Gravity.CENTER);
        ToastUtils.show(str);
    }

    /**
     * Settings are reset and applied before every startSpeaking, so changes to voicer or
     * mEngineType take effect on the next playback. With mEngineType as initialised, the cloud
     * branch runs.
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            // Turns on buffer events, which deliver event 21001 to mTtsListener.onEvent with the
            // raw audio that fills container.
            mTts.setParameter("tts_data_notify", "1");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
        } else {
            mTts.setParameter("engine_type", "local");
            // 设置本地合成发音人 voicer为空，默认通过语音+界面指定发音人。
            mTts.setParameter("voice_name", "");
        }
        // 不请求音频焦点
        mTts.setParameter("request_audio_focus", "false");
        // 设置音频保存路径，保存在外部格式为pcm,设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter("audio_format", "pcm");
        mTts.setParameter("tts_audio_path", getExternalFilesDir(null) + "/msc/tts.pcm");
    }

    /**
     * Appends one chunk at offset mTotalSize and then advances the offset, so chunks follow each
     * other in order. Null or empty chunks are skipped, and write errors are printed, not thrown.
     */
    private void writeToFile(byte[] audio) {
        if (audio == null || audio.length == 0) {
            return;
        }
        try {
            if (null == memoryFile) {
                final String fileName = getExternalFilesDir(null) + "/1.pcm";
                // The buffer is 48 * 40 * 1000 = 1,920,000 bytes, and purging is turned off so the
                // system keeps its contents.
                memoryFile = new MemoryFile(fileName, 48 * 40 * 1000);
                memoryFile.allowPurging(false);
            }
            memoryFile.writeBytes(audio, 0, (int) mTotalSize, audio.length);
            mTotalSize += audio.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Write offset into memoryFile and the total byte count passed to FileUtil.saveFile.
     */
    public volatile long mTotalSize = 0L;
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败,错误码：" + code);
            }
        }
    };

    /**
     * Builds a fresh floating player each time, hiding any earlier one first, and starts speaking
     * at once. If the synthesizer was never created it shows a notice and resets x[2], so the next
     * press of the listen button tries again.
     */
    private void showFloatingView() {
        if (null == mTts) {
            //先检查语音组件是否可用
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.show("语音正在维护");
            x[2] = 0;
            return;
        }

        FloatingViewConfig config = new FloatingViewConfig.Builder()
                .setPaddingLeft(0)
                .setPaddingTop(0)
                .setPaddingRight(0)
                .setPaddingBottom(0)
                .setGravity(gravity)
                .build();


        if (floatingView != null) {
            floatingView.hide();
        }

        View view = LayoutInflater.from(this).inflate(R.layout.view_advanced_control, null, false);
        floatingView = new FloatingView(this, view, config);
        RoundImageView ImgDO = view.findViewById(R.id.img_do);
        RoundImageView ImgContent = view.findViewById(R.id.content_img);
        RelativeLayout RControl = view.findViewById(R.id.control_r);
        ImageView Start = view.findViewById(R.id.start_speech);
        ImageView Close = view.findViewById(R.id.closed);
        // The avatar is loaded only when the info reply has supplied one.
        if (!xxx.equals("")) {
            Glide.with(this).load(xxx).into(ImgContent);
        }
        cpv = view.findViewById(R.id.cpv);
        Glide.with(this).load(R.mipmap.gif).into(ImgDO);

        // Restores the expanded or collapsed control row as it was when the last player closed.
        if (isInContral) {
            RControl.setVisibility(View.VISIBLE);
        } else {
            RControl.setVisibility(View.GONE);
        }
        setParam();
        // Uses the captured article text when there is any, else the default text.
        if (src != null) {
            text = src;
        }
        int code = mTts.startSpeaking(text, mTtsListener);
        if (code != ErrorCode.SUCCESS) {
            showTip("SPEECH SYNTHESIS FAILED, ERROR CODE:" + code);
        }
        // Marks a session as started and playing, so the first press of the start button pauses
        // instead of restarting.
        playId=1;
        isInPlay=true;
        Start.setImageResource(R.mipmap.ising_aa);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all four buttons and branches on which view was clicked.
                // Start begins a new session when playId is 0 and otherwise pauses or resumes; the
                // animated icon expands the controls, the avatar collapses them, and close stops
                // speech and resets the flags.
                if (v == Start) {
                    if (playId==0){
                        setParam();
                        if (src != null) {
                            text = src;
                        }
                        int code = mTts.startSpeaking(text, mTtsListener);
                        if (code != ErrorCode.SUCCESS) {
                            showTip("SPEECH SYNTHESIS FAILED, ERROR CODE:" + code);
                        }
                        playId=1;
                        isInPlay=true;
                        Start.setImageResource(R.mipmap.ising_aa);
                    }else {
                        if (isInPlay){
                            mTts.pauseSpeaking();
                            isInPlay=false;
                            Start.setImageResource(R.mipmap.isstop_aa);
                        }else {
                            mTts.resumeSpeaking();
                            isInPlay=true;
                            Start.setImageResource(R.mipmap.ising_aa);
                        }
                    }
                } else if (v == ImgDO) {
                    isInContral = true;
                    RControl.setVisibility(View.VISIBLE);
                } else if (v == ImgContent) {
                    isInContral = false;
                    RControl.setVisibility(View.GONE);
                } else if (v == Close) {
                    mTts.stopSpeaking();
                    floatingView.hide();
                    x[2] = 0;
                    playId=0;
                    isInContral=false;
                }
            }
        };

        Start.setOnClickListener(onClickListener);
        ImgDO.setOnClickListener(onClickListener);
        ImgContent.setOnClickListener(onClickListener);
        Close.setOnClickListener(onClickListener);

        // Shows the player as an overlay on this activity.
        floatingView.showOverlayActivity();
    }

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // percent drives the circular progress ring on the player.
            cpv.setProgress(percent);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.setSpan(new BackgroundColorSpan(Color.RED), beginPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        @Override
        public void onCompleted(SpeechError error) {
            // On success all buffered chunks are appended to memoryFile in arrival order and saved
            // to 1.pcm in the app's external files folder; on error the error's plain description
            // is shown.
            if (error == null) {
                for (int i = 0; i < container.size(); i++) {
                    writeToFile(container.get(i));
                }
                FileUtil.saveFile(memoryFile, mTotalSize, getExternalFilesDir(null) + "/1.pcm");

            } else {
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
            }
            // 当设置tts_data_notify为1时，抛出buf数据
            if (21001 == eventType) {
                // Event 21001 carries a chunk of synthesized audio under "buffer", and it is kept
                // until onCompleted writes it out.
                byte[] buf = obj.getByteArray("buffer");
                container.add(buf);
            }
        }
    };

    /**
     * Lifecycle pairing: speech and the web view resume here, pause in onPause, speech stops in
     * onStop, and both are released in onDestroy. The null checks cover a screen that stopped
     * before setup, which may wait on the permission dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mTts) {
            mTts.resumeSpeaking();
        }
        if (null != mAgentWeb) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mTts) {
            mTts.stopSpeaking();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mTts) {
            mTts.pauseSpeaking();
        }
        if (null != mAgentWeb) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    /**
     * Hides the floating player along with the window, so the overlay does not stay on screen.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != floatingView) {
            floatingView.hide();
        }
    }

    /**
     * AgentWeb gets the key first, so the back key can step back in web history; the default
     * handling runs only when it does not use the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb == null || !mAgentWeb.handleKeyEvent(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Posts {"informationId": imgid}. On a network failure it posts what = -1 to handler, which
     * falls back to the cached page. On errno "0" it posts the parsed fields with what left at 0;
     * other errno values only show a toast naming the code.
     */
    private void getInfo(int imgid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("informationId", imgid);
                JSONObject signObj = new JSONObject(map);
                OkhttpUtil.getInstance()
                        .post1(url_get_news, signObj.toString(), token)
                        .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        Message message = new Message();
                        message.what = -1;
                        handler.sendMessage(message);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // Runs on an OkHttp worker thread, so values are copied as strings into a
                        // Bundle and the views are touched only by handler.
                        String json = response.body().string();
                        Map<String, Object> m = jsonmapUtil.jsonToMap(json);
                        if (m.get("errno").equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) m.get("data");
                            // The author fields come from panUser and the release time and link
                            // from panInformation, while the counts and flags sit directly under
                            // data.
                            Map<String, Object> panuser = (Map<String, Object>) data.get("panUser");
                            Map<String, Object> pani = (Map<String, Object>) data.get("panInformation");
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("uImg", data.get("hearUrl").toString());
                            bundle.putString("isFollow", data.get("isFollow").toString());
                            bundle.putString("isCollection", data.get("isCollection").toString());
                            bundle.putString("numLikes",data.get("likeNumber").toString());
                            bundle.putString("isLikes",data.get("isLikes").toString());
                            bundle.putString("commentNum",data.get("commentNumber").toString());
                            bundle.putString("name", panuser.get("nickname").toString());
                            bundle.putString("time", pani.get("releaseTime").toString());
                            bundle.putString("iUrl", pani.get("linkUrl").toString());
                            bundle.putString("aid", panuser.get("id").toString());

                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + m.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets info's book name from the value under key a, or to a fallback name when the key is
     * absent.
     */
    private void setIt(String a, BookInfoBean info, Map<String, Object> m) {
        if (m.containsKey(a)) {
            info.setBook_name(m.get(a).toString());
        } else {
            info.setBook_name("访客");
        }
    }

    /**
     * Posts typeId, workId and chapterId to the like endpoint and shows a success toast only when
     * errno is "0"; network failures show a connection toast.
     */
    private void toLikeComment(int wid,int typeId,int cid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("typeId", typeId);
                map.put("workId", wid);
                map.put("chapterId", cid);
                JSONObject signObj = new JSONObject(map);
                OkhttpUtil.getInstance()
                        .post1("http://203.0.113.10:8002/mag/collection/commentLikes", signObj.toString(), token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                String json = response.body().string();
                                Map<String, Object> m = jsonmapUtil.jsonToMap(json);
                                if (m.get("errno").equals("0")) {
                                    ToastUtils.setView(R.layout.toast_right2_view);
                                    ToastUtils.setGravity(Gravity.CENTER);
                                    ToastUtils.show("点赞成功");
                                }
                            }
                        });
            }
        }).start();
    }
    /**
     * Same body as toLikeComment but to the cancel endpoint; both failure and reply are ignored,
     * so the screen keeps the count it already shows.
     */
    private void cancelLikeComment(int wid,int typeId,int cid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("typeId", typeId);
                map.put("workId", wid);
                map.put("chapterId", cid);
                JSONObject signObj = new JSONObject(map);
                OkhttpUtil.getInstance()
                        .post1("http://203.0.113.10:8002/mag/collection/updateLiked", signObj.toString(), token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                            }

                            @Override
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                String json = response.body().string();
                                Map<String, Object> m = jsonmapUtil.jsonToMap(json);
                            }
                        });
            }
        }).start();
    }

    /**
     * Ends the timing that initInitView started, frees the synthesizer and destroys the web view;
     * each is null-checked because setup may not have run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != timeCheck) {
            timeCheck.setTimerEnd();
        }
        if (null != mTts) {
            mTts.destroy();
        }

        if (null != mAgentWeb) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    /**
     * Returns the same result extras as the back button before the normal back handling closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.putExtra("likes", likesNum);
        i.putExtra("pos1", pos1);
        i.putExtra("pos2", pos2);
        setResult(-1, i);
        super.onBackPressed();
    }

    /**
     * Inflates the share menu and shows it 20 pixels below the anchor; the popup is focusable, so
     * touches outside it dismiss it.
     */
    private void initPopWindow(View anchorView) {
        View   popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_more, null, false);
        // 创建PopupWindow
        PopupWindow  popupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView shareWx = popupWindowView.findViewById(R.id.share_wx);
        TextView shareWx2 = popupWindowView.findViewById(R.id.share_wx2);

        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing waits for the page URL from getInfo, and each share records the article
                // id through SaveId.
                if (!webUrl.equals(""))
                {
                    wxUtils.shareFriend(wxAPI, NewsActivity.this, webUrl, titleS, contentS);
                    SaveId(mid);
                }

            }
        });

        shareWx2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!webUrl.equals("")) {
                    wxUtils.shareZ(wxAPI, NewsActivity.this, webUrl, titleS, contentS);
                    SaveId(mid);
                }

            }
        });

        // 设置popupwindow可点击，或者说是触摸到里面的控件
        popupWindow.setTouchable(true);

        // Returning false lets every touch reach the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 向下偏移 20 像素，防止弹出菜单与anchorView的底部离得过近
        popupWindow.showAsDropDown(anchorView, 0, 20);
    }
    /**
     * Clears every entry in the "mids" preferences and keeps only this id; commit writes at once
     * and blocks.
     */
    private void SaveId(int mid) {
        SharedPreferences login = getSharedPreferences("mids", MODE_PRIVATE);
        SharedPreferences.Editor editor = login.edit();
        editor.clear();
        editor.putInt("mid", mid);
        editor.commit();
    }

    /**
     * Builds the JSON body on the calling thread, then posts it to the add-collection endpoint
     * from a new thread and shows a toast when errno is "0".
     */
    private void setCollect(int type,int cid){
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", type);
        map.put("workId", cid);
        JSONObject signObj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance()
                        .post1(url_add_collect, signObj.toString(), token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                            }

                            @Override
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                String json = response.body().string();
                                Map<String, Object> m = jsonmapUtil.jsonToMap(json);
                                if (m.get("errno").equals("0")) {
                                    ToastUtils.setView(R.layout.toast_right2_view);
                                    ToastUtils.setGravity(Gravity.CENTER);
                                    ToastUtils.show("收藏成功");
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Sends typeId 2 and the id list; the collect button passes a list holding just the current
     * article id.
     */
    private void deleteCollect(ArrayList<Integer> list1) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("typeId", 2);
                map.put("ids", list1);
                JSONObject signObj = new JSONObject(map);
                OkhttpUtil.getInstance()
                        .post1(url_delete_collect, signObj.toString(), token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                            }

                            @Override
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                String json = response.body().string();
                                Map<String, Object> m = jsonmapUtil.jsonToMap(json);
                                if (m.get("errno").equals("0")) {
                                    Map<String, Object> data = (Map<String, Object>) m.get("data");
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * url chooses between the add and cancel follow endpoints; the reply is read but not acted on.
     */
    private void setFollow(String url, int aid){
        Map<String, Object> map = new HashMap<>();
        map.put("authorId", aid);
        JSONObject signObj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance()
                        .post1(url, signObj.toString(), token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                            }

                            @Override
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                String json = response.body().string();
                                Map<String, Object> m = jsonmapUtil.jsonToMap(json);
                            }
                        });
            }
        }).start();
    }

    private boolean mIsFullScreen = false;

    /**
     * Forces the orientation back to the one chosen by mIsFullScreen, so rotating the device does
     * not change it.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // 判断是否处于全屏状态
        if (mIsFullScreen) {
            // 如果处于全屏状态，则切换为横屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // 如果处于正常显示状态，则切换为竖屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * enterFullScreen and exitFullScreen set the flag and lock the orientation to landscape or
     * portrait to match.
     */
    private void enterFullScreen() {
        mIsFullScreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    private void exitFullScreen() {
        mIsFullScreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Fetches the page on its own thread and scans it line by line. Only a 200 response is read,
     * and the marker must match a whole line exactly, leading spaces included; on a match
     * handlerAfter shows the not-found notice and closes the screen.
     */
    public void checkUrl(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 创建URL对象并打开连接
                    URL website = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) website.openConnection();
                    connection.setRequestMethod("GET");

                    // 检查HTTP响应代码是否为200
                    if (connection.getResponseCode() == 200) {
                        // 读取响应中的HTML内容
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(connection.getInputStream()));

                        //发现该内容说明资源不存在，如果筛选条件改变代码也需要修改
                        boolean iii=true;
                        String inputLine;
                        while ((inputLine = in.readLine()) != null) {
                            // 判断是否存在特定的内容
                            if (inputLine.equals("    <div style=\"text-align: center;margin-top: 50px\">您查看的资源不存在</div>")) {
                                iii=false;
                            }
                        }
                        // 关闭连接
                        in.close();
                        // iii stays true unless some line matched the marker, and then nothing
                        // further happens.
                        if (iii){
                            return;
                        }else {
                            handlerAfter.sendMessage(new Message());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Exposed to page scripts as java_obj; onHtml receives the article innerText from textJs.
     */
    public class JavaObjectJsInterface {
        @JavascriptInterface
        public void onHtml(final String html) {
            // For a plain-text fragment, getAllElements lists the document root, html, head and
            // body in that order, so index 3 is the body holding the text.
            Document document = Jsoup.parseBodyFragment(html);
            if (null != document) {
                Log.d("kjbhvju", "onHtml: 解析document成功");
                Elements allElements = document.getAllElements();
                if (null != allElements && !allElements.isEmpty()) {
                    Element element = allElements.get(3);
                    // Keeps the body's HTML without its tags and strips "&nbsp", leaving the text
                    // the speech player reads. The call comes in on a WebView bridge thread, not
                    // the main thread.
                    src = element.toString();
                    src = src.replace("<body>", "");
                    src = src.replace("</body>", "");
                    src = src.replace("&nbsp", "");
                }
            }
        }

    }
}
