/*
 * Runs a live room screen: it loops a list of videos from a view model, loads the user's rooms and
 * level over HTTP, opens a websocket for the chosen room, and shows comments, likes, gifts and a
 * goods dialog. OkHttp callbacks and socket messages never touch views directly; they build a
 * Message and post it to the LH handler, which does every UI update on the main thread. Start-up
 * order matters: initView reads the token and creates the handler, then requests the room list.
 * Handler case 101 then sets userId and roomId, rebuilds the comment list and opens the socket.
 * One second after that connect, inLive is called. Picking another room in dialogRoomList repeats
 * the player, socket and comment steps for the new roomId.
 */
package com.telmerel.magazine.pages.other;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.internal.LinkedTreeMap;
import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.ProApplication;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.GameNameAdp;
import com.telmerel.magazine.adapter.ItemGoodsAdp;
import com.telmerel.magazine.adapter.LiveCommentAdp;
import com.telmerel.magazine.adapter.NoPrepared2Adpter;
import com.telmerel.magazine.adapter.RoomAdp;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.base.Url;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.LiveCommentBean;
import com.telmerel.magazine.danmaku.DanmakuConfig;
import com.telmerel.magazine.danmaku.DanmakuControl;
import com.telmerel.magazine.danmaku.QSDanmakuParser;
import com.telmerel.magazine.databinding.ActivityLiveBinding;
import com.telmerel.magazine.mvvm.MagazineResponse;
import com.telmerel.magazine.mvvm.VideoItem;
import com.telmerel.magazine.mvvm.VideoViewModel;
import com.telmerel.magazine.pages.mine.CouponActivity;
import com.telmerel.magazine.utils.ApkTool;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.EmptyClient;
import com.telmerel.magazine.utils.NewGridLayoutManager;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.OnClickInAdp;
import com.telmerel.magazine.utils.SoundPoolUtil;
import com.telmerel.magazine.utils.emojiUtils;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import okhttp3.Call;

import org.json.JSONObject;
import org.song.videoplayer.PlayListener;
import org.song.videoplayer.media.IjkExoMedia;

public class LiveActivity extends BaseActivity<ActivityLiveBinding> {
    private ProApplication proApplication;
    /**
     * Target of every network callback and socket message in this class; created in initView
     * before the first request is sent, so replies always find it set.
     */
    private LH messageHandler;
    private int danmu1 = 0;
    private int[] goodIds = {14, 17, 18, 19, 20};
    private String roomLive;//房间直播url
    /**
     * Balance TextView inside the goods dialog; only assigned in dialogGoodsList, so initGR and
     * handler case 106 expect that dialog to have been opened first.
     */
    private TextView money;
    /**
     * RecyclerView inside the goods dialog, assigned in dialogGoodsList and used by initGR and
     * handler case 106 for the goods grid or its empty placeholder.
     */
    private RecyclerView recyclerViewG;
    /**
     * Whether the player was playing when onPause ran; onResume restarts playback only when this
     * is true.
     */
    private boolean playFlag;
    /**
     * Endpoint chosen by setLiveComment and read back inside its background thread.
     */
    private String url;
    private WebFragment webFragment1, webFragment2;
    private FragmentQA qaFragment;
    private FragmentGoodExchange goodExchangeFragment;
    private FragmentPK pkFragment;
    private GameNameAdp gameNameAdp;
    /**
     * Fragment currently shown in R.id.frame; initIt hides it before showing the next one, and
     * null means nothing has been added yet.
     */
    private Fragment fragment;
    List<BookInfoBean> gameList;
    private EmptyClient client;
    private int commentPageId = 1, commentSize = 50;//评论页及每页评论数
    /**
     * Base socket address; initSocket is given this plus userId, a comma and roomId, e.g. userId
     * 42 and roomId 3 give a path ending in "42,3".
     */
    private String wsUrl = "ws://203.0.113.10:8002/mag/notice/";
    private int roomSize = 5, roomPageId = 1;//房间List，页，及每页数量
    /**
     * Defaults to 1 until handler case 101 replaces it with the first room's id; sent with likes,
     * comments, purchases and the into-live call.
     */
    private int roomId = 1;//房间id
    private int userId;
    private String token;
    /**
     * Paging state for the goods dialog: goodsPage is the next page to request and goodsSize both
     * the page size and the threshold for detecting the last page.
     */
    private int goodsPage = 1, goodsSize = 21;
    /**
     * 0 when the init panel is hidden and 1 when shown; floatView toggles between them, back and
     * panda force 0.
     */
    private int isInitShow = 0;
    private ArrayList<BookInfoBean> roomList = new ArrayList<>();
    private ArrayList<LiveCommentBean> listComment = new ArrayList<>();
    private DanmakuControl danmakuControl;
    private ItemGoodsAdp itemGoodsAdp;
    /**
     * Cleared once a goods page returns fewer raw entries than goodsSize, which stops
     * scroll-triggered loading until a tab switch or reopening sets it back to true.
     */
    private boolean goodsContiun = true;
    /**
     * Volatile because it is set on the main thread when a page is requested but cleared on an
     * OkHttp thread on failure or error, and in handler case 105 on success.
     */
    private volatile boolean goodsLoading = false;
    private ArrayList<BookInfoBean> listGoods = new ArrayList<>();
    private LiveCommentAdp commentAdapter;
    private NewLinearLayoutManager layoutManager;
    /**
     * Mode passed to getGoodsList: 0 lists goods for sale, 1 lists goods the user already owns.
     */
    private int goodsMode;//物品模式
    /**
     * Balance shown in the goods dialog; set from the room list, from page 1 of the sale list and
     * from purchase replies.
     */
    private int moneyIntegral;//余额
    SoundPoolUtil soundPoolUtil;
    /**
     * Tab position last clicked or set by handler case 110; setGameName compares it to decide
     * whether a click re-renders the tab.
     */
    private int lastPositon;
    private VideoViewModel mVideoViewModel;

    /**
     * Bottom tabs in display order; the position is passed to initFrame as the tab number (0 to
     * 4), and the second value is parsed into the bean's MId, which marks the selected tab and its
     * mode.
     */
    private String[][] gameItems = {
            {"熊猫超人", "1"},
            {"2048", "0"},
            {"每日学习", "0"},
            {"在线PK", "0"},
            {"礼物兑换", "0"}
    };
    /**
     * Shared between initFrame, which begins the transaction, and initIt, which adds, hides or
     * shows fragments on it and commits it.
     */
    private FragmentTransaction fragmentTransaction = null;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Single-thread scheduler that runs inLive one second after a socket connect; inLive shuts it
     * down, so dialogRoomList creates a new one before reconnecting.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Index into the current video list; advanced by initPlayerLoop and wrapped back to 0 after
     * the last entry.
     */
    private int loopId = 0;

