/*
 * Shows the user's collected items, fetched from a server, in a display mode set by the
 * constructor's integer type: 0 and 1 as a three-column grid of WeeksInfoBean, 2 as a padded
 * vertical list of BookInfoBean, 3 as a three-column wallpaper grid. initView reads the login
 * token and calls getCollect, which posts the request off the main thread and passes the parsed
 * list through the handler back to the main thread, where it replaces the displayed list and
 * builds the adapter. The public updataData*, selectAll* and deleteData* methods run an edit mode
 * per list. An empty list swaps in a single placeholder row.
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
import com.telmerel.magazine.adapter.WallPaperAAdp;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.WeeksInfoBean;
import com.telmerel.magazine.databinding.FragmentCollectBinding;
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
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class FragmentCollect extends BaseFragment<FragmentCollectBinding> {


    private boolean isonclick;
    private boolean isselect;
    /**
     * Grid data for types 0 and 1. Once the handler runs, this is the same object as list1,
     * because the handler assigns msg.obj instead of copying it.
     */
    private ArrayList<WeeksInfoBean> list= new ArrayList<>();
    /**
     * Filled on the network callback thread for types 0 and 1, then handed to the handler.
     */
    private ArrayList<WeeksInfoBean> list1=new ArrayList<>();
    /**
     * Data for type 2. initView seeds it with ten entries, and the handler replaces it when the
     * type 2 response arrives.
     */
    List<BookInfoBean> listm = new ArrayList<>();
    List<BookInfoBean> listm1=new ArrayList<>();
    /**
     * Data for type 3 (wallpapers); listw1 below is its network-side buffer, as listm1 is for
     * listm.
     */
    List<BookInfoBean> listw=new ArrayList<>();
    List<BookInfoBean> listw1=new ArrayList<>();
    /**
     * Each endpoint receives a JSON body posted together with the token through OkhttpUtil.post1.
     */
    String url_collect="http://203.0.113.10:8002/mag/magazineUser/collectionList";
    String url_del_collect="http://203.0.113.10:8002/mag/collection/cancelCollection";
    String url_del_collect_wallpaper="http://203.0.113.10:8002/mag/wallpaper/cancelCollections";
    /**
     * Read by tokenSth from the "tokens" preferences. It is an empty string if nothing is stored,
     * and it is sent with every request.
     */
    String token;
    public FragmentCollect() {

    }

    /**
     * Stores the display mode. The no-argument constructor leaves type at 0, so it shows the type
     * 0 grid.
     */
    public FragmentCollect(Integer integer) {
        this.type=integer;
    }

    /**
     * Read on the main thread and on the network callback thread to choose parsing and display
     * branches.
     */
    int type;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must run before getCollect, because the request thread reads the token field when it
        // posts.
        tokenSth();
        isonclick=false;
        listm.clear();
        // Ten entries with hidden checkboxes (checkVisible -1) sharing one image URL.
        for (int i = 0; i < 10; i++) {
            BookInfoBean bookInfoBean=new BookInfoBean();
            bookInfoBean.setCheckVisible(-1);
            bookInfoBean.setBook_url("http://203.0.113.10/panda.png");
            listm.add(bookInfoBean);
        }
        // Types 0 to 3 all reach the same getCollect(type) call. Any other value fetches nothing
        // and leaves the RecyclerView without an adapter.
        if(type==0||type==1){
            getCollect(type);
        }else{
            if(type==2){
                getCollect(type);
            }else if(type==3){
                getCollect(type);
            }

        }
    }

    /**
     * Builds the three-column grid over list, or the placeholder when the response held no
     * entries.
     */
    private void initRecyclerView() {
        if(list.size()==0){
            initNoPrepare();
        }else {

            gridLayoutManager = new NewGridLayoutManager(getActivity(), 3);
            viewBinding.recyclerview.setLayoutManager(gridLayoutManager);
            reViewAdpter = new ReViewAdpter(list);
            viewBinding.recyclerview.setAdapter(reViewAdpter);
        }

    }

     /**
      * Layout managers and adapters are rebuilt on each load. The adapter fields stay null until
      * non-empty data arrives, which is why the update methods check them.
      */
     NewGridLayoutManager gridLayoutManager;
     MessageAdpter messageAdpter;
     WallPaperAAdp wallPaperAAdp;
     NewLinearLayoutManager linearLayoutManager;
     ArrayList<Integer> integers=new ArrayList<>();
    ReViewAdpter reViewAdpter;
    /**
     * Vertical list for type 2, with 32dp left and right padding converted to pixels.
     */
    private void initRecyclerViewM() {
        if(listm.size()==0) {
            initNoPrepare();
        }else{
            linearLayoutManager=new NewLinearLayoutManager(getActivity());
            viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
            messageAdpter = new MessageAdpter(listm);
            viewBinding.recyclerview.setAdapter(messageAdpter);
            viewBinding.recyclerview.setPadding(Dp2dxUtil.getDp2dx().dp2px(getActivity(),32),0,
                    Dp2dxUtil.getDp2dx().dp2px(getActivity(),32),0);
        }
    }
    private void initWAll() {
        if(listw.size()==0) {
            initNoPrepare();
        }else{
            gridLayoutManager = new NewGridLayoutManager(getActivity(), 3);
            viewBinding.recyclerview.setLayoutManager(gridLayoutManager);
            wallPaperAAdp = new WallPaperAAdp(listw);
            viewBinding.recyclerview.setAdapter(wallPaperAAdp);

            // A tap flips isCheck between 0 and 1 whether or not checkboxes are shown. Any other
            // isCheck value is left as it is, and the whole adapter is refreshed.
            wallPaperAAdp.setOnItemClickListener(new WallPaperAAdp.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(listw.get(position).getIsCheck()==0){
                        listw.get(position).setIsCheck(1);
                    }else{
                        if(listw.get(position).getIsCheck()==1){
                            listw.get(position).setIsCheck(0);
                        }
                    }
                    wallPaperAAdp.notifyDataSetChanged();
                }


            });
        }
    }

    /**
     * Replaces the adapter with one dummy BookInfoBean carrying the empty-collection text, mId 208
     * and an image resource, drawn by NoPreparedAdpter.
     */
    private void initNoPrepare() {
        linearLayoutManager=new NewLinearLayoutManager(getActivity());
        viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
        List<BookInfoBean> listmoo=new ArrayList<>();
        BookInfoBean bookInfoBean=new BookInfoBean();
        listmoo.add(bookInfoBean);
        bookInfoBean.setBook_name1("暂无收藏");
        bookInfoBean.setMId(208);
        NoPreparedAdpter messageAdpter = new NoPreparedAdpter(listmoo,R.mipmap.no_collect_message);
        viewBinding.recyclerview.setAdapter(messageAdpter);
    }
    /**
     * Enters (true) or leaves (false) edit mode for the grid by setting checkVisible to 1 or -1 on
     * every item. Leaving does not reset isCheck, so earlier ticks survive the next entry.
     */
    public void updataData(boolean isclick){
        if(isclick){
            for (int i = 0; i < list.size(); i++) {
                {
                    ((WeeksInfoBean)list.get(i)).setCheckVisible(1);
                }
            }
        }else{
            for (int i = 0; i < list.size(); i++) {
                ((WeeksInfoBean)list.get(i)).setCheckVisible(-1);
            }
        }
        if(reViewAdpter!=null)
        reViewAdpter.notifyDataSetChanged();
    }
    /**
     * Same edit-mode toggle as updataData, applied to listm and its list adapter.
     */
    public void updataData3(boolean isclick){
        if(isclick){
            for (int i = 0; i < listm.size(); i++) {
                {
                    listm.get(i).setCheckVisible(1);
                }
            }
        }else{
            for (int i = 0; i < listm.size(); i++) {
                listm.get(i).setCheckVisible(-1);
            }
        }
        if(messageAdpter!=null)
        messageAdpter.notifyDataSetChanged();
    }
    /**
     * Same edit-mode toggle, applied to the wallpaper list.
     */
    public void updataData4(boolean isclick){
        if(isclick){
            for (int i = 0; i < listw.size(); i++) {
                {
                    listw.get(i).setCheckVisible(1);
                }
            }
        }else{
            for (int i = 0; i < listw.size(); i++) {
                listw.get(i).setCheckVisible(-1);
            }
        }
        if(wallPaperAAdp!=null)
        wallPaperAAdp.notifyDataSetChanged();
    }
    /**
     * Sets isCheck only on items whose checkbox is visible. For example, calling it outside edit
     * mode, when every item has checkVisible -1, changes nothing.
     */
    public void selectAll(boolean isclick){
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getCheckVisible()==1){
                if(isclick){
                    list.get(i).setIsCheck(1);
                }else{
                    list.get(i).setIsCheck(0);
                }

            }
        }
        if(reViewAdpter!=null)
        reViewAdpter.notifyDataSetChanged();
    }
    /**
     * Select-all or clear-all for listm, limited to items with visible checkboxes.
     */
    public void selectAll3(boolean isclick){
        for (int i = 0; i < listm.size(); i++) {
            if(listm.get(i).getCheckVisible()==1){
                if(isclick){
                    listm.get(i).setIsCheck(1);
                }else{
                    listm.get(i).setIsCheck(0);
                }

            }
        }
        if(messageAdpter!=null)
        messageAdpter.notifyDataSetChanged();
    }
    /**
     * Select-all or clear-all for listw, with the same visibility rule.
     */
    public void selectAll4(boolean isclick){
        for (int i = 0; i < listw.size(); i++) {
            if(listw.get(i).getCheckVisible()==1){
                if(isclick){
                    listw.get(i).setIsCheck(1);
                }else{
                    listw.get(i).setIsCheck(0);
                }

            }
        }
        if(wallPaperAAdp!=null)
            wallPaperAAdp.notifyDataSetChanged();
    }
    /**
     * Collects the mId of each checked grid item and removes that item in place.
     */
    public void deleteData(){
        ArrayList<Integer> integers=new ArrayList<>();
        integers.clear();
        // The i-- after a removal re-examines the index that the next element shifted into. With
        // checked items at 1 and 2: item 1 is removed, i returns to 1, and the former item 2 is
        // found there.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getIsCheck()==1){
                integers.add(list.get(i).getMId());
                list.remove(i);
                i--;
            }
        }

        // With nothing checked, a centered toast prompts for a selection. Otherwise the ids go to
        // the server together with the current type. The rows are already removed locally before
        // any reply.
        if(integers.size()==0){
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.setGravity(Gravity.CENTER);
            ToastUtils.show("请选择");
        }else{
            deleteBook(integers,type);
        }
        if(reViewAdpter!=null)
        reViewAdpter.notifyDataSetChanged();

        // Deleting the last item switches the view to the placeholder row.
        if(list.size()==0){
            initNoPrepare();
        }
    }
    /**
     * List-mode delete, using mId and the same collection-cancel endpoint as deleteData.
     */
    public void deleteData3(){
        ArrayList<Integer> integers=new ArrayList<>();
        integers.clear();
        for (int i = 0; i < listm.size(); i++) {
            if(listm.get(i).getIsCheck()==1){
                integers.add(listm.get(i).getMId());
                listm.remove(i);
                i--;
            }
        }
        if(integers.size()==0){
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.setGravity(Gravity.CENTER);
            ToastUtils.show("请选择");
        }else{
            deleteBook(integers,type);
        }
        if(messageAdpter!=null)
        messageAdpter.notifyDataSetChanged();
        if(listm.size()==0){
            initNoPrepare();
        }
    }
    public void deleteData4(){
        ArrayList<Integer> integers=new ArrayList<>();
        integers.clear();
        for (int i = 0; i < listw.size(); i++) {
            if(listw.get(i).getIsCheck()==1){
                // Wallpaper ids are parsed from getNum() instead of mId. A non-numeric value
                // throws NumberFormatException partway through the loop.
                integers.add(Integer.parseInt(listw.get(i).getNum()));
                listw.remove(i);
                i--;
            }
        }

        if(integers.size()==0){
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.setGravity(Gravity.CENTER);
            ToastUtils.show("请选择");
        }else{
            // Wallpapers go to their own endpoint, which takes no typeId.
            deleteWallpaper(integers);
        }
        if(wallPaperAAdp!=null)
        wallPaperAAdp.notifyDataSetChanged();
        if(listw.size()==0){
            initNoPrepare();
        }
    }
    /**
     * Calls getActivity(), so the fragment must be attached when it runs.
     */
    public void tokenSth(){
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("tokens",Context.MODE_PRIVATE);
        token=sharedPreferences.getString("token","");
    }
    /**
     * Posts {"typeId": n} and parses the reply on OkHttp's callback thread. The built list
     * therefore reaches the UI only through the handler. Parsing branches on the type field, not
     * on typeId, and the two match for the call in initView.
     */
    private void getCollect(int typeId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> map=new HashMap<>();
                map.put("typeId",typeId);
                JSONObject jsonObject=new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_collect,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String,Object> map=jsonmapUtil.jsonToMap(response.body().string());
                        // errno is compared to the string "0". Any other value shows a failure
                        // toast and leaves the displayed list unchanged.
                        if(map.get("errno").equals("0")){
                            Map<String,Object> map2=(Map<String, Object>)map.get("data");
                            // data.list is treated as a map keyed "0", "1", …, read by index up to
                            // its size, so the keys must run without gaps from 0.
                            Map<String ,Object>map1=(Map<String, Object>)map2.get("list");
                            // Wallpaper entry: id goes to num_looked, isFree goes to money, and
                            // user_url is fixed to "2".
                            if(type==3){
                                listw1.clear();
                                for (int i = 0; i < map1.size(); i++) {
                                    Map<String ,Object> map3=(Map<String, Object>)map1.get(String.valueOf(i));
                                    BookInfoBean bookInfoBean=new BookInfoBean();
                                    bookInfoBean.setBook_url(map3.get("pictureUrl").toString());
                                    bookInfoBean.setBook_name(map3.get("name").toString());
                                    bookInfoBean.setNum_looked(map3.get("id").toString());
                                    bookInfoBean.setContent(map3.get("content").toString());
                                    bookInfoBean.setUser_url("2");
                                    bookInfoBean.setMoney(map3.get("isFree").toString());
                                    listw1.add(bookInfoBean);
                                }
                                Message message=new Message();
                                message.obj=listw1;
                                handler.sendMessage(message);
                            }else{
                                if(type==2){
                                    listm1.clear();
                                    for (int i = 0; i < map1.size(); i++) {
                                        Map<String ,Object> map3=(Map<String, Object>)map1.get(String.valueOf(i));
                                        // Magazine fields sit in the nested panInformation object,
                                        // while likesNumber comes from the outer entry.
                                        Map<String ,Object> map4=(Map<String, Object>)map3.get("panInformation");
                                        BookInfoBean bookInfoBean=new BookInfoBean();
                                        bookInfoBean.setContent(map4.get("introduction").toString());
                                        bookInfoBean.setBook_name(map4.get("title").toString());
                                        bookInfoBean.setBook_url(map4.get("fileUrl").toString());
                                        bookInfoBean.setNum_looked(map4.get("readingVolume").toString());
                                        bookInfoBean.setMId(Integer.parseInt(map4.get("id").toString()));
                                        bookInfoBean.setTime(map4.get("releaseTime").toString());
                                        bookInfoBean.setLike(map3.get("likesNumber").toString());
                                        listm1.add(bookInfoBean);
                                    }
                                    Message message=new Message();
                                    message.obj=listm1;
                                    handler.sendMessage(message);
                                }else{
                                    list1.clear();
                                    for (int i = 0; i <map1.size(); i++) {
                                        Map<String ,Object> map3=(Map<String, Object>)map1.get(String.valueOf(i));
                                        String time="";
                                        // For type 0, the title gets the first seven characters of
                                        // periodical plus a month suffix. A periodical shorter
                                        // than seven characters throws
                                        // StringIndexOutOfBoundsException.
                                        if(type==0){
                                            /*时期*/
                                            String periond=map3.get("periodical").toString().substring(0,7);
                                            time=periond+"月";
                                        }
                                        // The constructor's fourth argument is always 2 here, and
                                        // checkboxes start hidden.
                                        WeeksInfoBean weeksInfoBean=new WeeksInfoBean(map3.get("titleUrl").toString(),
                                                map3.get("title").toString()+time,map3.get("hits").toString(),2);
                                        weeksInfoBean.setCheckVisible(-1);
                                        weeksInfoBean.setMId(Integer.parseInt(map3.get("id").toString()));
                                        // booksNum records the source type, 0 or 1.
                                        if (type==0){
                                            weeksInfoBean.setBooksNum(0);
                                        }else{
                                            if(type==1){
                                                weeksInfoBean.setBooksNum(1);
                                            }
                                        }
                                        list1.add(weeksInfoBean);
                                    }
                                    // Sends the buffer itself, which the handler then installs as
                                    // the displayed list.
                                    Message message=new Message();
                                    message.obj=list1;
                                    handler.sendMessage(message);
                                }
                            }

                        }else{
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.show("获取收藏失败");
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Posts {"typeId": i, "ids": [...]}. A successful reply has no further effect, and an errno
     * other than "0" only shows a toast.
     */
    private void deleteBook(ArrayList<Integer> integers,int i){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> map=new HashMap<>();
                map.put("typeId",i);
                map.put("ids",integers);
                JSONObject jsonObject=new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_del_collect,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String,Object> map=jsonmapUtil.jsonToMap(response.body().string());
                        if(map.get("errno").equals("0")){
                            Map<String,Object> map2=(Map<String, Object>)map.get("data");
                        }else{
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.show("删除失败");
                        }
                    }
                });
            }
        }).start();

    }
    /**
     * Posts {"wallpaperIds": [...]}, with the same toast-only handling of failures as deleteBook.
     */
    private void deleteWallpaper(ArrayList<Integer> integers){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> map=new HashMap<>();
                map.put("wallpaperIds",integers);
                JSONObject jsonObject=new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_del_collect_wallpaper,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String,Object> map=jsonmapUtil.jsonToMap(response.body().string());
                        if(map.get("errno").equals("0")){
                            Map<String,Object> map2=(Map<String, Object>)map.get("data");
                        }else{
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.show("删除失败");
                        }
                    }
                });
            }
        }).start();

    }
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that constructs the fragment. handleMessage then runs there and can touch the RecyclerView.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Types 0 and 1 go to the grid and 2 to the list. Every other type falls through to
            // the wallpaper branch.
            if(type==0||type==1){
                list= (ArrayList<WeeksInfoBean>) msg.obj;
                initRecyclerView();
            }else{
                if(type==2){
                    listm = (List<BookInfoBean>) msg.obj;
                    initRecyclerViewM();
                }else{
                    listw = (List<BookInfoBean>) msg.obj;
                    initWAll();
                }
            }
        }
    };

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }
}
