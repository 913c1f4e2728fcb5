/*
 * Runs a cartoon chapter reader screen. A quick tap in the middle third of the screen shows or
 * hides the reader controls, and bottom sheets show the chapter's comments and the work's chapter
 * catalog. Each server call builds a JSON body on a worker thread and posts it with the stored
 * token through OkhttpUtil. When errno is "0", the parsed result goes to a main-looper Handler
 * that updates fields and views. A comment count request triggers a full comment fetch sized by
 * that count, and sending a comment restarts that chain.
 */
package com.telmerel.magazine.pages.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.CatalogAdpter;
import com.telmerel.magazine.adapter.MCommentAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.CartoonArea2Binding;
import com.telmerel.magazine.dialog.deleteDialog;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.LoadingUtils;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.ScreenUtils;
import com.telmerel.magazine.utils.TimeCheck;
import com.telmerel.magazine.utils.emojiUtils;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reads its chapter from the launch extras "url", "id", "workId", "like" and "name"; the previous
 * and next handlers in handlerd relaunch it with exactly these keys.
 */
public class Cartoon2Activity extends BaseActivity<CartoonArea2Binding>{

    LinearLayout orderLayout;
    TextView orderText;
    TimeCheck timeCheck;
    /**
     * Chapter id from the "id" extra. It is sent as chapterId and matched against catalog entries
     * to find the current position.
     */
    int id;
    /**
     * Work id from the "workId" extra. It is sent as workId or cartoonId and passed unchanged to a
     * neighbouring chapter.
     */
    int wid;
    String pdfPath;
    private String pdfName;
    private String cacheUrl;
    private Handler handler;
    private int trainId;
    String token;
    boolean like;
    boolean collect;
    boolean flag=false;
    boolean isFirst=true;
    /**
     * Index of the current chapter inside list3, set when a type 1 chapter list arrives; if no
     * entry matches id it keeps its previous value, 0 at first.
     */
    int nowId;
    RecyclerView recyclerView,recyclerView1;
    MCommentAdpter mCommentAdpter;
    CatalogAdpter catalogAdpterd;
    NewLinearLayoutManager linearLayoutManager;
    TextView textView;
    /**
     * Comments shown by the comment sheet. handlerL replaces it with the object parsed into list1,
     * so after the first load both fields refer to the same list.
     */
    ArrayList<BookInfoBean> list=new ArrayList<>();
    /**
     * Buffer that getComment clears and refills on the OkHttp callback thread before handing it to
     * handlerL.
     */
    ArrayList<BookInfoBean> list1=new ArrayList<>();
    /**
     * Buffer for parsed chapters, filled in getBookLongList and handed to handlerd as the message
     * object.
     */
    ArrayList<BookInfoBean> list2=new ArrayList<>();
    /**
     * Chapters behind the catalog adapter and the previous and next buttons; handlerd sets it to
     * the list2 object.
     */
    ArrayList<BookInfoBean> list3=new ArrayList<>();
    /**
     * True while the catalog is in orderNumber 0. The order toggle flips it on each tap, so
     * requests go 0, 1, 0 and so on.
     */
    boolean setOrder=true;
    /**
     * Starts empty and is replaced by handlerx with string values under "iscollect" and "id"; the
     * collect button does nothing until "id" is present.
     */
    Map<String, Object> map_in=new HashMap<>();
    /**
     * Each endpoint below receives a JSON body through OkhttpUtil.post1 together with token.
     */
    String url_get_commentNum="http://203.0.113.1:8002/mag/comment/countByChapter";
    String url_get_comment="http://203.0.113.1:8002/mag/comment/showChapterComment";
    String url_send_comment="http://203.0.113.1:8002/mag/comment/addComment";
    String url_get_list="http://203.0.113.1:8002/mag/bookChapter/cartoonContent";
    String url_book_chapter="http://203.0.113.1:8002/mag/bookChapter/cartoonChapter";
    String url_add_collect="http://203.0.113.1:8002/mag/collection/addCollection";
    String url_delete_collect="http://203.0.113.1:8002/mag/collection/cancelCollection";
    String url_book_info="http://203.0.113.1:8002/mag/cartoon/details";
    String url_delete_comment="http://203.0.113.1:8002/mag/comment/deleteComment";
    /**
     * Collected state of the work, first set by handlerx from the server and afterwards flipped
     * locally by the collect button.
     */
    boolean isCollect;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        LoadingUtils.setLoading();
        timeCheck=new TimeCheck();
        // The token is read before any request starts, since every request below sends the token
        // field as it is when the request is built.
        tokenSth();
        // getExtras returns null when the activity is started without extras, and the next line
        // would then throw.
        Bundle bundle=getIntent().getExtras();
        String url=bundle.getString("url");
        id=bundle.getInt("id");
        wid=bundle.getInt("workId");
        // Created before any comment list can reach initDialog, which registers its delete
        // listener on this dialog.
        dialog=new deleteDialog(Cartoon2Activity.this,"是否删除当前评论");
        getBookInfo(wid);
        // Boolean.valueOf yields true only for the text "true" in any letter case; a missing extra
        // gives false, so the icon starts unliked.
        like=Boolean.valueOf(bundle.getString("like"));
        timeCheck.setTimeCheck(1,wid,id,token);
        if(like){
            viewBinding.likeC.setImageResource(R.mipmap.like_comment);
        }else {
            viewBinding.likeC.setImageResource(R.mipmap.like_nss);
        }
        viewBinding.cataName.setText(bundle.getString("name"));
        pdfPath=url;
        // Starts the count-then-comments chain, so list is usually filled before the comment sheet
        // is opened.
        getCommentNum(wid,id,1);
        // Order 0 with type 1: the result is not shown in a catalog but used by handlerd to find
        // this chapter and wire the previous and next buttons.
        getBookLongList(0,1);
    }
    @Override
    protected void initData() {
    }
    @Override
    protected void initListener() {
        // The back view and the cim view both only close the reader.
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewBinding.cim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // writeP and commentC open the same comment sheet.
        viewBinding.writeP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPdfComment();
            }
        });
        viewBinding.commentC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPdfComment();
            }
        });
        // The icon and the flag flip before the request finishes, and the like callbacks do not
        // read the reply. The display therefore follows the tap, not the server. Type 1 marks a
        // chapter like, with workId as the work and chapterId as this chapter.
        viewBinding.likeC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(like){
                    viewBinding.likeC.setImageResource(R.mipmap.like_nss);
                    cancelLikeComment(wid,1,id);
                    like=false;
                }else {
                    viewBinding.likeC.setImageResource(R.mipmap.like_comment);
                    toLikeComment(wid,1,id);
                    ToastUtils.setView(R.layout.toast_right2_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("点赞成功");
                    like=true;
                }
            }
        });
        // The dialog is shown first so that recyclerView1 and orderLayout exist when handlerd
        // delivers the type 0 list; otherwise handlerd skips initDialog2 and the sheet stays
        // empty. Each opening reloads in orderNumber 0.
        viewBinding.ccata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_Catalog();
                getBookLongList(0,0);
            }
        });
        viewBinding.collectC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // map_in lacks "id" until getBookInfo has succeeded, so taps before that, or after
                // a failed request, are ignored.
                if(map_in.get("id")==null){
                    return;
                }
                if(isCollect){
                    // The cancel endpoint takes a list of ids, here a single-element list holding
                    // the server id of the work, e.g. [42].
                    ArrayList<Integer> ids=new ArrayList<>();
                    ids.clear();
                    ids.add(Integer.parseInt(map_in.get("id").toString()));
                    deleteCollect(ids);
                    // XOR with true flips the flag to match the icon set on the next line; the add
                    // branch flips it the same way.
                    isCollect^=true;
                    viewBinding.collectC.setImageResource(R.mipmap.collect_n);
                }else {
                    setCollect(1,Integer.parseInt(map_in.get("id").toString()));
                    isCollect^=true;
                    viewBinding.collectC.setImageResource(R.mipmap.collect_comment);
                    ToastUtils.setView(R.layout.toast_right2_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("收藏成功");
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the TimeCheck configured in initView.
        timeCheck.setTimerEnd();
        // Removing all callbacks stops the runTime runnable. Without this it keeps reposting
        // itself every second after the activity is gone.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // onStop and onPause store the current running value in wasRunning and then pause the
        // counter. onStart and onResume set running again only when that stored value is true.
        wasRunning=running;
        running=false;
    }
    @Override
    protected void onStart() {
        super.onStart();
        if(wasRunning){
            running=true;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        wasRunning=running;
        running=false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(wasRunning){
            running=true;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the counter value and its two flags come back from the bundle written
        // in onSaveInstanceState, so counting continues from the saved seconds.
        if(savedInstanceState!=null){
            seconds=savedInstanceState.getInt("seconds");
            running=savedInstanceState.getBoolean("running");
            wasRunning=savedInstanceState.getBoolean("wasRunning");
        }
        // The loop starts once per creation, and onDestroy removes it.
        runTime();
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("seconds",seconds);
        outState.putBoolean("running",running);
        outState.putBoolean("wasRunning",wasRunning);
    }
    private int seconds=0;
    private boolean wasRunning=false;
    private boolean running=false;
    /**
     * Handler() binds to the calling thread's looper, the main thread here because runTime is
     * called from onCreate. Each tick adds one to seconds only while running is true, then reposts
     * itself 1000 ms later, so seconds counts the running time in whole seconds.
     */
    private void runTime() {
        handler=new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(running){
                    seconds++;
                }
                handler.postDelayed(this,1000);
            }
        });
    }
    private  long mDownTime ;
    private  float mDownX ;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewConfiguration conf = ViewConfiguration.get(this);
        int touchDuration = conf.getLongPressTimeout();
        int touchSlop = ViewConfiguration.get(this).getScaledPagingTouchSlop();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        switch(ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                if(ev.getX() > screenWidth / 3 && ev.getX() < screenWidth * 2 / 3){
                    mDownTime = System.currentTimeMillis();
                }else {
                    mDownTime = 0;
                }
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts when it is released before the long-press timeout and has moved
                // less than the paging touch slop horizontally; vertical movement is not checked.
                if (System.currentTimeMillis() - mDownTime < touchDuration &&
                        Math.abs(ev.getX() - mDownX) < touchSlop){
                    // An INVISIBLE controller matches neither branch, and the event passes on
                    // unchanged.
                    if (viewBinding.pdfController.getVisibility() == View.GONE){
                        Log.d("VerifyResult", "show menuView!");
                        viewBinding.pdfController.setVisibility(View.VISIBLE);
                        // Returning true consumes the ACTION_UP, so child views never see the
                        // release of a tap that toggled the controls.
                        return true;
                    }else if (viewBinding.pdfController.getVisibility() == View.VISIBLE){
                        viewBinding.pdfController.setVisibility(View.GONE);
                        return true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Builds the comment bottom sheet: full width, 1044 raw pixels tall, with y set to the display
     * height. The local dialog shadows the deleteDialog field of the same name.
     */
    private void DialogPdfComment(){
        View view= getLayoutInflater().inflate(R.layout.dialog_comment_area,null);
        final Dialog dialog=new Dialog(Cartoon2Activity.this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window=dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl=window.getAttributes();
        wl.x=0;
        wl.y=getWindowManager().getDefaultDisplay().getHeight();
        wl.width=WindowManager.LayoutParams.MATCH_PARENT;
        wl.height=1044;
        // Once set, recyclerView stays non-null after the sheet is dismissed, so handlerL keeps
        // rebinding the adapter on every later comment load.
        recyclerView=(RecyclerView) view.findViewById(R.id.recyclerview_l);
        textView=(TextView) view.findViewById(R.id.write_pc);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing 0 makes the sent comment top-level, since arrange becomes its parentId.
                Dialog_comment(0);
            }
        });
        // Binds whatever list holds now; a load that finishes later rebinds through handlerL.
        initDialog();
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * Creates a new layout manager and adapter on every call instead of updating the existing
     * adapter, so each comment reload rebuilds the list view. Inside this method, dialog means the
     * deleteDialog field, not the local Dialog of DialogPdfComment.
     */
    private void initDialog(){
        linearLayoutManager=new NewLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        mCommentAdpter=new MCommentAdpter(list);
        recyclerView.setAdapter(mCommentAdpter);
        mCommentAdpter.setOnItemClickListener(new MCommentAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A reply passes the tapped comment's id, which sendComment sends as parentId.
                Dialog_comment(list.get(position).getMId());
            }
        });
        mCommentAdpter.setOnItemClickListener2(new MCommentAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 3 marks a comment like: the comment id goes in workId and chapterId is 0.
                // The count request starts at once and reloads all comments, which rebinds the
                // adapter.
                toLikeComment(list.get(position).getMId(),3,0);
                getCommentNum(wid,id,1);
            }
        });
        mCommentAdpter.setOnItemClickListener3(new MCommentAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                cancelLikeComment(list.get(position).getMId(),3,0);
                getCommentNum(wid,id,1);
            }
        });
        mCommentAdpter.setOnItemClickListener4(new MCommentAdpter.OnItemLongClickListener() {
            @Override
            public void onItemLongClickListener(View view, int position) {
                // The delete dialog keeps the position and hands it back to its click listener
                // below.
                dialog.show(position);
            }
        });
        dialog.setOnItemClickListener(new deleteDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list as it was when the dialog opened; handlerAfterDelete
                // removes that same index once the server confirms.
                deleteComment(list.get(position).getMId(),position);
            }
        });
    }
    /**
     * Runs on the main thread. Message 1 is sent only by deleteComment after errno "0", with arg1
     * holding the row to drop; the handler then refreshes the adapter and closes the delete
     * dialog.
     */
    Handler handlerAfterDelete=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                list.remove(msg.arg1);
                mCommentAdpter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }
    };
    private deleteDialog dialog;
    /**
     * Binds list3 to the catalog sheet and wires the chapter like toggles and the sort toggle.
     * handlerd calls it each time a type 0 list arrives while recyclerView1 exists.
     */
    private void initDialog2(){
        linearLayoutManager=new NewLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView1.setLayoutManager(linearLayoutManager);
        catalogAdpterd =new CatalogAdpter(list3,wid);
        recyclerView1.setAdapter(catalogAdpterd);
        catalogAdpterd.setOnItemClickListener(new CatalogAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The first listener unlikes and the second likes the tapped chapter, using type 1
                // and this work. Each then reloads the catalog in orderNumber 0, which rebinds
                // this adapter.
                cancelLikeComment(wid,1,list3.get(position).getMId());
                getBookLongList(0,0);
            }
        });
        catalogAdpterd.setOnItemClickListener2(new CatalogAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toLikeComment(wid,1,list3.get(position).getMId());
                getBookLongList(0,0);
            }
        });
        // The sort toggle is wired only here, so it does nothing until the first catalog list has
        // been bound. The first tap swaps the label, requests orderNumber 1 and clears setOrder;
        // the next tap restores the label and requests 0.
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(setOrder){
                    orderText.setText("正序");
                    getBookLongList(1,0);
                    setOrder=false;
                }else {
                    orderText.setText("倒序");
                    getBookLongList(0,0);
                    setOrder=true;
                }
            }
        });
    }
    /**
     * Loads the token from the private "tokens" preferences; a missing entry gives an empty
     * string, which requests then send as it is.
     */
    public void tokenSth(){
        SharedPreferences sp=this.getSharedPreferences("tokens",MODE_PRIVATE);
        token=sp.getString("token","");
    }
    /**
     * Asks for the number of comments on this chapter; on success the count travels to handlerNum
     * in Message.what. A failure is only printed, with no toast.
     */
    private void getCommentNum(int work_id,int chapter_id,int type_id){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map=new HashMap();
                map.put("workId",work_id);
                map.put("chapterId",chapter_id);
                map.put("typeId",type_id);
                JSONObject jsonObject=new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_get_commentNum,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map1= jsonmapUtil.jsonToMap(response.body().string());
                        // Success means errno equals the string "0"; any other reply is dropped
                        // without a message.
                        if(map1.get("errno").equals("0")){
                            Map<String, Object> map3=(Map)map1.get("data");
                            Message message =new Message();
                            message.what= Integer.parseInt(map3.get("number").toString());
                            handlerNum.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Uses the count as the page size with page 0, so a single request returns every comment. A
     * count of 12, for example, fetches size 12 at page 0.
     */
    Handler handlerNum=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            getComment(wid,msg.what,0,id,1);
        }
    };
    /**
     * Fetches one page of chapter comments. panCommentsList arrives as an object keyed "0", "1"
     * and so on, so entries are read by index strings up to its size.
     */
    private void getComment(int work_id,int size,int page,int chapter_id,int type_id){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map=new HashMap();
                map.put("workId",work_id);
                map.put("size",size);
                map.put("page",page);
                map.put("chapterId",chapter_id);
                map.put("typeId",type_id);
                JSONObject jsonObject=new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_get_comment,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map=jsonmapUtil.jsonToMap(response.body().string());
                        if(map.get("errno").equals("0")){
                            Map<String, Object> map2=(Map)map.get("data");
                            Map<String, Object> map3=(Map)map2.get("panCommentsList");
                            list1.clear();
                            for(int i=0;i<map3.size();i++){
                                BookInfoBean bookInfoBean=new BookInfoBean();
                                // Index i is looked up as text, e.g. 0 becomes "0"; a gap in the
                                // keys yields null here.
                                Map<String, Object> map4=(Map)map3.get(String.valueOf(i));
                                // Server fields go into fixed BookInfoBean slots: ifLikes in
                                // money, likesNumber in num_looked, commentNumber in book_name1,
                                // headUrl in user_url. The comment adapter reads them back from
                                // the same slots.
                                bookInfoBean.setMoney(map4.get("ifLikes").toString());
                                bookInfoBean.setNum_looked(map4.get("likesNumber").toString());
                                bookInfoBean.setBook_name1(map4.get("commentNumber").toString());
                                bookInfoBean.setUser_url(map4.get("headUrl").toString());
                                Map<String, Object> map5=(Map)map4.get("panComments");
                                bookInfoBean.setTime(map5.get("addTime").toString());
                                // Content is decoded with unicode2String, the reverse of the
                                // string2Unicode encoding applied in Dialog_comment before
                                // sending.
                                bookInfoBean.setContent(emojiUtils.unicode2String(map5.get("content").toString()));
                                bookInfoBean.setMId(Integer.parseInt(map5.get("id").toString()));
                                Map<String, Object> map6=(Map)map4.get("panUser");
                                bookInfoBean.setBook_name(map6.get("nickname").toString());
                                // isUserComment is kept in mId2 as an int; mId holds the comment
                                // id used for replies, likes and deletion.
                                bookInfoBean.setMId2(Integer.parseInt(map4.get("isUserComment").toString()));
                                list1.add(bookInfoBean);
                            }
                            Message message =new Message();
                            // The buffer itself goes to the main thread, not a copy.
                            message.obj=list1;
                            handlerL.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Adopts the parsed list. If the comment sheet has been created at least once the adapter is
     * rebound; otherwise the list waits for the next DialogPdfComment.
     */
    Handler handlerL=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            list=(ArrayList<BookInfoBean>)msg.obj;
            if (recyclerView !=null){
                initDialog();
            }
        }
    };
    /**
     * Opens a bottom input dialog 200 px tall with the keyboard raised. arrange is 0 for a new
     * comment, or the id of the comment being answered.
     */
    private void Dialog_comment(int arrange){
        View view= getLayoutInflater().inflate(R.layout.dialog_commentw,null);
        final Dialog dialog=new Dialog(Cartoon2Activity.this, R.style.MyDialog);
        dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window=dialog.getWindow();
        WindowManager.LayoutParams wl=window.getAttributes();
        Button button=(Button) view.findViewById(R.id.button_send);
        EditText writeComment=(EditText) view.findViewById(R.id.writeComment);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text sends nothing. Any other text is encoded with string2Unicode and sent
                // with type 1 for this chapter, with arrange as parentId.
                if(!writeComment.getText().toString().equals("")){
                    if(arrange==0){
                        sendComment(wid,1,emojiUtils.string2Unicode(writeComment.getText().toString()),id,0);
                    }else {
                        sendComment(wid,1,emojiUtils.string2Unicode(writeComment.getText().toString()),id,arrange);
                    }
                    // The field is cleared, but the dialog stays open for another comment.
                    writeComment.setText("");
                }
            }
        });
        wl.width=WindowManager.LayoutParams.MATCH_PARENT;
        wl.height=200;
        wl.gravity = Gravity.BOTTOM;
        // Focus, showSoftInput and SOFT_INPUT_STATE_VISIBLE together bring the keyboard up as the
        // dialog appears.
        writeComment.setFocusable(true);
        writeComment.setFocusableInTouchMode(true);
        writeComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) writeComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(writeComment,0);
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }
    /**
     * Posts a comment with magazineId, typeId, parentId, chapterId and content. On errno "0",
     * handlerAfter restarts the count-then-comments chain so the new comment appears.
     */
    private void sendComment(int work_id,int type_id,String comment,int chapter_id,int arrange){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map=new HashMap();
                map.put("magazineId",work_id);
                map.put("typeId",type_id);
                map.put("parentId",arrange);
                map.put("chapterId",chapter_id);
                map.put("content",comment);
                JSONObject jsonObject=new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_send_comment,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map=jsonmapUtil.jsonToMap(response.body().string());
                        if(map.get("errno").equals("0")){
                            Message message=new Message();
                            message.what=3;
                            handlerAfter.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Sends a like; the meaning of workId and chapterId follows typeId as the callers use it. Type
     * 1 is work plus chapter, and type 3 is comment id plus 0. The reply is parsed but not read.
     */
    private void toLikeComment(int work_id,int type_id,int chapter_id){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map=new HashMap();
                map.put("typeId",type_id);
                map.put("workId",work_id);
                map.put("chapterId",chapter_id);
                JSONObject jsonObject=new JSONObject(map);
                OkhttpUtil.getInstance().post1("http://203.0.113.1:8002/mag/collection/commentLikes",jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map=jsonmapUtil.jsonToMap(response.body().string());
                    }
                });
            }
        }).start();
    }
    /**
     * Removes a like with the same body layout as toLikeComment; the reply is likewise parsed but
     * not read.
     */
    private void cancelLikeComment(int work_id,int type_id,int chapter_id){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map=new HashMap();
                map.put("typeId",type_id);
                map.put("workId",work_id);
                map.put("chapterId",chapter_id);
                JSONObject jsonObject=new JSONObject(map);
                OkhttpUtil.getInstance().post1("http://203.0.113.1:8002/mag/collection/updateLiked",jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map=jsonmapUtil.jsonToMap(response.body().string());
                    }
                });
            }
        }).start();
    }
    /**
     * Ignores what: any message restarts the count-then-comments chain after a comment has been
     * sent.
     */
    Handler handlerAfter=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            getCommentNum(wid,id,1);
        }
    };
    /**
     * Builds the catalog sheet, sized by dp2px of 1044 rather than raw pixels, and stores its list
     * and order views in fields. initDialog2 attaches the adapter and listeners later, once a type
     * 0 list arrives.
     */
    private void Dialog_Catalog(){
        View view= getLayoutInflater().inflate(R.layout.dialog_catalog,null);
        final Dialog dialog=new Dialog(Cartoon2Activity.this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window=dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl=window.getAttributes();
        wl.x=0;
        wl.y=getWindowManager().getDefaultDisplay().getHeight();
        wl.width=WindowManager.LayoutParams.MATCH_PARENT;
        wl.height= Dp2dxUtil.getDp2dx().dp2px(Cartoon2Activity.this,1044);
        recyclerView1 =(RecyclerView)view.findViewById(R.id.recyclerview_l);
        orderLayout=view.findViewById(R.id.order_d_v);
        orderText=view.findViewById(R.id.order_d_t);
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * Loads this work's chapter list in the given orderNumber. type is passed through as
     * Message.what and decides what handlerd does with the result: 0 for the catalog sheet, 1 for
     * previous and next navigation.
     */
    private void getBookLongList(int order,int type){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map=new HashMap();
                map.put("cartoonId",wid);
                map.put("orderNumber",order);
                JSONObject jsonObject=new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_book_chapter,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map=jsonmapUtil.jsonToMap(response.body().string());
                        if(map.get("errno").equals("0")){
                            Map<String, Object> map1=(Map)map.get("data");
                            Map<String, Object> map2=(Map)map1.get("chapterList");
                            list2.clear();
                            for(int i=0;i<map2.size();i++){
                                // chapterList is keyed "0", "1" and so on; each entry carries like
                                // data and a nested panCartoonChapter.
                                Map<String, Object> map3=(Map)map2.get(String.valueOf(i));
                                Map<String, Object> map4=(Map)map3.get("panCartoonChapter");
                                BookInfoBean bookInfoBean=new BookInfoBean();
                                // isLiked is kept as text in money and later passed as the "like"
                                // extra, where Boolean.valueOf parses it.
                                bookInfoBean.setMoney(map3.get("isLiked").toString());
                                bookInfoBean.setNum_looked(map3.get("likedNumber").toString());
                                bookInfoBean.setBook_url(map4.get("coverUrl").toString());
                                // Keeps the first seven characters of addTime, so a value shaped
                                // "yyyy-MM-dd hh:mm" becomes "yyyy-MM"; a value shorter than seven
                                // characters throws.
                                bookInfoBean.setTime(map4.get("addTime").toString().substring(0,7));
                                bookInfoBean.setMId(Integer.parseInt(map4.get("id").toString()));
                                bookInfoBean.setBook_name(map4.get("chapterName").toString());
                                bookInfoBean.setBook_name1(map4.get("chapterNumber").toString());
                                // fileUrl is stored in user_url and becomes the "url" extra of a
                                // chapter opened from here.
                                bookInfoBean.setUser_url(map4.get("fileUrl").toString());
                                list2.add(bookInfoBean);
                            }
                            Message message=new Message();
                            message.obj=list2;
                            message.what=type;
                            handlerd.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Runs on the main thread and takes over the list2 object as list3 before branching on the
     * type.
     */
    Handler handlerd=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            list3=(ArrayList<BookInfoBean>)msg.obj;
            super.handleMessage(msg);
            // Type 0 rebinds the catalog sheet, but only if it has been created.
            if (msg.what == 0){
                if (recyclerView1 !=null){
                    initDialog2();
                }
            }else if(msg.what == 1){
                // Finds the position of the current chapter by id; the first match wins.
                for(int i=0;i<list3.size();i++){
                    if(id==list3.get(i).getMId()){
                        nowId=i;
                        break;
                    }
                }
                // First of several chapters: the top button gets the ctb and ctt colours and only
                // the bottom button is wired, to position nowId + 1.
                if(nowId==0&&list3.size()!=1){
                    viewBinding.top.setBackgroundResource(R.color.ctb);
                    viewBinding.tt.setTextColor(getResources().getColor(R.color.ctt));
                    // nowId is read when the button is clicked. The listener starts a new instance
                    // of this activity with the neighbour's extras and finishes this one, so one
                    // reader remains on the back stack.
                    viewBinding.bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent();
                            Bundle bundle=new Bundle();
                            // The "name" extra combines the neighbour's getName1 and getName
                            // values into the title that the new instance shows.
                            bundle.putString("name", "第" + list3.get(nowId + 1).getName1() + "章 " + list3.get(nowId + 1).getName());
                            bundle.putString("like", list3.get(nowId + 1).getMoney());
                            bundle.putString("url", list3.get(nowId + 1).getUser_url());
                            bundle.putInt("id", list3.get(nowId + 1).getMId());
                            bundle.putInt("workId", wid);
                            intent.putExtras(bundle);
                            intent.setClass(Cartoon2Activity.this, Cartoon2Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }else if(nowId==list3.size()-1&&list3.size()!=1){
                    // Last of several chapters: the bottom button gets the ctb and ctt colours and
                    // only the top button is wired, to position nowId - 1.
                    viewBinding.bottom.setBackgroundResource(R.color.ctb);
                    viewBinding.bt.setTextColor(getResources().getColor(R.color.ctt));
                    viewBinding.top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent();
                            Bundle bundle=new Bundle();
                            bundle.putString("name", "第" + list3.get(nowId - 1).getName1() + "章 " + list3.get(nowId - 1).getName());
                            bundle.putString("like", list3.get(nowId - 1).getMoney());
                            bundle.putString("url", list3.get(nowId - 1).getUser_url());
                            bundle.putInt("id", list3.get(nowId - 1).getMId());
                            bundle.putInt("workId", wid);
                            intent.putExtras(bundle);
                            intent.setClass(Cartoon2Activity.this, Cartoon2Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }else if(list3.size()!=1){
                    // Any other position in a list of two or more wires both buttons. With five
                    // chapters and nowId 2, top opens index 1 and bottom opens index 3. A single
                    // chapter wires neither button.
                    viewBinding.top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent();
                            Bundle bundle=new Bundle();
                            bundle.putString("name", "第" + list3.get(nowId - 1).getName1() + "章 " + list3.get(nowId - 1).getName());
                            bundle.putString("like", list3.get(nowId - 1).getMoney());
                            bundle.putString("url", list3.get(nowId - 1).getUser_url());
                            bundle.putInt("id", list3.get(nowId - 1).getMId());
                            bundle.putInt("workId", wid);
                            intent.putExtras(bundle);
                            intent.setClass(Cartoon2Activity.this, Cartoon2Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    viewBinding.bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent();
                            Bundle bundle=new Bundle();
                            bundle.putString("name", "第" + list3.get(nowId + 1).getName1() + "章 " + list3.get(nowId + 1).getName());
                            bundle.putString("like", list3.get(nowId + 1).getMoney());
                            bundle.putString("url", list3.get(nowId + 1).getUser_url());
                            bundle.putInt("id", list3.get(nowId + 1).getMId());
                            bundle.putInt("workId", wid);
                            intent.putExtras(bundle);
                            intent.setClass(Cartoon2Activity.this, Cartoon2Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        }
    };
    /**
     * Asks the server to add the work to the collection. The body is built on the calling thread,
     * and only the request runs on the worker. The reply is parsed but not read, so the icon
     * already set by the click stays.
     */
    private void setCollect(int type_id,int work_id){
        Map map=new HashMap();
        map.put("typeId",type_id);
        map.put("workId",work_id);
        JSONObject jsonObject=new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(url_add_collect,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map=jsonmapUtil.jsonToMap(response.body().string());
                    }
                });
            }
        }).start();
    }
    /**
     * typeId is fixed at 1, and ids goes out as a JSON array because JSONObject wraps the list. A
     * failure here is silent, with no toast or log.
     */
    private void deleteCollect(ArrayList<Integer> ids){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map=new HashMap();
                map.put("typeId",1);
                map.put("ids",ids);
                JSONObject jsonObject=new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_delete_collect,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map=jsonmapUtil.jsonToMap(response.body().string());
                        if(map.get("errno").equals("0")){
                            Map<String, Object> map2=(Map)map.get("data");
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Fetches the work's details and forwards isCollection and the work's server id, both as
     * strings, to handlerx.
     */
    private void getBookInfo(int work_id){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map=new HashMap();
                map.put("cartoonId",work_id);
                JSONObject jsonObject=new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_book_info,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map=jsonmapUtil.jsonToMap(response.body().string());
                        if(map.get("errno").equals("0")){
                            Map<String, Object> map1=(Map)map.get("data");
                            Map<String, Object> map2=(Map)map1.get("panCartoon");
                            Map<String, Object> map3=new HashMap<>();
                            // Both values are kept as text: handlerx parses "iscollect", and the
                            // collect button parses "id" with Integer.parseInt.
                            map3.put("iscollect",map1.get("isCollection").toString());
                            map3.put("id",map2.get("id").toString());
                            Message message =new Message();
                            message.obj=map3;
                            handlerx.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Replaces map_in, which enables the collect button, then sets isCollect and its icon from the
     * server value.
     */
    Handler handlerx=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            map_in=(Map<String, Object>)msg.obj;
            isCollect=Boolean.valueOf(map_in.get("iscollect").toString());
            if(isCollect){
                viewBinding.collectC.setImageResource(R.mipmap.collect_comment);
            }else {
                viewBinding.collectC.setImageResource(R.mipmap.collect_n);
            }
        }
    };
    /**
     * Deletes a comment by id. On errno "0" the position travels as arg1 with what 1 to
     * handlerAfterDelete, which removes that row locally without a reload.
     */
    private void deleteComment(int comment_id, int position){
        Map map=new HashMap();
        map.put("commentId",comment_id);
        JSONObject jsonObject=new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(url_delete_comment,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map=jsonmapUtil.jsonToMap(response.body().string());
                        if(map.get("errno").equals("0")){
                            Message message=new Message();
                            message.what=1;
                            message.arg1=position;
                            handlerAfterDelete.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }
}
