/*
 * Shows one comic's detail page: its info and labels, a five-chapter preview, a full catalog in a
 * bottom dialog, and its comments, with actions to read, collect, shelve, like and comment. Most
 * server calls take one path: a plain Thread enqueues an OkHttp POST carrying the stored token and
 * a JSON body, the callback parses the reply with jsonmapUtil, and on errno "0" posts a Message to
 * a main-looper Handler that updates views. The book id arrives in the launching Intent's extras,
 * so initView must read it and the token before any request runs. Comments load in two steps: the
 * count is fetched first and then used as the page size, so a single page holds them all. Posting
 * or liking a comment reruns that chain.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.CCommentAdpter;
import com.telmerel.magazine.adapter.CatalogAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.ActivityBookIntroBinding;
import com.telmerel.magazine.dialog.deleteDialog;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.emojiUtils;
import com.telmerel.magazine.utils.jsonmapUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class BookInfoActivity extends BaseActivity<ActivityBookIntroBinding> {
    /**
     * Extras of the launching Intent; every request reads book_id from here, so it must be set
     * before any fetch starts.
     */
    Bundle data;
    String token;
    /**
     * catalogAdpter feeds the page's five-chapter preview, catalogAdpterd the full list inside the
     * catalog dialog.
     */
    CatalogAdpter catalogAdpter,catalogAdpterd;
    /**
     * linearLayoutManager is reassigned by both initR and initDialog, so it holds whichever ran
     * last; linearLayoutManagerc belongs to the comment list.
     */
    NewLinearLayoutManager linearLayoutManager,linearLayoutManagerc;
    /**
     * recyclerView, orderLayout and orderText are the catalog dialog's views; they stay null until
     * Dialog_Catalog first runs, which is why handlerd checks recyclerView before building the
     * dialog list.
     */
    RecyclerView recyclerView;
    LinearLayout orderLayout;
    TextView orderText;
    CCommentAdpter mCommentAdpter;
    /**
     * Confirmation dialog for deleting a comment; initRecyclerView opens it with show(position) on
     * a long press and deletes the comment at the position its listener receives.
     */
    private deleteDialog dialog;
    private int deleteId;
    /**
     * idid holds the book id copied from data in initView; it is 0 until that assignment, so calls
     * that use it must come after.
     */
    int historyId,idid;
    boolean isCollect,isShelf;
    /**
     * Preview chapters shown on the page; after handlerr runs it refers to the same object as
     * list1.
     */
    ArrayList<BookInfoBean> list = new ArrayList<>();
    /**
     * list1 and list2 are filled by the preview and full-catalog fetches; each fetch clears and
     * refills the same instance and hands it by reference in a Message.
     */
    ArrayList<BookInfoBean> list1 = new ArrayList<>();
    ArrayList<BookInfoBean> list2 = new ArrayList<>();
    /**
     * Full catalog as received by handlerd, bound to the dialog's adapter.
     */
    ArrayList<BookInfoBean> list3 = new ArrayList<>();
    /**
     * Comment rows bound to mCommentAdpter; after handlerL it refers to the same object as listc1,
     * and deletions remove rows from it directly.
     */
    ArrayList<BookInfoBean> listc = new ArrayList<>();
    ArrayList<BookInfoBean> listc1 = new ArrayList<>();
    /**
     * Label titles of the book, replaced by the ArrayList built in getBookInfo.
     */
    ArrayList<String> inLabel = new ArrayList<>();
    /**
     * Endpoints for detail, chapters, comment count, comment list and posting; each is sent a JSON
     * body together with the token.
     */
    String url_book_info = "http://203.0.113.10:8002/mag/cartoon/details";               //获取漫画详细信息
    String url_book_chapter = "http://203.0.113.10:8002/mag/bookChapter/cartoonChapter";            //获取漫画章节
    String url_get_commentNum = "http://203.0.113.10:8002/mag/comment/commentNumber";            //获取评论数
    String url_get_comment = "http://203.0.113.10:8002/mag/comment/commentList";            //获取评论
    String url_send_comment = "http://203.0.113.10:8002/mag/comment/addComment";            //发表评论

    /**
     * Endpoints for adding and cancelling a collection, adding to the shelf and deleting a
     * comment.
     */
    String url_add_collect = "http://203.0.113.10:8002/mag/collection/addCollection";            //收藏
    String url_delete_collect = "http://203.0.113.10:8002/mag/collection/cancelCollection";            //删藏
    String url_add_shelf = "http://203.0.113.10:8002/mag/bookshelf/addBookshelf";            //添加书架
    String url_delete_comment = "http://203.0.113.10:8002/mag/comment/deleteComment";
    /**
     * Shared by the page's order toggle and the dialog's order toggle: true means the last toggle
     * fetch used orderNumber 0, false means 1, so flipping one toggle changes what the other does
     * next.
     */
    boolean setOrder = true;
    /**
     * Book detail map built by getBookInfo; the collect and shelf listeners read its id key at
     * click time.
     */
    Map<String,Object> map_in  = new HashMap<>();

    @Override
    protected void initView() {
        data = new Bundle();
        // Replaces the empty Bundle from the line above; if the Intent carried no extras, data
        // becomes null and the getInt calls below throw.
        data = getIntent().getExtras(); //获取上个页面传递的数据
        // The token must be loaded before the fetches below, since their threads read the token
        // field when building each request.
        tokenSth();
        dialog = new deleteDialog(this, "是否删除当前评论");
        // Detail, preview chapters and comment count start in parallel; each updates its own part
        // of the page through its own Handler.
        getBookInfo();
        // Order 0 matches the initial setOrder value of true.
        getBookList(0);
        // idid is assigned only after the first two fetches start; those read book_id from data
        // directly, while getCommentNum needs idid.
        idid = data.getInt("book_id");
        getCommentNum(idid,1);
    }
    @Override
    protected void initData() {
    }
    @Override
    protected void initListener() {
        // The dialog is shown first so recyclerView is bound before handlerd receives the full
        // catalog; in the other order handlerd could find it null and skip initDialog.
        viewBinding.moreCatalog.setOnClickListener( v -> {
            Dialog_Catalog();
            getBookLongList(0);
        });
        viewBinding.back.setOnClickListener( v -> {
            BookInfoActivity.this.finish();
        });
        //排序
        viewBinding.orderV.setOnClickListener(v -> {
            // Each tap flips the fetch order and the label: with setOrder true it fetches
            // orderNumber 1, otherwise 0, refilling the page's five-row preview.
            if(setOrder){
                viewBinding.orderName.setText("正序");
                getBookList(1);
                setOrder = false;
            }else{
                viewBinding.orderName.setText("倒序");
                getBookList(0);
                setOrder = true;
            }
        });
        viewBinding.edit.setOnClickListener(v -> {
            // Parent id 0 makes the dialog post a top-level comment on this book.
            Dialog_comment(0);
        });
        //阅读
        viewBinding.tRead.setOnClickListener(v -> {
            // Opens the reader on the first row of the preview list, which depends on the order
            // last fetched; with no chapters loaded the tap does nothing.
            if (list.size() != 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The title handed to the reader is a chapter-number label followed by the chapter
                // name.
                bundle.putString("name", "第" + list.get(0).getName1() + "章 " + list.get(0).getName());
                bundle.putString("like", list.get(0).getMoney());
                bundle.putString("url", list.get(0).getUser_url());
                bundle.putInt("id", list.get(0).getMId());
                bundle.putInt("workId", idid);
                intent.putExtras(bundle);
                intent.setClass(BookInfoActivity.this, Cartoon2Activity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Reads the login token from the private tokens preferences; an absent token becomes an empty
     * string, which is still sent with each request.
     */
    public void tokenSth() {
        SharedPreferences sp = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = sp.getString("token","");
    }
    /*
    获取漫画详细信息
     */
    private void getBookInfo() {
        // The Thread only builds the body and enqueues the call; OkHttp runs the request and
        // invokes the callback on its own thread, so results reach the views through handler.
        new Thread(new Runnable() { //进行网络请求，请求成功后回调onResponse，失败后回调onFailure
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // The request body holds only cartoonId, read from the Intent extras.
                map.put("cartoonId", data.getInt("book_id"));
                JSONObject mj = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_book_info,mj.toString(),token).enqueue(new Callback() { //回调接口
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        // jsonmapUtil turns the reply into nested maps; JSON arrays appear as maps
                        // keyed by index strings "0", "1" and so on, as the String.valueOf lookups
                        // below show.
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                        // Success is only a value equal to the string "0"; any other errno shows a
                        // toast carrying that code. A missing errno throws NullPointerException on
                        // this callback thread.
                        if(mapin.get("errno").equals("0")){
                            Map<String, Object> mjm = (Map<String, Object>) mapin.get("data");
                            Map<String, Object> panCartoon = (Map<String, Object>)mjm.get("panCartoon");
                            Map<String, Object> panUser = (Map<String, Object>) mjm.get("panUser");
                            // labelList is read as a map of index keys to label entries, each with
                            // id and title.
                            Map<String, Object> labelList = (Map<String, Object>)mjm.get("labelList");

                            Map<String,Object> map = new HashMap<>();
                            // labelId is a comma-separated list of ids; each id is matched against
                            // every label entry and matching titles are added in labelId order.
                            // For labelId "2,5" with {id 5, title A} at key "0" and {id 2, title
                            // B} at key "1", listl becomes [B, A]. Unmatched ids add nothing,
                            // repeated ids add the title twice, and a non-numeric part throws
                            // NumberFormatException.
                            String[]dataLabel=panCartoon.get("labelId").toString().split(",");
                            ArrayList<String> listl = new ArrayList<>();
                            listl.clear();
                            for(int i=0;i<dataLabel.length;i++){
                                for(int j =0;j<labelList.size();j++){
                                    Map<String, Object> judge = (Map<String, Object>) labelList.get(String.valueOf(j));
                                    if(Integer.parseInt(judge.get("id").toString())==Integer.parseInt(dataLabel[i])){
                                        listl.add(judge.get("title").toString());
                                    }
                                }
                            }
                            // Flags and fields are stored as strings so the Handler can parse them
                            // on the main thread.
                            map.put("islike",mjm.get("isLikes").toString());
                            map.put("isShelf", mjm.get("isShelf").toString());
                            // A missing cover URL is stored as "-" so the Handler's toString call
                            // on cartoon_img never meets null.
                            if(panCartoon.containsKey("titleUrl")){
                                map.put("cartoon_img", panCartoon.get("titleUrl").toString());
                            }else{
                                map.put("cartoon_img","-");
                            }
                            map.put("iscollect",mjm.get("isCollection").toString());
                            map.put("cartoon_name", panCartoon.get("title").toString());
                            map.put("cartoon_author",panCartoon.get("author").toString());
                            map.put("cartoon_score", panCartoon.get("score").toString());
                            map.put("cartoon_read",panCartoon.get("hits").toString());
                            map.put("cartoon_intro", panCartoon.get("introduction").toString());
                            map.put("cartoon_state", panCartoon.get("stateId").toString());
                            // id is the book id as the server returns it; the collect and shelf
                            // listeners parse it back to int.
                            map.put("id", panCartoon.get("id").toString());
                            // label holds the ArrayList of titles, not a string, so handler casts
                            // it back.
                            map.put("label",listl);

                            // The map is handed to handler, which fills the views on the main
                            // looper.
                            Message msg = new Message();
                            msg.obj = map;
                            handler.sendMessage(msg);
                        }else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" +mapin.get("errno").toString() +"）"  ,800);
                        }
                    }
                });
            }
        }).start();
    }
    /*
    获取漫画目录（章数）
     */
    private void getBookList(int order) {
        // Fetches the catalog in the given order but keeps at most the first five chapters for the
        // page preview; results go to list1 and handlerr.
        new Thread(new Runnable() { //进行网络请求，请求成功后回调onResponse，失败后回调onFailure
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("cartoonId", data.getInt("book_id"));
                map.put("orderNumber",order);
                JSONObject mj = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_book_chapter,mj.toString(),token).enqueue(new Callback() { //回调接口
                    // Failures are ignored here, leaving the current preview as it was.
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                        if(mapin.get("errno").equals("0")){
                            Map<String, Object> sMM = (Map<String, Object>) mapin.get("data");
                            Map<String, Object> sM = (Map<String, Object>) sMM.get("chapterList");
                            // list1 is cleared and refilled in place; list refers to this same
                            // object after handlerr.
                            list1.clear();
                            // len caps the preview: 3 chapters give len 3, 12 chapters give len 5.
                            int len = 5;
                            if(sM.size()<=5){
                                len = sM.size();
                            }
                            for(int i=0;i<len;i++){
                                Map<String, Object> sM1 = (Map<String, Object>) sM.get(String.valueOf(i));
                                Map<String, Object> sM2 = (Map<String, Object>) sM1.get("panCartoonChapter");

                                // Each chapter row reuses BookInfoBean fields: setMoney holds the
                                // liked flag and setNum_looked the like count from the outer
                                // entry; the rest come from the nested panCartoonChapter map.
                                BookInfoBean bookinfo = new BookInfoBean();
                                bookinfo.setMoney(sM1.get("isLiked").toString());
                                bookinfo.setNum_looked(sM1.get("likedNumber").toString());
                                bookinfo.setBook_url(sM2.get("coverUrl").toString());
                                // Only the first seven characters of addTime are kept; a shorter
                                // value throws StringIndexOutOfBoundsException.
                                bookinfo.setTime(sM2.get("addTime").toString().substring(0,7));

                                bookinfo.setMId(Integer.parseInt(sM2.get("id").toString()));
                                bookinfo.setBook_name(sM2.get("chapterName").toString());
                                bookinfo.setBook_name1(sM2.get("chapterNumber").toString());
                                bookinfo.setUser_url(sM2.get("fileUrl").toString());
                                list1.add(bookinfo);
                            }
                            Message msg = new Message();
                            msg.obj = list1;
                            // handlerr rebuilds the preview list and its adapter with these
                            // chapters.
                            handlerr.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }
    /*
    获取漫画目录（章数）
     */
    private void getBookLongList(int order) {
        // Same request as getBookList but keeps every chapter, for the catalog dialog; results go
        // to list2 and handlerd.
        new Thread(new Runnable() { //进行网络请求，请求成功后回调onResponse，失败后回调onFailure
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("cartoonId", data.getInt("book_id"));
                map.put("orderNumber",order);
                JSONObject mj = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_book_chapter,mj.toString(),token).enqueue(new Callback() { //回调接口
                    @Override
                    public void onFailure(Call call, IOException e) {
                       // Unlike getBookList, a failure here shows the network toast.
                       ToastUtils.setView(R.layout.toast_view);
                       ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                       e.printStackTrace();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                        if(mapin.get("errno").equals("0")){
                            Map<String, Object> sMM = (Map<String, Object>) mapin.get("data");
                            Map<String, Object> sM = (Map<String, Object>) sMM.get("chapterList");
                            list2.clear();
                            // Loops over all sM.size() entries, so keys must run contiguously from
                            // "0"; a gap makes sM1 null and the lookup below throws.
                            for(int i=0;i<sM.size();i++){
                                Map<String, Object> sM1 = (Map<String, Object>) sM.get(String.valueOf(i));
                                Map<String, Object> sM2 = (Map<String, Object>) sM1.get("panCartoonChapter");

                                BookInfoBean bookinfo = new BookInfoBean();
                                bookinfo.setMoney(sM1.get("isLiked").toString());
                                bookinfo.setNum_looked(sM1.get("likedNumber").toString());
                                bookinfo.setBook_url(sM2.get("coverUrl").toString());
                                bookinfo.setTime(sM2.get("addTime").toString().substring(0,7));

                                bookinfo.setMId(Integer.parseInt(sM2.get("id").toString()));
                                bookinfo.setBook_name(sM2.get("chapterName").toString());
                                bookinfo.setBook_name1(sM2.get("chapterNumber").toString());
                                bookinfo.setUser_url(sM2.get("fileUrl").toString());
                                list2.add(bookinfo);
                            }

                            Message msg = new Message();
                            msg.obj = list2;
                            handlerd.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the main looper with the detail map from getBookInfo: fills the header views, binds
     * the labels and installs the collect and shelf click listeners. Each message replaces map_in
     * and the listeners, which read map_in when clicked.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            map_in = (Map<String, Object>)msg.obj;
            //加载信息
            Picasso.get().load(map_in.get("cartoon_img").toString()).into(viewBinding.bookImg);
            viewBinding.bookName.setText(map_in.get("cartoon_name").toString());
            viewBinding.bookAuthor.setText("作者："+map_in.get("cartoon_author").toString());
            viewBinding.bookRead.setText(map_in.get("cartoon_read").toString() + "人已阅读");
            // The score string drives both the star bar and the text, so it must parse as a float
            // or NumberFormatException is thrown.
            viewBinding.simpleRatingBar.setRating(Float.parseFloat(map_in.get("cartoon_score").toString()));
            viewBinding.bookScore.setText(map_in.get("cartoon_score").toString());
            viewBinding.bookIntro.setText(map_in.get("cartoon_intro").toString());
            // stateId 0 shows the ongoing label; any other value shows the finished label.
            if(Integer.parseInt(map_in.get("cartoon_state").toString())==0){
                viewBinding.bookState.setText("连载中");
            }else{
                viewBinding.bookState.setText("已完结");
            }//标签
            inLabel = (ArrayList<String>)map_in.get("label");
            // The inflater is final so the anonymous TagAdapter below can use it.
            final LayoutInflater mInflater = LayoutInflater.from(BookInfoActivity.this);
            //1.为Flowlayout设置adpater
            viewBinding.cFlowlayout.setAdapter(new TagAdapter<String>(inLabel){
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag inflates its own TextView from item_flowlayout_state, not attached
                    // to the parent, and shows one label title.
                    TextView tv = (TextView) mInflater.inflate(
                            R.layout.item_flowlayout_state, viewBinding.cFlowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            } );

            //判断是否加入书架
            isShelf = Boolean.valueOf(map_in.get("isShelf").toString());
            //判断是否收藏
            isCollect = Boolean.valueOf(map_in.get("iscollect").toString());
            // Boolean.valueOf yields true only for the text "true", ignoring case, so a flag such
            // as "1" reads as false for both isShelf and isCollect.
            if(isCollect){
                viewBinding.tCollect.setText("已收藏");
            }else{
                viewBinding.tCollect.setText("收藏");
            }
            // The collect button toggles locally: it sends cancel or add for this book's id, then
            // flips isCollect and the label at once, without waiting for the server's reply.
            viewBinding.btnCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isCollect){
                        ArrayList<Integer> arrayList = new ArrayList<>();
                        arrayList.clear();
                        // deleteCollect takes a list of ids; here it holds only this book's id.
                        arrayList.add(Integer.parseInt(map_in.get("id").toString()));
                        deleteCollect(arrayList);
                        isCollect=!isCollect;
                        viewBinding.tCollect.setText("收藏");
                    }else {
                        setCollect(1,Integer.parseInt(map_in.get("id").toString()));
                        isCollect = !isCollect;
                        viewBinding.tCollect.setText("已收藏");
                    }
                }
            });
            // Once isShelf is true the button only shows a notice; otherwise it sends the add
            // request, shows the success toast and sets isShelf immediately, so a second tap never
            // re-sends.
            viewBinding.btnSelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isShelf){
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("已经在书架里了~");
                    }else{
                        setShelf(1,Integer.parseInt(map_in.get("id").toString()));
                        ToastUtils.setView(R.layout.toast_right_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("加入成功");
                        isShelf = !isShelf;
                    }
                }
            });
        }
    };
    /**
     * Stores the five-chapter list and rebuilds the preview list and adapter from scratch on each
     * message.
     */
    Handler handlerr = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            list = (ArrayList<BookInfoBean>)msg.obj;
            initR(); //初始化RecyclerView
        }
    };
    /**
     * Stores the full catalog; the dialog list is built only once the dialog's recyclerView has
     * been bound.
     */
    Handler handlerd = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            list3 = (ArrayList<BookInfoBean>) msg.obj;
            if(recyclerView!=null){
                initDialog();
            }
        }
    };
    /**
     * msg.what carries the comment count from getCommentNum; it becomes the page size so page 1
     * returns every comment, e.g. a count of 12 requests size 12. A count of 0 still triggers a
     * fetch, with size 0.
     */
    Handler handlerNum = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            getComment(idid,1,msg.what, 1);
        }
    };
    /**
     * Stores the parsed comments and rebuilds the comment list, its adapter and listeners.
     */
    Handler handlerL = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            listc = (ArrayList<BookInfoBean>) msg.obj;
            initRecyclerView();

        }
    };
