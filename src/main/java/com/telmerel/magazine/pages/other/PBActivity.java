/*
 * Shows a magazine's pictures one per page in a ViewPager, loading chapters one after another and
 * appending each chapter's pictures as they arrive. initView reads the token and asks LocalServer
 * for the chapter list and the like/collect state. That state reaches the main-thread handler as
 * message 1, which sets both icons and starts the chain at chapter 0. Each getPictures answer
 * comes back as message 2, which appends pages with their chapter names and then requests the next
 * chapter, so only one picture request is in flight at a time. The like and collect buttons flip
 * their state locally and post the change through send.
 */
package com.telmerel.magazine.pages.other;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.ImagePagerAdapter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.ChapterItemBean;
import com.telmerel.magazine.bean.ImageUrlLowBean;
import com.telmerel.magazine.databinding.ActivityPbactivityBinding;
import com.telmerel.magazine.utils.LoadingUtils;
import com.telmerel.magazine.utils.LocalServer;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.ScreenUtils;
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

/**
 * 杂志图文阅读：按目录顺序取每章的图片，一页一张，可缩放；点赞、收藏；可转到文字阅读
 */
public class PBActivity extends BaseActivity<ActivityPbactivityBinding> {

    /**
     * Read from shared preferences by tokenSth and sent with every request, so it must be set
     * before LocalServer or getPictures is called.
     */
    String token;
    int bookId;
    String bookName;
    /**
     * Server like state restored by message 1, then flipped by each like click before its request
     * answers.
     */
    boolean like;
    /**
     * Server collect state restored by message 1, then flipped by each collect click before its
     * request answers.
     */
    boolean isCollect;
    //目录：章节id和章节名
    List<ChapterItemBean> chapters = new ArrayList<>();
    /**
     * Index into chapters of the chapter whose pictures were last requested; message 2 labels new
     * pages with it, which is correct only because a single request is outstanding at a time.
     */
    int nowChapter = 0;
    //每一页的图片，和它所在的章节名
    List<ImageUrlLowBean> list = new ArrayList<>();
    /**
     * Parallel to list: entry i is the chapter name of page i, and message 2 grows both together.
     */
    List<String> pageChapters = new ArrayList<>();
    ImagePagerAdapter imagePagerAdapter;

