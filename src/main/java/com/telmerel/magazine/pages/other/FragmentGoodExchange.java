/*
 * Lists exchangeable goods in a two-column grid and exchanges an item when it is clicked. getData
 * fetches the goods with the token given to the constructor, builds BookInfoBean items off the
 * main thread and sends them to the main-thread handler as what 1; the handler stores them and
 * builds the grid. A click posts the item's id to the exchange endpoint, and the server's errmsg
 * returns through the same handler as what 2 and is shown as a toast. list is null until the first
 * successful fetch, so the grid and its click handler exist only after that.
 */
package com.telmerel.magazine.pages.other;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.ItemExGoodsAdp;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmenttGoodRBinding;
import com.telmerel.magazine.utils.NewGridLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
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

public class FragmentGoodExchange extends BaseFragment<FragmenttGoodRBinding> {
    private List<BookInfoBean> list;
    private ItemExGoodsAdp adp;
    private NewGridLayoutManager layoutManager;
    String token;

    /**
     * The creator supplies the token, and both requests send it.
     */
    public FragmentGoodExchange(String token) {
        this.token = token;
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initView() {
        // The grid itself is built only when the data arrives, in the handler.
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Runs on the main thread from the handler; each call replaces the adapter and layout manager.
     * A click position is an index into list, so it sends that item's mId.
     */
    private void initRecyclerView() {
        adp = new ItemExGoodsAdp(list);
        layoutManager = new NewGridLayoutManager(getActivity(), 2);
        viewBinding.recyclerview.setLayoutManager(layoutManager);
        viewBinding.recyclerview.setAdapter(adp);
        adp.setClickA(new ItemExGoodsAdp.ClickA() {
            @Override
            public void onClicked(int position) {
                setData(list.get(position).getMId());
            }
        });
    }

    private void getData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1("http://203.0.113.10:8002/mag/liveGame/gameGoods",token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map m = jsonmapUtil.jsonToMap(response.body().string());
                        // Other errno values leave the grid unbuilt and show nothing.
                        if (m.get("errno").equals("0")){
                            List<BookInfoBean> list = new ArrayList<>();
                            Map m2 = (Map) m.get("data");
                            // data is read as a map keyed by the indices as strings, so a size of
                            // 3 reads keys "0", "1" and "2".
                            for (int v = 0;v<m2.size();v++){
                                Map m1 = (Map) m2.get(String.valueOf(v));
                                BookInfoBean bean = new BookInfoBean();
                                bean.setMId(Integer.parseInt(m1.get("id").toString()));
                                bean.setBook_name(m1.get("name").toString());
                                // number goes into content and money into like; an item without
                                // money gets the text NULL.
                                bean.setContent(m1.get("number").toString());
                                bean.setBook_url(m1.get("url").toString());
                                if (m1.containsKey("money")){
                                    bean.setLike(m1.get("money").toString());
                                }else {
                                    bean.setLike("NULL");
                                }
                                list.add(bean);
                            }
                            Message mess = new Message();
                            mess.obj = list;
                            mess.what = 1;
                            handler.sendMessage(mess);
                        }
                    }
                });
            }
        }).start();
    }

    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 carries the goods list; every other message, here the what 2 from setData,
            // carries text to show.
            if (msg.what == 1){
                list = (List<BookInfoBean>) msg.obj;
                initRecyclerView();
            }else{
                ToastUtils.setView(R.layout.toast_right_view);
                ToastUtils.show(msg.obj);
            }
        }
    };
    /**
     * Posts {"id": id}; every response, success or not, is reported only through its errmsg text.
     */
    private void setData(int id){
        Map<String, Integer> m = new HashMap<>();
        m.put("id",id);
        JSONObject json = new JSONObject(m);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1("http://203.0.113.10:8002/mag/liveGame/goodExchange",json.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map m = jsonmapUtil.jsonToMap(response.body().string());
                        Message me = new Message();
                        me.what = 2;
                        me.obj = m.get("errmsg").toString();
                        handler.sendMessage(me);
                    }
                });
            }
        }).start();

    }
}
