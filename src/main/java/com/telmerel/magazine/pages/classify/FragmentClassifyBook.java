/*
 * Loads category lists from the server, turns them into tappable tags and a horizontal category
 * strip, and fills a vertical book list with the results for the chosen category. getClassify
 * fetches three id/title lists on a network callback and hands them to handler1 on the main
 * thread, which calls initFlowLayout to build the strip and the tag panels. Every strip or tag
 * click calls getClassifyList with four ids; its parsed book list goes through handler to
 * initRecycleView. The click handlers share type1, typeId, pareId, the list_* lists and the header
 * text in btt, and read them to decide what to request.
 */
package com.telmerel.magazine.pages.classify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.BookIntroAdpter;
import com.telmerel.magazine.adapter.BookTypeAdpter;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmentClassifyReBinding;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class FragmentClassifyBook extends BaseFragment<FragmentClassifyReBinding> {

    /**
     * Read by tokenSth from the "tokens" preferences, with an empty string when nothing is stored,
     * and sent with both requests.
     */
    String token;
    List<BookInfoBean> list = new ArrayList<>();
    /**
     * Strip entries when type is 0: book name holds the label, money holds an id as a string, and
     * sub 1 marks the selected entry. Tag clicks clear and refill it in place.
     */
    List<BookInfoBean> list_one=new ArrayList<>();
    /**
     * Strip entries built from the press titles and ids, shown when type is 1.
     */
    List<BookInfoBean> list_two=new ArrayList<>();
    /**
     * Strip entries built from the children-type titles and ids, shown when type is 2.
     */
    List<BookInfoBean> list_three=new ArrayList<>();
    BookTypeAdpter bookTypeAdpter;
    NewLinearLayoutManager   layoutManager;
    NewLinearLayoutManager   layoutManagerb;
    BookIntroAdpter bookIntroAdpter;
    /**
     * Fixed labels for list_one, paired by index with the values 0 to 3 in listi.
     */
    List<String> lists= new ArrayList<>();
    List<Integer> listi = new ArrayList<>();
    /**
     * Books shown in recyclerviewb; handler replaces it with a new list on each response.
     */
    List<BookInfoBean> listb= new ArrayList<>();
    /**
     * Title lists from handler1, each paired by index with an id list: mVals_re with list_re,
     * mVals_cc with listi_cc, mVals_cp with listi_cp.
     */
    List<String> mVals_re=new ArrayList<>();
    List<Integer> list_re=new ArrayList<>();
    List<String> mVals_cc = new ArrayList<>();
    List<Integer> listi_cc=new ArrayList<>();
    List<String> mVals_cp = new ArrayList<>();
    List<Integer> listi_cp=new ArrayList<>();
    /**
     * Holds one placeholder tag for the book panel, which issues no request.
     */
    List<String> non_mVals = new ArrayList<>();

    String url_classify="http://203.0.113.10:8002/mag/type/typeList";
    String url_classify_get="http://203.0.113.10:8002/mag/type/recommendList";
    /**
     * Chooses the strip variant and the panels shown; set only by the constructor.
     */
    int type;
    /**
     * Sent as typeId by some strip clicks; tag clicks overwrite it, so it can differ from what the
     * constructor set.
     */
    int typeId;
    /**
     * Sent as peopleId by strip clicks in the type 2 variant; tag clicks set it to 1 or 0.
     */
    int pareId=0;
    /**
     * Sent as menuId by strip clicks; starts equal to type and is changed to 1 or 2 by tag clicks.
     */
    int type1;

    public FragmentClassifyBook() {
    }

    /**
     * Copies type into both type and type1; typeId becomes 0 for type 0 and 1 for any other value,
     * so type 2 also starts with typeId 1.
     */
    public FragmentClassifyBook(Integer space, int type) {
        this.type=type;
        type1=type;
        if(type==0){
            typeId=0;
        }else {
            typeId=1;
        }
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initView() {
        // The token has to be loaded first, because getClassify reads the field when it sends the
        // request.
        tokenSth();
        getClassify();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Shows the export area and picks its panels from the type given at construction, not from
        // type1, so a tag click never changes which panels this button reveals.
        viewBinding.govisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.exportArea.setVisibility(View.VISIBLE);
                judgeType(type);
            }
        });
        viewBinding.gogone.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                viewBinding.exportArea.setVisibility(View.GONE);
            }
        });
    }

    //recycleView绑定
    private void initRecycleView(){
        // A new adapter is created on each call because handler assigns a new list object to
        // listb, and an adapter built on the previous list would not show it.
        layoutManagerb=new NewLinearLayoutManager(getActivity());
        viewBinding.recyclerviewb.setLayoutManager(layoutManagerb);
        bookIntroAdpter=new BookIntroAdpter(listb);
        viewBinding.recyclerviewb.setAdapter(bookIntroAdpter);
    }

    /**
     * Runs on the main thread with the map built in getClassify. The keys "mr", "mc" and "mp" hold
     * titles and "lr", "lc" and "lp" hold the matching ids.
     */
    Handler handler1=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Map<String,List<?>> map= new HashMap<>();
            map=(Map<String, List<?>>)msg.obj;
            mVals_re=(List<String>) map.get("mr");
            mVals_cc=(List<String>)map.get("mc");
            mVals_cp=(List<String>)map.get("mp");
            list_re=(List<Integer>)map.get("lr");
            listi_cc=(List<Integer>)map.get("lc");
            listi_cp=(List<Integer>)map.get("lp");
            // Adds a placeholder title to the first empty list, checked in the order re, cc, cp.
            // If both mVals_re and mVals_cc are empty, only mVals_re gets the placeholder.
            if (mVals_re.size()==0){
                mVals_re.add("暂无系列");
            }else if (mVals_cc.size()==0){
                mVals_cc.add("暂无系列");
            }else if(mVals_cp.size()==0){
                mVals_cp.add("暂无系列");
            }
            // initFlowLayout needs all six lists, so it is started only from here, once the data
            // has arrived.
            initFlowLayout();
        }
    };

    /**
     * Receives the parsed book list from getClassifyList on the main thread and rebuilds the
     * vertical list with it.
     */
    Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);
            listb=(List<BookInfoBean>)msg.obj;
            initRecycleView();
        }
    };

    /**
     * Builds the strip for the current type, sends its first request, and binds the three tag
     * panels and their click handlers. It assumes handler1 has already filled the title and id
     * lists.
     */
    public void initFlowLayout(){
        listi.clear();
        lists.clear();
        lists.add("杂志");
        listi.add(0);
        lists.add("漫画");
        listi.add(1);
        lists.add("家长漫画");
        listi.add(2);
        lists.add("儿童漫画");
        listi.add(3);
        non_mVals.clear();
        non_mVals.add("暂无书籍");
        list_one.clear();
        // Entry i gets label i and money String.valueOf(i). For example, the third entry has money
        // "2", and only the first starts with sub 1.
        for(int i=0;i<4;i++){
            BookInfoBean bookInfoBean=new BookInfoBean();
            bookInfoBean.setBook_name(lists.get(i));
            if(i==0){
                bookInfoBean.setSub(1);
            }
            bookInfoBean.setMoney(listi.get(i).toString());
            list_one.add(bookInfoBean);
        }
        list_two.clear();
        // Reads list_re at the same index as mVals_re, so both lists are expected to have the same
        // length.
        for(int i=0;i<mVals_re.size();i++){
            BookInfoBean bookInfoBean=new BookInfoBean();
            if (i==0){
                bookInfoBean.setSub(1);
            }
            bookInfoBean.setBook_name(mVals_re.get(i));
            bookInfoBean.setMoney(list_re.get(i).toString());
            list_two.add(bookInfoBean);
        }
        list_three.clear();
        for (int i=0;i<mVals_cc.size();i++){
            BookInfoBean bookInfoBean=new BookInfoBean();
            if(i==0){
                bookInfoBean.setSub(1);
            }
            bookInfoBean.setBook_name(mVals_cc.get(i));
            bookInfoBean.setMoney(listi_cc.get(i).toString());
            list_three.add(bookInfoBean);
        }
        // The type 0 variant shows the fixed four entries. Its first request is getClassifyList(0,
        // 0, 1, 0): menuId 0, typeId 0, columnId 1, peopleId 0.
        if(type==0){
            viewBinding.btt.setText("精选推荐");
            viewBinding.ssm.setVisibility(View.GONE);
            layoutManager=new NewLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewBinding.recyclerviewa.setLayoutManager(layoutManager);
            bookTypeAdpter=new BookTypeAdpter(list_one);
            viewBinding.recyclerviewa.setAdapter(bookTypeAdpter);
            getClassifyList(type,0,1,0);
            bookTypeAdpter.setOnItemClickListener(new BookTypeAdpter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clears sub on every entry and sets it only on the clicked one, so exactly
                    // one entry appears selected.
                    for (int i=0;i<list_one.size();i++){
                        list_one.get(i).setSub(0);
                        if(i==position){
                            list_one.get(i).setSub(1);
                        }
                    }
                    BookInfoBean bookInfoBean=list_one.get(position);
                    // columnId is 1 for the first entry and 2 for any other.
                    int go=0;
                    if (position==0){
                        go=1;
                    }else {
                        go=2;
                    }
                    // The header text chooses the request shape, because tag clicks change both
                    // the header and the entries in list_one. With the initial header, clicking
                    // position 2 (money "2") with type1 0 and typeId 0 sends (0, 0, 2, 1).
                    // Position 0 sends (0, 0, 1, -1), since 0 - 1 is -1.
                    if((viewBinding.btt.getText().toString()).equals("精选推荐")){
                        getClassifyList(type1,typeId,go,Integer.parseInt(bookInfoBean.getMoney())-1);
                    }
                    // After a press tag click, money holds a press id, which is sent as typeId
                    // with columnId and peopleId 0.
                    if((viewBinding.btt.getText().toString()).equals("熊猫杂志")){
                        getClassifyList(type1,Integer.parseInt(bookInfoBean.getMoney()),0,0);
                    }
                    // After a parent or children tag click, money holds the tag position, so it is
                    // sent as typeId position+1 with peopleId 1. For example, money "1" sends
                    // typeId 2.
                    if((viewBinding.btt.getText().toString()).equals("熊猫漫画")){
                        getClassifyList(type1,Integer.parseInt(bookInfoBean.getMoney())+1,0,1);
                    }
                    // The selection flags changed in place, so the adapter only needs a redraw.
                    bookTypeAdpter.notifyDataSetChanged();
                }
            });
        }else if(type==1)  {
            viewBinding.btt.setText("熊猫杂志");
            viewBinding.ssm.setVisibility(View.GONE);
            layoutManager=new NewLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewBinding.recyclerviewa.setLayoutManager(layoutManager);
            bookTypeAdpter=new BookTypeAdpter(list_two);
            viewBinding.recyclerviewa.setAdapter(bookTypeAdpter);
            getClassifyList(type,typeId,0,0);
            bookTypeAdpter.setOnItemClickListener(new BookTypeAdpter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i=0;i<list_two.size();i++){
                        list_two.get(i).setSub(0);
                        if (i==position){
                            list_two.get(i).setSub(1);
                        }
                    }
                    BookInfoBean bookInfoBean=list_two.get(position);
                    // Sends the clicked press id, stored in money, as typeId.
                    getClassifyList(type1,Integer.parseInt(bookInfoBean.getMoney()),0,0);
                    bookTypeAdpter.notifyDataSetChanged();
                }
            });
        }else if(type==2){
            viewBinding.btt.setText("熊猫漫画");
            viewBinding.ssm.setVisibility(View.VISIBLE);
            viewBinding.ssm.setText("儿童漫画");
            layoutManager=new NewLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewBinding.recyclerviewa.setLayoutManager(layoutManager);
            bookTypeAdpter=new BookTypeAdpter(list_three);
            viewBinding.recyclerviewa.setAdapter(bookTypeAdpter);
            getClassifyList(type,0,0,0);
            bookTypeAdpter.setOnItemClickListener(new BookTypeAdpter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i=0;i<list_three.size();i++){
                        list_three.get(i).setSub(0);
                        if (i==position){
                            list_three.get(i).setSub(1);
                        }
                    }
                    BookInfoBean bookInfoBean=list_three.get(position);
                    // Sends the clicked position rather than the stored id, with peopleId from
                    // pareId. For example, position 3 with pareId 0 and type1 2 sends (2, 3, 0,
                    // 0).
                    getClassifyList(type1,position,0,pareId);
                    bookTypeAdpter.notifyDataSetChanged();
                }
            });
        }
        //创建layoutInflater
        LayoutInflater mInflater=LayoutInflater.from(getContext());
        // Press tags, one per title in mVals_re.
        viewBinding.pmFlowlayout.setAdapter(new TagAdapter<String>(mVals_re) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView Hs = (TextView) mInflater.inflate(R.layout.item_flowlayout, viewBinding.pmFlowlayout, false);
                Hs.setText(s);
                return Hs;
            }
        });
        // Requests menuId 1 with typeId position+1, so the third tag (position 2) sends (1, 3, 0,
        // 0). It then refills list_one and list_two with the same bean objects and marks the
        // clicked tag as selected.
        viewBinding.pmFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                getClassifyList(1,position+1,0,0);
                list_one.clear();
                list_two.clear();
                for (int i=0;i<mVals_re.size();i++){
                    BookInfoBean bookInfoBean=new BookInfoBean();
                    bookInfoBean.setBook_name(mVals_re.get(i));
                    if (i==position){
                        bookInfoBean.setSub(1);
                    }
                    bookInfoBean.setMoney(list_re.get(i).toString());
                    list_one.add(bookInfoBean);
                    list_two.add(bookInfoBean);
                    list_one.get(i).setMoney(list_two.get(i).getMoney());
                }
                bookTypeAdpter.notifyDataSetChanged();
                viewBinding.btt.setText("熊猫杂志");
                viewBinding.ssm.setVisibility(View.GONE);
                // Later strip clicks then send menuId 1 and typeId 1, and the header check takes
                // the press branch.
                type1=1;
                typeId=1;
                // Hides the tag area once a tag is chosen.
                viewBinding.exportArea.setVisibility(View.GONE);
                return true;
            }
        });
        // Parent-type tags, one per title in mVals_cp.
        viewBinding.pcpFlowlayout.setAdapter(new TagAdapter<String>(mVals_cp) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView Hs = (TextView) mInflater.inflate(R.layout.item_flowlayout, viewBinding.pcpFlowlayout, false);
                Hs.setText(s);
                return Hs;
            }
        });
        viewBinding.pcpFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Requests (2, position+1, 0, 1). Every rebuilt entry stores the clicked position
                // as money, not its own index, so clicking tag 1 gives every entry money "1".
                getClassifyList(2,position+1,0,1);
                list_one.clear();
                list_three.clear();
                for (int i=0;i<mVals_cp.size();i++){
                    BookInfoBean bookInfoBean=new BookInfoBean();
                    bookInfoBean.setBook_name(mVals_cp.get(i));
                    if (i==position){
                        bookInfoBean.setSub(1);
                    }
                    bookInfoBean.setMoney(String.valueOf(position));
                    list_one.add(bookInfoBean);
                    list_three.add(bookInfoBean);
                    list_one.get(i).setMoney(list_three.get(i).getMoney());
                }
                bookTypeAdpter.notifyDataSetChanged();
                viewBinding.exportArea.setVisibility(View.GONE);
                viewBinding.btt.setText("熊猫漫画");
                viewBinding.ssm.setVisibility(View.VISIBLE);
                viewBinding.ssm.setText("家长漫画");
                // Later type 2 strip clicks then send peopleId 1 and menuId 2.
                pareId=1;
                type1=2;
                typeId=1;
                return true;
            }
        });
        // Children-type tags, one per title in mVals_cc.
        viewBinding.pccFlowlayout.setAdapter(new TagAdapter<String>(mVals_cc) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView Hs = (TextView) mInflater.inflate(R.layout.item_flowlayout, viewBinding.pccFlowlayout, false);
                Hs.setText(s);
                return Hs;
            }
        });
        viewBinding.pccFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Unlike the parent tags, this sends the position itself as typeId with peopleId
                // 2. For example, position 1 sends (2, 1, 0, 2).
                getClassifyList(2,position,0,2);
                list_one.clear();
                list_three.clear();
                for (int i=0;i<mVals_cc.size();i++){
                    BookInfoBean bookInfoBean=new BookInfoBean();
                    bookInfoBean.setBook_name(mVals_cc.get(i));
                    if (i==position){
                        bookInfoBean.setSub(1);
                    }
                    bookInfoBean.setMoney(String.valueOf(position));
                    list_one.add(bookInfoBean);
                    list_three.add(bookInfoBean);
                }
                bookTypeAdpter.notifyDataSetChanged();
                viewBinding.exportArea.setVisibility(View.GONE);
                viewBinding.btt.setText("熊猫漫画");
                viewBinding.ssm.setVisibility(View.VISIBLE);
                viewBinding.ssm.setText("儿童漫画");
                // Later type 2 strip clicks send peopleId 0. typeId keeps whatever value it had
                // before.
                pareId=0;
                type1=2;
                return true;
            }
        });
        // The book panel holds only the placeholder tag; a click shows a centered toast and sends
        // no request.
        viewBinding.pbFlowlayout.setAdapter(new TagAdapter<String>(non_mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView Hs = (TextView) mInflater.inflate(R.layout.item_flowlayout, viewBinding.pbFlowlayout, false);
                Hs.setText(s);
                return Hs;
            }
        });
        viewBinding.pbFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener(){
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("图书暂时未开放");
                return true;
            }
        });
    }

    /**
     * Hides all three panels, then shows the ones for the given type: type 0 shows all three,
     * types 1 to 3 show one each. Any other value leaves the panels as they were.
     */
    private void judgeType(int type){
        if(type==0){
            setExportGone();
            viewBinding.pmArea.setVisibility(View.VISIBLE);
            viewBinding.pcArea.setVisibility(View.VISIBLE);
            viewBinding.pbArea.setVisibility(View.VISIBLE);
        }else if (type==1){
            setExportGone();
            viewBinding.pmArea.setVisibility(View.VISIBLE);
        }else if (type==2){
            setExportGone();
            viewBinding.pcArea.setVisibility(View.VISIBLE);
        }else if (type==3){
            setExportGone();
            viewBinding.pbArea.setVisibility(View.VISIBLE);
        }
    }

    private void setExportGone(){
        viewBinding.pmArea.setVisibility(View.GONE);
        viewBinding.pcArea.setVisibility(View.GONE);
        viewBinding.pbArea.setVisibility(View.GONE);
    }

    //获取分类信息
    public void getClassify(){
        // The worker thread only enqueues the call. OkHttp runs the callbacks on its own threads,
        // which is why the results go through handler1 to reach the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call call= OkhttpUtil.getInstance().get1(url_classify,token);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse( Call call,Response response) throws IOException {
                        // The body is turned into nested maps; errno is compared with the string
                        // "0", so a numeric value would not match.
                        String ans=response.body().string();
                        Map map= jsonmapUtil.jsonToMap(ans);
                        if(map.get("errno").equals("0")){
                            Map map1=(Map)map.get("data");
                            // Each list arrives as a map keyed by the indices "0", "1" and so on,
                            // read here from 0 to size-1.
                            Map mpi =(Map)map1.get("magazinePressList");
                            Map mcti=(Map) map1.get("childrenTypeList");
                            Map mpti=(Map) map1.get("parentTypeList");
                            List<Integer> listr =new ArrayList<>();
                            listr.clear();
                            List<String> mvals_r = new ArrayList<>();
                            mvals_r.clear();
                            List<Integer> listc =new ArrayList<>();
                            listc.clear();
                            List<String> mvals_c = new ArrayList<>();
                            mvals_c.clear();
                            List<Integer> listp =new ArrayList<>();
                            listp.clear();
                            List<String> mvals_p = new ArrayList<>();
                            mvals_p.clear();
                            // The id and title for each index go into two lists in the same order,
                            // keeping them paired by index.
                            for(int i=0;i<mpi.size();i++){
                                Map mi=(Map)mpi.get(String.valueOf(i));
                                listr.add(Integer.parseInt(mi.get("id").toString()));
                                mvals_r.add(mi.get("title").toString());
                            }
                            for(int i=0;i<mcti.size();i++){
                                Map mi=(Map)mcti.get(String.valueOf(i));
                                listc.add(Integer.parseInt(mi.get("id").toString()));
                                mvals_c.add(mi.get("title").toString());
                            }
                            for(int i=0;i<mpti.size();i++){
                                Map mi=(Map)mpti.get(String.valueOf(i));
                                listp.add(Integer.parseInt(mi.get("id").toString()));
                                mvals_p.add(mi.get("title").toString());
                            }
                            // The keys have to match the ones handler1 reads.
                            Map<String,List<?>> map3=new HashMap<>();
                            map3.put("lr",listr);
                            map3.put("mr",mvals_r);
                            map3.put("lc",listc);
                            map3.put("mc",mvals_c);
                            map3.put("lp",listp);
                            map3.put("mp",mvals_p);
                            // handler1 is bound to the main looper, so the flow layout is built on
                            // the UI thread.
                            Message message= new Message();
                            message.obj=map3;
                            handler1.sendMessage(message);
                        }else {
                            // 服务端返回错误，不做处理
                        }
                    }
                });
            }
        }).start();
    }

    //获取每个分类下图书信息
    public void getClassifyList(int menuId, int typeId, int columnId, int peopleId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map=new HashMap();
                map.put("menuId",menuId);
                map.put("typeId", typeId);
                map.put("columnId",columnId);
                map.put("peopleId",peopleId);
                // Produces a body such as {"menuId":1,"typeId":3,"columnId":0,"peopleId":0}; the
                // key order can vary because the source is a HashMap.
                JSONObject jsonObject = new JSONObject(map);
                Call call= OkhttpUtil.getInstance().post1(url_classify_get,jsonObject.toString(),token);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse( Call call, Response response) throws IOException {
                        String reply= response.body().string();
                        Map map= jsonmapUtil.jsonToMap(reply);
                        // The book lists are indexed by "0", "1" and so on, like the category
                        // lists.
                        if(map.get("errno").equals("0")){
                            Map datamap=(Map)map.get("data");
                            Map recommend1=(Map)datamap.get("magazineList");
                            Map recommend1a=(Map)datamap.get("cartoonList");
                            List<BookInfoBean> list1=new ArrayList<>();
                            // magazineList takes priority, and cartoonList is read only when
                            // magazineList is absent. If both are absent, an empty list is still
                            // posted, which clears the vertical list.
                            if(recommend1!=null){
                                for(int j=0;j<recommend1.size();j++){
                                    BookInfoBean bookInfoBean=new BookInfoBean();
                                    Map recommend1b=(Map)recommend1.get(String.valueOf(j));
                                    Map panmagazine=(Map)recommend1b.get("panMagazine");
                                    Map panUser=(Map)recommend1b.get("panUser");
                                    // Each entry maps the magazine's titleUrl, title, id and
                                    // introduction, the poster's nickname into book_name1, and the
                                    // entry's headUrl into like.
                                    bookInfoBean.setBook_url(panmagazine.get("titleUrl").toString());
                                    bookInfoBean.setBook_name(panmagazine.get("title").toString());
                                    bookInfoBean.setMId(Integer.parseInt(panmagazine.get("id").toString()));
                                    bookInfoBean.setContent(panmagazine.get("introduction").toString());
                                    String nickName=panUser.get("nickname").toString();
                                    bookInfoBean.setBook_name1(nickName);
                                    String money=recommend1b.get("headUrl").toString();
                                    bookInfoBean.setLike(money);
                                    // "b" marks the entry as a magazine; cartoon entries get "c"
                                    // instead.
                                    bookInfoBean.setNum_looked("b");
                                    list1.add(bookInfoBean);
                                }
                            }else if(recommend1a!=null){
                                for (int j=0;j<recommend1a.size();j++){
                                    BookInfoBean bookInfoBean=new BookInfoBean();
                                    Map recommend1d=(Map)recommend1a.get(String.valueOf(j));
                                    Map panCartoon=(Map)recommend1d.get("panCartoon");
                                    Map panUser=(Map)recommend1d.get("panUser");
                                    // titleUrl is optional for cartoons and is left unset when
                                    // missing; the other fields are read without a check.
                                    if(panCartoon.containsKey("titleUrl")){
                                        bookInfoBean.setBook_url(panCartoon.get("titleUrl").toString());
                                    }
                                    bookInfoBean.setBook_name(panCartoon.get("title").toString());
                                    bookInfoBean.setMId(Integer.parseInt(panCartoon.get("id").toString()));
                                    bookInfoBean.setContent(panCartoon.get("introduction").toString());
                                    String nickName=panUser.get("nickname").toString();
                                    bookInfoBean.setBook_name1(nickName);
                                    String money=recommend1d.get("headUrl").toString();
                                    bookInfoBean.setLike(money);
                                    bookInfoBean.setNum_looked("c");
                                    list1.add(bookInfoBean);
                                }
                            }
                            // Posted whether or not any books were parsed, so the vertical list
                            // always shows the latest response.
                            Message message=new Message();
                            message.obj=list1;
                            handler.sendMessage(message);
                        }else {
                            // 服务端返回错误，不做处理
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Needs an attached activity; when no token is stored, the empty string is sent.
     */
    public void tokenSth(){
        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("tokens",Context.MODE_PRIVATE);
        token=sharedPreferences.getString("token","");
    }
}
