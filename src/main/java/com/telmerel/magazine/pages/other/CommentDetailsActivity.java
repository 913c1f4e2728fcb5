/*
 * Shows one comment together with its replies, and lets the user reply to it and like, unlike or
 * delete replies. The launching intent supplies the parent comment, and the stored token goes with
 * every request. Each request starts a new thread that enqueues an OkHttp POST with a JSON body.
 * Successful callbacks post a Message to one of four main-looper handlers, and only those handlers
 * touch views or the adapter. Loading is a chain: reply count, then handlerNum, then getComment
 * asking for page 1 sized to that count, then handlerL, which swaps the list and rebuilds the
 * RecyclerView. A sent reply re-enters the chain at the count request, while a delete only removes
 * the row locally.
 */
package com.telmerel.magazine.pages.other;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.MCommentAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.ActivityCommentDetailsBinding;
import com.telmerel.magazine.dialog.deleteDialog;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.emojiUtils;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/*
 * 评论详情
 */
public class CommentDetailsActivity extends BaseActivity<ActivityCommentDetailsBinding> {
    /**
     * Endpoints for the reply count, the reply page, adding a reply and deleting a reply; the like
     * and unlike endpoints are written inline in their methods.
     */
    String url_getChildNum = "http://203.0.113.10:8002/mag/comment/commentPNumber";
    String url_getChild =  "http://203.0.113.10:8002/mag/comment/showComment";
    String url_send_comment =  "http://203.0.113.10:8002/mag/comment/addComment";
    String url_delete_comment =  "http://203.0.113.10:8002/mag/comment/deleteComment";
    MCommentAdpter mCommentAdpter;
    NewLinearLayoutManager linearLayoutManager;
    String token;
    /**
     * The list the adapter shows; handlerL replaces it with list1, so after the first load both
     * fields refer to the same object and a later list1.clear() also empties it.
     */
    List<BookInfoBean> list = new ArrayList();
    /**
     * Filled by each getComment response and handed to handlerL as Message.obj.
     */
    List<BookInfoBean> list1 = new ArrayList();
    /**
     * Id of the parent comment, read from the intent; it is the pId for loading replies and the
     * parentId when replying.
     */
    int commentId;
    /**
     * Delete confirmation; the position passed to show() comes back in its click callback, which
     * is how deleteComment learns which row to remove.
     */
    private deleteDialog dialog;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The extras must carry "url", "name", "comment", "time" and "id"; a missing "id" makes
        // getInt return 0.
        Bundle bundle = getIntent().getExtras();
        Picasso.get().load(bundle.getString("url")).into(viewBinding.imgU);
        viewBinding.nameU.setText(bundle.getString("name"));
        viewBinding.commentP.setText(bundle.getString("comment"));
        viewBinding.timeAdd.setText(bundle.getString("time"));
        commentId = bundle.getInt("id");
        //删除
        dialog = new deleteDialog(CommentDetailsActivity.this, "是否删除当前评论");
        // The token must be loaded before the first request, because every request thread reads
        // the token field.
        tokenSth();
        getCommentNum(commentId);
    }
    public void tokenSth() {
        SharedPreferences preferences = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        // Falls back to an empty string when no token was saved under "tokens".
        token = preferences.getString("token", "");
    }

    @Override
    protected void initData() {

    }

    /*
     * 按钮监听事件
     */
    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the bottom reply dialog; replies go to the comment shown at the top.
        viewBinding.writeC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_comment();
            }
        });
    }
    //获取评论数量
    private void getCommentNum(int id_comment){
        // Sends {"commentId": id}, and on success carries data.number to handlerNum in
        // Message.what; for example, number 7 gives what = 7, which loads page 1 with size 7 and
        // labels the header with 7.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("commentId", id_comment);
                JSONObject jsObj = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_getChildNum, jsObj.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String ss = response.body().string();
                        Map map = jsonmapUtil.jsonToMap(ss);
                        // Only an errno equal to the string "0" counts as success; any other value
                        // is shown in the toast text.
                        if(map.get("errno").equals("0")) {
                            Map info = (Map) map.get("data");
                            Message message = new Message();
                            message.what= Integer.parseInt(info.get("number").toString());
                            handlerNum.sendMessage(message);
                        }else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+map.get("errno").toString()+"）" , 800);
                        }
                    }
                });
            }
        }).start();
    }

    //获取评论列表
    private void getComment(int pId, int size,int page){
            // Posts {"pId", "size", "page"}; because size is the full reply count, one page holds
            // every reply.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map map = new HashMap();
                    map.put("pId", pId);
                    map.put("size", size);
                    map.put("page", page);
                    JSONObject jsObj = new JSONObject(map);
                    OkhttpUtil.getInstance().post1(url_getChild, jsObj.toString(), token).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String ss = response.body().string();
                            Map map = jsonmapUtil.jsonToMap(ss);
                            if(map.get("errno").equals("0")) {
                                Map mm = (Map) map.get("data");
                                // panCommentsList is read as a map keyed by the string indices
                                // "0", "1", …, not as a JSON array.
                                Map map1 = (Map) mm.get("panCommentsList");
                                list1.clear();
                                // Keys are looked up as "0" up to size-1, so the map's keys must
                                // run without gaps.
                                for(int i = 0;i<map1.size();i++){
                                    BookInfoBean bean = new BookInfoBean();
                                    Map info = (Map) map1.get(String.valueOf(i));
                                    // The bean's fields are reused under other names: money holds
                                    // the like flag, num_looked the like count and book_name1 the
                                    // reply's own reply count.
                                    bean.setMoney(info.get("ifLikes").toString());//是否点赞
                                    bean.setNum_looked(info.get("likesNumber").toString());
                                    bean.setBook_name1(info.get("commentNumber").toString());
                                    bean.setUser_url(info.get("headUrl").toString());
                                    Map info1 = (Map) info.get("panComments");
                                    bean.setTime(info1.get("addTime").toString());
                                    // Content is stored encoded and turned back into text here,
                                    // the reverse of string2Unicode used in Dialog_comment.
                                    bean.setContent(emojiUtils.unicode2String(info1.get("content").toString()));
                                    // mId is the reply's server id, which like, unlike and delete
                                    // all send.
                                    bean.setMId(Integer.parseInt(info1.get("id").toString()));
                                    //评论用户
                                    Map info2 = (Map) info.get("panUser");//评论人
                                    bean.setBook_name(info2.get("nickname").toString());
                                    // mId2 takes isUserComment from the outer object, not from
                                    // panComments.
                                    bean.setIsCheck(-1);
                                    bean.setMId2(Integer.parseInt(info.get("isUserComment").toString()));
                                    list1.add(bean);
                                }
                                Message message = new Message();
                                message.obj = list1;
                                handlerL.sendMessage(message);
                            }else {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+map.get("errno").toString()+"）" , 800);
                            }
                        }
                    });

                }
            }).start();
    }
    /**
     * Runs after each list load and builds a fresh adapter and layout manager each time, so all
     * listeners are attached again to the new adapter.
     */
    private void initRecyclerView(){
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll on its own.
        linearLayoutManager = new NewLinearLayoutManager(CommentDetailsActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mCommentAdpter = new MCommentAdpter(list);
        viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerview.setAdapter(mCommentAdpter);
        mCommentAdpter.setOnItemClickListener2(new MCommentAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 3 with chapter 0 marks a like on a reply; the count request that follows
                // reloads the whole list from the server.
                toLikeComment(list.get(position).getMId(),3,0);
                getCommentNum(commentId);
            }
        });
        mCommentAdpter.setOnItemClickListener3(new MCommentAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                cancelLikeComment(list.get(position).getMId(),3,0);
                getCommentNum(commentId);
            }
        });
        // A long press opens the delete confirmation for that row's position.
        mCommentAdpter.setOnItemClickListener4(new MCommentAdpter.OnItemLongClickListener() {
            @Override
            public void onItemLongClickListener(View view, int position) {
                dialog.show(position);
            }
        });
        // Confirming reads the id from list at that position, so the list must still hold the same
        // row when the user confirms.
        dialog.setOnItemClickListener(new deleteDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteComment(list.get(position).getMId(), position);
            }
        });
    }
    //评论
    private void Dialog_comment(){
        //填充对话框的布局
        View inflate = getLayoutInflater().inflate(R.layout.dialog_commentw, null);
        //初始化控件
        final Dialog dialog = new Dialog(CommentDetailsActivity.this, R.style.MyDialog);
        // Builds a new dialog on every tap from the dialog_commentw layout; nothing of it is kept
        // in fields.
        Button button = (Button) inflate.findViewById(R.id.button_send);
        EditText writeComment = (EditText) inflate.findViewById(R.id.writeComment);
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //监听
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is skipped; whitespace-only text is still sent.
                if(!writeComment.getText().toString().equals("")){
                    // Type 2 with parentId = commentId files the text as a reply to the shown
                    // comment; the text is encoded before sending.
                    sendComment(commentId ,2, emojiUtils.string2Unicode(writeComment.getText().toString()));
                    // The field is cleared but the dialog stays open, so several replies can be
                    // sent in a row.
                    writeComment.setText("");
                }
            }
        });
        //设置Dialog的宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置Dialog的高度
        lp.height = 200;
        //设置Dialog的重心
        lp.gravity = Gravity.BOTTOM;
        // Focus and showSoftInput bring up the keyboard as soon as the dialog opens;
        // setSoftInputMode below keeps it visible for the dialog's window.
        writeComment.setFocusable(true);
        writeComment.setFocusableInTouchMode(true);
        writeComment.requestFocus();
        InputMethodManager inputManager =(InputMethodManager) writeComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(writeComment, 0);
        // Applies the full width, the height of 200 pixels and the bottom gravity set on lp.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

    }
    //添加评论
    private void sendComment(int pId,int typeId, String content){
        // magazineId and chapterId are sent as 0 because the reply is tied to a parent comment,
        // not to a magazine or chapter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("magazineId", 0);
                map.put("typeId", typeId);
                map.put("parentId", pId);
                map.put("chapterId", 0);
                map.put("content", content);

                JSONObject jsObj = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_send_comment, jsObj.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String ss = response.body().string();
                        Map map = jsonmapUtil.jsonToMap(ss);
                        if(map.get("errno").equals("0")) {
                            Message message = new Message();
                            message.what = 3;
                            // Success goes to handlerAfter, which requests the count again and so
                            // reloads the list with the new reply.
                            handlerAfter.sendMessage(message);
                        }else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+map.get("errno").toString()+"）" , 800);
                        }
                    }
                });

            }
        }).start();
    }
    //点赞
    private void toLikeComment(int workId,int typeId,int chapterId){
        // Only failures are reported here; the row is refreshed by the getCommentNum call made in
        // the click listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("typeId", typeId);
                map.put("workId", workId);
                map.put("chapterId", chapterId);
                JSONObject jsObj = new JSONObject(map);
                OkhttpUtil.getInstance().post1("http://203.0.113.10:8002/mag/collection/commentLikes", jsObj.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String ss = response.body().string();
                        Map map = jsonmapUtil.jsonToMap(ss);
                        if(!map.get("errno").equals("0")) {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+map.get("errno").toString()+"）" , 800);
                        }
                    }
                });

            }
        }).start();
    }
    //取消点赞
    private void cancelLikeComment(int workId,int typeId,int chapterId){
        // Sends the same body as toLikeComment but to the unlike endpoint, with the same failure
        // handling.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("typeId", typeId);
                map.put("workId", workId);
                map.put("chapterId", chapterId);
                JSONObject jsObj = new JSONObject(map);
                OkhttpUtil.getInstance().post1("http://203.0.113.10:8002/mag/collection/updateLiked", jsObj.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String ss = response.body().string();
                        Map map = jsonmapUtil.jsonToMap(ss);
                        if (!map.get("errno").equals("0")) {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+map.get("errno").toString()+"）" , 800);
                        }
                    }
                });

            }
        }).start();
    }

    //删除评论
    private void deleteComment(int commentId,int position){
        // The JSON body is built on the calling thread; the thread only enqueues the request.
        Map map = new HashMap();
        map.put("commentId", commentId);
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(url_delete_comment, mj.toString(), token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String ss = response.body().string();
                        Map map = jsonmapUtil.jsonToMap(ss);
                        if (map.get("errno").equals("0")) {
                            Message message = new Message();
                            message.what = 1;
                            // The row to remove travels in arg1, with what = 1 as the marker that
                            // handlerAfterDelete checks.
                            message.arg1 = position;
                            handlerAfterDelete.sendMessage(message);
                        }else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+map.get("errno").toString()+"）" , 800);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Receives the count, asks for page 1 sized to it, and writes the "all replies (n)" header.
     */
    Handler handlerNum = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            getComment(commentId,msg.what,1);
            viewBinding.childNum.setText("全部回复（"+msg.what+"）");
        }
    };
    Handler handlerL = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Takes the just-built list1 as the shown list before a new adapter is made from it.
            list = (List<BookInfoBean>) msg.obj;
            initRecyclerView();
        }
    };
    Handler handlerAfter = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Ignores the message content; any success just restarts the count-then-list chain.
            getCommentNum(commentId);
        }
    };
    Handler handlerAfterDelete = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Removes the confirmed row by position, redraws and closes the delete dialog; the
            // header count is not updated here.
            if(msg.what==1){
                list.remove(msg.arg1);
                mCommentAdpter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }
    };
}
