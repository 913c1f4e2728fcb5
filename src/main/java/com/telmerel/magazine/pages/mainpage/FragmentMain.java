/*
 * Builds a home screen fragment. initView reads the saved token, builds the paged shortcut grid
 * and starts five background requests: featured info, news page 1, hot news, recommended magazines
 * and videos. Each OkHttp callback parses the JSON into bean lists and posts them to a main-looper
 * Handler, which refreshes the DBUtils cache and then builds the matching RecyclerView adapter.
 * Most failures post negative codes that load cached lists instead. canLoadMore and mPage drive
 * news paging, checkNum drives the magazine row's end gesture, and liveView and viewPosition track
 * the single active video player across lifecycle callbacks.
 */
package com.telmerel.magazine.pages.mainpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.CartoonFAdpter;
import com.telmerel.magazine.adapter.ItemVideo3Adp;
import com.telmerel.magazine.adapter.MessageAdpter;
import com.telmerel.magazine.adapter.QuickAdp;
import com.telmerel.magazine.adapter.ReViewAdpter;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.WeeksInfoBean;
import com.telmerel.magazine.database.DBHelper;
import com.telmerel.magazine.database.DBUtils;
import com.telmerel.magazine.databinding.FragmentMainBinding;
import com.telmerel.magazine.pages.other.ActivityActivity;
import com.telmerel.magazine.pages.other.ListActivity;
import com.telmerel.magazine.pages.other.LiveActivity;
import com.telmerel.magazine.pages.other.MMActivity;
import com.telmerel.magazine.pages.other.PBActivity;
import com.telmerel.magazine.utils.EndlessRecyclerOnScrollListener;
import com.telmerel.magazine.utils.FaceSrcUtils;
import com.telmerel.magazine.utils.LiveVideoView;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.OnClickInAdp;
import com.telmerel.magazine.utils.ScrollBottomScrollView;
import com.telmerel.magazine.utils.ShortcutName;
import com.telmerel.magazine.utils.jsonmapUtil;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FragmentMain extends BaseFragment<FragmentMainBinding> {
    /**
     * Layout managers for the horizontal rows and message lists. Each instance overrides
     * canScrollVertically to false, so these lists never take vertical drags themselves.
     */
    LinearLayoutManager linearLayoutManager,linearLayoutManagerc,linearLayoutManagerm,linearLayoutManagern,linearLayoutManagerr;
    List<WeeksInfoBean> list_review = new ArrayList<>();
    /**
     * Backing list of the recommended-magazine row. It is replaced wholesale by handler1 from the
     * network or the cache, and its last entry is always the marker item with isCheck -1.
     */
    List<WeeksInfoBean> list_reviewa = new ArrayList<>();
    List<BookInfoBean> list_cartoon = new ArrayList<>();
    /**
     * Scratch list that getMainInfo clears and refills on every successful response, then hands
     * over in the message map under "cartoon_list".
     */
    List<BookInfoBean> list_cartoon1 = new ArrayList<>();
    List<BookInfoBean> list_message = new ArrayList<>();
    /**
     * Hot-news list shown by nmessageAdpter. onActivityResult indexes into it when pos2 is not -2.
     */
    List<BookInfoBean> list_message_n = new ArrayList<>();
    /**
     * Scratch list that getMainInfo clears and refills with the information entries before posting
     * them under "info_list".
     */
    List<BookInfoBean> list_message1= new ArrayList<>();
    /**
     * Holds the map posted with a what==1 message. handler reads "cartoon_list" out of it.
     */
    Map<String, Object> map_list_m = new HashMap<>();
    ReViewAdpter reViewAdpter;
    /**
     * Video items for the vR pager. The what 4 and -4 messages reassign it before initR builds
     * ItemVideo3Adp on it.
     */
    protected List<BookInfoBean> mVideos = new ArrayList<>();
    CartoonFAdpter cartoonFAdpter;
    MessageAdpter messageAdpter, nmessageAdpter;
    /**
     * Auth token read by tokenSth. Every request sends it, so it must be loaded before any get*
     * method runs.
     */
    String token;
    String pdf="";
    int face_id;
    String face_name;

    String url_info = "http://203.0.113.10:8002/mag/homePage/magazineInfo";
    String url_info2 = "http://203.0.113.10:8002/mag/magazine/magazineRecommend";
    String url_more_sms = "http://203.0.113.10:8002/mag/information/releaseList";
    String url_more_sms2 = "http://203.0.113.10:8002/mag/information/listInformation1";
    /**
     * The one player currently treated as active. It is set from the clicked item's live_player
     * view, and StopVideo and the lifecycle methods pause, release or resume it.
     */
    private LiveVideoView liveView;
    private ItemVideo3Adp m3Adapter;
    private PagerSnapHelper snapHelper;
    LinearLayoutManager  mLinearLayoutManager;
    private String url_panda_video="http://203.0.113.10:8002/mag/type/pandaVideoList";
    /**
     * Pages of shortcut entries built by initQuick. Each element's inner list holds up to five
     * shortcuts.
     */
    private ArrayList<BookInfoBean> list = new ArrayList<>();
    /**
     * Remembers in onPause whether the player was playing, so onResume can call play again.
     */
    private boolean playFlag;
    /**
     * Database helper for every DBUtils cache read and write in the handlers. It is created in
     * initView before any request is started.
     */
    private DBHelper helper;
    private QuickAdp quickAdp;
    /**
     * End-of-row listener for the magazine row. It is created in initRR and attached again in
     * onResume once it exists.
     */
    EndlessRecyclerOnScrollListener onScrollListener;

    public FragmentMain() {
        // Required empty public constructor
    }

    public FragmentMain(Integer integer) {
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initView() {
        // The token must be read first, because every request method sends the token field.
        tokenSth();
        initQuick();
        // The handlers read and write the cache through helper, so it has to exist before the
        // asynchronous results arrive.
        helper =new DBHelper(getActivity());
        getMainInfo();
        getMoreSms(1);
        getNewSms();
        getMainInfo2();
        getVideo();
        // Infinite scroll for the news list. canLoadMore is cleared at once, so repeated bottom
        // events start only one request. handler sets it back to true when the page (or the
        // failure) comes back.
        viewBinding.scrollview.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                if(canLoadMore){
                    canLoadMore = false;
                    // A 500 ms Timer delays the request. getMoreSms reads mPage on the timer
                    // thread and starts its own request thread from there.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            getMoreSms(mPage);
                        }
                    },500);
                }
            }
        });
        viewBinding.to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MMActivity with type 2. The quick-grid handler uses types 1, 3 and 4 for
                // other entries.
                startActivity(new Intent(getActivity(), MMActivity.class).putExtra("type",2));
            }
        });
        viewBinding.to2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ListActivity with a fixed title string, tid 2 and an id list holding only
                // 0. Quick-grid position 5 uses the same extras.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("name", "精选漫画");
                bundle.putInt("tid", 2);
                ArrayList<Integer> integers = new ArrayList<>();
                integers.add(0);
                bundle.putIntegerArrayList("ids", integers);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), ListActivity.class);
                startActivity(intent);
            }
        });
        viewBinding.to3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ListActivity launch with tid 3. The magazine row's end gesture in initRR
                // repeats it.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("name", "精选杂志");
                bundle.putInt("tid", 3);
                ArrayList<Integer> integers = new ArrayList<>();
                integers.add(0);
                bundle.putIntegerArrayList("ids", integers);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), ListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the recommended-magazine row on list_reviewa and attaches the two-step end gesture.
     * The first time EndlessRecyclerOnScrollListener reports the end, the marker item is flagged
     * and checkNum moves to -1. The next report opens the full magazine list and resets the row.
     */
    private void initRR() {
        linearLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.recyclerviewReview2.setLayoutManager(linearLayoutManager);
        reViewAdpter = new ReViewAdpter(list_reviewa);
        viewBinding.recyclerviewReview2.setAdapter(reViewAdpter);
        onScrollListener = new EndlessRecyclerOnScrollListener(){
            @Override
            public void onLoadMore() {
                // With checkNum 1, the last item (the marker added by getMainInfo2) gets isCheck
                // -2 so the adapter can redraw it. checkNum becomes -1 through a posted message,
                // so the switch happens after the current scroll callback returns rather than
                // inside it.
                if(checkNum==1){
                    list_reviewa.get(list_reviewa.size()-1).setIsCheck(-2);
                    reViewAdpter.notifyDataSetChanged();
                    Message message = new Message();
                    message.what = 1;
                    handlers.sendMessage(message);
                }else if(checkNum==-1){
                    checkNum=1;
                    viewBinding.recyclerviewReview2.scrollToPosition(0);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "精选杂志");
                    bundle.putInt("tid", 3);
                    ArrayList<Integer> integers = new ArrayList<>();
                    integers.add(0);
                    bundle.putIntegerArrayList("ids", integers);
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), ListActivity.class);
                    startActivity(intent);
                }
            }
        };
        viewBinding.recyclerviewReview2.addOnScrollListener(onScrollListener);
    }

    /**
     * Creates the cartoon row adapter. It runs on every what==1 message and replaces the previous
     * adapter with one on the new list_cartoon.
     */
    private void initRecyclerView() {
        linearLayoutManagerc = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManagerc.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.recyclerviewCartoon.setLayoutManager(linearLayoutManagerc);
        cartoonFAdpter = new CartoonFAdpter(list_cartoon);
        viewBinding.recyclerviewCartoon.setAdapter(cartoonFAdpter);
    }
    /**
     * Builds the news list adapter on the current list_message. It runs again whenever page 1
     * arrives from the network or the cache. Later pages append to the list and only notify the
     * adapter.
     */
    private void initSms() {
        linearLayoutManagerm = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        viewBinding.recyclerviewMessage.setLayoutManager(linearLayoutManagerm);
        messageAdpter = new MessageAdpter(list_message);
        viewBinding.recyclerviewMessage.setAdapter(messageAdpter);
    }
    private void initSms2() {
        linearLayoutManagern = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        viewBinding.newR.setLayoutManager(linearLayoutManagern);
        nmessageAdpter = new MessageAdpter(list_message_n);
        viewBinding.newR.setAdapter(nmessageAdpter);
    }
    /**
     * Builds the video pager: one page per swipe through PagerSnapHelper, with players tracked by
     * click and released when their views detach. It runs after each video result, so it may run
     * more than once.
     */
    private void initR(){

        m3Adapter = new ItemVideo3Adp(mVideos);
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener. Clearing it first lets initR run again on the same view.
        viewBinding.vR.setOnFlingListener(null);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(viewBinding.vR);
        viewBinding.vR.setAdapter(m3Adapter);
        mLinearLayoutManager = new NewLinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.vR.setLayoutManager(mLinearLayoutManager);

        m3Adapter.setOnClickInAdp(new OnClickInAdp() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking a different item releases the old player and adopts the clicked item's
                // player. viewPosition starts at 0, so the first click on item 0 lands in the else
                // branch, which still has to capture that item's player.
                if (position != viewPosition) {
                    if (liveView != null) {
                        liveView.release();
                    }
                    liveView = view.findViewById(R.id.live_player);

                    viewPosition = position;
                } else {
                    if (position == 0 && viewPosition == 0) {
                        liveView = view.findViewById(R.id.live_player);
                        viewPosition = position;
                    }
                }
            }
        });

        viewBinding.vR.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Any player whose item scrolls off screen is released here, whether or not it is
                // liveView.
                LiveVideoView player = view.findViewById(R.id.live_player);
                if (player != null) {
                    player.release();
                }
            }
        });
    }


    /**
     * Public stop for the active player. Floating-window mode is exited before release, and any
     * pending runnable is dropped so it cannot touch the released player.
     */
    public void StopVideo() {
        if (liveView!=null) {
            if (liveView.isSystemFloatMode()) {
                liveView.quitWindowFloat();
            }
            liveView.release();
            handlerx.removeCallbacks(runnable);
        }
    }

    /**
     * Splits ShortcutName into pages of five for QuickAdp and sets up the page indicator. Example:
     * 12 names gives 12 % 5 = 2, so page1 = 3. Pages 0 and 1 cover indices 0–4 and 5–9, and the
     * last page runs j from 10 to length 12. With no names, page1 is 0 and no page is built.
     */
    private void initQuick(){
        int page1=0;
        int length_shortcutName= ShortcutName.shortcutName.length;
        if (length_shortcutName%5!=0){
            page1 = (length_shortcutName/5)+1;
        }else {
            page1 = (length_shortcutName/5);
        }
        for (int i =0; i<page1;i++){
            int page_lenght = 0;
            // The last page ends at the array length rather than (i+1)*5, so a partial final page
            // does not read past the arrays.
            if (i==page1-1){
                page_lenght = length_shortcutName;
            }else {
                page_lenght = (i+1)*5;
            }
            ArrayList<BookInfoBean> list_s = new ArrayList<>();
            // ShortcutName.shortcutName, shortcutDrawable and type are read with the same index,
            // so all three arrays need at least as many entries as the names array.
            BookInfoBean bookInfoBean = new BookInfoBean();
            for (int j=i*5; j<page_lenght;j++){
                BookInfoBean shortcues = new BookInfoBean();
                shortcues.setBook_name(ShortcutName.shortcutName[j]);
                shortcues.setMId(ShortcutName.shortcutDrawable[j]);
                shortcues.setMId1(ShortcutName.type[j]);
                list_s.add(shortcues);
            }
            bookInfoBean.setList(list_s);
            list.add(bookInfoBean);
        }
        quickAdp=new QuickAdp(list);
        viewBinding.recyclerviewQuick.setAdapter(quickAdp);
        // The indicator is bound to the pager, subscribed to adapter changes, given page1 dots and
        // set to the first page.
        viewBinding.indicator.setViewPager(viewBinding.recyclerviewQuick);
        quickAdp.registerDataSetObserver(viewBinding.indicator.getDataSetObserver());
        viewBinding.indicator.createIndicators(page1,1);
        viewBinding.indicator.animatePageSelected(0);
        quickAdp.setOnClickInAdp(new OnClickInAdp() {
            @Override
            public void onItemClick(View view, int position) {
                // Each position value reported by QuickAdp maps to one target screen. Position 4
                // only shows a centered custom toast, and any value outside 1–8 does nothing.
                if (position==1){
                    startActivity(new Intent(getActivity(), MMActivity.class).putExtra("type",1));
                }else if (position==2){
                    startActivity(new Intent(getActivity(), ActivityActivity.class).putExtra("type",1));

                }else if (position==3){
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "熊猫杂志");
                    bundle.putInt("tid", 3);
                    ArrayList<Integer> integers = new ArrayList<>();
                    integers.add(0);
                    bundle.putIntegerArrayList("ids", integers);
                    startActivity(new Intent(getActivity(), ListActivity.class)
                            .putExtras(bundle));
                }else if (position==4){
                    ToastUtils.setView(R.layout.toast_view);//相当于调用setContentView
                    ToastUtils.setGravity(Gravity.CENTER);//设置显示在屏幕中间
                    ToastUtils.show("暂未开放");
                }else if (position==5){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "精选漫画");
                    bundle.putInt("tid", 2);
                    ArrayList<Integer> integers = new ArrayList<>();
                    integers.add(0);
                    bundle.putIntegerArrayList("ids", integers);
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), ListActivity.class);
                    startActivity(intent);
                }else if(position==6){
                    startActivity(new Intent(getActivity(), MMActivity.class).putExtra("type",3));
                }else if(position==7){
                    startActivity(new Intent(getActivity(), MMActivity.class).putExtra("type",4));
                }else if(position==8){
                    startActivity(new Intent(getActivity(), LiveActivity.class));
                }
            }
        });
    }
    /**
     * Main-looper handler for every home-section result except the recommended magazines. what 1
     * is featured info, 2 is a news page (arg1 is the page number), 3 is hot news and 4 is videos.
     * -2, -3 and -4 load the cached lists for those sections after a failure.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // A result can arrive after the fragment has detached. Glide.with needs a live
                // activity, so the message is dropped then.
                if (getActivity() == null) {
                    return;
                }
                Glide.with(getActivity())
                        .load(msg.getData().getString("imgUrl"))
                        .placeholder(FaceSrcUtils.getInstance().getRes())
                        .into(viewBinding.bookFace);
                viewBinding.faceName.setText(msg.getData().getString("name"));
                viewBinding.faceIntro.setText(msg.getData().getString("introduction"));
                // face_id must be a decimal string, because parseInt throws on anything else. The
                // id and name are kept in fields for the detail click listener.
                face_id = Integer.parseInt(msg.getData().getString("face_id"));
                face_name = msg.getData().getString("name");
                viewBinding.faceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("book_id", face_id);
                        bundle.putString("bname",face_name);
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), PBActivity.class);
                        startActivity(intent);
                    }
                });
                map_list_m = (Map<String, Object>) msg.obj;
                list_cartoon = (List<BookInfoBean>)map_list_m.get("cartoon_list");

                initRecyclerView();
            }
            else if (msg.what == 2){
                canLoadMore = true;
                if(msg.arg1 ==1 ){
                    list_message = (List<BookInfoBean>) msg.obj;
                    if(list_message.size()<3){
                        canLoadMore = false;
                    }
                    // Only the page-1 items are cached. When DBUtils.needRefresh reports a refresh
                    // is due, judged from the first item's id under MAIN_NEWS, every item is
                    // inserted. An empty list skips the cache.
                    if (!list_message.isEmpty() && DBUtils.needRefresh(helper,list_message.get(0).getMId(),DBUtils.MAIN_NEWS)){
                        for (int i=0; i<list_message.size();i++){
                            DBUtils.insert(helper,list_message.get(i),DBUtils.MAIN_NEWS);
                        }
                    }
                    initSms();
                }
                else {
                    // Later pages are appended to list_message in place, so the existing
                    // messageAdpter only needs a notify.
                    List<BookInfoBean> list = new ArrayList<>();
                    list = (List<BookInfoBean>) msg.obj;
                    if(list.size()<3){
                        canLoadMore = false;
                    }
                    list_message.addAll(list);
                    messageAdpter.notifyDataSetChanged();
                }
                // mPage is incremented only on success, so the next bottom event asks for the
                // following page. After a failure, the same page is asked for again.
                mPage++;
            }
            else if (msg.what == 3){
                list_message_n = (List<BookInfoBean>) msg.obj;
                if (!list_message_n.isEmpty() && DBUtils.needRefresh(helper,list_message_n.get(0).getMId(),DBUtils.MAIN_HOT)){
                    for (int i=0; i<list_message_n.size();i++){
                        DBUtils.insert(helper,list_message_n.get(i),DBUtils.MAIN_HOT);
                    }
                }
                initSms2();
            }else  if (msg.what == 4){
                // mVideos is cleared before being swapped for the new list, then cached under
                // MAIN_VIDEO through the same needRefresh check.
                mVideos.clear();
                mVideos = (List<BookInfoBean>) msg.obj;
                if (!mVideos.isEmpty() && DBUtils.needRefresh(helper,mVideos.get(0).getMId(),DBUtils.MAIN_VIDEO)){
                    for (int i=0; i<mVideos.size();i++){
                        DBUtils.insert(helper,mVideos.get(i),DBUtils.MAIN_VIDEO);
                    }
                }
                initR();
            }else if(msg.what==-2){
                canLoadMore = true;
                if(msg.arg1==1){
                    list_message = DBUtils.mainLocalList(helper,DBUtils.MAIN_NEWS);
                    initSms();
                }
            }else if(msg.what==-3){
                if(msg.arg1==1){
                    list_message_n = DBUtils.mainLocalList(helper,DBUtils.MAIN_HOT);
                    initSms2();
                }
            }else if(msg.what==-4){
                // Video failure rebuilds the pager from the cached MAIN_VIDEO list.
                mVideos = DBUtils.mainLocalList(helper,DBUtils.MAIN_VIDEO);
                initR();
            }
        }
    };

    /**
     * Delivers the checkNum change for the magazine row's end gesture. The change is posted from
     * initRR's listener so it runs after the current scroll event.
     */
    Handler handlers = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                checkNum = -1;
            }
        }
    };
    /**
     * Result handler for getMainInfo2. what -1 means failure or a nonzero errno and loads the
     * MAIN_BOOK cache. Any other what (success sends the default 0) carries the fresh list.
     */
    Handler handler1 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                list_reviewa = DBUtils.bookLocalList(helper,DBUtils.MAIN_BOOK);
                initRR();
            }
            else {
                list_reviewa = (List<WeeksInfoBean>) msg.obj;
                // get(0) is safe, because getMainInfo2 always appends the marker item, so the list
                // has at least one entry. Every entry, marker included, is written with
                // insertWeeks when needRefresh says so.
                if (DBUtils.needRefresh(helper,list_reviewa.get(0).getMId(),DBUtils.MAIN_BOOK)){
                    for (int i=0; i<list_reviewa.size();i++){
                        DBUtils.insertWeeks(helper,list_reviewa.get(i),DBUtils.MAIN_BOOK);
                    }
                }
                initRR();
            }
        }
    };
    /**
     * Reads "token" from the private "tokens" preferences. If none is stored, the empty string is
     * sent with requests.
     */
    public void tokenSth(){
        SharedPreferences pref = getActivity().getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = pref.getString("token","");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The end-gesture listener is attached again only after initRR has created it.
        if (onScrollListener!=null){
            viewBinding.recyclerviewReview2.addOnScrollListener(onScrollListener);
        }
        if (playFlag){
            liveView.play();
        }
        // Any pending release runnable is cancelled. If it already ran and saved a nonzero
        // position, playback seeks back there and the saved value is cleared.
        handlerx.removeCallbacks(runnable);
        if (position > 0) {
            liveView.seekTo(position);
            position = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (liveView!=null){
            // In floating-window mode the player keeps running across pause. Otherwise its playing
            // state is saved for onResume before pausing.
            if (liveView.isSystemFloatMode()) {
                return;
            }
            playFlag = liveView.isPlaying();
            liveView.pause();
        }
    }

    @Override
    public void onStop() {
        // Stopping the fragment exits float mode, releases the player and drops the pending
        // runnable, the same sequence as StopVideo.
        super.onStop();
        if (liveView!=null) {
            if (liveView.isSystemFloatMode()) {
                liveView.quitWindowFloat();
            }
            liveView.release();
            handlerx.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(liveView!=null) {
            if (liveView.isSystemFloatMode()) {
                liveView.quitWindowFloat();
            }
            liveView.release();
            handlerx.removeCallbacks(runnable);
        }
    }

    /**
     * Loads the featured magazine, the cartoon row and the information entries. The request is
     * enqueued from a new thread and OkHttp invokes the callback off the main thread, so all UI
     * work goes through handler. On failure only a toast is shown, and this section has no cache
     * fallback.
     */
    private void getMainInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Call call = OkhttpUtil.getInstance().get1(url_info, token);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);//相当于调用setContentView
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String str = response.body().string();
                        Map<String, Object> map_out = jsonmapUtil.jsonToMap(str);
                        // jsonmapUtil returns JSON arrays as maps keyed "0", "1", …, which is why
                        // each list below is walked by index up to size and read with
                        // String.valueOf(i). errno is compared as the string "0".
                        if (map_out.get("errno").equals("0")) {
                            Map<String, Object> map_data = (Map<String, Object>) map_out.get("data");
                            Map<String, Object> panMagazine = (Map<String, Object>) map_data.get("panMagazine");
                            Map<String, Object> panMagazineList = (Map<String, Object>) map_data.get("panMagazineList");
                            Map<String, Object> panCartoonList = (Map<String, Object>) map_data.get("panCartoonList");
                            Map<String, Object> informationList = (Map<String, Object>) map_data.get("informationList");
                            List<WeeksInfoBean> list = new ArrayList<>();
                            for (int i = 0; i < panMagazineList.size(); i++) {
                                Map<String, Object> map_1 = (Map<String, Object>) panMagazineList.get(String.valueOf(i));
                                Map<String, Object> panMagazine_1 = (Map<String, Object>) map_1.get("panMagazine");
                                WeeksInfoBean weeksInfoBean = new WeeksInfoBean(panMagazine_1.get("titleUrl").toString(),
                                        panMagazine_1.get("title").toString(), panMagazine_1.get("hits").toString(), 0);
                                weeksInfoBean.setMId(Integer.parseInt(panMagazine_1.get("id").toString()));
                                list.add(weeksInfoBean);
                            }
                            // A marker entry with isCheck -1 closes the magazine list, matching
                            // the one getMainInfo2 adds.
                            WeeksInfoBean weeksInfoBean = new WeeksInfoBean("https://www.csdn.net/?spm=1001.2101.3001.4476",
                                    "", "", 0);
                            weeksInfoBean.setIsCheck(-1);
                            list.add(weeksInfoBean);
                            list_cartoon1.clear();
                            for (int i = 0; i < panCartoonList.size(); i++) {
                                Map<String, Object> panCartoon = (Map<String, Object>) panCartoonList.get(String.valueOf(i));
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setBook_name(panCartoon.get("title").toString());
                                bookInfoBean.setBook_url(panCartoon.get("titleUrl").toString());
                                bookInfoBean.setNum_looked(panCartoon.get("hits").toString());
                                bookInfoBean.setMoney(panCartoon.get("id").toString());
                                list_cartoon1.add(bookInfoBean);
                            }
                            list_message1.clear();
                            for (int i = 0; i < informationList.size(); i++) {
                                Map<String, Object> map_111 = (Map<String, Object>) informationList.get(String.valueOf(i));
                                Map<String, Object> panInformation = (Map<String, Object>) map_111.get("panInformation");
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                // The first three information entries get sub -4 and the rest -5.
                                // Example: 5 entries gives indexes 0–2 the value -4 and indexes
                                // 3–4 the value -5.
                                if (i <= 2) {
                                    bookInfoBean.setSub(-4);
                                } else {
                                    bookInfoBean.setSub(-5);
                                }
                                bookInfoBean.setContent(panInformation.get("introduction").toString());
                                bookInfoBean.setBook_name(panInformation.get("title").toString());
                                bookInfoBean.setBook_url(panInformation.get("fileUrl").toString());
                                bookInfoBean.setNum_looked(panInformation.get("readingVolume").toString());
                                bookInfoBean.setMId(Integer.parseInt(panInformation.get("id").toString()));
                                bookInfoBean.setTime(panInformation.get("releaseTime").toString());
                                bookInfoBean.setLike(map_111.get("likesNumber").toString());
                                list_message1.add(bookInfoBean);
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("book_list", list);
                            map.put("cartoon_list", list_cartoon1);
                            map.put("info_list", list_message1);
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            // The featured magazine's image, title, introduction and id travel in
                            // the Bundle, while the lists travel in message.obj as a map.
                            bundle.putString("imgUrl", panMagazine.get("titleUrl").toString());
                            bundle.putString("name", panMagazine.get("title").toString());
                            bundle.putString("introduction", panMagazine.get("introduction").toString());
                            bundle.putString("face_id", panMagazine.get("id").toString());
                            message.obj = map;
                            message.what = 1;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);//相当于调用setContentView
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map_out.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Requests page 1 with size 5 of recommended magazines for the review row, appends the marker
     * item and posts to handler1. A network failure and a nonzero errno both post what -1 so the
     * cache is shown.
     */
    private void getMainInfo2() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("page", 1);
                map.put("size", 5);
                JSONObject jsonObject = new JSONObject(map);
                Call call = OkhttpUtil.getInstance().post1(url_info2,jsonObject.toString(), token);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);//相当于调用setContentView
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        Message message = new Message();
                        message.what = -1;
                        handler1.sendMessage(message);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String str = response.body().string();
                        Map<String,Object> map_out = jsonmapUtil.jsonToMap(str);
                        if(map_out.get("errno").equals("0")){
                            Map<String,Object> map_data =(Map<String,Object>)map_out.get("data");
                            Map<String,Object> magazineList =(Map<String,Object>)map_data.get("magazineList");
                            List<WeeksInfoBean> list = new ArrayList<>();
                            for(int i=0; i<magazineList.size();i++){
                                Map<String,Object> map_1 = (Map<String,Object>)magazineList.get(String.valueOf(i));
                                Map<String,Object> panMagazine =(Map<String,Object>)map_1.get("panMagazine");
                                WeeksInfoBean weeksInfoBean = new WeeksInfoBean(panMagazine.get("titleUrl").toString(),
                                        panMagazine.get("title").toString(),panMagazine.get("hits").toString(),0);
                                weeksInfoBean.setMId(Integer.parseInt(panMagazine.get("id").toString()));
                                list.add(weeksInfoBean);
                            }
                            WeeksInfoBean weeksInfoBean = new WeeksInfoBean("https://www.csdn.net/?spm=1001.2101.3001.4476",
                                    "","",0);
                            weeksInfoBean.setIsCheck(-1);
                            list.add(weeksInfoBean);
                            Message message = new Message();
                            message.obj = list;
                            handler1.sendMessage(message);
                        }else {
                            Message message = new Message();
                            message.what = -1;
                            handler1.sendMessage(message);
                        }
                    }
                });
            }
        }).start();

    }
    /**
     * Requests news page i with size 10 and typeId 1. i is captured by the callback and echoed in
     * arg1, so handler can tell page 1 (replace and cache) from later pages (append). Failures
     * post -2 with the same page number.
     */
    private void getMoreSms(int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("page", i);
                map.put("size", 10);
                map.put("typeId", 1);
                JSONObject jsonObject = new JSONObject(map);
                Call call = OkhttpUtil.getInstance().post1(url_more_sms,jsonObject.toString(), token);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);//相当于调用setContentView
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        Message message = new Message();
                        message.what = -2;
                        message.arg1 = i;
                        handler.sendMessage(message);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String str = response.body().string();
                        Map<String, Object> map_out = jsonmapUtil.jsonToMap(str);
                        if (map_out.get("errno").equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) map_out.get("data");
                            Map<String, Object> list = (Map<String, Object>) data.get("list");
                            List<BookInfoBean> list_ms = new ArrayList<>();
                            // Each entry combines panInformation fields with likesNumber from the
                            // outer item. A missing field or a non-numeric id throws inside the
                            // callback.
                            for(int j=0; j<list.size();j++){
                                Map<String,Object> individualInfo = (Map<String, Object>) list.get(String.valueOf(j));
                                Map<String,Object> panInformation = (Map<String, Object>) individualInfo.get("panInformation");
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setContent(panInformation.get("introduction").toString());
                                bookInfoBean.setBook_name(panInformation.get("title").toString());
                                bookInfoBean.setBook_url(panInformation.get("fileUrl").toString());
                                bookInfoBean.setNum_looked(panInformation.get("readingVolume").toString());
                                bookInfoBean.setMId(Integer.parseInt(panInformation.get("id").toString()));
                                bookInfoBean.setTime(panInformation.get("releaseTime").toString());
                                bookInfoBean.setLike(individualInfo.get("likesNumber").toString());
                                list_ms.add(bookInfoBean);
                            }
                            Message message = new Message();
                            message.obj = list_ms;
                            message.what = 2;
                            message.arg1 = i;
                            handler.sendMessage(message);
                        }else {
                            Message message = new Message();
                            message.what = -2;
                            message.arg1 = i;
                            handler.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Requests the two newest entries (page 1, size 2, typeId 1) for the hot-news list. Each one
     * is tagged with sub -101 so its adapter can tell them apart. Failures post -3 with arg1 1 so
     * the MAIN_HOT cache is used.
     */
    private void getNewSms() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("page", 1);
                map.put("size", 2);
                map.put("typeId", 1);
                JSONObject jsonObject = new JSONObject(map);
                Call call = OkhttpUtil.getInstance().post1(url_more_sms2,jsonObject.toString(), token);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);//相当于调用setContentView
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        Message message = new Message();
                        message.what = -3;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String str = response.body().string();
                        Map<String, Object> map_out = jsonmapUtil.jsonToMap(str);
                        if (map_out.get("errno").equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) map_out.get("data");
                            Map<String, Object> list = (Map<String, Object>) data.get("list");
                            List<BookInfoBean> list_ms = new ArrayList<>();
                            for(int j=0; j<list.size();j++){
                                Map<String,Object> individualInfo = (Map<String, Object>) list.get(String.valueOf(j));
                                Map<String,Object> panInformation = (Map<String, Object>) individualInfo.get("panInformation");
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setContent(panInformation.get("introduction").toString());
                                bookInfoBean.setBook_name(panInformation.get("title").toString());
                                bookInfoBean.setBook_url(panInformation.get("fileUrl").toString());
                                bookInfoBean.setNum_looked(panInformation.get("readingVolume").toString());
                                bookInfoBean.setMId(Integer.parseInt(panInformation.get("id").toString()));
                                bookInfoBean.setTime(panInformation.get("releaseTime").toString());
                                bookInfoBean.setLike(individualInfo.get("likesNumber").toString());
                                bookInfoBean.setSub(-101);
                                list_ms.add(bookInfoBean);
                            }
                            Message message = new Message();
                            message.obj = list_ms;
                            message.what = 3;
                            handler.sendMessage(message);
                        }else {
                            Message message = new Message();
                            message.what = -3;
                            message.arg1 = 1;
                            handler.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Requests page 1 with size 5 of typeId 10 videos. The list arrives under the key
     * "panVideoList", and only entries that contain "coverUrl" are kept. If none qualify, an empty
     * list is still posted as what 4.
     */
    private void getVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("typeId",10);
                map.put("page",1);
                map.put("size",5);
                JSONObject jsonObject = new JSONObject(map);
                Call call = OkhttpUtil.getInstance().post1(url_panda_video, jsonObject.toString(), token);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);//相当于调用setContentView
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        Message message = new Message();
                        message.what = -4;
                        handler.sendMessage(message);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String str = response.body().string();
                        List<BookInfoBean> backVideos = new ArrayList<>();
                        Map<String, Object> map_out = jsonmapUtil.jsonToMap(str);
                        if (map_out.get("errno").equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) map_out.get("data");
                            Map<String,Object> pandaVideoList = (Map<String, Object>) data.get("panVideoList");
                            for(int i=0; i<pandaVideoList.size();i++){
                                Map<String,Object> individualInfo = (Map<String, Object>) pandaVideoList.get(Integer.toString(i));
                                BookInfoBean bookInfoBean= new BookInfoBean();
                                if(individualInfo.containsKey("coverUrl")){
                                    bookInfoBean.setUser_url(individualInfo.get("coverUrl").toString());
                                    bookInfoBean.setBook_url(individualInfo.get("videoUrl").toString());
                                    bookInfoBean.setBook_name(individualInfo.get("name").toString());
                                    bookInfoBean.setMId(Integer.parseInt(individualInfo.get("id").toString()));
                                    backVideos.add(bookInfoBean);
                                }
                            }
                            Message message = new Message();
                            message.what = 4;
                            message.obj=backVideos;
                            handler.sendMessage(message);
                        }else {
                            Message message = new Message();
                            message.what = -4;
                            handler.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Magazine-row end state. 1 means the next end report flags the marker, and -1 means the next
     * end report opens the full list.
     */
    private int checkNum = 1;
    /**
     * Runs the release runnable. Every lifecycle method removes it before the player is released
     * or resumed.
     */
    private Handler handlerx = new Handler();
    /**
     * Adapter position of the item whose player is liveView. It starts at 0, which is what the
     * special case in the click handler relies on.
     */
    private int viewPosition = 0;
    /**
     * Playback position saved by runnable before a release, used by onResume to seek back. 0 means
     * there is nothing to restore.
     */
    private int position;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Unless the player reports state 5, its position is saved and the player released.
            if(liveView.getCurrentState()!= 5){
                position=liveView.getPosition();
                liveView.release();
            }
        }
    };
    /**
     * Next news page to request. It starts at 1 because initView loads page 1 directly, and
     * handler raises it after each successful page.
     */
    private int mPage=1;
    /**
     * Guards the bottom-scroll trigger so only one news request is in flight at a time.
     */
    private boolean canLoadMore = true;
    /**
     * Takes the updated like count back from a detail screen opened with request code 1. pos1 is
     * the row index and pos2 selects the list: -2 means the news list, and anything else means the
     * hot list. An index past the list's end is ignored, and missing extras default to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            if (resultCode == getActivity().RESULT_OK){
                if (data != null){
                    int likes = data.getIntExtra("likes",0);
                    int i = data.getIntExtra("pos1",0);
                    int pos2 = data.getIntExtra("pos2",0);
                    if(pos2==-2){
                        if(i>=list_message.size()){
                            return;
                        }
                        list_message.get(i).setLike(String.valueOf(likes));
                        messageAdpter.notifyDataSetChanged();
                    }else{
                        if(i>=list_message_n.size()){
                            return;
                        }
                        list_message_n.get(i).setLike(String.valueOf(likes));
                        nmessageAdpter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

}
