/*
 * Shows the user's recently read items of one kind, chosen by type (0, 1 or 2), and deletes them
 * on the server. initView reads the saved token and calls getRead, whose OkHttp callback parses
 * the reply. It builds WeeksInfoBean items for types 0 and 1, or BookInfoBean items for type 2,
 * and passes the list to handler. The handler swaps it into list or listm and builds a
 * three-column grid or a linear list. Item clicks and deleteAll remove entries locally and send
 * their ids through deleteBook. An empty list always falls back to a single placeholder row.
 */
package com.telmerel.magazine.pages.mine.farea;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.MessageAdpter;
import com.telmerel.magazine.adapter.NoPreparedAdpter;
import com.telmerel.magazine.adapter.ReViewAdpter;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.WeeksInfoBean;
import com.telmerel.magazine.databinding.FragmentRReadBinding;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.NewGridLayoutManager;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FragmentRecentRead extends BaseFragment<FragmentRReadBinding> {
    NewGridLayoutManager gridLayoutManager;
    NewLinearLayoutManager linearLayoutManager;
    ReViewAdpter reViewAdpter;
    MessageAdpter messageAdpter;
    ArrayList<Integer> integers = new ArrayList<>();
    private boolean isonclick;

    /**
     * list backs the grid for types 0 and 1; list1 is filled by the network callback and handed
     * over whole, so after a load both fields point at the same object.
     */
    private ArrayList<WeeksInfoBean> list = new ArrayList<>();
    private ArrayList<WeeksInfoBean> list1 = new ArrayList<>();
    /**
     * Same pairing as list and list1, used only when type is 2.
     */
    List<BookInfoBean> listm = new ArrayList<>();
    List<BookInfoBean> listm1 = new ArrayList<>();

    String token;
    /**
     * Picks both the reply parsing and the layout; the no-argument constructor leaves it at 0.
     */
    int type;

    private boolean isselect;

    String url_del_read="http://203.0.113.10:8002/mag/collection/deleteLatelyRead";
    String url_read="http://203.0.113.10:8002/mag/collection/latelyRead";
    public FragmentRecentRead() {
    }
    public FragmentRecentRead(Integer data) {
        this.type=data;
    }


    @Override
    protected void initData() {

    }



    @Override
    protected void initView() {
        // The token must be loaded before getRead, because the worker thread reads the token field
        // when it builds the request. A type outside 0 to 2 loads nothing and leaves the view
        // empty.
        tokenSth();
        isonclick=false;
        if (type==0)
            getRead(0);
        else if (type==1)
            getRead(1);
        else if (type==2)
            getRead(2);
    }

    /**
     * Built while the fragment is constructed, so it is tied to that thread's looper. That lets
     * the OkHttp callback threads hand lists back for view work here.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Failure paths send an empty ArrayList, and the unchecked cast accepts it for either
            // branch, which then shows the placeholder.
            if (type==2){
                listm= (List<BookInfoBean>) msg.obj;
                initRecyclerViewM();
            }
            else{
                list=(ArrayList<WeeksInfoBean>) msg.obj;
                initRecyclerView();
            }

        }
    };

    private void initRecyclerView() {
        if (list.size()==0)
            initNoPrepare();
        else{
            gridLayoutManager=new NewGridLayoutManager(getActivity(),3);
            viewBinding.recyclerview.setLayoutManager(gridLayoutManager);

            reViewAdpter=new ReViewAdpter(list);
            viewBinding.recyclerview.setAdapter(reViewAdpter);

            reViewAdpter.setOnItemClickListener(new ReViewAdpter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The item is removed locally at once, without waiting for the server. If the
                    // delete fails, only a toast appears and the row stays gone until the next
                    // load.
                    ArrayList<Integer> ai = new ArrayList<>();
                    ai.clear();
                    ai.add(list.get(position).getMId());
                    deleteBook(ai, type);
                    list.remove(position);
                    reViewAdpter.notifyDataSetChanged();
                    if (list.size()==0)
                        initNoPrepare();
                }
            });
        }
    }
    /**
     * Linear layout for type 2, with side padding of 32 dp converted to pixels for each edge.
     */
    private void initRecyclerViewM() {
        if (listm.size()==0)
            initNoPrepare();
        else{
            linearLayoutManager=new NewLinearLayoutManager(getActivity());
            viewBinding.recyclerview.setLayoutManager(linearLayoutManager);

            messageAdpter=new MessageAdpter(listm);
            viewBinding.recyclerview.setAdapter(messageAdpter);
            viewBinding.recyclerview.setPadding(Dp2dxUtil.getDp2dx().dp2px(getActivity(),16*2),0,Dp2dxUtil.getDp2dx().dp2px(getActivity(),16*2),0);
            messageAdpter.setOnItemClickListener(new MessageAdpter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ArrayList<Integer> ai = new ArrayList<>();
                    ai.clear();
                    // The id is parsed back from the money field, which getRead fills with the
                    // same id string it stores in mId.
                    ai.add(Integer.parseInt(listm.get(position).getMoney()));
                    deleteBook(ai, type);
                    listm.remove(position);
                    messageAdpter.notifyDataSetChanged();
                    if (listm.size()==0)
                        initNoPrepare();
                }
            });
        }

    }

    /**
     * Replaces whatever adapter is set with a one-row adapter holding a text bean and an image
     * resource, so an emptied list never shows a blank view.
     */
    private void initNoPrepare() {
        linearLayoutManager=new NewLinearLayoutManager(getActivity());
        viewBinding.recyclerview.setLayoutManager(linearLayoutManager);

        List<BookInfoBean> list=new ArrayList<>();
        BookInfoBean bean=new BookInfoBean();
        list.add(bean);
        bean.setBook_name1("暂无记录");
        bean.setMId(208);
        NoPreparedAdpter adpter=new NoPreparedAdpter(list,R.mipmap.no_recent_book);
        viewBinding.recyclerview.setAdapter(adpter);
    }


    @Override
    protected void initListener() {

    }

    /**
     * Toggles every grid item's errVisible between 2 (issel true) and 1, the value getRead
     * assigns. The adapter is null if the grid was never built, as when the first load came back
     * empty.
     */
    public void updataData(boolean issel) {
        if (issel) {
            for (int i = 0; i < list.size(); i++)
                list.get(i).setErrVisible(2);
        }
        else{
            for (int i = 0; i < list.size(); i++)
                list.get(i).setErrVisible(1);
        }
        if (reViewAdpter!=null)
            reViewAdpter.notifyDataSetChanged();
    }
    /**
     * Same toggle as updataData, applied to the type 2 list and its adapter.
     */
    public void updataData3(boolean issel) {
        if (issel) {
            for (int i = 0; i < listm.size(); i++)
                listm.get(i).setErrVisible(2);
        }
        else{
            for (int i = 0; i < listm.size(); i++)
                listm.get(i).setErrVisible(1);
        }
        if (messageAdpter!=null)
            messageAdpter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    /**
     * Sends all ids in one request and then shows the placeholder. When the list is already empty,
     * it shows a toast instead. The adapter calls are reached only when the list is non-empty,
     * which means a load filled it and the matching adapter was created.
     */
    public void deleteAll() {
        if (type==2){
            if (listm.size()>0) {
                ArrayList<Integer> ai = new ArrayList<>();
                ai.clear();
                for (int i = 0; i < listm.size(); i++) {
                    ai.add(Integer.parseInt(listm.get(i).getMoney()));
                }
                // Clearing before the request is safe because ai is a separate list that already
                // holds every id.
                listm.clear();
                deleteBook(ai, type);
                messageAdpter.notifyDataSetChanged();
                if (listm.size()==0)
                    initNoPrepare();
            }
            else{
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show( "已经空了");
            }
        }
        else{
            if (list.size()>0) {
                ArrayList<Integer> ai = new ArrayList<>();
                ai.clear();
                for (int i = 0; i < list.size(); i++) {
                    ai.add(list.get(i).getMId());
                }
                list.clear();
                deleteBook(ai, type);
                reViewAdpter.notifyDataSetChanged();
                if (list.size()==0)
                    initNoPrepare();
            }
            else{
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show( "已经空了");
            }
        }

    }
    public void tokenSth() {
        // A missing token yields an empty string, which is still sent with the request.
        SharedPreferences preferences= getActivity().getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = preferences.getString("token","");
    }

    /**
     * The new thread only builds the body {"typeId": i} and enqueues it. Parsing runs later on an
     * OkHttp callback thread and uses the type field, not i, to pick a branch.
     */
    private void getRead(int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map=new HashMap();
                map.put("typeId",i);
                JSONObject jsonObject=new JSONObject(map);
                Call call= OkhttpUtil.getInstance().post1(url_read,jsonObject.toString(),token);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure hands an empty list to the handler, so the placeholder
                        // is shown.
                        Message message=new Message();
                        message.obj=new ArrayList<>();
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // errno is compared with the String "0", so only a string value equal to
                        // "0" counts as success. An Integer 0 would take the else branch.
                        Map map=jsonmapUtil.jsonToMap(response.body().string());
                        Object errno= map.get("errno");
                        if (errno.equals("0")){
                            Map data= (Map) map.get("data");
                            // The items are read as a map keyed "0", "1" and so on, visited in
                            // index order up to the map's size.
                            Map lists= (Map) data.get("list");
                            if (type==2){
                                // listm1 is cleared and reused on each load, and the same object
                                // is passed to the handler rather than a copy.
                                listm1.clear();
                                for (int i = 0; i < lists.size(); i++) {
                                    Map bookmap= (Map) lists.get(String.valueOf(i));
                                    Map info= (Map) bookmap.get("panInformation");
                                    BookInfoBean bean=new BookInfoBean();
                                    bean.setContent(info.get("introduction").toString());
                                    String book_name_= info.get("title").toString();
                                    bean.setBook_name(book_name_);
                                    bean.setBook_url(info.get("fileUrl").toString());
                                    bean.setNum_looked(info.get("readingVolume").toString());
                                    // The id goes into both money and mId, and the delete paths
                                    // read it back from money.
                                    bean.setMoney(info.get("id").toString());
                                    bean.setMId(Integer.parseInt(info.get("id").toString()));
                                    bean.setTime(info.get("updateTime").toString());
                                    bean.setLike(bookmap.get("likesNumber").toString());
                                    bean.setErrVisible(1);
                                    listm1.add(bean);
                                }
                                Message message=new Message();
                                message.obj=listm1;
                                handler.sendMessage(message);
                            }
                            else{
                                list1.clear();
                                for (int i = 0; i < lists.size(); i++) {
                                    Map bookmap= (Map) lists.get(String.valueOf(i));
                                    String date="";

                                    // For type 0, the first seven characters of periodical plus a
                                    // suffix are added to the title. A periodical shorter than
                                    // seven characters would throw here.
                                    if (type==0){
                                        Object periodical = bookmap.get("periodical");
                                        date= periodical.toString().substring(0,7);
                                        date=date+"月";
                                    }

                                    WeeksInfoBean bean=new WeeksInfoBean(bookmap.get("titleUrl").toString(),bookmap.get("title").toString()+date,bookmap.get("hits").toString(),2);
                                    bean.setCheckVisible(-1);
                                    bean.setErrVisible(1);
                                    bean.setMId(Integer.parseInt(bookmap.get("id").toString()));
                                    // booksNum mirrors type for the grid items; type 2 never
                                    // reaches this branch.
                                    if (type==0)
                                        bean.setBooksNum(0);
                                    else if (type==1)
                                        bean.setBooksNum(1);
                                    list1.add(bean);
                                }
                                Message message=new Message();
                                message.obj=list1;
                                handler.sendMessage(message);
                            }
                        }
                        else{
                            // Any errno other than "0" is treated like a failure and yields an
                            // empty list.
                            Message message=new Message();
                            message.obj=new ArrayList<>();
                            handler.sendMessage(message);
                        }

                    }
                });

            }
        }).start();

    }
    /**
     * JSONObject(Map) turns ai into a JSON array, giving a body of the form {"typeId": i, "ids":
     * [..]}. Failure toasts go through handler so they run on its thread rather than the OkHttp
     * thread.
     */
    private void deleteBook(ArrayList<Integer> ai, int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map=new HashMap();
                map.put("typeId",i);
                map.put("ids",ai);
                JSONObject jsonObject=new JSONObject(map);
                Call call= OkhttpUtil.getInstance().post1(url_del_read,jsonObject.toString(),token);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("删除失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map map=jsonmapUtil.jsonToMap(response.body().string());
                        Object errno= map.get("errno");
                        // On success nothing more happens, because the local lists were already
                        // updated before the request was sent.
                        if (errno.equals("0")){
                            Map message= (Map) map.get("data");
                        }
                        else{
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("删除失败");
                                }
                            });
                        }

                    }
                });

            }
        }).start();

    }
}