//发表评论
    Handler handlerAfter = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // After a comment is posted, reloads the count and with it the whole comment list, so
            // the new comment appears.
            getCommentNum(idid,1);
        }
    };
    //删除评论
    Handler handlerAfterDelete = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what 1 is acted on; arg1 is the row position, so listc loses that row, the
            // adapter redraws and the confirmation dialog closes.
            if(msg.what==1){
                listc.remove(msg.arg1);
                mCommentAdpter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }
    };

    /**
     * Builds the page preview: a non-scrolling list over list, with row clicks that unlike or like
     * a chapter and then refetch the preview.
     */
    private void initR() {
        linearLayoutManager = new NewLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        };
        viewBinding.recyclerviewL.setLayoutManager(linearLayoutManager);
        catalogAdpter = new CatalogAdpter(list,idid);//传入数据集合以及作品id
        viewBinding.recyclerviewL.setAdapter(catalogAdpter);
        // The first listener cancels a chapter like (typeId 1, work idid, chapter id) and the
        // second adds one; both refetch with orderNumber 0 whatever setOrder holds.
        catalogAdpter.setOnItemClickListener(new CatalogAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                cancelLikeComment(idid,1,list.get(position).getMId());
                getBookList(0);
            }
        });
        catalogAdpter.setOnItemClickListener2(new CatalogAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toLikeComment(idid,1,list.get(position).getMId());
                getBookList(0);
            }
        });
    }
    /**
     * Builds the comment list over listc and wires its actions: tap to reply, two like listeners,
     * and a long press that opens the delete dialog.
     */
    private void initRecyclerView() {
        linearLayoutManagerc = new NewLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        };
        mCommentAdpter = new CCommentAdpter(listc);
        viewBinding.recyclerviewC.setLayoutManager(linearLayoutManagerc);
        viewBinding.recyclerviewC.setAdapter(mCommentAdpter);
        mCommentAdpter.setOnItemClickListener(new CCommentAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The comment's id becomes the reply's parent id, so the dialog posts a reply
                // rather than a top-level comment.
                Dialog_comment(listc.get(position).getMId());
            }
        });
        mCommentAdpter.setOnItemClickListener2(new CCommentAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Comment likes use typeId 3 with the comment id as workId and chapter 0; the
                // count reload afterwards reruns the comment fetch and rebuilds the list.
                toLikeComment(listc.get(position).getMId(), 3, 0);
                getCommentNum(idid,1);
            }
        });
        mCommentAdpter.setOnItemClickListener3(new CCommentAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                cancelLikeComment(listc.get(position).getMId(), 3, 0);
                getCommentNum(idid,1);
            }
        });
        mCommentAdpter.setOnItemClickListener4(new CCommentAdpter.OnItemLongClickListener() {
            @Override
            public void onItemLongClickListener(View view, int position) {
                // Passes the row position to the delete dialog; the listener below receives a
                // position and deletes that row's comment.
                dialog.show(position);
            }
        });
        // Set each time the comment list is rebuilt, replacing the previous listener.
        dialog.setOnItemClickListener(new deleteDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteComment(listc.get(position).getMId(), position);
            }
        });
    }
    /**
     * Builds the catalog dialog's list over list3 with scrolling on, wires chapter like and unlike
     * to refetch the full catalog, and binds the dialog's own order toggle.
     */
    private void initDialog() {
        linearLayoutManager = new NewLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;//允许滚动
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        catalogAdpterd = new CatalogAdpter(list3,idid);
        recyclerView.setAdapter(catalogAdpterd);
        catalogAdpterd.setOnItemClickListener(new CatalogAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                cancelLikeComment(idid,1,list3.get(position).getMId());
                getBookLongList(0);
            }
        });
        catalogAdpterd.setOnItemClickListener2(new CatalogAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toLikeComment(idid,1,list3.get(position).getMId());
                getBookLongList(0);
            }
        });

        //排序
        orderLayout.setOnClickListener(v -> {
            // Same toggle logic and the same setOrder flag as on the page, but it refetches the
            // full catalog and changes only the dialog's label.
            if(setOrder){
                orderText.setText("正序");
                getBookLongList(1);
                setOrder = false;
            }else{
                orderText.setText("倒序");
                getBookLongList(0);
                setOrder = true;
            }
        });

    }

    /**
     * 底部弹出目录框
     */
    private void Dialog_Catalog() {
        //1、使用Dialog、设置style
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        // Inside this method the local dialog hides the deleteDialog field of the same name. The
        // view is inflated with no parent, so the layout params passed below size it.
        View view = getLayoutInflater().inflate(R.layout.dialog_catalog, null);
        //设置弹出框内容宽高
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        //设置弹出的动画效果
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置弹出框大小的位置
        params.x = 0;
        // y is set to the display height and height to 1044 dp converted to pixels, placing the
        // tall sheet at the bottom of the screen.
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width= ViewGroup.LayoutParams.FILL_PARENT;
        params.height = Dp2dxUtil.getDp2dx().dp2px(this,1044);
        //绑定控件
        recyclerView = view.findViewById(R.id.recyclerview_l);
        orderLayout = view.findViewById(R.id.order_d_v);
        orderText = view.findViewById(R.id.order_d_t);
        //设置
        dialog.onWindowAttributesChanged(params);
        //点击外边可消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /*
    获取评论数
     */
    private void getCommentNum(int WordId,int TypeId) {
        // Fetches the comment count for a work and type and passes it in msg.what to handlerNum,
        // which starts the list fetch.
        new Thread(new Runnable() { //进行网络请求，请求成功后回调onResponse，失败后回调onFailure
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("workId", WordId);
                map.put("typeId",TypeId);
                JSONObject mj = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_get_commentNum,mj.toString(),token).enqueue(new Callback() { //回调接口
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                        if(mapin.get("errno").equals("0")){
                            Map<String, Object> sMM = (Map<String, Object>) mapin.get("data");
                            Message msg = new Message();
                            // A count that is not a valid int throws NumberFormatException on this
                            // callback thread, and no list fetch follows.
                            msg.what = Integer.parseInt(sMM.get("number").toString());
                            handlerNum.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }
    /*
    获取评论
     */
    private void getComment(int WordId,int TypeId,int size,int page) {
        // Fetches one page of comments and converts each entry into a BookInfoBean reused as a
        // comment row; results go to listc1 and handlerL.
        new Thread(new Runnable() { //进行网络请求，请求成功后回调onResponse，失败后回调onFailure
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("workId", WordId);
                map.put("typeId",TypeId);
                // size and page are sent as given; handlerNum passes the total count as size with
                // page 1.
                map.put("size",size);
                map.put("page", page);
                JSONObject mj = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_get_comment,mj.toString(),token).enqueue(new Callback() { //回调接口
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                        if(mapin.get("errno").equals("0")){
                            Map<String, Object> sMM = (Map<String, Object>) mapin.get("data");
                            Map<String, Object> sM = (Map<String, Object>) sMM.get("panCommentsList");
                            // listc1 is cleared in place, and listc shares it after handlerL.
                            listc1.clear();
                            for(int i=0;i<sM.size();i++) {
                                BookInfoBean bookinfo = new BookInfoBean();
                                Map<String, Object> sM1 = (Map<String, Object>) sM.get(String.valueOf(i));

                                // Like flag, like count, reply count and avatar come from the
                                // outer entry; time, text and id come from its panComments map.
                                bookinfo.setMoney(sM1.get("ifLikes").toString());
                                bookinfo.setNum_looked(sM1.get("likesNumber").toString());
                                bookinfo.setBook_name1(sM1.get("commentNumber").toString());
                                bookinfo.setUser_url(sM1.get("headUrl").toString());
                                Map<String, Object> sM2 = (Map<String, Object>) sM1.get("panComments");
                                bookinfo.setTime(sM2.get("addTime").toString());
                                //评论内容
                                bookinfo.setContent(emojiUtils.unicode2String(sM2.get("content").toString()));
                                bookinfo.setMId(Integer.parseInt(sM2.get("id").toString()));
                                // Without a panUser entry, or with one lacking nickname, the name
                                // falls back to the guest label.
                                if(sM1.containsKey("panUser")) {
                                    Map<String, Object> sM3 = (Map<String, Object>) sM1.get("panUser");
                                    setIt("nickname",bookinfo,sM3);
                                }else{
                                    bookinfo.setBook_name("访客");
                                }
                                // isUserComment is kept as an int in MId2.
                                bookinfo.setMId2(Integer.parseInt(sM1.get("isUserComment").toString()));
                                listc1.add(bookinfo);
                            }

                            Message msg = new Message();
                            msg.obj = listc1;
                            handlerL.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Sets the bean's name from key in the given map, or the guest label when the key is absent; a
     * key mapped to null would throw.
     */
    private void setIt(String key, BookInfoBean bookInfoBean, Map<String, Object> sM1) {
        if(sM1.containsKey(key)){
            bookInfoBean.setBook_name(sM1.get(key).toString());
        }else{
            bookInfoBean.setBook_name("访客");
        }
    }
    /*
   发表评论
    */
    private void sendComment(int WordId, int TypeId,String comment, int parentId) {
        new Thread(new Runnable() { //进行网络请求，请求成功后回调onResponse，失败后回调onFailure
            @Override
            public void run() {
                // Top-level comments send the book id as magazineId with parentId 0; replies send
                // magazineId 0 with the parent comment's id. chapterId is always 0 from this page.
                Map<String, Object> map = new HashMap<>();
                map.put("magazineId", WordId);
                map.put("typeId",TypeId);
                map.put("parentId",parentId);
                map.put("chapterId",0);
                map.put("content",comment);
                JSONObject mj = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_send_comment,mj.toString(),token).enqueue(new Callback() { //回调接口
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                        if(mapin.get("errno").equals("0")){
                            Message msg = new Message();
                            // handlerAfter does not read what; any successful post reloads the
                            // count and list.
                            msg.what = 3;
                            handlerAfter.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Opens a bottom input dialog with the keyboard shown; pc is the parent comment id, 0 for a
     * new comment on this book.
     */
    private void Dialog_comment(int pc) {
        //写评论
        View view = getLayoutInflater().inflate(R.layout.dialog_commentw, null);
        //1.使用dialog,设置style
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window win = dialog.getWindow();
        // params is edited below and applied through onWindowAttributesChanged before show.
        WindowManager.LayoutParams params = win.getAttributes();
        //4.为弹出框的组件设置监听、显示
        Button send = view.findViewById(R.id.button_send);
        EditText writeComment = view.findViewById(R.id.writeComment);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input does nothing; whitespace-only text is not empty here and is sent.
                if (!writeComment.getText().toString().equals("")) {//当发送的内容非空的时候
                    if (pc == 0) {
                        sendComment(idid, 1,emojiUtils.string2Unicode(writeComment.getText().toString()), pc);
                        dialog.dismiss();//发表评论的时候关闭对话框
                    } else {
                        sendComment(0, 1,emojiUtils.string2Unicode(writeComment.getText().toString()), pc);
                        dialog.dismiss();
                    }
                    // The text is cleared after sending, although the dialog is already dismissed.
                    writeComment.setText(""); //清空editText内容
                }
            }
        });
        //5.自定义显示框的属性并显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height 200 is in pixels, as WindowManager.LayoutParams uses, with full width and bottom
        // gravity.
        params.height = 200;
        params.gravity = Gravity.BOTTOM; //对话框紧贴底边显示
        //获得焦点，自动弹出键盘
        writeComment.setFocusable(true); //可编辑
        writeComment.setFocusableInTouchMode(true); //设置触摸聚焦
        writeComment.requestFocus(); //请求焦点
        InputMethodManager inputManager = (InputMethodManager) writeComment.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(writeComment, 0);
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); //弹出键盘
        dialog.show();
    }
    /**
     * Sends a like for a chapter (typeId 1 with chapterId) or a comment (typeId 3 with chapterId
     * 0); the reply is parsed but not used, so callers refresh on their own.
     */
    private void toLikeComment(int workId,int typeId,int chapterId) {
        new Thread(new Runnable() { //进行网络请求，请求成功后回调onResponse，失败后回调onFailure
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("typeId", typeId);
                map.put("workId",workId);
                map.put("chapterId",chapterId);
                JSONObject mj = new JSONObject(map);
                OkhttpUtil.getInstance().post1("http://203.0.113.10:8002/mag/collection/commentLikes",mj.toString(),token).enqueue(new Callback() { //回调接口
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                    }
                });
            }
        }).start();
    }
    /**
     * Cancels a like with the same body shape as toLikeComment; failures and the reply are
     * ignored.
     */
    private void cancelLikeComment(int workId,int typeId,int chapterId) {
        new Thread(new Runnable() { //进行网络请求，请求成功后回调onResponse，失败后回调onFailure
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("typeId", typeId);
                map.put("workId",workId);
                map.put("chapterId",chapterId);
                JSONObject mj = new JSONObject(map);
                OkhttpUtil.getInstance().post1("http://203.0.113.10:8002/mag/collection/updateLiked",mj.toString(),token).enqueue(new Callback() { //回调接口
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                    }
                });
            }
        }).start();
    }
    /**
     * The body is built on the calling thread; the success toast shows only when errno is "0".
     */
    private void setCollect(int type,int id) {
        //收藏种类和内容用同一个操作
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", type);
        map.put("workId", id);
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() { //进行网络请求，请求成功后回调onResponse，失败后回调onFailure
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(url_add_collect,mj.toString(),token).enqueue(new Callback() { //回调接口
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                        if(mapin.get("errno").equals("0")){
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
     * ids is sent as a JSON array of work ids with typeId 1; the reply's data is read but not
     * used.
     */
    private void deleteCollect(ArrayList<Integer> ids) {
        new Thread(new Runnable() { //进行网络请求，请求成功后回调onResponse，失败后回调onFailure
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("typeId", 1);
                map.put("ids", ids);
                JSONObject mj = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_delete_collect,mj.toString(),token).enqueue(new Callback() { //回调接口
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                        if(mapin.get("errno").equals("0")){
                            Map<String, Object> sMM = (Map<String, Object>) mapin.get("data");

                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Adds a work to the shelf; the reply is not checked, so the caller's success toast does not
     * depend on it.
     */
    private void setShelf(int type,int id) {
        //加入书架是同一个操作
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", type);
        map.put("workId", id);
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() { //进行网络请求，请求成功后回调onResponse，失败后回调onFailure
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(url_add_shelf,mj.toString(),token).enqueue(new Callback() { //回调接口
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                    }
                });
            }
        }).start();
    }
    /*
     删除评论
     */
    private void deleteComment(int commentId, int pid) {
        // pid is the row position in listc, passed back through msg.arg1 so handlerAfterDelete can
        // remove that row once the server confirms.
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(url_delete_comment,mj.toString(),token).enqueue(new Callback() { //回调接口
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功执行的方法
                        Map<String, Object> mapin = jsonmapUtil.jsonToMap(response.body().string());
                        if(mapin.get("errno").equals("0")){
                            Message msg = new Message();
                            msg.what = 1;
                            msg.arg1 = pid;
                            handlerAfterDelete.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

}