    String url_pictures = "http://203.0.113.10:8002/mag/magazine/magazineChapterContentPicture";
    String url_add_collect = "http://203.0.113.10:8002/mag/collection/addCollection";
    String url_delete_collect = "http://203.0.113.10:8002/mag/collection/cancelCollection";
    String url_like = "http://203.0.113.10:8002/mag/collection/commentLikes";
    String url_unlike = "http://203.0.113.10:8002/mag/collection/updateLiked";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The dialog stays up until the first chapter that adds pages arrives, or until the chain
        // ends with no pages at all.
        LoadingUtils.setLoading();
        // Runs before getChapterList because that call is given token.
        tokenSth();
        Bundle bundle = getIntent().getExtras();
        bookId = bundle.getInt("book_id");
        bookName = bundle.getString("bname");
        viewBinding.bkname.setText(bookName);
        // The adapter is handed list itself, so new pages appear when the handler appends to list
        // and calls notifyDataSetChanged.
        imagePagerAdapter = new ImagePagerAdapter(PBActivity.this, list);
        viewBinding.viewpager.setAdapter(imagePagerAdapter);
        //目录和点赞、收藏状态，与文字阅读共用 LocalServer
        LocalServer.getChapterList(bookId, new LocalServer.OnResponseCallback() {
            @Override
            public void onSuccess(List<ChapterItemBean> lst) {
                // Only stores the list; picture loading starts from message 1, which reads
                // chapters when it is handled.
                chapters = lst;
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onPdfUrl(String url) {
            }

            @Override
            public void onLike2Collect(boolean isLikes, boolean isCollection, int flag) {
                // The booleans travel as 1/0 in arg1 and arg2. Posting to the main-looper handler
                // moves the icon updates and the start of picture loading onto the UI thread.
                Message message = new Message();
                message.what = 1;
                message.arg1 = isLikes ? 1 : 0;
                message.arg2 = isCollection ? 1 : 0;
                handler.sendMessage(message);
            }
        }, token, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewBinding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPageName(position);
            }
        });
        viewBinding.likeB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and flag change at once; send reports a failed request only by toast
                // and leaves them as set here.
                if (like) {
                    viewBinding.likeB.setImageResource(R.mipmap.like_nss);
                    setLike(url_unlike);
                    like = false;
                } else {
                    viewBinding.likeB.setImageResource(R.mipmap.like_comment);
                    setLike(url_like);
                    ToastUtils.setView(R.layout.toast_right2_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("点赞成功");
                    like = true;
                }
            }
        });
        viewBinding.collectB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as like: the icon and flag switch first, and the request result
                // only ever produces a toast.
                if (isCollect) {
                    viewBinding.collectB.setImageResource(R.mipmap.collect_n);
                    deleteCollect();
                    isCollect = false;
                } else {
                    viewBinding.collectB.setImageResource(R.mipmap.collect_comment);
                    setCollect();
                    ToastUtils.setView(R.layout.toast_right2_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("收藏成功");
                    isCollect = true;
                }
            }
        });
        //转到文字阅读
        viewBinding.upper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", bookId);
                bundle.putString("bname", bookName);
                intent.putExtras(bundle);
                // Passes the same book id and name, with ce set to 0; finish() makes the text
                // reader replace this screen rather than stack on top of it.
                intent.putExtra("ce", 0);
                intent.setClass(PBActivity.this, BookReaderActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void releaseLoading() {
        LoadingUtils.releaseLoading();
    }

    public void tokenSth() {
        SharedPreferences shared = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = shared.getString("token", "");
    }

    private void setPageName(int position) {
        // Before any page arrives there is nothing to number, and pageChapters.get would have no
        // entry to read.
        if (list.size() == 0) {
            return;
        }
        // One-based position over the total: position 2 of 12 pages shows 3/12, together with that
        // page's chapter name.
        viewBinding.pageName.setText((position + 1) + "/" + list.size());
        viewBinding.bookName.setText(pageChapters.get(position));
    }

    /**
     * Time of the last ACTION_DOWN, or 0 when it landed outside the middle third; with 0, the
     * elapsed time at ACTION_UP is the whole clock value, far past the long-press timeout, so the
     * bar does not toggle.
     */
    private long mDownTime;
    private float mDownX;

    //点屏幕中间显示/隐藏控制栏
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap counts only if it is released before the long-press timeout and moves horizontally
        // less than the paging slop, so swipes between pages never toggle the bar.
        int touchDuration = ViewConfiguration.getLongPressTimeout();
        int touchSlop = ViewConfiguration.get(this).getScaledPagingTouchSlop();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Middle third with integer division: on a 1080 px wide screen, x must lie
                // strictly between 360 and 720.
                if (ev.getX() > screenWidth / 3 && ev.getX() < screenWidth * 2 / 3) {
                    mDownTime = System.currentTimeMillis();
                } else {
                    mDownTime = 0;
                }
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - mDownTime < touchDuration &&
                        Math.abs(ev.getX() - mDownX) < touchSlop) {
                    if (viewBinding.pdfController.getVisibility() == View.GONE) {
                        viewBinding.pdfController.setVisibility(View.VISIBLE);
                        // Returning true without calling super keeps this ACTION_UP from reaching
                        // the ViewPager and its pages.
                        return true;
                    } else if (viewBinding.pdfController.getVisibility() == View.VISIBLE) {
                        viewBinding.pdfController.setVisibility(View.GONE);
                        return true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Restores the server state on both icons, then starts the chapter chain at index 0;
            // with no chapters there is nothing to load, so the dialog is released right away.
            if (msg.what == 1) {
                like = msg.arg1 == 1;
                isCollect = msg.arg2 == 1;
                if (like) {
                    viewBinding.likeB.setImageResource(R.mipmap.like_comment);
                } else {
                    viewBinding.likeB.setImageResource(R.mipmap.like_nss);
                }
                if (isCollect) {
                    viewBinding.collectB.setImageResource(R.mipmap.collect_comment);
                } else {
                    viewBinding.collectB.setImageResource(R.mipmap.collect_n);
                }
                nowChapter = 0;
                if (chapters.size() == 0) {
                    releaseLoading();
                } else {
                    getPictures(chapters.get(nowChapter).getChapterId());
                }
            } else if (msg.what == 2) {
                //一章的图片，接在后面
                ArrayList<String> pics = (ArrayList<String>) msg.obj;
                // Checked before appending, so the dialog is released only by the first chapter
                // that actually adds pages.
                boolean isFirst = list.size() == 0;
                for (int i = 0; i < pics.size(); i++) {
                    ImageUrlLowBean bean = new ImageUrlLowBean();
                    bean.setImageUrl(pics.get(i));
                    list.add(bean);
                    // Every picture in this batch gets nowChapter's name, which still points at
                    // the requested chapter because the next request is sent only further down.
                    pageChapters.add(chapters.get(nowChapter).getChapterName());
                }
                imagePagerAdapter.notifyDataSetChanged();
                // Refreshes the counter for the current page: still on page 1, chapters of 3 and
                // then 2 pictures move it from 1/3 to 1/5.
                setPageName(viewBinding.viewpager.getCurrentItem());
                if (isFirst && list.size() != 0) {
                    releaseLoading();
                }
                // Failed chapters arrive as empty lists, so the chain still advances. For example,
                // chapters A (3 pictures) and B (2) give five pages; the dialog closes after A,
                // and then B is requested.
                nowChapter++;
                if (nowChapter < chapters.size()) {
                    getPictures(chapters.get(nowChapter).getChapterId());
                } else if (list.size() == 0) {
                    releaseLoading();
                }
            }
        }
    };

    /**
     * Posts the chapter id as JSON and answers the handler with message 2: the picture URLs on
     * errno "0", or an empty list on a network failure or any other errno, so the chapter chain
     * keeps going.
     */
    private void getPictures(String chapterId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("chapterId", chapterId);
                JSONObject jsonObject = new JSONObject(params);
                // OkHttp runs these callbacks off the UI thread; results reach list and the
                // adapter only through the main-looper handler.
                OkhttpUtil.getInstance().post1(url_pictures, jsonObject.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                        handler.obtainMessage(2, new ArrayList<String>()).sendToTarget();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        // errno is compared as the string "0".
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            Map<String, Object> hasmap = (Map<String, Object>) data.get("contentPictureList");
                            ArrayList<String> pics = new ArrayList<>();
                            // An empty contentPictureList gives an empty batch, which is handled
                            // like a failed chapter.
                            if (hasmap.size() != 0) {
                                // Only the entry under key "0" is read; its pictures map is read
                                // by the keys "0" to size-1 in order, which sets the page order.
                                Map<String, Object> map2 = (Map<String, Object>) hasmap.get(String.valueOf(0));
                                Map<String, Object> pic = (Map<String, Object>) map2.get("pictures");
                                for (int i = 0; i < pic.size(); i++) {
                                    pics.add(pic.get(String.valueOf(i)).toString());
                                }
                            }
                            Message message = new Message();
                            message.what = 2;
                            message.obj = pics;
                            handler.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                            handler.obtainMessage(2, new ArrayList<String>()).sendToTarget();
                        }
                    }
                });
            }
        }).start();
    }

    //点赞 commentLikes / 取消 updateLiked，杂志typeId为0
    private void setLike(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", 0);
        map.put("workId", bookId);
        map.put("chapterId", 0);
        send(url, map);
    }

    private void setCollect() {
        // Adds this book to the collection, keyed by workId.
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", 0);
        map.put("workId", bookId);
        send(url_add_collect, map);
    }

    private void deleteCollect() {
        // Cancellation takes a list of ids; here the list holds only this book.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(bookId);
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", 0);
        map.put("ids", ids);
        send(url_delete_collect, map);
    }

    //点赞、收藏的请求，出错时提示errno
    private void send(String url, Map<String, Object> map) {
        // The JSON body is built on the calling thread before the worker thread starts.
        JSONObject jsonObject = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(url, jsonObject.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // A network failure only shows a toast; like, isCollect and the icons keep
                        // the values the click gave them.
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> m = jsonmapUtil.jsonToMap(response.body().string());
                        if (!m.get("errno").equals("0")) {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + m.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();
    }
}
