/*
 * Shows one of two exchange lists, chosen by the intent's "type" extra. With 0 it loads a coupon
 * list that the user can redeem; with any other value it pages through a goods list that the user
 * can buy with the points shown in the price view. Each network call is an OkHttp enqueue started
 * from a new thread, and its result returns to the main thread through one of three Handlers,
 * which hand lists to adapters and update the views. initView loads the token before any request,
 * and every call sends it. Goods pages are appended to goodsList, and isAdd resolves their bundle
 * entries so that a purchase can lower the counts of the bundled goods.
 */
package com.telmerel.magazine.pages.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.ConpouAdp;
import com.telmerel.magazine.adapter.LGAdp;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.base.Url;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.ActivityCouponBinding;
import com.telmerel.magazine.utils.LoadingUtils;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class CouponActivity extends BaseActivity<ActivityCouponBinding> {
    ConpouAdp conpouAdp;
    NewLinearLayoutManager linearLayoutManager;
    /**
     * Coupon rows shown by conpouAdp. The handler replaces this with list2 once the coupon request
     * succeeds, and the click position and ccid both index into it.
     */
    List<BookInfoBean> list = new ArrayList<>();
    /**
     * Filled on the OkHttp callback thread while the coupon response is parsed, then passed whole
     * to handler.
     */
    List<BookInfoBean> list2 = new ArrayList<>();
    /**
     * Endpoint that ChangeIntagral queries with a GET to fetch the coupon list.
     */
    String url_intagral_e = "http://203.0.113.10:8002/mag/member/integralList";
    /**
     * Login token loaded by tokenSth; it is an empty string when none was stored, and it is passed
     * to every request.
     */
    String token;
    private LGAdp goodsAdp;
    /**
     * All goods loaded so far, in page order. Positions from LGAdp clicks and the arg2 of message
     * 306 index into it.
     */
    List<BookInfoBean> goodsList = new ArrayList<>();
    /**
     * Page size sent to the server; a page that returns fewer items than this ends paging.
     */
    private int size = 21;
    /**
     * Next page to request. It stays -1 in coupon mode, starts at 1 in goods mode and rises by one
     * after each 301 message.
     */
    private int page = -1;
    /**
     * Cleared once a page comes back short, so reaching the bottom no longer requests more.
     */
    private boolean goodsContiun = true;
    /**
     * True while a scroll-triggered page request is pending; messages 301 and 302 clear it.
     */
    private boolean goodsLoading = false;
    // typeId of the previously parsed goods item, used to mark the first item of each type
    private int lastTypeId = -1;
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Receives the parsed coupon list on the main thread and rebuilds the RecyclerView with a new
     * adapter.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.obj is list2 itself, so after this list and list2 are the same list object.
            list= (List<BookInfoBean>) msg.obj;
            initRecyclerView_c();
        }
    };

    @Override
    protected void initView() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponActivity.this.finish();
            }
        });
        // The token must be loaded before either request below starts, since both background
        // threads read the field.
        tokenSth();

        // Type 0, which is also the default when the extra is absent, shows coupons. Any other
        // value shows goods, with the current point count taken from the price extra.
        if (getIntent().getIntExtra("type", 0) == 0) {
                ChangeIntagral();
        }
        else {
            // Page 1 also tells message 301 to build the list and the adapter instead of
            // appending.
            page = 1;
            getGoods(size,page);
            viewBinding.price.setText("当前爱心"+getNumOf(getIntent().getIntExtra("price",0)));
        }
    }

    /**
     * Shortens a count by the length of its decimal string. Under five characters it is returned
     * as is; exactly five is divided by 1000 with one decimal and suffixed k; six or more is
     * divided by 10000 and suffixed w. For example, 9999 gives "9999", 12345 gives "12.3k" and
     * 123456 gives "12.3w". A minus sign counts toward the length, so -1234 gives "-1.2k".
     */
    private String getNumOf(int num){//处理数字单位
        if(String.valueOf(num).length()<5){
            return String.valueOf(num);
        }else if(String.valueOf(num).length()==5){
            return new DecimalFormat("0.0").format(num/1000f)+"k";
        }
        else {
            return new DecimalFormat("0.0").format(num/10000f)+"w";
        }
    }

    public void tokenSth(){
        // Reads the private "tokens" preferences file; a missing key yields an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token=sharedPreferences.getString("token","");
    }

    /**
     * Requests the coupon list with the token and, when errno is "0", turns each entry into a
     * BookInfoBean. The title becomes the book name, the discount price the book url, the integral
     * number num looked, the id MId and isHave Sub. Another errno shows a toast with its code and
     * a network failure shows a connection toast; neither reaches handler, so no list is shown.
     */
    private void ChangeIntagral(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_intagral_e,token) .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String str=response.body().string();
                        Map<String ,Object> mapp=jsonmapUtil.jsonToMap(str);
                        if (mapp.get("errno").equals("0")){
                            Map<String, Object> map= (Map<String, Object>) mapp.get("data");
                            Map<String,Object> map2=(Map<String, Object>) map.get("integralList");
                            // integralList is a map keyed by the strings "0", "1" and so on, so
                            // entries are read by index up to its size. Each entry holds isHave
                            // and a nested panMemberIntegral with the coupon fields.
                            for (int i = 0; i < map2.size(); i++) {
                                Map<String, Object> map3 = (Map<String, Object>) map2.get(String.valueOf(i));
                                Map<String, Object> map4 = (Map<String, Object>) map3.get("panMemberIntegral");
                                String discountPrice=(String) map4.get("discountPrice");
                                String title=(String) map4.get("title");
                                String integralNumber=(String) map4.get("integralNumber");
                                BookInfoBean bookListBean = new BookInfoBean();
                                bookListBean.setBook_name(title);
                                bookListBean.setBook_url(discountPrice);
                                bookListBean.setNum_looked(integralNumber);
                                bookListBean.setMId(Integer.parseInt(map4.get("id").toString()));
                                // Sub records whether the coupon is already owned; 0 means the
                                // click listener still lets it be redeemed.
                                bookListBean.setSub(Integer.parseInt(map3.get("isHave").toString()));
                                list2.add(bookListBean);
                            }
                            Message message = new Message();
                            message.obj = list2;
                            handler.sendMessage(message);
                        }else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+mapp.get("errno").toString()+"）",800);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Creates a fresh layout manager and ConpouAdp over list each time coupons arrive. A click on
     * a row whose Sub is 0 redeems its MId; a row already owned only shows a toast against
     * exchanging again.
     */
    private void initRecyclerView_c(){
        linearLayoutManager = new NewLinearLayoutManager(this);
        conpouAdp = new ConpouAdp(list);
        viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerview.setAdapter(conpouAdp);
        conpouAdp.setOnItemClickListener(new ConpouAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if(list.get(position).getSub()==0){
                    // handler2 reads ccid when the server confirms, to mark this same row as
                    // owned.
                    ccid=position;
                    getIntagral(list.get(position).getMId());
                }else {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("请勿重复兑换");
                }
            }
        });
    }
    /**
     * Position of the coupon last sent for redemption.
     */
    int ccid;
    /**
     * Handles redemption results on the main thread: what 1 marks the row at ccid as owned and
     * refreshes the adapter, and what 2 shows the not-enough-points toast.
     */
    Handler handler2=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
                if (msg.what==1){
                    ToastUtils.setView(R.layout.toast_right_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("兑换成功");
                    list.get(ccid).setSub(1);
                    conpouAdp.notifyDataSetChanged();
                }else if (msg.what==2) {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("爱心不足");
                }
        }
    };

    String get_intagral_e="http://203.0.113.10:8002/mag/member/integralChange";
    /**
     * Posts couponId as JSON, with the token, to the integral-change endpoint.
     */
    private void getIntagral(int id){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("couponId",id);
                JSONObject jsonObject = new JSONObject(map);
                OkhttpUtil.getInstance().post1(get_intagral_e, jsonObject.toString(), token) .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String str=response.body().string();
                        Map<String ,Object> map=jsonmapUtil.jsonToMap(str);
                        // errno "401" is mapped to message 2 and "0" to message 1. Any other code
                        // is only shown as a toast and leaves the list untouched.
                        if (map.get("errno").equals("401")){
                            Message message = new Message();
                            message.what = 2;
                            handler2.sendMessage(message);
                        }
                        else if (map.get("errno").equals("0")){
                            Message message = new Message();
                            message.what = 1;
                            handler2.sendMessage(message);
                        }else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+map.get("errno").toString()+"）",800);
                        }
                    }

                });
            }
        }).start();
    }

    /**
     * Handles goods-mode results on the main thread. The loading overlay is released after every
     * message, including the empty message 0 that buy sends on failure, which matches no case.
     */
    Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 301:
                    if (page == 1) {
                        // The first page resolves its bundles against itself only, and it becomes
                        // goodsList before initGG builds the adapter around it.
                        goodsList = isAdd((List<BookInfoBean>) msg.obj,(List<BookInfoBean>) msg.obj);
                        if (goodsList.size() < size)
                            goodsContiun = false;
                        initGG();
                    } else {
                        List<BookInfoBean> hisbookBeans = (List<BookInfoBean>) msg.obj;
                        if (hisbookBeans.size() < size)
                            goodsContiun = false;
                        // list1 is goodsList itself, so new items are appended in place and the
                        // existing adapter only needs a refresh. Bundles on the new page are
                        // resolved against the whole list, so they can refer to goods from earlier
                        // pages.
                        List<BookInfoBean> list1 = goodsList;
                        list1.addAll(hisbookBeans);
                        isAdd(hisbookBeans,list1);
                        goodsAdp.notifyDataSetChanged();
                    }
                    // Both branches advance page, so the next scroll request asks for the
                    // following page.
                    page++;
                    goodsLoading = false;
                    break;
                case 302:
                    goodsLoading = false;
                    break;
                case 306:
                    viewBinding.price.setText("当前爱心" + getNumOf(msg.arg1));
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("兑换成功");
                    // Only isAdd sets a check value of -2, after it has resolved the item's bundle
                    // entries into list1.
                    if (goodsList.get(msg.arg2).getIsCheck()==-2){
                        List<String> te=goodsList.get(msg.arg2).getList1();
                        for (int i = 0; i < te.size(); i++) {
                            // An empty entry means the bundled goods was not found, so it is skipped.
                            if (te.get(i).isEmpty()) continue;
                            // Each bundle entry has the form "count,url,name,id". Field 3 is the
                            // bundled goods id, and the goodsList item with that id has its MId2
                            // reduced by the bundled count.
                            int gid = Integer.parseInt(te.get(i).split(",")[3]);
                            for (BookInfoBean g : goodsList) {
                                if (g.getMId() == gid) {
                                    g.setMId2(g.getMId2() - Integer.parseInt(te.get(i).split(",")[0]));
                                    break;
                                }
                            }
                        }
                    }
                    // The bought item's MId2 rises by one after any bundle counts are taken off.
                    // For example, buying an item whose list1 holds "2,url,name,7" lowers the MId2
                    // of goods 7 by 2 and raises the bought item's MId2 by 1.
                    int num = goodsList.get(msg.arg2).getMId2();
                    goodsList.get(msg.arg2).setMId2(num + 1);
                    goodsAdp.notifyDataSetChanged();
                    break;

                case 307:
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show(msg.obj.toString());
                    break;
            }
            LoadingUtils.releaseLoading();
        }
    };



    /**
     * Shows the loading overlay and posts goodId for the item at list position sd. errno "0" sends
     * 306 with the new point total in arg1 and sd in arg2. 40101, 40102 and 401103 send 307 with a
     * fixed message for a missing item or too few points, and 401 sends 307 with the server's
     * errmsg.
     */
    private void buy(int id,int sd){
        LoadingUtils.setLoading();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("goodId", id);
        JSONObject mj = new JSONObject(hashMap);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(Url.user_add_goods, mj.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                        // Message 0 matches no case in resultHandler and serves only to release
                        // the loading overlay.
                        resultHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String str = response.body().string();
                        Map<String, Object> mapp = jsonmapUtil.jsonToMap(str);
                        if (mapp.get("errno").equals("0")) {
                            Map<String, Object> map2 = (Map<String, Object>) mapp.get("data");
                            Message message = new Message();
                            message.what = 306;
                            // The new point total comes back in data.integral and is shown through
                            // getNumOf in case 306.
                            message.arg1 = Integer.parseInt(map2.get("integral").toString());
                            message.arg2 = sd;
                            resultHandler.sendMessage(message);
                        } else if (mapp.get("errno").equals("40101") || mapp.get("errno").equals("40102")) {
                            Message message = new Message();
                            message.what = 307;
                            message.obj = "当前物品不存在";
                            resultHandler.sendMessage(message);
                        } else if (mapp.get("errno").equals("401103")) {
                            Message message = new Message();
                            message.what = 307;
                            message.obj = "当前爱心不足";
                            resultHandler.sendMessage(message);
                        } else if (mapp.get("errno").equals("401")) {
                            Message message = new Message();
                            message.what = 307;
                            message.obj = mapp.get("errmsg").toString();
                            resultHandler.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + mapp.get("errno").toString() + "）", 800);
                            resultHandler.sendEmptyMessage(0);
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Shows the loading overlay, posts page and size with the token, and parses the goods list,
     * which is keyed by index strings. All parsed items go out in one 301 message; an error code
     * or a network failure sends 302, which only clears goodsLoading.
     */
    private void getGoods(int size, int page) {
        LoadingUtils.setLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("page", page);
                hashMap.put("size", size);
                JSONObject mj = new JSONObject(hashMap);
                OkhttpUtil.getInstance().post1(Url.get_goods_list, mj.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                        // Sending 302 clears goodsLoading, so a later scroll can retry the same
                        // page.
                        resultHandler.sendEmptyMessage(302);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responsestr = response.body().string();
                        List<BookInfoBean> yy = new ArrayList<>();
                        Map<String, Object> map = jsonmapUtil.jsonToMap(responsestr);
                        if (map.get("errno").equals("0")) {
                            map = (Map<String, Object>) map.get("data");
                            map = (Map<String, Object>) map.get("list");
                            BookInfoBean bookListBean;
                            for (int i = 0; i < map.size(); i++) {
                                bookListBean = new BookInfoBean();
                                Map<String, Object> map1 = (Map<String, Object>) map.get(String.valueOf(i));
                                bookListBean.setBook_name(map1.get("goodName").toString());
                                bookListBean.setBook_url(map1.get("url").toString());
                                // typeId is kept as a string in book name 1 and compared as an int
                                // below.
                                bookListBean.setBook_name1(map1.get("typeId").toString());
                                bookListBean.setMId1(Integer.parseInt(map1.get("goodNumber").toString()));
                                // An item gets errVisible -1 only when its typeId differs from the
                                // previous item, so a run of one type is marked only at its first
                                // item. lastTypeId is never reset, so a type that continues from
                                // the previous page is not marked again.
                                if (lastTypeId != Integer.parseInt(map1.get("typeId").toString())) {
                                    bookListBean.setErrVisible(-1);
                                    lastTypeId = Integer.parseInt(map1.get("typeId").toString());
                                }
                                bookListBean.setMId(Integer.parseInt(map1.get("id").toString()));
                                bookListBean.setMId2(Integer.parseInt(map1.get("goodsNumber").toString()));
                                // idsNumber holds the bundle as "id:count" pairs joined by commas.
                                // A non-empty value flags the item with check -1 so that isAdd
                                // resolves it.
                                bookListBean.setContent(map1.get("idsNumber").toString());
                                if (!bookListBean.getContent().equals("")) {
                                    bookListBean.setIsCheck(-1);
                                }
                                yy.add(bookListBean);
                            }
                            Message message = new Message();
                            message.obj = yy;
                            message.what = 301;
                            resultHandler.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                            resultHandler.sendEmptyMessage(302);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Builds LGAdp over goodsList, and a click buys the item's MId with its position. It also adds
     * the scroll listener that loads further pages, and resultHandler calls it only when page 1
     * arrives.
     */
    private void initGG() {
        NewLinearLayoutManager yd = new NewLinearLayoutManager(this);
        goodsAdp = new LGAdp(goodsList);
        viewBinding.recyclerview.setLayoutManager(yd);
        viewBinding.recyclerview.setAdapter(goodsAdp);
        goodsAdp.setOnItemClickListener(new LGAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                buy(goodsList.get(position).getMId(), position);
            }
        });
        viewBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This check runs on every scroll callback. A new getGoods starts at the bottom only
                // while goodsContiun is true and no page request is still pending.
                if (isSlideToBottom(recyclerView)) {
                    if (goodsContiun && !goodsLoading) {
                        goodsLoading = true;
                        getGoods(size, page);
                    }
                }
            }
        });
    }

    /**
     * Reports the bottom when the visible extent plus the scroll offset reaches the full scroll
     * range. For example, extent 800 plus offset 1200 against range 2000 is true, while offset
     * 1100 is false.
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    // For each goods item bundling other goods ("id:count,..."), builds "count,url,name,id" entries looked up in bookListBeans2
    private List<BookInfoBean> isAdd(List<BookInfoBean> bookListBeans,List<BookInfoBean> bookListBeans2){
        for (int i = 0; i < bookListBeans.size(); i++) {
            BookInfoBean p_item = bookListBeans.get(i);
            // Only items flagged -1 are processed, and each is then set to -2, so running this
            // again over the same items changes nothing. For content "7:2,9:1" with goods 7
            // present, the first entry is "2,url,name,7", built from that bean's getUrl and
            // getName values.
            if (p_item.getIsCheck()==-1){
                String cpcp = "";
                ArrayList<String> ppp = new ArrayList<>();
                String dd[] = p_item.getContent().split(",");
                for (int i1 = 0; i1 < dd.length; i1++) {
                    String gg[] = dd[i1].split(":");
                    for (int i2 = 0; i2 < bookListBeans2.size(); i2++) {
                        // gg[0] is the bundled id, parsed for the match, and gg[1] is the count,
                        // which is kept as text.
                        if (Integer.parseInt(gg[0])==bookListBeans2.get(i2).getMId()){
                            cpcp = gg[1] + "," + bookListBeans2.get(i2).getUrl()+","+bookListBeans2.get(i2).getName()+","+gg[0];
                            break;
                        }
                    }
                    // cpcp is still empty here when no goods matched the id, so a miss adds an
                    // empty entry and the entries stay aligned with the pairs. cpcp is reset after
                    // each pair, so a miss never repeats the previous entry.
                    ppp.add(cpcp);
                    cpcp = "";
                }
                p_item.setList1(ppp);
                p_item.setIsCheck(-2);
            }
        }
        // The first list is returned with its items updated in place; the second list is only
        // read.
        return bookListBeans;
    }
}
