/*
 * Shows one magazine or book chapter by chapter in a paging reader, with menus, themes, a picture
 * gallery and read-aloud. initView loads saved reading settings, asks LocalServer for the chapter
 * list, and hands that list to a ReaderView adapter; the adapter POSTs for each chapter's text
 * and, as a side effect of naming a chapter, fetches that chapter's pictures. A short tap in the
 * middle third of the screen opens the menu, which leads to the catalogue drawer, the eye-care and
 * night modes, and settings for brightness, font size and theme. The theme, brightness and size
 * are saved in onDestroy and applied again on the first window focus. Read-aloud queues page texts
 * in s_contents and speaks them one by one through the speech synthesizer, with a floating control
 * view.
 */
package com.telmerel.magazine.pages.other;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MemoryFile;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.glong.reader.TurnStatus;
import com.glong.reader.config.ColorsConfig;
import com.glong.reader.util.Request;
import com.glong.reader.util.first2Utils;
import com.glong.reader.widget.EffectOfRealBothWay;
import com.glong.reader.widget.PageChangedCallback;
import com.glong.reader.widget.ReaderView;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.msc.util.FileUtil;
import com.king.view.circleprogressview.CircleProgressView;
import com.squareup.picasso.Picasso;
import com.wuadam.floatingview.FloatingView;
import com.wuadam.floatingview.FloatingViewConfig;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.CatalogueAdapter;
import com.telmerel.magazine.adapter.MCommentAdpter;
import com.telmerel.magazine.adapter.PicAdp;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.ChapterContent2Bean;
import com.telmerel.magazine.bean.ChapterItemBean;
import com.telmerel.magazine.databinding.BookRrBinding;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.LocalServer;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.ReadParameterUtils;
import com.telmerel.magazine.utils.ScreenUtils;
import com.telmerel.magazine.utils.SimpleOnSeekBarChangeListener;
import com.telmerel.magazine.utils.TimeCheck;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class BookReaderActivity extends BaseActivity<BookRrBinding> {
    String pdfPath;
    /**
     * Comes from the "book_id" extra. It is sent as magazineId in every chapter request and put
     * back into the intent when the activity relaunches itself or opens the picture reader.
     */
    int bookId;
    /**
     * Filled by tokenSth from the "tokens" preferences; it is an empty string when nothing is
     * stored. getPictrues reloads it on its own thread before each picture request.
     */
    String token;
    String bookName;
    ReaderView.ReaderManager mReaderManager;
    /**
     * The type parameters are the catalogue item bean and the parsed chapter-content bean; the
     * reader calls the callbacks defined in initReader.
     */
    private ReaderView.Adapter<ChapterItemBean, ChapterContent2Bean> mAdapter;
    TimeCheck timeCheck;

    FrameLayout menuArea; // 底部菜单
    RelativeLayout topArea; // 顶部菜单

    TextView menuCatalog = null;
    TextView menuEye = null;
    TextView menuNight = null;
    TextView menuSetting = null;
    FrameLayout settingArea; // 底部设置

    SeekBar seekLight = null;
    Button reduceSize = null;
    Button addSize = null;
    TextView textSize = null;
    TextView sTTextSize = null;
    TextView sTLight = null;
    TextView sTTheme = null;
    RoundImageView themeWhite;
    RoundImageView themePink;
    RoundImageView themeGreen;
    RoundImageView themeBlue;
    RoundImageView themeDrakblue;

    /**
     * Created lazily by writeToFile on the first non-empty audio chunk; it stays null until speech
     * data arrives.
     */
    MemoryFile memoryFile;

    private TextView shareWx, shareWx2;
    ImageView more; // 更多选项
    ImageView back; // 返回
    ImageView speech;
    TextView weekName; // 显示小标题

    NewLinearLayoutManager linearLayoutManager;
    CatalogueAdapter mCatalogueAdapter;
    MCommentAdpter mCommentAdpter;

    RecyclerView recyclerViewC;

    private FloatingView floatingView;

    // 当前主题
    int themeState = 0;
    private int trainId = 0;
    /**
     * Size in pixels, not sp; the settings label shows this raw pixel number.
     */
    int wordSize; // 单前字体大小
    int minWordSize; // 最小字体
    int maxWordSize; // 最大字体
    /**
     * Value written to storage in onDestroy; the font buttons keep it equal to wordSize.
     */
    int wordSizeLog;

    // 日间主题和夜间主题切換
    int themeLog = 1;

    /**
     * These two flags record which override mode is showing (night or eye-care). toTheme uses them
     * to decide whether a second tap on the same mode restores the remembered base theme held in
     * themeLog.
     */
    boolean isInNight = false;
    boolean isInEyeProtect = false;

    /**
     * Set to 0 when the press starts outside the middle third, so the elapsed time on release is
     * always longer than the long-press timeout and the release does not count as a menu tap.
     */
    private long mDownTime; // 按下时间
    private float mDownX; // 按下坐标

    private Handler handler;

    boolean cOllect;  // 是否收藏
    boolean isLiked; // 是否点赞
    String bookUrl;
    private String pdfName;
    private String cacheUrl;
    private int translateSupport;

    /// 语音相关的
    private SpeechSynthesizer mTts;
    /**
     * Voice name passed to the synthesizer by setParam, only when the cloud engine is selected.
     */
    private String voicer = "aisjiuxu";//默认发音人
    /**
     * In the shown code this is only assigned here, so setParam always takes the cloud branch.
     */
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    /**
     * Text of the current utterance. onSpeakProgress highlights ranges of it, and showFloatingView
     * speaks it unchanged when the page queue is empty, so this initial value is the fallback.
     */
    String text = "富强、明主、文明、和谐、自由、平等、公正、法制、爱国、敬业、诚信、友善。";
    /**
     * Raw audio chunks collected from EVENT_TTS_BUFFER events. Vector is used because the
     * synthesizer callbacks add to it while onCompleted reads it.
     */
    private Vector<byte[]> container = new Vector<>();
    /**
     * Number of bytes already written to memoryFile, and so the offset where writeToFile appends
     * the next chunk.
     */
    public volatile long mTotalSize = 0;
    /**
     * Brightness from 0 to 255. A stored value of -1 means nothing has been saved, and initView
     * replaces it with the system brightness.
     */
    private int lightProgress = -1;  //亮度
    /**
     * Tracks whether the bottom settings panel is visible; the settings button flips it.
     */
    boolean showSettingArea = false;
    boolean flag = false;
    boolean isFirst = true;
    ArrayList<BookInfoBean> list = new ArrayList<>();
    ArrayList<BookInfoBean> list1 = new ArrayList<>();
    TextView textView;
    private int seconds = 0;
    private boolean running = false;
    private boolean wasRunning = false;
    /**
     * Index 2 is the read-aloud switch: 0 means off and 1 means on. The speech button and the
     * close button in the floating view change it, and toNextPage checks it before queuing page
     * text.
     */
    final int[] playState = {0, 0, 0};
    /**
     * 0 means nothing has been started since the last stop, so Start begins a new utterance; 1
     * means speech has been started, so Start pauses or resumes instead.
     */
    int playId = 0;
    /**
     * Progress ring in the floating view, bound each time showFloatingView builds it;
     * onSpeakProgress writes the percentage into it.
     */
    CircleProgressView cpv;


    /**
     * Runs on the main looper, so the chapter list delivered by LocalServer can reach the
     * catalogue views from whatever thread the callback used.
     */
    private Handler handlerCata = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // what 3 carries the chapter list in obj. Messages with any other code are ignored.
            if (msg.what == 3) {
                mCatalogueAdapter.setList((List<ChapterItemBean>) msg.obj);
                // For example, a list of 12 chapters shows "总章12章".
                viewBinding.bookCataNum.setText("总章" + ((List<ChapterItemBean>) msg.obj).size() + "章");
            }
        }
    };

    /**
     * 没有 PDF 地址时隐藏更多按钮
     */
    private Handler handlermm = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Posted only when LocalServer reports a PDF URL of "0"; it hides the more-options
            // button on the UI thread.
            BookReaderActivity.this.more.setVisibility(View.GONE);
        }
    };

    /**
     * Language flag from the "ce" extra, 0 by default. It is sent as typeId and as the last
     * argument to getChapterList, and the translate option relaunches the activity with it
     * flipped.
     */
    int isChinese = 0;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListener() {
        // The speech button toggles read-aloud. It needs the speech view, which initFindId
        // assigns, before this listener is attached.
        speech.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {

                                          // Turning read-aloud on queues the visible page text,
                                          // then builds the floating player, which starts speaking
                                          // the head of the queue.
                                          if (playState[2] == 0) {
                                              s_contents.add(viewBinding.simpleReaderView.getNowText());
                                              showFloatingView();
                                              playState[2]++;
                                          } else {
                                              // Turning read-aloud off resets the play state,
                                              // stops the synthesizer, hides the player and
                                              // empties the queue, so the next start begins from
                                              // the page then on screen.
                                              playState[2] = 0;
                                              playId = 0;
                                              if (mTts != null) {
                                                  mTts.stopSpeaking();
                                              }
                                              if (floatingView != null) {
                                                  floatingView.hide();
                                              }
                                              isInContral = false;
                                              s_contents.clear();
                                          }
                                      }
                                  }

        );
    }

    /**
     * Initial docking position of the floating read-aloud control.
     */
    private FloatingViewConfig.GRAVITY gravity = FloatingViewConfig.GRAVITY.LEFT_CENTER;

    @Override
    protected void initView() {
        // The speech utility has to exist before SpeechSynthesizer.createSynthesizer at the end of
        // initView.
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APPID");

        // ReadParameterUtils needs the context before its getters are called on the next lines.
        ReadParameterUtils.getInstance().setWithApp(this);

        themeState = ReadParameterUtils.getInstance().getTheme();
        lightProgress = ReadParameterUtils.getInstance().getProgress();
        wordSizeLog = ReadParameterUtils.getInstance().getTextSize();

        // A stored -1 means the brightness was never saved, so the current system brightness is
        // used instead.
        if (lightProgress == -1) {
            lightProgress = ScreenUtils.getSystemBrightness(BookReaderActivity.this);
        }
        if (wordSizeLog == -1) {
            // The default size is 28dp converted to pixels; at a density of 3 this is 84 px.
            wordSizeLog = Dp2dxUtil.getDp2dx().dp2px(BookReaderActivity.this, 28);
        }

        isChinese = getIntent().getIntExtra("ce", 0);
        timeCheck = new TimeCheck();
        Bundle bundle = getIntent().getExtras();
        bookId = bundle.getInt("book_id");

        // The token has to be loaded before TimeCheck and LocalServer use it below.
        tokenSth();
        timeCheck.setTimeCheck(0, bookId, 0, token);

        // The font bounds are 20dp and 40dp in pixels. At a density of 2 the size can range from
        // 40 to 80 px, starting from a default of 56.
        wordSize = wordSizeLog;
        minWordSize = Dp2dxUtil.getDp2dx().dp2px(BookReaderActivity.this, 20);
        maxWordSize = Dp2dxUtil.getDp2dx().dp2px(BookReaderActivity.this, 40);
        // 初始化创建

        initReader();
        initRecyclerViewAndDrawerLayout();

        // The callbacks may arrive after the rest of initView has run. The chapter list goes
        // straight to the reader adapter, and a copy is posted to handlerCata for the catalogue.
        LocalServer.getChapterList(bookId, new LocalServer.OnResponseCallback() {
            @Override
            public void onSuccess(List<ChapterItemBean> list) {
                // After the list is replaced, notifyDataSetChanged makes the reader lay out the
                // chapters again.
                mAdapter.setChapterList(list);
                mAdapter.notifyDataSetChanged();
                Message msg = new Message();
                msg.what = 3;
                msg.obj = list;
                handlerCata.sendMessage(msg);
            }

            @Override
            public void onPdfUrl(String url) {
                bookUrl = url;
                pdfPath = bookUrl;
                // A URL of exactly "0" means there is no PDF; the more button is then hidden
                // through handlermm.
                if (url.equals("0")) {
                    handlermm.sendMessage(new Message());
                }
            }

            @Override
            public void onLike2Collect(boolean liked, boolean collect, int support) {
                isLiked = liked;
                cOllect = collect;
                translateSupport = support;
            }

            @Override
            public void onError(Exception e) {

            }
        }, token, isChinese);


        // Binds the menu views. The title and the click handlers below depend on these fields, so
        // this call must come first.
        initFindId();
        bookName = bundle.getString("bname");
        viewBinding.bookCataName.setText(bookName);
        weekName.setText(bookName);
        initFindIdOnClick();
        // Asks for storage permissions; the answer is not used by the shown code.
        requestPermissions();
        // Creation reports its result asynchronously to mTtsInitListener. If mTts is null,
        // showFloatingView refuses to play.
        mTts = SpeechSynthesizer.createSynthesizer(BookReaderActivity.this, mTtsInitListener);
    }

    private void initReader() {
        mReaderManager = new ReaderView.ReaderManager(this);
        viewBinding.simpleReaderView.setReaderManager(mReaderManager);
        mAdapter = new ReaderView.Adapter<ChapterItemBean, ChapterContent2Bean>() {
            @Override
            public String obtainCacheKey(ChapterItemBean bean) {
                // The key is the chapter id followed by the literal text "userId"; chapter 12
                // gives "12userId".
                return bean.getChapterId() + "userId";
            }

            @Override
            public String obtainChapterName(ChapterItemBean bean) {
                // Each time the reader asks for a chapter name, the pictures for that chapter are
                // also requested. The id has to parse as an integer, or parseInt throws.
                getPictrues(Integer.parseInt(bean.getChapterId()));
                return bean.getChapterName();
            }

            @Override
            public String obtainChapterContent(@NonNull ChapterContent2Bean bean) {
                // Takes sub2 from the first entry of the response data and passes it through
                // first2Utils.insert; an empty data list makes get(0) throw.
                return first2Utils.insert(bean.getResult().getData().get(0).getSub2());
            }

            @Override
            public Request requestParams(ChapterItemBean itemBean) {
                String url = "http://203.0.113.10:8002/mag/bookChapter/magazineContent";
                // A POST with the book id, the chapter id and the language flag as URL parameters.
                return new Request.Builder()
                        .baseUrl(url)
                        .addUrlParams("magazineId", bookId)
                        .addUrlParams("chapterId", itemBean.getChapterId())
                        .addUrlParams("typeId", isChinese)
                        .post()
                        .build();
            }

            @Override
            public ChapterContent2Bean downLoad(ChapterItemBean bean) {
                return null;
            }
        };
        // The adapter is set before the text size, effect and paint, and invalidateBothPage then
        // redraws both pages with those settings.
        viewBinding.simpleReaderView.setAdapter(mAdapter);

        viewBinding.simpleReaderView.setTextSize(wordSize);
        //设置电池尺寸宽*高
        int[] battery = {Dp2dxUtil.getDp2dx().dp2px(BookReaderActivity.this, 20), Dp2dxUtil.getDp2dx().dp2px(BookReaderActivity.this, 10)};
        // Battery icon size is 20dp by 10dp, converted to pixels.
        viewBinding.simpleReaderView.setBatteryWidthAndHeight(battery);
        //设置翻页效果
        viewBinding.simpleReaderView.setEffect(new EffectOfRealBothWay(BookReaderActivity.this));
        viewBinding.simpleReaderView.setLineSpace(Dp2dxUtil.getDp2dx().dp2px(BookReaderActivity.this, 30));
        viewBinding.pagePaper.setBackgroundResource(R.color.white_s);
        // The body text uses a TrueType font loaded from assets. A missing asset makes
        // Typeface.createFromAsset throw.
        viewBinding.simpleReaderView.getBodyTextPaint().setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fangzhengkaiti.TTF"));
        viewBinding.simpleReaderView.invalidateBothPage();


        // Page turns go through the reader manager; forward turns also feed the read-aloud queue.
        viewBinding.simpleReaderView.setPageChangedCallback(new PageChangedCallback() {
            @Override
            public TurnStatus toPrevPage() {
                TurnStatus status = mReaderManager.toPrevPage();
                return status;
            }

            @Override
            public TurnStatus toNextPage() {
                TurnStatus status = mReaderManager.toNextPage();
                // Only a successful forward turn while read-aloud is on appends the new page text,
                // so the speech queue keeps pace with what the reader has loaded.
                if (status == TurnStatus.LOAD_SUCCESS) {
                    if (playState[2] == 1) {
                        s_contents.add(viewBinding.simpleReaderView.getNowText());
                    }
                }
                return status;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewConfiguration configuration = ViewConfiguration.get(this);
        // A press is a menu tap only if it is shorter than the long-press timeout and moves less
        // than the paging slop.
        final int dt =
                ViewConfiguration.getLongPressTimeout(); // 判定长按的时长
        final int touchSlop = ViewConfiguration.get(this).getScaledPagingTouchSlop(); // 判定为滑动的阈值，单位是像素
        // Screen width splits the screen into thirds; only presses in the middle third can open
        // the menu.
        int width = ScreenUtils.getScreenWidth(this);
        switch (ev.getAction()) {
            // With a width of 1080 px, a press counts only when 360 < x < 720. The outer thirds
            // are left to the page-turn gesture.
            case MotionEvent.ACTION_DOWN:
                // 记录点击时间
                if (ev.getX() > width / 3 && ev.getX() < width * 2 / 3) {
                    mDownTime = System.currentTimeMillis();
                } else {
                    mDownTime = 0;
                }
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Elapsed time is measured from mDownTime, so a press that began outside the
                // middle third (mDownTime 0) never passes this test.
                if (System.currentTimeMillis() - mDownTime < dt && Math.abs(ev.getX() - mDownX) < touchSlop) {
                    // 判断是点击事件
                    if (!viewBinding.menuView.isShowing() && !viewBinding.drawer.isDrawerOpen(viewBinding.navigation)) {
                        // Opening the menu hides the picture entry. Returning true consumes the
                        // release, so the reader does not also treat it as a page tap.
                        viewBinding.menuView.show();
                        if (isHaveSeek) {
                            viewBinding.seekImgs.setVisibility(View.GONE);
                        }
                        // The event stops here, and super.dispatchTouchEvent is skipped for this
                        // release.
                        return true;
                    } else if (viewBinding.menuView.isShowing()) {
                        // When the menu is already showing, the picture entry comes back, and the
                        // event continues to the views below.
                        if (isHaveSeek) {
                            viewBinding.seekImgs.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
        // All other events, including moves, go to the normal dispatch so the reader can still
        // swipe.
        return super.dispatchTouchEvent(ev);
    }

    private void initFindId() {
        // These lookups search the activity's whole view hierarchy by id.
        this.topArea = (RelativeLayout) findViewById(R.id.top_menu);
        this.menuArea = (FrameLayout) findViewById(R.id.bottom_menu);

        this.back = (ImageView) findViewById(R.id.backto);
        this.speech = (ImageView) findViewById(R.id.speech);
        this.more = (ImageView) findViewById(R.id.more_choice);
        this.weekName = (TextView) findViewById(R.id.week_name);

        this.menuCatalog = (TextView) findViewById(R.id.menu_catalog);
        this.menuEye = (TextView) findViewById(R.id.menu_eye);
        this.menuNight = (TextView) findViewById(R.id.menu_to);
        this.menuSetting = (TextView) findViewById(R.id.menu_setting);

        this.settingArea = (FrameLayout) findViewById(R.id.bottom_setting);
        this.seekLight = (SeekBar) findViewById(R.id.light_seek_bar);
        // The brightness bar covers 0 to 255, the same range as lightProgress.
        this.seekLight.setMax(255);
        this.reduceSize = (Button) findViewById(R.id.reduce_a);
        this.addSize = (Button) findViewById(R.id.add_a);

        this.textSize = (TextView) findViewById(R.id.size_a);
        // Shows the starting pixel size; the font buttons keep this label in step.
        this.textSize.setText(String.valueOf(wordSize)); // 设置初始默认字体大小

        this.sTLight = (TextView) findViewById(R.id.setting_t_light);
        this.sTTextSize = (TextView) findViewById(R.id.setting_t_textsize);
        this.sTTheme = (TextView) findViewById(R.id.setting_t_theme);

        this.themeWhite = (RoundImageView) findViewById(R.id.theme_white);
        this.themePink = (RoundImageView) findViewById(R.id.theme_pink);
        this.themeGreen = (RoundImageView) findViewById(R.id.theme_green);
        this.themeBlue = (RoundImageView) findViewById(R.id.theme_blue);
        this.themeDrakblue = (RoundImageView) findViewById(R.id.theme_darkblue);
        // White is the highlighted swatch at start; toTheme later moves the border to whichever
        // theme is applied.
        themeWhite.setDisplayBorder(true);
        themeWhite.setBorderColor(R.color.black);
        themePink.setBorderColor(R.color.black);
        themeGreen.setBorderColor(R.color.black);
        themeBlue.setBorderColor(R.color.black);
        themeDrakblue.setBorderColor(R.color.white);
        themeWhite.setBorderWidth(2);
    }

    /**
     * Clears every swatch border so that a theme method can highlight only its own swatch.
     */
    private void cleanBorder() {
        themeWhite.setBorderWidth(0);
        themePink.setBorderWidth(0);
        themeGreen.setBorderWidth(0);
        themeBlue.setBorderWidth(0);
        themeDrakblue.setBorderWidth(0);
        themeWhite.setDisplayBorder(false);
        themePink.setDisplayBorder(false);
        themeGreen.setDisplayBorder(false);
        themeBlue.setDisplayBorder(false);
        themeDrakblue.setDisplayBorder(false);
    }

    private void initFindIdOnClick() {

        // The popup is built fresh on each tap, so it always reads the current translateSupport
        // and isChinese.
        more.setOnClickListener(new View.OnClickListener() { // 更多选项
            @Override
            public void onClick(View v) {
                initPopWindow(v);
            }
        });

        //返回
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // 设置按钮点击事件
        this.menuSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the settings panel without touching the main menu.
                if (showSettingArea) {
                    settingArea.setVisibility(View.GONE);
                    showSettingArea = false;
                } else {
                    settingArea.setVisibility(View.VISIBLE);
                    showSettingArea = true;
                }
            }
        });

        //护眼模式
        this.menuEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before switching to eye-care, the current base theme (1 to 5) is remembered so a
                // second tap can restore it. When the state is already 6 or 7, the earlier base
                // theme is kept.
                if (themeState != 6 && themeState != 7) {
                    themeLog = themeState;
                }
                themeState = 7;
                toTheme(themeState);
            }
        });

        //夜间和白天切换
        this.menuNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the eye button. For example, from green (3): themeLog becomes 3 and
                // night is applied; a second tap finds isInNight true and restores green, while
                // themeState stays 6.
                if (themeState != 6 && themeState != 7) {
                    themeLog = themeState;
                }
                themeState = 6;
                toTheme(themeState);
            }
        });

        // 主题白色
        this.themeWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a swatch calls the theme method directly and leaves isInNight and
                // isInEyeProtect unchanged.
                themeState = 1;
                toTheme(themeState);
            }
        });

        //主题粉色
        this.themePink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeState = 2;
                toTheme(themeState);
            }
        });

        // 主题绿色
        this.themeGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeState = 3;
                toTheme(themeState);
            }
        });

        // 主题蓝色
        this.themeBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeState = 4;
                toTheme(themeState);
            }
        });

        //主题深蓝色
        this.themeDrakblue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeState = 5;
                toTheme(themeState);
            }
        });

        //亮度调节
        this.seekLight.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies brightness to this window through ScreenUtils and keeps the value for
                // saving in onDestroy.
                lightProgress = progress;
                ScreenUtils.changeAppBrightness(BookReaderActivity.this, progress);
            }
        });
        // Set after the listener is attached, so when the stored value differs from the bar's
        // current value, the listener applies it to the window.
        this.seekLight.setProgress(lightProgress);

        // 缩小字体
        reduceSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One pixel per tap. At the lower bound nothing changes and a toast appears; for
                // example, with a minimum of 40, the size stops at 40.
                if (wordSize > minWordSize) {
                    wordSize--; // 变小
                    textSize.setText(String.valueOf(wordSize));
                    wordSizeLog = wordSize;
                    viewBinding.simpleReaderView.setTextSize(wordSize);
                } else {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("已经是最小字体了哦~~");
                }
            }
        });

        // 增大字体
        addSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the reduce button: one pixel per tap, up to maxWordSize.
                if (wordSize < maxWordSize) {
                    wordSize++; // 变大
                    textSize.setText(String.valueOf(wordSize));
                    wordSizeLog = wordSize;
                    viewBinding.simpleReaderView.setTextSize(wordSize);
                } else {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("已经是最大字体了哦~~");
                }
            }
        });

        // 底部菜单目录
        menuCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the drawer from code works even in LOCK_MODE_LOCKED_CLOSED. The menu is
                // dismissed so it does not cover the catalogue.
                viewBinding.drawer.openDrawer(viewBinding.navigation);
                viewBinding.menuView.dismiss();
            }
        });
    }

    private void initRecyclerViewAndDrawerLayout() {
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Jumps to the chosen chapter at page 0 and redraws only when the load succeeds; the
        // drawer closes either way.
        mCatalogueAdapter = new CatalogueAdapter(new CatalogueAdapter.OnItemClickListener() {
            @Override
            public void onClicked(int position) {
                if (mReaderManager.toSpecifiedChapter(position, 0) == TurnStatus.LOAD_SUCCESS) {
                    viewBinding.simpleReaderView.invalidateBothPage();
                }
                viewBinding.drawer.closeDrawer(viewBinding.navigation);
            }
        });
        viewBinding.recyclerView.setAdapter(mCatalogueAdapter);
        // Locked closed, so a swipe cannot pull the catalogue open; only the catalogue button
        // opens it.
        viewBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        viewBinding.drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Unlocked while open, so the user can swipe the drawer shut.
                viewBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Locked again once closed, so edge swipes go back to the reader.
                viewBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the menu, and leaves the activity only when neither
        // is open.
        if (viewBinding.drawer.isDrawerOpen(viewBinding.navigation)) {
            viewBinding.drawer.closeDrawer(viewBinding.navigation);
        } else if (viewBinding.menuView.isShowing()) {
            viewBinding.menuView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private void setMenuWordColor(int colorInt) {
        // The argument is a color resource id, resolved here for each label.
        weekName.setTextColor(getResources().getColor(colorInt));
        menuCatalog.setTextColor(getResources().getColor(colorInt));
        menuEye.setTextColor(getResources().getColor(colorInt));
        menuNight.setTextColor(getResources().getColor(colorInt));
        menuSetting.setTextColor(getResources().getColor(colorInt));
        reduceSize.setTextColor(getResources().getColor(colorInt));
        textSize.setTextColor(getResources().getColor(colorInt));
        addSize.setTextColor(getResources().getColor(colorInt));
        sTTextSize.setTextColor(getResources().getColor(colorInt));
        sTLight.setTextColor(getResources().getColor(colorInt));
        sTTheme.setTextColor(getResources().getColor(colorInt));
    }

    /**
     * Only the two font-size buttons take the theme's button background.
     */
    private void setMenuButtonColor(int colorInt) {
        reduceSize.setBackgroundResource(colorInt);
        addSize.setBackgroundResource(colorInt);
    }

    /**
     * The top and bottom bars share one background resource.
     */
    private void setAreaColor(int color) {
        topArea.setBackgroundResource(color);
        menuArea.setBackgroundResource(color);
    }

    /**
     * setCompoundDrawables draws within the drawable's own bounds, so each icon is given bounds of
     * its minimum size first; without bounds it would have zero size.
     */
    private void setMenuDrawable(int catalogRes, int eyeRes, int nightRes, int settingRes) {
        Drawable drawable1 = getResources().getDrawable(catalogRes);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        Drawable drawable2 = getResources().getDrawable(eyeRes);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        Drawable drawable3 = getResources().getDrawable(nightRes);
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        Drawable drawable4 = getResources().getDrawable(settingRes);
        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());

        // Icons go in the top slot, above each menu label.
        menuCatalog.setCompoundDrawables(null, drawable1, null, null);
        menuEye.setCompoundDrawables(null, drawable2, null, null);
        menuNight.setCompoundDrawables(null, drawable3, null, null);
        menuSetting.setCompoundDrawables(null, drawable4, null, null);
    }

    /**
     * Each base theme sets the page background, menu colors, icons and reader text colors, then
     * highlights its own swatch.
     */
    private void ThemeWhite() {
        viewBinding.pagePaper.setBackgroundResource(R.color.white_s);
        setMenuButtonColor(R.color.white_s);
        setMenuWordColor(R.color.white_t);
        setAreaColor(R.color.white_m);
        menuNight.setText("夜间");
        speech.setImageResource(R.mipmap.speech);
        back.setImageResource(R.mipmap.left_white_arrow);
        setMenuDrawable(R.mipmap.menu_catalog, R.mipmap.menu_eye_off, R.mipmap.menu_to_night, R.mipmap.menu_setting);
        // The same color is passed for both ColorsConfig arguments.
        viewBinding.simpleReaderView.setColorsConfig(new ColorsConfig(getResources().getColor(R.color.white_t), getResources().getColor(R.color.white_t)));
        cleanBorder();
        themeWhite.setBorderWidth(2);
        themeWhite.setDisplayBorder(true);
    }

    private void ThemePink() {
        viewBinding.pagePaper.setBackgroundResource(R.mipmap.bg_page_pink);
        setMenuButtonColor(R.color.pink_s);
        setMenuWordColor(R.color.pink_t);
        setAreaColor(R.color.pink_m);
        menuNight.setText("夜间");
        back.setImageResource(R.mipmap.pink_back);
        speech.setImageResource(R.mipmap.pink_speech);
        more.setImageResource(R.mipmap.pink_more);
        setMenuDrawable(R.mipmap.pink_catalogue, R.mipmap.pink_eye, R.mipmap.pink_moon, R.mipmap.pink_setting);
        viewBinding.simpleReaderView.setColorsConfig(new ColorsConfig(getResources().getColor(R.color.pink_t), getResources().getColor(R.color.pink_t)));
        cleanBorder();
        themePink.setBorderWidth(2);
        themePink.setDisplayBorder(true);
    }

    private void ThemeGreen() {
        viewBinding.pagePaper.setBackgroundResource(R.color.green_s);
        setMenuButtonColor(R.color.green_s);
        setMenuWordColor(R.color.green_t);
        setAreaColor(R.color.green_m);
        menuNight.setText("夜间");
        back.setImageResource(R.mipmap.green_back);
        speech.setImageResource(R.mipmap.green_speech);
        more.setImageResource(R.mipmap.green_more);
        setMenuDrawable(R.mipmap.green_catalogue, R.mipmap.green_eye, R.mipmap.green_moon, R.mipmap.green_setting);
        viewBinding.simpleReaderView.setColorsConfig(new ColorsConfig(getResources().getColor(R.color.green_t), getResources().getColor(R.color.green_t)));
        cleanBorder();
        themeGreen.setBorderWidth(2);
        themeGreen.setDisplayBorder(true);
    }

    private void ThemeBlue() {
        viewBinding.pagePaper.setBackgroundResource(R.mipmap.bg_page_blue);
        setMenuButtonColor(R.color.blue_s);
        setMenuWordColor(R.color.blue_t);
        setAreaColor(R.color.blue_m);
        menuNight.setText("夜间");
        back.setImageResource(R.mipmap.blue_back);
        speech.setImageResource(R.mipmap.blue_speech);
        more.setImageResource(R.mipmap.blue_more);
        setMenuDrawable(R.mipmap.blue_catalogue, R.mipmap.blue_eye, R.mipmap.blue_moon, R.mipmap.blue_setting);
        viewBinding.simpleReaderView.setColorsConfig(new ColorsConfig(getResources().getColor(R.color.blue_t), getResources().getColor(R.color.blue_t)));
        cleanBorder();
        themeBlue.setBorderWidth(2);
        themeBlue.setDisplayBorder(true);
    }

    private void ThemeDarkBlue() {
        viewBinding.pagePaper.setBackgroundResource(R.color.drakblue_s);
        setMenuButtonColor(R.color.drakblue_s);
        setMenuWordColor(R.color.drakblue_t);
        setAreaColor(R.color.drakblue_m);
        menuNight.setText("夜间");
        back.setImageResource(R.mipmap.drakblue_back);
        speech.setImageResource(R.mipmap.drakblue_speech);
        more.setImageResource(R.mipmap.drakblue_more);
        setMenuDrawable(R.mipmap.drakblue_catalogue, R.mipmap.drakblue_eye, R.mipmap.drakblue_moon, R.mipmap.drakblue_setting);
        viewBinding.simpleReaderView.setColorsConfig(new ColorsConfig(getResources().getColor(R.color.drakblue_t), getResources().getColor(R.color.drakblue_t)));
        cleanBorder();
        themeDrakblue.setBorderWidth(2);
        themeDrakblue.setDisplayBorder(true);
    }

    /**
     * Eye-care is not a swatch, so cleanBorder leaves no swatch highlighted.
     */
    private void ThemeEye() {
        viewBinding.pagePaper.setBackgroundResource(R.color.eye_s);
        setMenuButtonColor(R.color.eye_s);
        setMenuWordColor(R.color.eye_t);
        setAreaColor(R.color.eye_m);
        menuNight.setText("夜间");
        back.setImageResource(R.mipmap.eye_back);
        speech.setImageResource(R.mipmap.eye_speech);
        more.setImageResource(R.mipmap.eye_more);
        setMenuDrawable(R.mipmap.eye_catalogue, R.mipmap.eye_protect, R.mipmap.eye_moon, R.mipmap.eye_setting);
        viewBinding.simpleReaderView.setColorsConfig(new ColorsConfig(getResources().getColor(R.color.eye_t), getResources().getColor(R.color.eye_t)));
        cleanBorder();
    }

    /**
     * Night labels the toggle "日间" so that the same button offers the switch back; the other
     * themes set it to "夜间".
     */
    private void ThemeNight() {
        viewBinding.pagePaper.setBackgroundResource(R.color.night_s);
        setMenuButtonColor(R.color.night_s);
        setMenuWordColor(R.color.night_t);
        setAreaColor(R.color.night_m);
        menuNight.setText("日间");
        back.setImageResource(R.mipmap.black_back);
        speech.setImageResource(R.mipmap.black_speech);
        more.setImageResource(R.mipmap.black_more);
        setMenuDrawable(R.mipmap.night_catalogue, R.mipmap.night_eye, R.mipmap.night_sun, R.mipmap.night_setting);
        viewBinding.simpleReaderView.setColorsConfig(new ColorsConfig(getResources().getColor(R.color.night_t), getResources().getColor(R.color.night_t)));
        cleanBorder();
    }

    /**
     * 1 to 5 are the swatch themes, 6 toggles night and 7 toggles eye-care. Any other value, such
     * as 0, shows a toast and leaves the current look unchanged.
     */
    private void toTheme(int theme) {

        switch (theme) {
            case 1:
                ThemeWhite();
                break;
            case 2:
                ThemePink();
                break;
            case 3:
                ThemeGreen();
                break;
            case 4:
                ThemeBlue();
                break;
            case 5:
                ThemeDarkBlue();
                break;
            // Night is a toggle. If it is already on, it is cleared and the remembered base theme
            // in themeLog is applied again; otherwise night is applied and eye-care is marked off.
            case 6:
                if (isInNight) {
                    isInNight = false;
                    toTheme(themeLog);
                } else {
                    ThemeNight();
                    isInNight = true;
                    isInEyeProtect = false;
                }
                break;
            // Eye-care follows the same toggle rule as night and clears the night flag when it
            // turns on.
            case 7:
                if (isInEyeProtect) {
                    isInEyeProtect = false;
                    toTheme(themeLog);

                } else {
                    ThemeEye();
                    isInEyeProtect = true;
                    isInNight = false;
                }
                break;
            default:
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("未知错误");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the current theme number, which can be 6 or 7, together with brightness and pixel
        // size; onWindowFocusChanged applies them again on the next launch.
        ReadParameterUtils.getInstance().saveTheme(themeState, lightProgress, wordSizeLog);
        // Ends the reading timer that initView started.
        timeCheck.setTimerEnd();
        // The synthesizer is released here; pausing in onPause does not free it.
        if (null != mTts) {
            mTts.destroy();
        }
    }

    private boolean isInContral = false; // 控制栏是否展开

    /**
     * Reads the login token from private preferences into the token field.
     */
    public void tokenSth() {
        SharedPreferences shared = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        this.token = shared.getString("token", "");
    }

    private void initPopWindow(View view) {
        // Inflated with a null parent; the PopupWindow supplies the size.
        View mview = LayoutInflater.from(this).inflate(R.layout.popup_more, null, false);
        // Passing true for focusable lets a touch outside the popup dismiss it.
        PopupWindow popWindow = new PopupWindow(mview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //变量赋值
        shareWx = (TextView) mview.findViewById(R.id.share_wx);
        shareWx2 = (TextView) mview.findViewById(R.id.share_wx2);

        Drawable drawable = getResources().getDrawable(R.mipmap.p2t);
        Drawable drawable2 = getResources().getDrawable(R.drawable.ce);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable2.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        shareWx.setCompoundDrawables(drawable, null, null, null);
        shareWx2.setCompoundDrawables(drawable2, null, null, null);
        shareWx.setText("图文阅读");
        // A translateSupport of 0, which is also the value before LocalServer reports, hides the
        // language switch.
        if (translateSupport == 0) {
            shareWx2.setVisibility(View.GONE);
        } else {
            shareWx2.setVisibility(View.VISIBLE);
            shareWx2.setText("中英转换");
            // Flips 0 to 1 and 1 to 0, and maps any other value to 0.
            int change = isChinese == 0 ? 1 : 0;
            shareWx2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("book_id", bookId);
                    bundle.putString("bname", bookName);
                    intent.setClass(BookReaderActivity.this, BookReaderActivity.class);
                    intent.putExtras(bundle);
                    // A new instance of this activity is started with the flipped flag, and this
                    // one finishes, so the stack does not grow with each switch.
                    intent.putExtra("ce", change);
                    startActivity(intent);
                    finish();
                }
            });
        }
        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", bookId);
                bundle.putString("bname", bookName);
                intent.putExtras(bundle);
                // Opens the picture reader for the same book and closes this reader.
                intent.setClass(BookReaderActivity.this, PBActivity.class);
                startActivity(intent);
                finish();
            }
        });

        popWindow.setTouchable(true);

        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A transparent background drawable is set so that the outside-touch dismissal works on
        // older platform versions.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        popWindow.showAsDropDown(view, 0, 20);

    }

