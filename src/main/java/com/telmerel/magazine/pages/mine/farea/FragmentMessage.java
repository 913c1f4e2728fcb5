/*
 * Shows one of two message lists, chosen by the constructor argument: 0 loads comment reminders
 * and 1 loads system notices together with feedback replies. initView reads the saved token first,
 * because every request sends it, then starts a background thread that enqueues an OkHttp GET. The
 * callback parses the JSON into BookInfoBean lists and posts each list to a main-looper Handler,
 * which swaps it into listmr or listms and builds the adapter or an empty placeholder. Item
 * clicks, and the public select, delete and mark-read methods, change the shown list locally and
 * post ids to the server. A successful post makes handlerR send message 105 to the application's
 * main-page handler.
 */
package com.telmerel.magazine.pages.mine.farea;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.ProApplication;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.MRemindAdpter;
import com.telmerel.magazine.adapter.MSystemAdpter;
import com.telmerel.magazine.adapter.NoPreparedAdpter;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmentCollectBinding;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.pages.other.BookInfoActivity;
import com.telmerel.magazine.pages.other.NewsActivity;
import com.telmerel.magazine.pages.other.PBActivity;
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
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class FragmentMessage extends BaseFragment<FragmentCollectBinding>{
    /**
     * Set only by the one-argument constructor; 0 fetches reminders, 1 fetches system messages,
     * and any other value fetches nothing.
     */
    int type;
    MRemindAdpter mRemindAdpter;
    MSystemAdpter mSystemAdpter;
    NewLinearLayoutManager linearLayoutManager;
    ArrayList<Integer> integers = new ArrayList<>();
    /**
     * The reminder list the adapter shows; after the first load it is the same object as listmr1,
     * because handler assigns the message's list reference.
     */
    List<BookInfoBean> listm = new ArrayList<>();
    /**
     * Type id and title pairs from the response's typeList, rebuilt on each getS call and
     * consulted while labelling news entries.
     */
    List<BookInfoBean> listType = new ArrayList<>();
    List<BookInfoBean> listmr = new ArrayList<>();
    /**
     * Filled on the OkHttp callback thread and then handed to handler, so it is never rendered
     * directly from that thread.
     */
    List<BookInfoBean> listmr1 = new ArrayList<>();
    List<BookInfoBean> listms = new ArrayList<>();
    /**
     * System entries built off the main thread: news entries first, then feedback entries, in
     * response order.
     */
    List<BookInfoBean> listms1 = new ArrayList<>();
    /**
     * Filled by tokenSth and passed to every get1 and post1 call, so it must be read before any
     * request starts.
     */
    String token;
    String url_mr = "http://203.0.113.10:8002/mag/news/listComments";
    String url_ms = "http://203.0.113.10:8002/mag/news/newsList";
    String url_dm = "http://203.0.113.10:8002/mag/news/deleteStatus";
    String url_ir = "http://203.0.113.10:8002/mag/news/updateStatus";
    /**
     * Runs on the main looper so that remindM can touch the RecyclerView after the network
     * callback thread has built the list.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            listmr = (List<BookInfoBean>) msg.obj;
            remindM();
        }
    };
    Handler handler1 = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            listms = (List<BookInfoBean>) msg.obj;
            systemM();
        }
    };
    /**
     * Reached only after a delete or read post returns errno "0"; it takes the handler stored on
     * ProApplication, casts it to MainpageActivity.MyHandler and sends what 105 to it.
     */
    Handler handlerR = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ProApplication application = (ProApplication) getActivity().getApplication();
            myHandler = (MainpageActivity.MyHandler) application.getHandler();
            Message msm = new Message();
            msm.what = 105;
            myHandler.sendMessage(msm);
        }
    };
    private MainpageActivity.MyHandler myHandler;
    private Handler handlermm = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * With no argument, type stays 0, so initView loads the reminder list.
     */
    public FragmentMessage(){

    }
    public FragmentMessage(Integer integer){
        this.type=integer;
    }
    @Override
    protected void initView() {
        tokenSth();
        if(type==0){
            getM();
        }
        if(type==1){
            getS();
        }
    }

    /**
     * An empty list shows the placeholder; otherwise a fresh layout manager and adapter are built
     * on every call. The first listener toggles the selection flag that deleteR reads, and the
     * second opens the referenced content.
     */
    private void remindM() {
        if(listmr.size()==0){
            initNoPrepare("暂无消息",R.mipmap.no_remessage);
        }else{
            linearLayoutManager = new NewLinearLayoutManager(getActivity());
            viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
            mRemindAdpter = new MRemindAdpter(listmr);
            viewBinding.recyclerview.setAdapter(mRemindAdpter);
            mRemindAdpter.setOnItemClickListener(new MRemindAdpter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Flips isCheck between 0 and 1; deleteR removes only entries with isCheck 1.
                    if(listmr.get(position).getIsCheck() == 0){
                        listmr.get(position).setIsCheck(1);
                    }else{
                        listmr.get(position).setIsCheck(0);
                    }

                    if(mRemindAdpter != null){
                        mRemindAdpter.notifyDataSetChanged();
                    }
                }
            });
            mRemindAdpter.setOnItemClickListener1(new MRemindAdpter.OnItemClickListener1() {
                @Override
                public void onItemClick(View view, int position) {
                    // sub was set in getM from the object attached to the comment: 0 for a
                    // magazine opens PBActivity, 1 for a cartoon opens BookInfoActivity, and 2 for
                    // an information item opens NewsActivity. mId1 carries the target id in each
                    // case.
                    if(listmr.get(position).getSub()==0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("book_id", listmr.get(position).getMId1());
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), PBActivity.class);
                        startActivity(intent);
                        ArrayList<Integer> integers = new ArrayList<>();
                        integers.clear();
                        // The comment id (mId) is what the server marks as read with typeId 0. The
                        // row is marked read locally at once, without waiting for the reply.
                        integers.add(listmr.get(position).getMId());
                        if(integers.size() != 0)
                            readRS(0,integers);
                        listmr.get(position).setNum_looked("1");
                        mRemindAdpter.notifyDataSetChanged();
                    }
                    else if(listmr.get(position).getSub()==1) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("book_id", listmr.get(position).getMId1());
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), BookInfoActivity.class);
                        startActivity(intent);
                        ArrayList<Integer> integers = new ArrayList<>();
                        integers.clear();
                        integers.add(listmr.get(position).getMId());
                        if(integers.size() != 0)
                            readRS(0,integers);
                        listmr.get(position).setNum_looked("1");
                        mRemindAdpter.notifyDataSetChanged();
                    }
                    else if(listmr.get(position).getSub()==2){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // NewsActivity gets the information id, the like count (set to "0" when
                        // parsed), the title, the introduction, and mId2, which holds the
                        // panComments id.
                        bundle.putInt("mid",listmr.get(position).getMId1());
                        bundle.putString("likes", listmr.get(position).getLike());
                        bundle.putString("title", listmr.get(position).getName());
                        bundle.putString("content", listmr.get(position).getIntroduction());
                        bundle.putInt("sc_to_c",listmr.get(position).getMId2());
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), NewsActivity.class);
                        startActivity(intent);
                        ArrayList<Integer> integers = new ArrayList<>();
                        integers.clear();
                        integers.add(listmr.get(position).getMId());
                        if(integers.size() != 0)
                            readRS(0,integers);
                        listmr.get(position).setNum_looked("1");
                        mRemindAdpter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Mirrors remindM for system entries. The second listener marks an entry read according to its
     * category in mId2: 1 for news and 3 for feedback.
     */
    private void systemM() {
        if(listms.size()==0){
            initNoPrepare("暂无通知",R.mipmap.no_system_message);
        }else{
            linearLayoutManager = new NewLinearLayoutManager(getActivity());
            viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
            mSystemAdpter = new MSystemAdpter(listms);
            viewBinding.recyclerview.setAdapter(mSystemAdpter);
            mSystemAdpter.setOnItemClickListener(new MSystemAdpter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(listms.get(position).getIsCheck() == 0){
                        listms.get(position).setIsCheck(1);
                    }else{
                        listms.get(position).setIsCheck(0);
                    }

                    if(mSystemAdpter != null){
                        mSystemAdpter.notifyDataSetChanged();
                    }
                }
            });
            mSystemAdpter.setOnItemClickListener2(new MSystemAdpter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ArrayList<Integer> intgers = new ArrayList<>();
                    intgers.clear();
                    // Each category is posted with its own typeId. The local read flag on the next
                    // lines is set whatever the category is.
                    if(listms.get(position).getMId2() == 1){
                        intgers.add(listms.get(position).getMId());
                        if(intgers.size() != 0)
                            readRS(1,intgers);
                    }
                    if(listms.get(position).getMId2() == 3){
                        intgers.add(listms.get(position).getMId());
                        if(intgers.size() != 0)
                            readRS(3,intgers);
                    }
                    listms.get(position).setNum_looked("1");
                    if(mSystemAdpter != null){
                        mSystemAdpter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * The bare thread only enqueues the call, and OkHttp runs the callback on its own thread,
     * which is why the parsed list travels through handler. Success requires the mapped errno to
     * equal the string "0"; any other value shows a failure toast.
     */
    private void getM() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_mr,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String s = response.body().string();
                        Map A = jsonmapUtil.jsonToMap(s);
                        if (A.get("errno").equals("0")) {
                            Map data = (Map) A.get("data");
                            // The code reads this list as a map keyed by decimal index strings
                            // ("0", "1", ...) and fetches size() entries by those keys.
                            Map panCommentsVOList = (Map) data.get("panCommentsVOList");
                            listmr1.clear();
                            for(int i=0;i<panCommentsVOList.size();i++){
                                BookInfoBean bean = new BookInfoBean();
                                Map comment = (Map) panCommentsVOList.get(String.valueOf(i));
                                Map user = (Map) comment.get("panUser");
                                // The avatar URL comes from the comment entry itself, while the
                                // nickname comes from its nested panUser.
                                bean.setUser_url(comment.get("headUrl").toString());
                                bean.setBook_name1(user.get("nickname").toString());
                                // The three attachment checks run in order, so if several are
                                // present the later one wins: information overrides cartoon, which
                                // overrides magazine, for the URL, the title, mId1 and sub.
                                if(comment.containsKey("panMagazine")) {
                                    Map mag = (Map) comment.get("panMagazine");
                                    bean.setBook_url(mag.get("titleUrl").toString());
                                    bean.setBook_name(mag.get("title").toString());
                                    bean.setMId1(Integer.parseInt(mag.get("id").toString()));
                                    bean.setSub(0);
                                }
                                if(comment.containsKey("panCartoon")){
                                    Map car = (Map) comment.get("panCartoon");
                                    bean.setBook_url(car.get("titleUrl").toString());
                                    bean.setBook_name(car.get("title").toString());
                                    bean.setMId1(Integer.parseInt(car.get("id").toString()));
                                    bean.setSub(1);
                                }
                                if(comment.containsKey("panInformation")){
                                    Map inf = (Map) comment.get("panInformation");
                                    bean.setBook_url(inf.get("fileUrl").toString());
                                    bean.setBook_name(inf.get("title").toString());
                                    bean.setIntroduction(inf.get("introduction").toString());
                                    bean.setLike("0");
                                    bean.setMId1(Integer.parseInt(inf.get("id").toString()));
                                    bean.setSub(2);
                                }
                                // mId is commentId, used for read and delete; mId2 is the nested
                                // panComments id; num_looked keeps the server's isRead string. New
                                // entries start with checkbox hidden (-1) and unselected (0).
                                Map com = (Map) comment.get("panComments");
                                bean.setTime(com.get("addTime").toString());
                                // Comment text is passed through emojiUtils.unicode2String before
                                // it is stored.
                                bean.setContent(emojiUtils.unicode2String(com.get("content").toString()));
                                bean.setMId(Integer.parseInt(comment.get("commentId").toString()));
                                bean.setCheckVisible(-1);
                                bean.setIsCheck(0);
                                bean.setMId2(Integer.parseInt(com.get("id").toString()));
                                bean.setNum_looked(comment.get("isRead").toString());
                                listmr1.add(bean);
                            }
                            // Passing the list reference makes listmr and listmr1 the same object
                            // once handler runs.
                            Message message = new Message();
                            message.obj = listmr1;
                            handler.sendMessage(message);
                        }else{
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("加载失败，请稍后重试",800);
                        }

                    }
                });

            }
        }).start();
    }
    /**
     * Parses three arrays from one response: typeList into listType, list into news entries tagged
     * mId2 1, and panFeedbackList into feedback entries tagged mId2 3. Both kinds are appended to
     * listms1, news first.
     */
    private void getS() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_ms,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String s = response.body().string();
                        Map A = jsonmapUtil.jsonToMap(s);
                        if (A.get("errno").equals("0")) {
                            Map data = (Map) A.get("data");
                            Map typeList = (Map) data.get("typeList");
                            Map list = (Map) data.get("list");
                            Map panFeedbackList = (Map) data.get("panFeedbackList");
                            listType.clear();
                            listms1.clear();
                            // Like the reminder list, each array is read as a map keyed "0", "1",
                            // ... up to its size.
                            for(int i=0;i<typeList.size();i++){
                                BookInfoBean bean = new BookInfoBean();
                                Map ti = (Map) typeList.get(String.valueOf(i));
                                bean.setMId(Integer.parseInt(ti.get("id").toString()));
                                bean.setBook_name(ti.get("title").toString());
                                listType.add(bean);
                            }
                            for(int i=0;i<list.size();i++){
                                BookInfoBean bean = new BookInfoBean();
                                Map list1 = (Map) list.get(String.valueOf(i));
                                Map news = (Map) list1.get("panNews");
                                bean.setBook_name(news.get("title").toString());
                                bean.setBook_name1("系统消息");
                                for(int j=0;j<listType.size();j++){
                                    if(Integer.parseInt(news.get("typesId").toString()) == listType.get(j).getMId()){
                                        bean.setBook_name1("系统消息");
                                    }
                                }
                                bean.setMId(Integer.parseInt(news.get("id").toString()));
                                bean.setContent(news.get("content").toString());
                                bean.setTime(news.get("noticeTime").toString());
                                bean.setCheckVisible(-1);
                                bean.setIsCheck(0);
                                bean.setMId2(1);
                                // News read state comes from ifRead on the outer entry, while
                                // feedback uses isRead.
                                bean.setNum_looked(list1.get("ifRead").toString());
                                listms1.add(bean);
                            }
                            for(int i=0;i<panFeedbackList.size();i++){
                                BookInfoBean bean = new BookInfoBean();
                                Map feed = (Map) panFeedbackList.get(String.valueOf(i));
                                Map feedback = (Map) feed.get("panFeedback");
                                bean.setBook_name1("反馈已处理");
                                bean.setNum_looked(feed.get("isRead").toString());
                                bean.setMId(Integer.parseInt(feedback.get("id").toString()));
                                bean.setContent(feedback.get("replayContent").toString());
                                bean.setTime(feedback.get("handleTime").toString());
                                String feedbackContent = feedback.get("content").toString();
                                // Math.min keeps substring in range for short texts. For example,
                                // content "abcdefg" gives “abcd...“的反馈, "ab" gives “ab...“的反馈, and
                                // an empty text gives “...“的反馈.
                                bean.setBook_name("“"+ feedbackContent.substring(0,Math.min(4,feedbackContent.length()))+"..."+"“的反馈");
                                bean.setCheckVisible(-1);
                                bean.setIsCheck(0);
                                // Category 3 routes this entry's id to deleteRS and readRS with
                                // typeId 3.
                                bean.setMId2(3);
                                bean.setNum_looked(feed.get("isRead").toString());
                                listms1.add(bean);
                            }
                            Message message = new Message();
                            message.obj = listms1;
                            handler1.sendMessage(message);
                        }else{
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("加载失败，请稍后重试",800);
                        }
                    }
                });
            }
        }).start();

    }
    /**
     * Sends {"typeId": ..., "noticeIds": [...]} with the token to the delete endpoint; the
     * JSONObject built from the map writes the list as a JSON array. Callers use typeId 0 for
     * reminders, 1 for news and 3 for feedback. Local rows are already removed before this runs,
     * and a server failure only shows a toast.
     */
    public void deleteRS(int typeId,ArrayList<Integer> noticeIds){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map params = new HashMap<>();
                params.put("typeId",typeId);
                params.put("noticeIds",noticeIds);
                JSONObject json = new JSONObject(params);
                OkhttpUtil.getInstance().post1(url_dm,json.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String s = response.body().string();
                        Map A = jsonmapUtil.jsonToMap(s);
                        if (A.get("errno").equals("0")) {
                            handlerR.sendMessage(new Message());
                        }
                        else{
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("操作失败，请稍后重试",800);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Same request shape as deleteRS, but sent to the read-status endpoint; the callers have
     * already set num_looked to "1" locally.
     */
    public void readRS(int typeId,ArrayList<Integer> noticeIds){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map params = new HashMap<>();
                params.put("typeId",typeId);
                params.put("noticeIds",noticeIds);
                JSONObject json = new JSONObject(params);
                OkhttpUtil.getInstance().post1(url_ir,json.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String s = response.body().string();
                        Map A = jsonmapUtil.jsonToMap(s);
                        if (A.get("errno").equals("0")) {
                            handlerR.sendMessage(new Message());
                        }
                        else{
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("操作失败，请稍后重试",800);
                        }
                    }
                });
            }
        }).start();
    }
    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Needs an attached activity; when no token is saved, the empty string is used.
     */
    public void tokenSth(){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("tokens",MODE_PRIVATE);
        token = sharedPreferences.getString("token","");
    }


    /**
     * Showing sets checkVisible to 1 on every reminder. Hiding sets it back to -1 and also clears
     * isCheck, so leaving selection mode drops any selection before a later deleteR.
     */
    public void showCheckImgR(boolean isCheckVisible) {
        for (int i = 0; i < listmr.size(); i++) {
            if(isCheckVisible){
                listmr.get(i).setCheckVisible(1);
            }else{
                listmr.get(i).setCheckVisible(-1);
                listmr.get(i).setIsCheck(0);
            }
        }
        if(mRemindAdpter != null){
            mRemindAdpter.notifyDataSetChanged();
        }
    }
    /**
     * Same as showCheckImgR, for the system list.
     */
    public void showCheckImgS(boolean isCheckVisible) {
        for (int i = 0; i < listms.size(); i++) {
            if(isCheckVisible){
                listms.get(i).setCheckVisible(1);
            }else{
                listms.get(i).setCheckVisible(-1);
                listms.get(i).setIsCheck(0);
            }
        }
        if(mSystemAdpter != null){
            mSystemAdpter.notifyDataSetChanged();
        }
    }

    /**
     * Removes selected rows in place and decrements i, so the element that shifts into slot i is
     * checked too. For [A selected, B selected, C], A is removed at i 0, B then sits at 0 and is
     * removed, and C is kept. All ids go out in one request with typeId 0.
     */
    public void deleteR() {
        ArrayList<Integer> Intege = new ArrayList<>();
        Intege.clear();
        for(int i=0;i<listmr.size();i++){
            if(listmr.get(i).getIsCheck()==1){
                Intege.add(listmr.get(i).getMId());
                listmr.remove(i);
                i--;
            }
        }
        if(Intege.size() != 0)
            deleteRS(0,Intege);
        // Once the list is empty, the placeholder adapter replaces the reminder adapter on the
        // RecyclerView.
        if(listmr.size()==0){
            initNoPrepare("暂无消息",R.mipmap.no_remessage);
        }
        if(mRemindAdpter != null){
            mRemindAdpter.notifyDataSetChanged();
        }
    }
    /**
     * Collects each entry whose getNum() equals "0", marks it "1" locally, and sends all collected
     * ids in one request with typeId 0; nothing is sent when none match.
     */
    public void readR(){
        ArrayList<Integer> Intege = new ArrayList<>();
        Intege.clear();
        for(int i=0;i<listmr.size();i++){
            if(listmr.get(i).getNum().equals("0")){
                Intege.add(listmr.get(i).getMId());
                listmr.get(i).setNum_looked("1");
            }
        }
        if(Intege.size() != 0)
            readRS(0,Intege);
        if(mRemindAdpter != null){
            mRemindAdpter.notifyDataSetChanged();
        }
    }
    /**
     * Every selected row is removed locally, but its id is grouped only when mId2 is 1 or 3. Each
     * non-empty group gets its own deleteRS call, so a mixed selection makes two requests.
     */
    public void deleteS() {
        ArrayList<Integer> Integer1 = new ArrayList<>();
        ArrayList<Integer> Integer3 = new ArrayList<>();
        Integer1.clear();
        Integer3.clear();
        for(int i=0;i<listms.size();i++){
            if(listms.get(i).getIsCheck()==1){
                if(listms.get(i).getMId2() == 1){
                    Integer1.add(listms.get(i).getMId());
                }
                else if(listms.get(i).getMId2() == 3){
                    Integer3.add(listms.get(i).getMId());
                }
                listms.remove(i);
                i--;
            }
        }
        if(Integer1.size() != 0)
            deleteRS(1,Integer1);
        if(Integer3.size() != 0)
            deleteRS(3,Integer3);
        if(listms.size()==0){
            initNoPrepare("暂无通知",R.mipmap.no_system_message);
        }
        if(mSystemAdpter != null){
            mSystemAdpter.notifyDataSetChanged();
        }
    }
    /**
     * Groups unread entries by category like deleteS, marks each matched entry "1" locally, and
     * sends at most one readRS call per category.
     */
    public void readS(){
        ArrayList<Integer> Integer1 = new ArrayList<>();
        ArrayList<Integer> Integer3 = new ArrayList<>();
        Integer1.clear();
        Integer3.clear();
        for(int i=0;i<listms.size();i++){
            if(listms.get(i).getNum().equals("0")){
                if(listms.get(i).getMId2() == 1) {
                    Integer1.add(listms.get(i).getMId());
                }else if(listms.get(i).getMId2() == 3){
                    Integer3.add(listms.get(i).getMId());
                }
                listms.get(i).setNum_looked("1");
            }
        }
        if(Integer1.size() != 0)
            readRS(1,Integer1);
        if(Integer3.size() != 0)
            readRS(3,Integer3);
        if(mSystemAdpter != null){
            mSystemAdpter.notifyDataSetChanged();
        }
    }

    /**
     * Installs a one-item NoPreparedAdpter, whose bean carries the message text and mId 208,
     * together with the image resource id; it replaces whatever adapter was attached.
     */
    private void initNoPrepare(String s,int id) {
        linearLayoutManager = new NewLinearLayoutManager(getActivity());
        viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
        List<BookInfoBean> dataList = new ArrayList<>();
        BookInfoBean noPrepareBean = new BookInfoBean();
        dataList.add(noPrepareBean);
        noPrepareBean.setBook_name1(s);
        noPrepareBean.setMId(208);
        NoPreparedAdpter noPreparedAdpter = new NoPreparedAdpter(dataList,id);
        viewBinding.recyclerview.setAdapter(noPreparedAdpter);
    }
}