    /**
     * Wires the static buttons of the live layout; most handlers either open one of the dialogs or
     * change a view's visibility.
     */
    @Override
    protected void initListener() {
        viewBinding.roomDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRoomList(1);
            }
        });
        viewBinding.bamboo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like goes through the same request as a comment: type 1 switches
                // setLiveComment to the like endpoint and the content is empty.
                setLiveComment(roomId, "", 1);
            }
        });
        viewBinding.panda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets paging before the dialog opens so the first reply (page 1) replaces the
                // list instead of appending to stale entries.
                goodsPage = 1;
                listGoods.clear();
                goodsContiun = true;
                dialogGoodsList();
                viewBinding.init.setVisibility(View.GONE);
                isInitShow = 0;

            }
        });
        viewBinding.icoLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the level area to -300dp along X, animating from 0 each time; hideLevel
                // below animates from 0 to +300dp.
                setAnim3(-300);
            }
        });
        viewBinding.hideLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnim3(300);
            }
        });
        viewBinding.question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LiveActivity.this, PolicyActivity.class).putExtra("type", 1));
            }
        });
        viewBinding.likeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRoomList(2);
            }
        });
        viewBinding.floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-state toggle of the init panel, kept in sync with isInitShow so back and
                // panda can hide it and reset the state.
                if (isInitShow == 0) {
                    viewBinding.init.setVisibility(View.VISIBLE);
                    isInitShow = 1;
                } else if (isInitShow == 1) {
                    viewBinding.init.setVisibility(View.GONE);
                    isInitShow = 0;
                }
            }
        });
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewBinding.init.setVisibility(View.GONE);
                isInitShow = 0;
            }
        });
    }

    /**
     * socket连接
     *
     * @param postUrl 根据uid和房间id
     * @throws URISyntaxException
     */
    private void initSocket(String postUrl) throws URISyntaxException {
        // The client subclass adds two behaviours: connect also schedules inLive on the executor
        // after one second, and onMessage turns each notice into a handler message.
        client = new EmptyClient(new URI(postUrl)) {
            @Override
            public void connect() {
                super.connect();
                executor.schedule(() -> {
                    inLive();
                }, 1, TimeUnit.SECONDS);
            }

            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                // Each message is JSON with a numeric noticeType and a noticeInfo object; a
                // noticeType that is not numeric makes parseInt throw on the socket thread.
                Map maps = jsonmapUtil.jsonToMap(message);
                Map map = (Map) maps.get("noticeInfo");
                int type = Integer.parseInt(maps.get("noticeType").toString());
                // noticeType is mapped to handler codes: 1002 to 104 (comment), 1003 to 103 (like
                // count), 1005 to 108 (gift), 999 to 111 (viewer entered), 998 to 112 (score); any
                // other type is dropped.
                if (type == 1002) {//评论
                    Message msg = new Message();
                    msg.what = 104;
                    msg.obj = map;
                    messageHandler.sendMessage(msg);
                } else if (type == 1003) {//点赞
                    Message msg = new Message();
                    msg.what = 103;
                    // Only the like count is forwarded, converted to a String; case 103 parses it
                    // back into an int.
                    msg.obj = map.get("likeNumber").toString();
                    messageHandler.sendMessage(msg);
                } else if (type == 1005) {//送出物品
                    Message msg = new Message();
                    msg.what = 108;
                    msg.obj = map;
                    messageHandler.sendMessage(msg);
                } else if (type == 999) {//进入直播间
                    Message msg = new Message();
                    msg.what = 111;
                    msg.obj = map;
                    messageHandler.sendMessage(msg);
                } else if (type == 998) {//获取爱心
                    Message msg = new Message();
                    msg.what = 112;
                    msg.obj = map;
                    messageHandler.sendMessage(msg);
                }
            }
        };
        client.connect();
    }

    /**
     * 初始化播放器
     *
     * @param url
     * @param title
     */
    private void initPlayer(String url, String title) {
        // Releasing first stops the previous stream, since this is called both for each looped
        // video and when a room is picked.
        viewBinding.player.release();//资源释放
        viewBinding.player.setDecodeMedia(IjkExoMedia.class);
        // The title is passed to the player together with the stream address before play starts.
        viewBinding.player.setUp(url, title);
        viewBinding.player.play();
    }

    private void setAnim() {
        //每一次启动动画
        viewBinding.rL.attachView();
    }

    @SuppressLint("SetTextI18n")
    private void setAnim2(String url, int id, long speed) {
        ApkTool.vibrateGoods(LiveActivity.this);
        // The first argument packs the image address and the item name joined by one comma; index
        // 0 is the image and index 1 the name, so neither part may contain a comma.
        String url2 = url.split(",")[0];
        String name = url.split(",")[1];
        Glide.with(ProApplication.getinstance()).load(url2).into(viewBinding.good);
        viewBinding.gn.setText("送出了一个" + name);
        viewBinding.goods.setVisibility(View.VISIBLE);
        //步骤1：创建一个ObjectAnimator对象
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(viewBinding.gg, "TranslationY", 0, Dp2dxUtil.getDp2dx().dp2px(LiveActivity.this, -200)).setDuration(speed);
        //步骤1：创建一个ObjectAnimator对象
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(viewBinding.gg, "scaleY", 1, 0.2F).setDuration(speed);
        //步骤1：创建一个ObjectAnimator对象
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(viewBinding.gg, "scaleX", 1, 0.2F).setDuration(speed);
        //步骤1：创建一个ObjectAnimator对象
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(viewBinding.gg, "alpha", 1, 0).setDuration(500 + speed);


        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        // after(speed / 2) delays the whole set: with speed 1000 the motion starts at 500 ms and
        // ends at 1500 ms, and the fade ends at 2000 ms.
        animatorSet.play(animator1).with(animator3).with(animator2).with(animator4).after(speed / 2);
        //组合动画中同时进行动画执行的是ValueAnimator（ofInt或ofFloat）
        animatorSet.start();
        // id picks the sound: handler case 108 passes 1 for typeId 1 and 2 for typeId 3.
        soundPoolUtil.play(id);
    }

    private void setAnim3(int number) {
        // Always animates from 0 to the given offset in dp over one second.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(viewBinding.levelArea, "TranslationX", 0, Dp2dxUtil.getDp2dx().dp2px(LiveActivity.this, number)).setDuration(1000);
        animator1.start();
    }

    /**
     * Rebuilds the adapter over the current listComment; callers replace listComment with a new
     * list first, so reusing the old adapter would keep showing the old list.
     */
    private void initComment() {
        layoutManager = new NewLinearLayoutManager(this);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        commentAdapter = new LiveCommentAdp(listComment);
        viewBinding.recyclerView.setAdapter(commentAdapter);
        // Skips the scroll on an empty list, where size() - 1 would be -1.
        if (listComment.size() != 0) {
            viewBinding.recyclerView.smoothScrollToPosition(listComment.size() - 1);
        }
    }

    private void initDanmaku() {
        // Binds the danmaku layer to the player view with an empty source; addDanmaku returns
        // early until this has set danmakuControl.
        danmakuControl = DanmakuControl.bind(viewBinding.player,
                new QSDanmakuParser(""), DanmakuConfig.getDefaultContext());
        danmakuControl.hide();
    }

    /**
     * 判断recyclerview处于最底部
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    /**
     * Number is the tab position. Tabs 0 and 1 remove the old web fragment and build a new one,
     * using type 11 or 12 when mode is 2 and 1 or 2 otherwise. Tab 2 rebuilds the QA fragment with
     * 2 or -1. Tabs 3 and 4 create their fragment once and reuse it. Any other number only begins
     * a transaction and changes nothing.
     */
    private void initFrame(int number, int mode) {
        // 开启事物
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (number) {
            case 0:
                if (webFragment1 != null) fragmentTransaction.remove(webFragment1);
                if (mode == 2) {
                    webFragment1 = new WebFragment(token, 11, userId);
                } else
                    webFragment1 = new WebFragment(token, 1, userId);
                initIt(webFragment1);
                break;
            case 1:
                if (webFragment2 != null) fragmentTransaction.remove(webFragment2);
                if (mode == 2) {
                    webFragment2 = new WebFragment(token, 12, userId);
                } else
                    webFragment2 = new WebFragment(token, 2, userId);
                initIt(webFragment2);
                break;
            case 2:
                if (mode == 2) {
                    qaFragment = new FragmentQA(token, userId, 2);
                } else
                    qaFragment = new FragmentQA(token, userId, -1);
                initIt(qaFragment);
                break;
            case 3:
                if (pkFragment == null) {
                    pkFragment = new FragmentPK();
                }
                initIt(pkFragment);
                break;
            case 4:
                if (goodExchangeFragment == null) {
                    goodExchangeFragment = new FragmentGoodExchange(token);
                }
                initIt(goodExchangeFragment);
                break;
        }
    }

    /**
     * Hides the current fragment and shows fragment1, adding it to R.id.frame if needed; when
     * fragment1 is already current nothing is committed. fragment1 is recorded as current in every
     * case.
     */
    private void initIt(Fragment fragment1) {
        if (fragment != null) {
            if (fragment1 != fragment) {
                if (fragment1.isAdded()) {
                    fragmentTransaction.hide(fragment).show(fragment1).commit();
                } else {
                    fragmentTransaction.hide(fragment).add(R.id.frame, fragment1, "").commit();
                }
            }
        } else {
            fragmentTransaction.add(R.id.frame, fragment1, "").commit();
        }
        fragment = fragment1;
    }


    /**
     * 发送评论或赞
     *
     * @param roomId
     * @param content
     * @param type    自定义type
     */
    private void setLiveComment(int roomId, String content, int type) {
        url = Url.set_live_content;
        if (type == 1) {
            url = Url.set_room_like;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("content", content);
        JSONObject json = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(url, json.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        Map maps = jsonmapUtil.jsonToMap(response.body().string());
                        // errno is compared as the string "0", so the parsed map must hold it as
                        // text.
                        if (maps.get("errno").equals("0")) {
                            if (type == 0) {
                                ToastUtils.setView(R.layout.toast_right_view);
                                ToastUtils.setGravity(Gravity.CENTER);
                                ToastUtils.show("发送消息成功");
                            }
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + maps.get("errno").toString() + "）", 800);
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * 获取房间直播评论消息列表
     *
     * @param page
     * @param size
     * @param roomId
     */
    private void initCommentArea(int page, int size, int roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        map.put("roomId", roomId);
        JSONObject json = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(Url.get_live_content, json.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        Map map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("0")) {
                            ArrayList<LiveCommentBean> list = new ArrayList<>();
                            Map map1 = (Map) map.get("data");
                            for (int i = 0; i < map1.size(); i++) {
                                LiveCommentBean liveCommentBean = new LiveCommentBean();
                                Map map2 = (Map) map1.get(String.valueOf(i));
                                liveCommentBean.setName(map2.get("nickname").toString());
                                liveCommentBean.setId(Integer.parseInt(map2.get("id").toString()));
                                liveCommentBean.setTime(map2.get("addTime").toString());
                                liveCommentBean.setComment(map2.get("content").toString());
                                // memberGrade and userOwn must be integer text, or parseInt throws
                                // on the OkHttp thread.
                                liveCommentBean.setLevel(Integer.parseInt(map2.get("memberGrade").toString()));
                                liveCommentBean.setOwn(Integer.parseInt(map2.get("userOwn").toString()));
                                list.add(liveCommentBean);
                            }
                            Message msg = new Message();
                            msg.what = 102;
                            msg.obj = list;
                            messageHandler.sendMessageDelayed(msg, 750);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 进入直播
     */
    private void inLive() {
        // The executor's only task is this call, scheduled by the socket connect, so it is shut
        // down here; dialogRoomList creates a new one before the next connect.
        executor.shutdown();
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        JSONObject json = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Tells the server the user entered roomId; only a failure or a non-"0" errno is
                // reported, as a toast.
                OkhttpUtil.getInstance().post1(Url.get_into_live, json.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        Map map = jsonmapUtil.jsonToMap(response.body().string());
                        if (!map.get("errno").equals("0")) {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Loads the room list together with the user's level data and sends it all to handler case 101
     * in one message.
     */
    private void getRoomList(int page, int size) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        JSONObject json = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(Url.get_live_room, json.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        Map map = jsonmapUtil.jsonToMap(response.body().string());
                        ArrayList<BookInfoBean> list = new ArrayList<>();
                        if (map.get("errno").equals("0")) {
                            // data holds list (rooms), memberGrade (current level), panMember
                            // (totals and integral) and memberGradeList (all levels), each read by
                            // name below.
                            Map map1 = (Map) map.get("data");
                            Map map2 = (Map) map1.get("list");
                            Map map3 = (Map) map1.get("memberGrade");
                            Map map4 = (Map) map1.get("panMember");
                            Map map5 = (Map) map1.get("memberGradeList");
                            int integral = Integer.parseInt(map4.get("totalNumber").toString());
                            int endInteger = Integer.parseInt(map3.get("endNumber").toString());
                            for (int i = 0; i < map2.size(); i++) {
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                Map map6 = (Map) map2.get(String.valueOf(i));
                                bookInfoBean.setBook_name(map6.get("roomName").toString());
                                bookInfoBean.setMId(Integer.parseInt(map6.get("id").toString()));
                                // A room's workId is stored as its book URL and its likeNumber in
                                // MId1, which case 101 and dialogRoomList show as the room's like
                                // index.
                                bookInfoBean.setBook_url(map6.get("workId").toString());
                                bookInfoBean.setMId1(Integer.parseInt(map6.get("likeNumber").toString()));
                                list.add(bookInfoBean);
                            }
                            int id = Integer.parseInt(map3.get("orderNumber").toString());
                            String nextLevel = "NULL";
                            // The next level is the entry whose orderNumber is the current one
                            // plus 1, e.g. current 3 picks the entry with 4; "NULL" is kept when
                            // none matches, which case 101 shows as the top level.
                            for (int i = 0; i < map5.size(); i++) {
                                Map map6 = (Map) map5.get(String.valueOf(i));
                                int id1 = Integer.parseInt(map6.get("orderNumber").toString());
                                if (id == id1 - 1) {
                                    nextLevel = map6.get("name").toString();
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("level", map3.get("name").toString());
                            bundle.putString("levelIcon", map3.get("url").toString());
                            bundle.putString("nextLevel", nextLevel);
                            // Points still needed: endNumber minus totalNumber, e.g. 500 - 320 =
                            // 180.
                            bundle.putInt("next", endInteger - integral);
                            bundle.putInt("levelId", id);
                            bundle.putInt("integral", Integer.parseInt(map4.get("integral").toString()));
                            Message msg = new Message();
                            msg.what = 101;
                            msg.setData(bundle);
                            msg.obj = list;
                            // userId travels in arg1, the rooms in obj and the level fields in the
                            // bundle.
                            msg.arg1 = Integer.parseInt(map1.get("userId").toString());
                            messageHandler.sendMessage(msg);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 获取项目购买物品列表
     */
    private void getGList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("size", 20);
        map.put("roomId", roomId);
        map.put("typeId", 0);
        JSONObject json = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(Url.get_goods_sl, json.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        Map map = jsonmapUtil.jsonToMap(response.body().string());
                        ArrayList<BookInfoBean> list = new ArrayList<>();
                        if (map.get("errno").equals("0")) {
                            Map map1 = (Map) map.get("data");
                            for (int i = 0; i < map1.size(); i++) {
                                Map map2 = (Map) map1.get(String.valueOf(i));
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setMId(Integer.parseInt(map2.get("goodId").toString()));
                                list.add(bookInfoBean);
                            }
                            Message msg = new Message();
                            msg.what = 109;
                            msg.obj = list;
                            messageHandler.sendMessage(msg);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Endpoint used by getForList; the goods dialog sets it to for_goods on the sale tab and
     * reduce_user_goods on the owned tab, and getForList's reply handling depends on which one it
     * is.
     */
    private String getUrl = "";
    /**
     * Counts the times the window gained focus.
     */
    int x = 0;

    /**
     * 获取商品列表
     *
     * @param page
     * @param size
     * @param mode 模式，0为正常获取，1为获取用户已有的物品
     */
    private void getGoodsList(int page, int size, int mode) {
        String url = Url.get_goods_list;
        if (mode == 1) {
            url = Url.get_goods_list3;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        JSONObject json = new JSONObject(map);
        String finalUrlG = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(finalUrlG, json.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        goodsLoading = false;
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        Map map = jsonmapUtil.jsonToMap(response.body().string());
                        ArrayList<BookInfoBean> list = new ArrayList<>();
                        Map map1 = new HashMap<>();
                        if (map.get("errno").equals("0")) {
                            Map mapData = (Map) map.get("data");
                            // In mode 1 the data object itself is the keyed list, so the "0", "1",
                            // … lookups below run on it directly.
                            if (mode == 1) {
                                map1 = mapData;
                            } else
                                map1 = (Map) mapData.get("list");
                            int integral1 = -1;
                            if (mode != 1) {
                                Map maps3 = (Map) mapData.get("panMember");
                                integral1 = Integer.parseInt(maps3.get("integral").toString());
                            }
                            for (int i = 0; i < map1.size(); i++) {
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                Map map2 = (Map) map1.get(String.valueOf(i));
                                bookInfoBean.setBook_name(map2.get("goodName").toString());
                                bookInfoBean.setBook_url(map2.get("url").toString());
                                if (mode == 1) {
                                    bookInfoBean.setMId2(Integer.parseInt(map2.get("goodsNumber").toString()));
                                    bookInfoBean.setMId1(-1);
                                } else {
                                    bookInfoBean.setMId1(Integer.parseInt(map2.get("goodNumber").toString()));
                                    bookInfoBean.setMId2(-1);
                                }
                                bookInfoBean.setBook_name1(map2.get("typeId").toString());
                                bookInfoBean.setMId(Integer.parseInt(map2.get("id").toString()));
                                if (mode == 1) {
                                    // An entry is kept only if its count is not 0 and its typeId
                                    // is neither "2" nor "0", e.g. typeId "1" with count 3 stays,
                                    // typeId "2" is dropped.
                                    if (bookInfoBean.getMId2() != 0 && !bookInfoBean.getName1().equals("2") && !bookInfoBean.getName1().equals("0"))
                                        list.add(bookInfoBean);
                                } else if (bookInfoBean.getMId1() != 0 && !bookInfoBean.getName1().equals("2") && !bookInfoBean.getName1().equals("0"))
                                    list.add(bookInfoBean);
                            }
                            Bundle bundle = new Bundle();
                            Message message = new Message();
                            // The raw server count, taken before filtering, so dropped entries do
                            // not make a full page look like the last one.
                            bundle.putInt("size", map1.size());
                            message.what = 105;
                            message.obj = list;
                            message.arg2 = page;
                            message.arg1 = integral1;
                            message.setData(bundle);
                            messageHandler.sendMessage(message);
                        } else {
                            goodsLoading = false;
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 购买物品
     *
     * @param goodId
     */
    private void getForList(int goodId, String url, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodId", goodId);
        map.put("roomId", roomId);
        JSONObject json = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(getUrl, json.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        Map map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("0")) {
                            Message message = new Message();
                            message.what = 106;
                            message.obj = url;
                            if (getUrl.equals(Url.for_goods)) {
                                Map map1 = (Map) map.get("data");
                                message.arg1 = Integer.parseInt(map1.get("integral").toString());
                            } else {
                                message.arg1 = -1;
                                message.arg2 = pos;
                            }
                            messageHandler.sendMessage(message);
                        } else if (map.get("errno").equals("40101") || map.get("errno").equals("40102")) {
                            Message msg = new Message();
                            msg.what = 107;
                            msg.obj = "当前物品不存在";
                            messageHandler.sendMessage(msg);
                        } else if (map.get("errno").equals("401103")) {
                            Message msg = new Message();
                            msg.what = 107;
                            msg.obj = "当前爱心不足";
                            messageHandler.sendMessage(msg);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The token is read first because every request below sends it.
        getToken();
        // Created on the main thread, so the handler runs on the main looper, and before
        // getRoomList so the reply has somewhere to go.
        messageHandler = new LH();
        proApplication = (ProApplication) getApplication();
        // The same handler is also given to the application object.
        proApplication.setHandler(messageHandler);
        // The four images start dimmed at alpha 100; case 109 raises those whose ids appear in the
        // goods list.
        setAlp(viewBinding.birch, viewBinding.cypress, viewBinding.silkwood, viewBinding.swing);
        getRoomList(roomPageId, roomSize);
        soundPoolUtil = SoundPoolUtil.getInstance(this);
        setGameName();
        mVideoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        // Only replies whose data is a Gson LinkedTreeMap are used, reading their panVideoList
        // array into the player loop.
        mVideoViewModel.getUsersLiveData().observe(this, new Observer<MagazineResponse>() {
            @Override
            public void onChanged(MagazineResponse s) {
                if (s.getData() instanceof LinkedTreeMap) {
                    ArrayList<LinkedTreeMap> list = (ArrayList<LinkedTreeMap>) ((LinkedTreeMap<?, ?>) s.getData()).get("panVideoList");
                    initRX(list);
                }
            }
        });
        // Asks for the video list with 5 and 1 and the token; case 101 repeats this request after
        // the room list arrives.
        mVideoViewModel.postVideoList(5, 1, token);
    }

    /**
     * Converts Gson maps into VideoItems and starts the loop; the list needs at least one entry
     * because initPlayerLoop reads the entry at loopId.
     */
    private void initRX(Object list) {
        ArrayList<VideoItem> mList = new ArrayList<>();
        for (LinkedTreeMap<?, ?> map : (ArrayList<LinkedTreeMap>) list) {
            VideoItem video = new VideoItem();
            video.setVideoUrl((String) map.get("videoUrl"));
            video.setCoverUrl((String) map.get("coverUrl"));
            video.setName((String) map.get("name"));
            // Gson parses JSON numbers as Double, so the id is formatted without decimals and
            // parsed back, e.g. 7.0 becomes "7" and then 7.
            video.setId(Integer.valueOf(String.format("%.0f", (Double) map.get("id"))));
            mList.add(video);
        }
        initPlayerLoop(mList);
    }

    /**
     * Builds the horizontal tab bar from gameItems. A click on a new position shows that tab in
     * mode 1. A click on the same position re-renders only when its MId is 2, i.e. after case 110
     * showed it in mode 2, which switches it back to mode 1.
     */
    private void setGameName() {
        gameList = new ArrayList<>();
        for (int i = 0; i < gameItems.length; i++) {
            // 创建游戏名称对象并加入列表
            BookInfoBean game = new BookInfoBean();
            game.setBook_name(gameItems[i][0]);
            game.setMId(Integer.parseInt(gameItems[i][1]));
            gameList.add(game);
        }
        NewLinearLayoutManager layoutManager = new NewLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gameNameAdp = new GameNameAdp(gameList);
        viewBinding.rg.setAdapter(gameNameAdp);
        viewBinding.rg.setLayoutManager(layoutManager);
        gameNameAdp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (lastPositon != position) {
                    initShow(position, 1);
                } else {
                    if (gameList.get(position).getMId() == 2) {
                        initShow(position, 1);
                    }
                }
                lastPositon = position;
            }
        });
    }

    /**
     * Plays the entry at loopId and on player status 5 moves to the next, e.g. with 5 videos
     * loopId 4 becomes 5 and wraps to 0.
     */
    private void initPlayerLoop(ArrayList<VideoItem> list) {
        initPlayer(list.get(loopId).getVideoUrl(), list.get(loopId).getName());
        viewBinding.player.setPlayListener(new PlayListener() {
            @Override
            public void onStatus(int status) {
                if (status == 5) {
                    //播放下个动态视频，如果到末尾了，就从头开始
                    loopId = loopId + 1;
                    if (loopId == list.size()) {
                        loopId = 0;
                    }
                    initPlayer(list.get(loopId).getVideoUrl(), list.get(loopId).getName());
                }
            }

            @Override
            public void onEvent(int event, Integer... args) {

            }

            @Override
            public void onMode(int mode) {

            }
        });
    }

    /**
     * 底部放页
     *
     * @param position
     * @param mode     1为默认，2由消息110传入
     */
    private void initShow(int position, int mode) {
        for (int i = 0; i < gameList.size(); i++) {
            gameList.get(i).setMId(0);
        }
        initFrame(position, mode);
        gameList.get(position).setMId(mode);
        gameNameAdp.notifyDataSetChanged();
    }

    /**
     * 设置透明底图初始化
     */
    private void setAlp(ImageView... imageView) {
        for (ImageView imageView1 : imageView) {
            if (imageView1 != null)
                imageView1.setImageAlpha(100);
        }
    }

    /**
     * 根据物品列表改变透明度
     *
     * @param list
     */
    private void setAlp(ArrayList<BookInfoBean> list) {
        for (int i = 0; i < list.size(); i++) {
            setAlp(list.get(i).getMId());
        }
    }

    /**
     * Ids 14, 17, 18 and 19 each select one image and set it fully opaque; other ids leave all
     * images unchanged.
     */
    private void setAlp(int number) {
        switch (number) {
            case 14:
                viewBinding.swing.setImageAlpha(255);
                break;
            case 17:
                viewBinding.cypress.setImageAlpha(255);
                break;
            case 18:
                viewBinding.birch.setImageAlpha(255);
                break;
            case 19:
                viewBinding.silkwood.setImageAlpha(255);
                break;
        }
    }

    public void getToken() {
        SharedPreferences tokens = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        // An empty string when no token has been saved.
        token = tokens.getString("token", "");
    }

    /**
     * Playback position saved by the delayed release below and restored by onResume.
     */
    private int position;
    private Handler handler = new Handler();
    /**
     * Posted 15 seconds after onStop: stores the position unless the player state is 5, then
     * releases the player. onResume cancels it if the user returns sooner.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (viewBinding.player.getCurrentState() != 5) {
                position = viewBinding.player.getPosition();
            }
            viewBinding.player.release();
        }
    };

    @Override
    public void onBackPressed() {
        // The player handles back first, and the activity closes only if it did not consume it.
        if (viewBinding.player.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playFlag) viewBinding.player.play();
        // Cancels the pending release and seeks back to the saved position, clearing it so the
        // seek happens once.
        handler.removeCallbacks(runnable);
        if (position > 0) {
            viewBinding.player.seekTo(position);
            position = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // In floating-window mode playback is left running and playFlag is not updated.
        if (viewBinding.player.isSystemFloatMode()) return;
        playFlag = viewBinding.player.isPlaying();

        viewBinding.player.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewBinding.player.isSystemFloatMode()) return;

        // Release is delayed rather than immediate so a short trip away keeps the player alive.
        handler.postDelayed(runnable, 15000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewBinding.player.isSystemFloatMode()) {//判断是否为float模式
            viewBinding.player.quitWindowFloat();
        }
        // Also releases the danmaku layer, drops the pending release, closes the socket and clears
        // queued handler messages, so queued messages do not reach views of a destroyed activity.
        viewBinding.player.release();
        if (danmakuControl != null) danmakuControl.release();
        handler.removeCallbacks(runnable);
        if (client != null) client.close();
        if (messageHandler != null) messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with the activity's own close animation.
        overridePendingTransition(R.anim.no_anim, R.anim.out_from_top);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            x = x + 1;
        }
    }

    /**
     * Main-thread receiver for all network and socket results; each what code matches one sender
     * in this class.
     */
    public class LH extends android.os.Handler {
        public LH() {

        }

        public LH(@NonNull Looper looper) {
            super(looper);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // userId is stored before initFrame and the socket address use it; the first
                    // room becomes the current one, so the room list must not be empty.
                    userId = msg.arg1;
                    initFrame(0, 1);
                    roomList = (ArrayList<BookInfoBean>) msg.obj;
                    viewBinding.roomName.setText(roomList.get(0).getName());
                    roomId = roomList.get(0).getMId();
                    getGList();
                    // The bundle's integral is read as an int, turned into text and parsed back to
                    // the same int.
                    moneyIntegral = Integer.parseInt(msg.getData().getInt("integral") + "");
                    viewBinding.score.setText(getNumOf(moneyIntegral));
                    roomLive = roomList.get(0).getUrl();
                    listComment = new ArrayList<>();
                    initComment();
                    mVideoViewModel.postVideoList(5, 1, token);
                    viewBinding.likeNum.setText("家园爱心指数" + getNumOf(roomList.get(0).getMId1()));
                    viewBinding.textL.setText("Lv" + msg.getData().getInt("levelId") + msg.getData().getString("level"));
                    Glide.with(LiveActivity.this).load(msg.getData().getString("levelIcon")).into(viewBinding.imgLevel);
                    viewBinding.nowTextLevel.setText(String.valueOf(msg.getData().getInt("levelId")));
                    Glide.with(LiveActivity.this).load(msg.getData().getString("levelIcon")).into(viewBinding.nowImgLevel);
                    viewBinding.nowLevel.setText("当前等级为：" + msg.getData().getString("level"));
                    // "NULL" is the sentinel getRoomList sets when no next level exists.
                    if (msg.getData().getString("nextLevel").equals("NULL")) {
                        viewBinding.nextLevel.setText("你已是最高等级！！");
                    } else {
                        viewBinding.nextLevel.setText("离下一等级：" + msg.getData().getString("nextLevel") + "还差" + msg.getData().getInt("next") + "爱心");
                    }
                    try {
                        // The socket is opened last, once userId and roomId are known; its connect
                        // schedules inLive.
                        initSocket(wsUrl + userId + "," + roomId);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case 102:
                    // Replaces the list with the fetched page and rebuilds the adapter through
                    // initComment.
                    listComment = (ArrayList<LiveCommentBean>) msg.obj;
                    initComment();
                    break;
                case 103:
                    setAnim();
                    // Plays the like effect and shows the count sent by the socket.
                    viewBinding.likeNum.setText("家园爱心指数" + getNumOf(Integer.parseInt(msg.obj.toString())));
                    break;
                case 104:
                    // The bean is filled from the raw notice map by setMap, appended, scrolled
                    // into view and also shown as a scrolling danmaku; own 1 gets a green border.
                    LiveCommentBean liveCommentBean = new LiveCommentBean();
                    liveCommentBean.setType(1002);
                    liveCommentBean.setMap((Map) msg.obj);
                    listComment.add(liveCommentBean);
                    commentAdapter.notifyDataSetChanged();
                    viewBinding.recyclerView.smoothScrollToPosition(listComment.size() - 1);
                    addDanmaku(true, emojiUtils.unicode2String(liveCommentBean.getComment()), liveCommentBean.getOwn());
                    break;
                case 105:
                    // Page 1 replaces the list, takes the balance when arg1 is not -1 and rebuilds
                    // the grid; later pages are appended to the existing adapter.
                    if (msg.arg2 == 1) {
                        listGoods = (ArrayList<BookInfoBean>) msg.obj;
                        // Fewer raw entries than requested ends paging, e.g. 21 requested and 15
                        // returned sets goodsContiun to false.
                        if (msg.getData().getInt("size") < goodsSize) {
                            goodsContiun = false;
                        }
                        if (msg.arg1 != -1) {
                            moneyIntegral = msg.arg1;
                        }
                        initGR();
                    } else {
                        ArrayList<BookInfoBean> list1 = new ArrayList<>();
                        list1 = (ArrayList<BookInfoBean>) msg.obj;
                        if (msg.getData().getInt("size") < goodsSize) {
                            goodsContiun = false;
                        }
                        listGoods.addAll(list1);
                        itemGoodsAdp.notifyDataSetChanged();
                    }
                    // The page is advanced and the loading flag cleared only here, after a
                    // successful reply.
                    goodsPage = goodsPage + 1;
                    goodsLoading = false;
                    break;
                case 106:
                    // A purchase reply carries the new balance; a use reply carries -1 and the
                    // item's list position instead.
                    if (msg.arg1 != -1) {
                        moneyIntegral = msg.arg1;
                        money.setText(getNumOf(moneyIntegral));
                    } else {
                        BookInfoBean bookInfoBean = listGoods.get(msg.arg2);
                        int num = bookInfoBean.getMId2();
                        // Using the last unit removes the item; if the list becomes empty, one
                        // blank bean is added and the grid is swapped for the empty-goods
                        // placeholder. Otherwise the owned count just drops by one.
                        if (num == 1) {
                            listGoods.remove(msg.arg2);
                            if (listGoods.size() == 0) {
                                listGoods.add(new BookInfoBean());
                                NoPrepared2Adpter noPrepared2Adpter = new NoPrepared2Adpter(listGoods, R.mipmap.no_goods);
                                NewLinearLayoutManager layoutManager2 = new NewLinearLayoutManager(LiveActivity.this);
                                recyclerViewG.setAdapter(noPrepared2Adpter);
                                recyclerViewG.setLayoutManager(layoutManager2);
                            }
                        } else {
                            listGoods.get(msg.arg2).setMId2(num - 1);
                        }
                        itemGoodsAdp.notifyDataSetChanged();
                        // Refetches the room's goods ids so the image alpha matches what is still
                        // held.
                        getGList();
                    }
                    break;
                case 107:
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show(msg.obj.toString());
                    break;
                case 108:
                    // A gift notice: the room's like count is updated. The sender's own gifts
                    // (userOwn 1) play the fly-up animation, 1000 ms with sound 1 for typeId 1 and
                    // 1200 ms with sound 2 for typeId 3. Gifts from others go to the rL list.
                    Map map = (Map) msg.obj;
                    Map map1 = (Map) map.get("panLiveGoods");
                    Map map2 = (Map) map.get("panMemberGrade");
                    int typeId = Integer.parseInt(map1.get("typeId").toString());
                    viewBinding.likeNum.setText("家园爱心指数" + getNumOf(Integer.parseInt(map.get("likeNumber").toString())));
                    if (Integer.parseInt(map.get("userOwn").toString()) == 1) {
                        if (typeId == 1) {
                            setAnim2(map1.get("url").toString() + "," + map1.get("goodName").toString(), 1, 1000);
                        } else if (typeId == 3) {
                            setAnim2(map1.get("url").toString() + "," + map1.get("goodName").toString(), 2, 1200);
                        }
                    } else {
                        viewBinding.rL.addListView(map.get("nickname").toString(), map1.get("goodName").toString());
                    }
                    // Every gift also becomes a comment line saying the sender gave the item, with
                    // the sender's level from panMemberGrade.
                    LiveCommentBean liveCommentBean1 = new LiveCommentBean();
                    liveCommentBean1.setType(1002);
                    liveCommentBean1.setName(map.get("nickname").toString());
                    liveCommentBean1.setId(Integer.parseInt(map1.get("id").toString()));
                    liveCommentBean1.setTime(map1.get("addTime").toString());
                    liveCommentBean1.setComment("送出了一个" + map1.get("goodName").toString());
                    liveCommentBean1.setLevel(Integer.parseInt(map2.get("orderNumber").toString()));
                    liveCommentBean1.setOwn(Integer.parseInt(map.get("userOwn").toString()));
                    listComment.add(liveCommentBean1);
                    commentAdapter.notifyDataSetChanged();
                    break;
                case 109:
                    // Brightens images for goods ids that getGList returned.
                    setAlp((ArrayList<BookInfoBean>) msg.obj);
                    break;
                case 110:
                    // Shows the tab in mode 2 and records it, so a later click on it re-renders in
                    // mode 1.
                    initShow(msg.arg1, 2);
                    lastPositon = msg.arg1;
                    break;
                case 111:
                    // A viewer-entered notice becomes a comment line with own set to 3 and the
                    // viewer's level from memberGrade.
                    Map map3 = (Map) msg.obj;
                    Map map4 = (Map) map3.get("memberGrade");
                    LiveCommentBean liveCommentBean2 = new LiveCommentBean();
                    liveCommentBean2.setType(1002);
                    liveCommentBean2.setName(map3.get("nickname").toString());
                    liveCommentBean2.setId(Integer.parseInt(map3.get("id").toString()));
                    liveCommentBean2.setComment("来观看熊猫");
                    liveCommentBean2.setOwn(3);
                    liveCommentBean2.setLevel(Integer.parseInt(map4.get("orderNumber").toString()));
                    listComment.add(liveCommentBean2);
                    commentAdapter.notifyDataSetChanged();
                    break;
                case 112:
                    Map map5 = (Map) msg.obj;
                    // Only the displayed score changes here.
                    viewBinding.score.setText(getNumOf(Integer.parseInt(map5.get("integral").toString())));
                    break;
            }
        }
    }

    /**
     * Selected tab in the goods dialog: 0 for goods on sale, 1 for owned goods.
     */
    private int goodsTab = 0;

    /**
     * Chooses the unit by digit count: under five digits the number is unchanged (9999 stays
     * "9999"), five digits divide by 1000 with a k suffix (12345 gives "12.3k"), more digits
     * divide by 10000 with a w suffix (123456 gives "12.3w").
     */
    private String getNumOf(int num) {
        if (String.valueOf(num).length() < 5) {
            return String.valueOf(num);
        } else if (String.valueOf(num).length() == 5) {
            return new DecimalFormat("0.0").format(num / 1000f) + "k";
        } else {
            return new DecimalFormat("0.0").format(num / 10000f) + "w";
        }

    }

    /**
     * Fills the goods dialog after page 1 arrives: an empty list gets one blank bean and a
     * placeholder adapter, otherwise a 3-column grid whose clicks call getForList and whose
     * scrolling loads further pages.
     */
    private void initGR() {
        money.setText(getNumOf(moneyIntegral));
        money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRoomList(3);
            }
        });
        NewGridLayoutManager layoutManager1 = new NewGridLayoutManager(LiveActivity.this, 3);
        if (listGoods.size() == 0) {
            listGoods.add(new BookInfoBean());
            NoPrepared2Adpter noPrepared2Adpter = new NoPrepared2Adpter(listGoods, R.mipmap.no_goods);
            NewLinearLayoutManager layoutManager2 = new NewLinearLayoutManager(LiveActivity.this);
            recyclerViewG.setAdapter(noPrepared2Adpter);
            recyclerViewG.setLayoutManager(layoutManager2);
        } else {
            itemGoodsAdp = new ItemGoodsAdp(listGoods);
            recyclerViewG.setLayoutManager(layoutManager1);
            recyclerViewG.setAdapter(itemGoodsAdp);
            itemGoodsAdp.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Sends the item id, its image address and name joined by a comma, and its
                    // position for the owned-goods case.
                    getForList(listGoods.get(position).getMId(), listGoods.get(position).getUrl() + "," + listGoods.get(position).getName(), position);
                }
            });
            // Earlier listeners are removed so repeated page-1 loads do not stack several paging
            // listeners.
            recyclerViewG.clearOnScrollListeners();
            recyclerViewG.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (isSlideToBottom(recyclerView)) {
                        // goodsContiun stops paging after the last page, and goodsLoading prevents
                        // a second request while one is in flight.
                        if (goodsContiun && !goodsLoading) {
                            goodsLoading = true;
                            getGoodsList(goodsPage, goodsSize, goodsMode);
                        }
                    }
                }
            });
        }
    }

    /**
     * 物品列表
     */
    private void dialogGoodsList() {
        View v = getLayoutInflater().inflate(R.layout.dia_goods_list, null);
        Dialog dialog = new Dialog(this, R.style.MyDialog2);
        dialog.setCancelable(true);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        // 设置dialog弹出时的动画效果，从屏幕底部向上弹出
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        recyclerViewG = v.findViewById(R.id.goods_recyclerview);
        RoundImageView dismiss = v.findViewById(R.id.dismiss);
        TextView in_g = v.findViewById(R.id.in_g);
        TextView in_p = v.findViewById(R.id.in_p);
        TextView in_m = v.findViewById(R.id.in_m);
        money = v.findViewById(R.id.score);
        goodsMode = 0;
        goodsPage = 1;
        getUrl = Url.for_goods;
        getGoodsList(goodsPage, goodsSize, goodsMode);
        goodsTab = 0;
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        in_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when switching from the other tab: it restores sale mode, its endpoint
                // and paging from page 1.
                if (goodsTab == 1) {
                    goodsTab = 0;
                    in_g.setTextColor(Color.parseColor("#1b1b1b"));
                    in_p.setTextColor(Color.parseColor("#666666"));
                    goodsMode = 0;
                    goodsContiun = true;
                    goodsPage = 1;
                    getUrl = Url.for_goods;
                    getGoodsList(goodsPage, goodsSize, goodsMode);
                }
            }
        });
        in_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to owned goods: mode 1, the reduce endpoint for item clicks and paging
                // from page 1.
                if (goodsTab == 0) {
                    goodsTab = 1;
                    in_g.setTextColor(Color.parseColor("#666666"));
                    in_p.setTextColor(Color.parseColor("#1b1b1b"));
                    goodsMode = 1;
                    goodsContiun = true;
                    goodsPage = 1;
                    getUrl = Url.reduce_user_goods;
                    getGoodsList(goodsPage, goodsSize, goodsMode);
                }
            }
        });
        // Opens the coupon screen with type 101 and the current balance, then closes this dialog.
        in_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LiveActivity.this, CouponActivity.class);
                intent.putExtra("type", 101);
                intent.putExtra("price", moneyIntegral);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window is 900dp tall and anchored to the bottom of the screen.
        lp.height = Dp2dxUtil.getDp2dx().dp2px(LiveActivity.this, 900);
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }


    /**
     * 评论弹出
     */
    private void Dialog_comment() {
        View v = getLayoutInflater().inflate(R.layout.dialog_commentw, null);
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Button buttonSend = v.findViewById(R.id.button_send);
        EditText writeComment = v.findViewById(R.id.writeComment);
        writeComment.setHint(R.string.live_edittext);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!writeComment.getText().toString().equals("")) {
                    setLiveComment(roomId, emojiUtils.string2Unicode(writeComment.getText().toString()), 0);
                    writeComment.setText("");
                    dialog.dismiss();
                }

            }
        });
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 200 here is in raw pixels, not dp.
        lp.height = 200;
        lp.gravity = Gravity.BOTTOM;

        writeComment.setFocusable(true); //更改弹窗内的edittext为可编辑
        writeComment.setFocusableInTouchMode(true); //更改弹窗内的edittext为可编辑
        writeComment.requestFocus(); //更改弹窗内的edittext为可编辑
        InputMethodManager imm = (InputMethodManager) writeComment.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(writeComment, 0);

        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Adds one right-to-left scrolling danmaku; it returns without effect if the factory gives no
     * item or danmakuControl is still null.
     */
    private void addDanmaku(boolean isLive, String data, int own) {

        BaseDanmaku danmaku = DanmakuConfig.getDefaultContext().mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuControl == null) {
            return;
        }
        danmaku.text = data;
        danmaku.padding = Dp2dxUtil.getDp2dx().dp2px(LiveActivity.this, 5);
        danmaku.priority = 10;
        danmaku.isLive = isLive;
        // Stamped 1200 ms after the current player position so it enters shortly after being
        // added.
        danmaku.setTime(viewBinding.player.getPosition() + 1200);
        danmaku.textSize = Dp2dxUtil.getDp2dx().dp2px(LiveActivity.this, 20);
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.WHITE;
        if (own == 1) {
            danmaku.borderColor = Color.GREEN;
        }
        danmakuControl.add(danmaku);
    }

    /**
     * 房间列表弹出
     *
     * @param mode
     */
    private void dialogRoomList(int mode) {
        View v = getLayoutInflater().inflate(R.layout.dialog_room_list, null);
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setCancelable(true);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        TextView tv = v.findViewById(R.id.tv);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        if (mode == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            RoomAdp roomAdp = new RoomAdp(roomList, roomId);
            recyclerView.setAdapter(roomAdp);
            roomAdp.setOnClickInAdp(new OnClickInAdp() {
                @Override
                public void onItemClick(View view, int position) {
                    viewBinding.roomName.setText(roomList.get(position).getName());
                    // Switching rooms updates the id, stream, goods state and like index, and
                    // restarts playback on the room's stream.
                    roomId = roomList.get(position).getMId();
                    roomLive = roomList.get(position).getUrl();
                    getGList();
                    initPlayer(roomLive, roomList.get(position).getName());
                    viewBinding.likeNum.setText("家园爱心指数" + getNumOf(roomList.get(position).getMId1()));
                    commentPageId = 1;
                    // The old socket is closed and a new executor created, because inLive shut
                    // down the previous one, before reconnecting with the new roomId.
                    client.close();
                    executor = Executors.newSingleThreadScheduledExecutor();
                    try {
                        initSocket(wsUrl + userId + "," + roomId);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    // Comments restart empty for the new room.
                    listComment = new ArrayList<>();
                    initComment();
                    dialog.dismiss();
                }
            });
        } else if (mode == 2) {
            recyclerView.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText("点赞或赠送礼物可增加家园爱指数");
        } else if (mode == 3) {
            recyclerView.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText("1、您当前所拥有的爱心\n2、您所消耗的爱心将会计入到达人指数中");
        }

        int[] location = new int[2];
        viewBinding.roomDown.getLocationInWindow(location);
        // The screen position overwrites the window position just read into the same array; the
        // dialog's left edge is the button's x, and its top is the button's bottom edge.
        viewBinding.roomDown.getLocationOnScreen(location);
        recyclerView.setLayoutManager(new NewLinearLayoutManager(this));
        lp.width = Dp2dxUtil.getDp2dx().dp2px(LiveActivity.this, 360);
        lp.height = Dp2dxUtil.getDp2dx().dp2px(LiveActivity.this, 480);
        lp.gravity = Gravity.TOP;
        // 指定确切位置（以弹框left坐标为基准）
        lp.x = location[0];
        lp.y = location[1] + viewBinding.roomDown.getHeight();

        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }
}