// ---------------------------------悬浮窗播放语音-------------------------------------------------------------------------------------------------------

    private ArrayList<String> s_contents = new ArrayList<>();

    /**
     * Builds a new floating player each time and starts speaking at once. It needs mTts and reads
     * the head of s_contents.
     */
    private void showFloatingView() {
        // If the synthesizer could not be created, only a toast is shown and nothing is queued or
        // played.
        if (null == mTts) {
            // 合成对象创建失败
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.show("语音正在维护");
            return;
        }

        final FloatingViewConfig baseConfig = new FloatingViewConfig.Builder()
                .setPaddingLeft(0)
                .setPaddingTop(0)
                .setPaddingRight(0)
                .setPaddingBottom(0)
                .setGravity(gravity)
                .build();

        // Any earlier player is hidden before a new one replaces the field, so only one control is
        // shown.
        if (null != floatingView) {
            floatingView.hide();
        }

        View view = LayoutInflater.from(this).inflate(R.layout.view_advanced_control, null, false);
        floatingView = new FloatingView(this, view, baseConfig);
        RoundImageView ImgDO = (RoundImageView) view.findViewById(R.id.img_do);
        RoundImageView ImgContent = view.findViewById(R.id.content_img);
        RelativeLayout RControl = view.findViewById(R.id.control_r);
        ImageView Start = view.findViewById(R.id.start_speech);  //开始
        ImageView Close = view.findViewById(R.id.closed);   //关闭
        cpv = view.findViewById(R.id.cpv);
        Glide.with(this).load(R.mipmap.gif).into(ImgDO);

        // 按之前的状态显示控制栏
        if (isInContral) {
            // The expanded or collapsed state of the control bar carries over from the previous
            // player through isInContral.
            RControl.setVisibility(View.VISIBLE);
        } else {
            RControl.setVisibility(View.GONE);
        }

        // Parameters are reset before every new utterance.
        setParam();
        // 取待播放的文本
        if (s_contents.size() != 0) {
            // The queue head is used only when it is non-null. With an empty queue a toast
            // appears, and the previous value of text is spoken.
            if (s_contents.get(0) != null){
                text = s_contents.get(0);
            }
        } else {
            ToastUtils.show("播放完成2");
        }

        // A non-zero code means the request was refused, and it is shown to the user. Even so, the
        // play state below is still marked as playing.
        int code = mTts.startSpeaking(text, mTtsListener);
        if (code != ErrorCode.SUCCESS) {
            showTip("语音合成失败,错误码: " + code);
        }
        // From here on, Start acts as pause and resume rather than starting a new utterance.
        playId = 1;
        isInPlay = true;
        Start.setImageResource(R.mipmap.ising_aa);

        // One listener serves all four controls and tells them apart by comparing the clicked
        // view.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == Start) {   //播放/暂停
                    // playId 0 means speech was stopped, so Start repeats the start sequence on
                    // the current queue head.
                    if (playId == 0) { //之前没有调用播放方法时
                        setParam();
                        if (s_contents.size() != 0 && s_contents.get(0) != null) {
                            text = s_contents.get(0);
                        }
                        int code2 = mTts.startSpeaking(text, mTtsListener);
                        if (code2 != ErrorCode.SUCCESS) {
                            showTip("语音合成失败,错误码: " + code2);
                        }
                        playId = 1;
                        isInPlay = true;
                        Start.setImageResource(R.mipmap.ising_aa);
                    } else if (isInPlay) {  //之前在播放
                        mTts.pauseSpeaking();
                        isInPlay = false;
                        Start.setImageResource(R.mipmap.isstop_aa);
                    } else {   //暂停后   播放
                        // After a pause, Start resumes the same utterance rather than starting
                        // again.
                        mTts.resumeSpeaking();
                        isInPlay = true;
                        Start.setImageResource(R.mipmap.ising_aa);
                    }

                } else if (v == ImgDO) {  //展开
                    // The image expands the control bar and the content image collapses it; the
                    // choice is kept in isInContral for the next rebuild.
                    isInContral = true;
                    RControl.setVisibility(View.VISIBLE);
                } else if (v == ImgContent) { //关闭控制栏
                    isInContral = false;
                    RControl.setVisibility(View.GONE);
                } else if (v == Close) {   //关闭服务
                    // Close stops speech and resets the flags, so the next tap on the speech
                    // button builds a fresh player.
                    mTts.stopSpeaking();

                    floatingView.hide();
                    playState[2] = 0;
                    playId = 0;
                    isInContral = false;
                }
            }
        };
        Start.setOnClickListener(onClickListener);
        ImgDO.setOnClickListener(onClickListener);
        ImgContent.setOnClickListener(onClickListener);
        Close.setOnClickListener(onClickListener);
        floatingView.showOverlayActivity();
    }


    private boolean isInPlay = false; // 是否正在播放

    /**
     * Receives the result of SpeechSynthesizer creation and shows a toast with the error code when
     * it fails.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败,错误码：" + code);
            }
        }
    };

    /**
     * 合成回调监听。
     */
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
            // Progress is a percentage of the current utterance.
            cpv.setProgress(percent);
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            spannable.setSpan(
                    new BackgroundColorSpan(Color.RED),
                    beginPos, endPos,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A null error means the utterance finished normally. The head of the queue is
            // dropped, and the next queued page, if any, is spoken with the same listener, which
            // continues the chain.
            if (error == null) {
                // This relies on the head still being in the queue. The speech button clears the
                // queue when read-aloud is turned off.
                s_contents.remove(0);
                if (s_contents.size() != 0) {
                    text = s_contents.get(0);
                    int code = mTts.startSpeaking(text, mTtsListener);
                    if (code != ErrorCode.SUCCESS) {
                        showTip("语音合成失败,错误码: " + code);
                    }
                }
                Log.i("VerifyResult", "onCompleted: 现在还剩余" + s_contents.size());
                //播放完毕写入内存
                for (int i = 0; i < container.size(); i++) {
                    // Every chunk in container is appended to memoryFile in order, then the file
                    // is saved with mTotalSize as its length.
                    writeToFile(container.get(i));
                }
                // Saves the first mTotalSize bytes of the memory file to 1.pcm in the app's
                // external files directory.
                FileUtil.saveFile(memoryFile, mTotalSize, getExternalFilesDir(null) + "/1.pcm");
            } else {
                // On a synthesis error, the description is shown and the queue is left unchanged.
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
            }

            //实时音频流输出参考
            if (SpeechEvent.EVENT_TTS_BUFFER == eventType) {
                // Audio chunks arrive here only because setParam sets tts_data_notify to 1.
                byte[] buf = obj.getByteArray(SpeechEvent.KEY_EVENT_TTS_BUFFER);

                container.add(buf);
            }
        }
    };


    /**
     * Runs only on API 23 and above, and only when write access is missing; it then asks for the
     * three storage and settings permissions in one request.
     */
    private void requestPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                int permission = ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    // Request code that the result callback would receive; that callback only
                    // calls super.
                    int REQUEST_EXTERNAL_STORAGE = 16;
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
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
     * All toasts from the speech code use the shared toast layout and centre gravity.
     */
    private void showTip(final String str) {
        ToastUtils.setView(R.layout.toast_view);
        ToastUtils.setGravity(Gravity.CENTER);
        ToastUtils.show(str);
    }

    /**
     * Clears earlier synthesizer parameters, then selects the engine and voice, disables
     * audio-focus requests, and sets the output format to PCM.
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            // The cloud branch also turns on per-chunk audio callbacks, which feed container
            // through onEvent.
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // 开启合成音频数据回调
            mTts.setParameter("tts_data_notify", "1");
            // 设置在线合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
        } else {
            // The local branch sets an empty voice name.
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            // 设置本地合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");
        }
        // 不请求音频焦点
        mTts.setParameter("request_audio_focus", "false");

        // 设置音频格式和保存路径
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm");
        // The synthesizer also writes its own PCM copy under msc/tts.pcm in the app's external
        // files directory.
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, getExternalFilesDir(null) + "/msc/tts.pcm");
    }

    /**
     * 将音频数据追加写入内存文件
     */
    private void writeToFile(byte[] data) {
        // Null and empty chunks are skipped, so mTotalSize only grows by real data.
        if (data == null || data.length == 0) {
            return;
        }
        try {
            if (null == memoryFile) {
                String name = getExternalFilesDir(null) + "/1.pcm";
                // The memory file holds 60 × 32000 = 1,920,000 bytes. Purging is turned off so
                // that the system keeps the written data.
                memoryFile = new MemoryFile(name, 60 * 32000);
                memoryFile.allowPurging(false);
            }
            // Each chunk is written at offset mTotalSize. For example, chunks of 4000 and 3000
            // bytes land at offsets 0 and 4000, and mTotalSize ends at 7000. A write past the
            // capacity throws, and the exception is caught below.
            memoryFile.writeBytes(data, 0, (int) mTotalSize, data.length);
            mTotalSize += data.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mTts) {
            // Resumes any utterance that onPause paused. The call is made on every resume, whether
            // or not speech was playing.
            mTts.resumeSpeaking();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != mTts) {
            // Speech pauses whenever the activity leaves the foreground.
            mTts.pauseSpeaking();
        }

    }


    /**
     * URLs of the current chapter's pictures, replaced by handlerPic and read by Dialog_Pics.
     */
    private ArrayList<String> list_pic = new ArrayList<>();
    /**
     * True while the picture entry is available; dispatchTouchEvent uses it to hide the entry and
     * show it again around the menu.
     */
    private boolean isHaveSeek = false;

    /**
     * Called from obtainChapterName. It fetches the picture list for one chapter and reports to
     * handlerPic: what 1 with the URLs, or what 3 to hide the entry.
     */
    private void getPictrues(int chapterId) {
        // Starts a new thread for each call. enqueue then runs the callbacks on OkHttp's own
        // threads, so results reach the UI only through handlerPic.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> login = new HashMap<>();
                login.put("chapterId", chapterId);
                JSONObject json = new JSONObject(login);
                SharedPreferences shared = getSharedPreferences("tokens", Context.MODE_PRIVATE);
                // The token is read again from preferences here because this runs apart from
                // initView.
                token = shared.getString("token", "");
                OkhttpUtil.getInstance().post1("http://203.0.113.10:8002/mag/magazine/magazineChapterContentPicture", json.toString()
                        , token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map errorMap = jsonmapUtil.jsonToMap(response.body().string());
                        // Only an errno of "0" leads to a message. On any other errno, or a
                        // network failure, handlerPic is not told, and the entry keeps its
                        // previous state.
                        if (errorMap.get("errno").equals("0")) {
                            Map data = (Map) errorMap.get("data");
                            Map hasmap = (Map) data.get("contentPictureList");
                            // The default code 3 hides the picture entry. It changes to 1 only
                            // when at least one picture URL is found.
                            Message message = new Message();
                            message.what = 3;
                            ArrayList<String> list = new ArrayList<>();
                            // An empty contentPictureList sends the message with what 3 and no
                            // data.
                            if (hasmap.size() != 0) {
                                // Entries are keyed by index strings, and only the first entry,
                                // "0", is used, for its title, author and pictures.
                                Map map = (Map) hasmap.get(String.valueOf(0));
                                Map pic = (Map) map.get("pictures");
                                Bundle bu = new Bundle();
                                bu.putString("bname", map.get("title").toString());
                                bu.putString("aname", map.get("author").toString());
                                bu.putString("iname", "");
                                message.setData(bu);
                                // Pictures are also keyed "0", "1", …; for example {"0": a, "1":
                                // b} gives the list [a, b] and what 1.
                                for (int i = 0; i < pic.size(); i++) {
                                    list.add(pic.get(String.valueOf(i)).toString());
                                }
                                if (list.size() != 0) {
                                    message.what = 1;
                                }
                                message.obj = list;
                            }
                            // Sent through the main-looper handler, because this callback does not
                            // run on the UI thread.
                            handlerPic.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Applies the picture result on the main looper: it shows or hides the picture entry and
     * stores the URL list that the gallery dialog uses.
     */
    private Handler handlerPic = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                viewBinding.seekImgs.setVisibility(View.VISIBLE);
                isHaveSeek = true;
                String picName = msg.getData().getString("bname");
                viewBinding.aName.setText(msg.getData().getString("aname"));
                viewBinding.textName.setText(picName);
                // Replaces the previous chapter's list; the click handler below captures this
                // chapter's title.
                list_pic = (ArrayList<String>) msg.obj;

                viewBinding.seekImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog_Pics(picName);
                    }
                });

                // The first picture becomes the entry's thumbnail. what 1 guarantees the list is
                // not empty.
                Picasso.get().load(list_pic.get(0)).into(viewBinding.imgName);
            } else if (msg.what == 3) {
                // Hides the entry when a chapter has no pictures.
                viewBinding.seekImgs.setVisibility(View.GONE);
                isHaveSeek = false;
            }
        }
    };


    /**
     * Shows the chapter's pictures as a horizontal pager in a bottom dialog, with a counter in the
     * form current/total.
     */
    private void Dialog_Pics(String picName) {

        View dialogV = BookReaderActivity.this.getLayoutInflater().inflate(R.layout.dialog_pic, null);
        Dialog lv = new Dialog(this, R.style.transparentFrameWindowStyle);
        lv.setContentView(dialogV, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = lv.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);// 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Setting y to the screen height pushes the dialog to the bottom of the window.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The dialog is 728dp tall, converted to pixels.
        lp.height = (Dp2dxUtil.getDp2dx().dp2px(BookReaderActivity.this, 728));
        // 获得控件.
        RecyclerView recyclerView = (RecyclerView) dialogV.findViewById(R.id.recyclerview_l);
        TextView textView = dialogV.findViewById(R.id.name);
        TextView numpic = dialogV.findViewById(R.id.xofy);
        int size = list_pic.size();
        textView.setText(picName);
        // The counter starts at 1; for example, 5 pictures give "1/5".
        numpic.setText("1/" + size);

        // The snap helper makes each fling settle on exactly one picture, which is what the
        // counter reports.
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(recyclerView);
        NewLinearLayoutManager layoutManager = new NewLinearLayoutManager(BookReaderActivity.this);
        PicAdp adp = new PicAdp(list_pic);
        recyclerView.setAdapter(adp);
        recyclerView.setLayoutManager(layoutManager);
        // The orientation is set after the layout manager is attached, and the manager then lays
        // out horizontally.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The index of the picture that snapped into place comes from its layout params.
                // findSnapView returning null would make this line throw.
                int position = ((RecyclerView.LayoutParams) mPagerSnapHelper.findSnapView(recyclerView.getLayoutManager()).getLayoutParams()).getViewAdapterPosition();
                RecyclerView.ViewHolder position2 = recyclerView.getChildViewHolder(mPagerSnapHelper.findSnapView(layoutManager));
                // The counter updates only at state 0 (idle), so it changes after the pager
                // settles. For example, landing on the third of five pictures shows "3/5".
                if (newState == 0 && position2 != null) {
                    numpic.setText((position + 1) + "/" + size);
                }
            }
        });
        // Applies the bottom position, width and height from lp to the dialog window before it is
        // shown.
        lv.onWindowAttributesChanged(lp);
        lv.setCanceledOnTouchOutside(true);
        lv.show();
    }


    /**
     * Ensures the saved theme is applied only once, on the first focus gain; after that the value
     * is -1.
     */
    private int focusInitPending = 1; // 1 表示首次获得焦点时还未应用主题


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waits for the first focus gain so that the menu views exist before a theme is applied.
        if (hasFocus && focusInitPending == 1) {
            focusInitPending = -1;
            // Both flags are reset so that a saved 6 or 7 turns the mode on rather than toggling
            // it off. For example, a stored 6 with isInNight false calls ThemeNight.
            isInEyeProtect = false;
            isInNight = false;
            toTheme(themeState);
        }
    }

}
