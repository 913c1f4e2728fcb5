/*
 * Runs a VIP renewal screen. On start it reads the saved token, fires three background requests
 * (membership packages with payment methods, the user profile, and coupons) and registers the
 * WeChat API. Each OkHttp callback parses the JSON into maps, builds BookInfoBean lists or a
 * Bundle, and posts them to a main-looper Handler, which updates the views. For the package reply,
 * that Handler also builds the two RecyclerViews. Taps on a package, payment channel or coupon
 * write the shared fields pricePay, pakeId, paytype, cpid and lessPay and redraw the price.
 * Pressing pay with paytype 1 posts a WeChat order for cpid and pakeId, and the signed reply is
 * handed to wxUtils.pay.
 */
package com.telmerel.magazine.pages.mine;

import android.app.Dialog;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.ConpouAdp;
import com.telmerel.magazine.adapter.PackageAdpter;
import com.telmerel.magazine.adapter.PayAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.Constant;
import com.telmerel.magazine.bean.WeiXinPay;
import com.telmerel.magazine.databinding.ActivityVipReBinding;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;
import com.telmerel.magazine.utils.wxUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class RenewalVipActivity extends BaseActivity<ActivityVipReBinding>{

    PackageAdpter packageAdpter;
    /**
     * list and lista back the package and payment-channel adapters. When handler receives the
     * package reply it replaces them with list1 and lista1, so from then on each pair is the same
     * list object.
     */
    List<BookInfoBean> list = new ArrayList<>();
    List<BookInfoBean> lista = new ArrayList<>();
    List<BookInfoBean> list1 = new ArrayList<>();
    List<BookInfoBean> lista1 = new ArrayList<>();
    /**
     * listc backs the coupon sheet and stays empty until handlerC receives a non-empty coupon
     * list. listc1 is the list filled on the network thread and handed over in the message.
     */
    List<BookInfoBean> listc = new ArrayList<>();
    List<BookInfoBean> listc1 = new ArrayList<>();
    /**
     * Auth token read by tokenSth and sent with every request. It is an empty string if none was
     * saved.
     */
    String token;

    RecyclerView recyclerView;
    PayAdpter payAdpter;
    ConpouAdp conpouAdp;
    NewLinearLayoutManager linearLayoutManager;NewLinearLayoutManager linearLayoutManagera;

    String url_info = "http://203.0.113.10:8002/mag/member/memberPackageList";
    String url_info2 = "http://203.0.113.10:8002/mag/magazineUser/info";
    String url_wx = "http://203.0.113.10:8002/mag/pay/createWechatOrder";
    String url_Coupon = "http://203.0.113.10:8002/mag/member/seeCouponList";
    /**
     * pricePay holds the chosen package price as parsed from the server's price string, and
     * lessPay holds the chosen coupon's discount. The displayed price divides pricePay by 100 and,
     * after a channel or coupon is chosen, subtracts lessPay.
     */
    int pricePay = 0;int lessPay = 0;
    /**
     * pakeId and cpid are sent with the WeChat order, and cpid is 0 until a coupon is picked.
     * paytype is 0 with no channel chosen, 1 for the first channel and 2 for any other.
     */
    int pakeId = 0;int paytype = 0;int cpid = 0;
    private IWXAPI wxAPI;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              RenewalVipActivity.this.finish();
            }
        });
        // The pay button acts on paytype as last set by the payment-channel list.
        viewBinding.toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySth(paytype);
            }
        });
        viewBinding.payC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon sheet shows whatever listc holds at the moment it opens.
                Dialog_Catalog();
            }
        });
    }

    @Override
    protected void initView() {
        // The token must be loaded before the three requests start, since each of them sends it.
        tokenSth();
        getUserInfo();
        getUInfo();
        getCoupon();
        // Registering here lets toWx launch WeChat payment later with the same API object.
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID,true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
    }

    @Override
    protected void initData() {

    }

    /**
     * Only type 1 places a WeChat order. Type 2 shows a toast saying Alipay is unavailable, and
     * type 0 (no channel selected) does nothing.
     */
    private void paySth(int type) {
        if(type == 1){
            getwx(cpid,pakeId);
        }else if(type == 2){
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.setGravity(Gravity.CENTER);
            ToastUtils.show("支付宝未开通，请使用微信支付");
        }

    }

    //适配recyclerview
    private void initRecyclerView() {
        // Called from handler once package data arrives, so both adapters are built over the
        // fetched lists.
        linearLayoutManager = new NewLinearLayoutManager(this);
        linearLayoutManager.setOrientation(NewLinearLayoutManager.HORIZONTAL);
        viewBinding.packageRecyclerview.setLayoutManager(linearLayoutManager);
        packageAdpter = new PackageAdpter(list);
        viewBinding.packageRecyclerview.setAdapter(packageAdpter);
        packageAdpter.setOnItemClickListener(new PackageAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Package choice is single-select: all flags are cleared, the tapped one is set to
                // 1, and its price and id become the order values.
                clearChoice();
                list.get(position).setIsCheck(1);
                pricePay = Integer.parseInt(list.get(position).getMoney());
                pakeId = list.get(position).getMId();
                // This uses integer division, so a price of 2999 gives 29, shown as 29.00. This
                // redraw does not subtract lessPay.
                viewBinding.priceNum.setText((formatx(pricePay /100)));
                packageAdpter.notifyDataSetChanged();
            }
        });

        // Layout manager with vertical scrolling turned off, used for the payment-channel list.
        linearLayoutManagera = new NewLinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                // 直接返回false, 禁止滚动
                return false;
            }
        };
        viewBinding.channelRecyclerview.setLayoutManager(linearLayoutManagera);
        payAdpter = new PayAdpter(lista);
        viewBinding.channelRecyclerview.setAdapter(payAdpter);
        payAdpter.setOnItemClickListener(new PayAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping an unchecked channel selects it alone and reveals the pay area. Tapping
                // the checked one clears every flag, sets paytype back to 0 and hides the pay
                // area.
                if(lista.get(position).getIsCheck()==0){
                    clearPayChoice();
                    lista.get(position).setIsCheck(1);
                    payAdpter.notifyDataSetChanged();
                    // Position 0 is treated as WeChat (paytype 1), and every other position as the
                    // Alipay placeholder (paytype 2).
                    if(position == 0){
                        paytype = 1;
                    }else {
                        paytype = 2;
                    }
                    viewBinding.payArea.setVisibility(View.VISIBLE);
                    // The price shown here includes the coupon: pricePay 2999 with lessPay 5 gives
                    // 29 - 5 = 24, shown as 24.00.
                    viewBinding.priceNum.setText(formatx(pricePay /100 - lessPay));
                }else{
                    clearPayChoice();
                    lista.get(position).setIsCheck(0);payAdpter.notifyDataSetChanged();
                    paytype = 0;
                    viewBinding.payArea.setVisibility(View.GONE);
                }
            }
        });
    }

    public void tokenSth(){
        // The token comes from the private "tokens" preferences, with an empty string when it is
        // absent.
        SharedPreferences s_token = getSharedPreferences("tokens", MODE_PRIVATE);
        token = s_token.getString("token","");
    }

    //获取页面信息
    private void getUserInfo(){
        // The worker thread only enqueues the call. The callbacks run off the main thread, so
        // results reach the views through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_info,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        //获取response响应
                        String data = response.body().string();
                        Map<String, Object> x = jsonmapUtil.jsonToMap(data);
                        // Only errno "0" is processed; any other value shows a toast containing
                        // the code.
                        if(x.get("errno").equals("0")){
                            Map<String,Object> map=(Map<String,Object>) x.get("data");
                            // Both lists arrive as maps keyed "0", "1", … up to size - 1, so
                            // entries are read by index string.
                            Map<String,Object> map1=(Map<String,Object>) map.get("memberPackageList");
                            Map<String,Object> map2=(Map<String,Object>) map.get("panPaymentMethodList");
                            // Clearing first keeps a repeated response from duplicating entries.
                            list1.clear();lista1.clear();
                            for(int i=0;i<map1.size();i++){
                                Map<String, Object> datax = new HashMap<>();
                                datax=(Map<String,Object>)map1.get(String.valueOf(i));
                                BookInfoBean bookInfoBean1 = new BookInfoBean();
                                // The first package starts selected, so handler has a default
                                // price and id before any tap.
                                if(i==0){
                                    bookInfoBean1.setIsCheck(1);
                                }
                                bookInfoBean1.setBook_name(datax.get("title").toString());
                                bookInfoBean1.setMoney(datax.get("price").toString());
                                bookInfoBean1.setContent(datax.get("content").toString());
                                bookInfoBean1.setMId(Integer.parseInt(datax.get("id").toString()));
                                // isRecommend is stored as the check-visible flag of the package.
                                bookInfoBean1.setCheckVisible(Integer.parseInt(datax.get("isRecommend").toString()));
                                list1.add(bookInfoBean1);

                            }
                            for(int i=0;i<map2.size();i++){
                                Map<String, Object> datax = new HashMap<>();
                                datax=(Map<String,Object>)map2.get(String.valueOf(i));
                                BookInfoBean bookInfoBean1 = new BookInfoBean();
                                bookInfoBean1.setBook_name(datax.get("title").toString());
                                bookInfoBean1.setBook_url(datax.get("iconUrl").toString());
                                bookInfoBean1.setContent(datax.get("content").toString());
                                bookInfoBean1.setMId(Integer.parseInt(datax.get("id").toString()));
                                lista1.add(bookInfoBean1);

                            }
                            Message message=new Message();
                            Map<String, List<BookInfoBean>> list_map = new HashMap<>();
                            // handler reads the keys "aa" and "bb" back as packages and payment
                            // channels.
                            list_map.put("aa",list1);
                            list_map.put("bb",lista1);
                            message.obj=list_map;
                            handler.sendMessage(message);
                        }else{
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+x.get("errno").toString()+"）",800);
                        }
                    }
                });

            }
        }).start();
    }

    private void getwx(int cpid, int pakcid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request body is {"couponId": cpid, "packageId": pakcid}, for example
                // {"couponId":0,"packageId":3} when no coupon was picked.
                Map<String, Object> datax = new HashMap<>();
                datax.put("couponId",cpid);
                datax.put("packageId",pakcid);
                JSONObject jsonObject_x = new JSONObject(datax);
                OkhttpUtil.getInstance().post1(url_wx,jsonObject_x.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        //获取response响应
                        String data = response.body().string();
                        Map<String, Object> x = jsonmapUtil.jsonToMap(data);
                        // A non-zero errno is ignored here with no message, so no payment starts.
                        if(x.get("errno").equals("0")){
                            Map<String,Object> map=(Map<String,Object>) x.get("data");
                            WeiXinPay weiXinPay = new WeiXinPay();
                            weiXinPay.setNoncestr(map.get("nonceStr").toString());
                            // The package field is the fixed value "Sign=WXPay". The other fields
                            // come from the server's nonceStr, sign, mchId, prepayId and
                            // timestamp.
                            weiXinPay.setPackage_value("Sign=WXPay");
                            weiXinPay.setSign(map.get("sign").toString());
                            weiXinPay.setPartnerid(map.get("mchId").toString());
                            weiXinPay.setPrepayid(map.get("prepayId").toString());
                            weiXinPay.setTimestamp(map.get("timestamp").toString());
                            Message message=new Message();
                            message.obj=weiXinPay;
                            handlerNum.sendMessage(message);
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Runs on the main thread with the package reply. It adopts list1 and lista1, takes the price
     * and id from the checked package (the first, as set during parsing), shows the price and
     * builds both lists.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, List<BookInfoBean>> map = new HashMap<>();
            map=(Map<String, List<BookInfoBean>>) msg.obj;
            list = map.get("aa");
            lista = map.get("bb");
            // If several packages were checked the last one wins. If none was checked, pricePay
            // and pakeId keep their previous values.
            for(int i=0;i<list.size();i++){
                if(list.get(i).getIsCheck()==1){
                    pricePay = Integer.parseInt(list.get(i).getMoney());
                    pakeId = list.get(i).getMId();
                }
            }
            viewBinding.priceNum.setText((formatx(pricePay /100)));
            initRecyclerView();
        }
    };

    /**
     * Forwards the signed order to toWx on the main thread.
     */
    Handler handlerNum = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WeiXinPay weiXinPay = new WeiXinPay();
            weiXinPay=(WeiXinPay)msg.obj;
            toWx(weiXinPay);
        }
    };

    /**
     * Does nothing before the package adapter exists, that is, before handler has run.
     */
    private void clearChoice(){
        if(packageAdpter != null){
            for(int i=0;i<list.size();i++){
                list.get(i).setIsCheck(0);
            }

        }
    }

    private void clearPayChoice(){
        if(payAdpter != null){
            for(int i=0;i<lista.size();i++){
                lista.get(i).setIsCheck(0);
            }
        }
    }

    private void toWx(WeiXinPay weiXinPay){
        wxUtils.pay(weiXinPay,wxAPI);
    }

    /**
     * The coupon request follows the same thread-and-enqueue pattern. Results go to handlerC with
     * what 1 (the list in obj) or what 2 (no coupons).
     */
    private void getCoupon(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_Coupon,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        //获取response响应
                        String data = response.body().string();
                        Map<String, Object> x = jsonmapUtil.jsonToMap(data);
                        if(x.get("errno").equals("0")){
                            Map<String, Object> mapx = new HashMap<>();
                            mapx = (Map<String, Object>) x.get("data");
                            Map<String, Object> map = new HashMap<>();
                            map = (Map<String, Object>) mapx.get("couponList");
                            Message message=new Message();
                            // An empty couponList sends what 2, so the discount hint and the
                            // discount amount are hidden.
                            if(map.size() == 0){
                                message.what = 2;
                                handlerC.sendMessage(message);
                            }else{
                                listc1.clear();
                                for(int i=0;i<map.size();i++){
                                    Map<String, Object> mapa = new HashMap<>();
                                    mapa = (Map<String, Object>) map.get(String.valueOf(i));
                                    // discountPrice, title and integralNumber are cast straight to
                                    // String, so they must arrive as strings.
                                    String price = (String)mapa.get("discountPrice");
                                    String titlea = (String)mapa.get("title");
                                    String num = (String)mapa.get("integralNumber");//积分
                                    BookInfoBean bookInfoBean = new BookInfoBean();
                                    bookInfoBean.setBook_name(titlea);
                                    bookInfoBean.setBook_url(price);
                                    bookInfoBean.setNum_looked(num);
                                    bookInfoBean.setMId(Integer.parseInt(mapa.get("id").toString()));
                                    // Coupons use -1 for unselected and -2 for selected, unlike
                                    // the 0/1 flags of the other two lists.
                                    bookInfoBean.setIsCheck(-1);
                                    listc1.add(bookInfoBean);
                                }
                                message.obj=listc1;
                                message.what = 1;
                                handlerC.sendMessage(message);
                            }
                        }
                    }
                });

            }
        }).start();
    }

    Handler handlerC = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 shows the discount views and adopts the coupon list as listc, and what 2
            // hides them. Any other value changes nothing.
            if(msg.what == 1){
                viewBinding.tishi.setVisibility(View.VISIBLE);
                viewBinding.endNum.setVisibility(View.VISIBLE);
                listc=(List<BookInfoBean>)msg.obj;
            }else if(msg.what == 2 ){
                viewBinding.tishi.setVisibility(View.GONE);
                viewBinding.endNum.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The bottom sheet is rebuilt on every open over the current listc, which is empty if coupons
     * have not loaded yet.
     */
    private void Dialog_Catalog(){//底部弹窗
        View view = getLayoutInflater().inflate(R.layout.dialog_coupon, null);
        // 创建Dialog并设置样式主题 适配底部弹窗风格
        final Dialog dialog = new Dialog(this,R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        //設置窗口显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        //設置窗口寬度充滿父容器
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 726dp is converted to pixels for the sheet height.
        wl.height = Dp2dxUtil.getDp2dx().dp2px(this,726);
        recyclerView = view.findViewById(R.id.recyclerview_c);
        initRC();
        // The layout params are applied before show, so the sheet opens at full width and the
        // fixed height.
        dialog.onWindowAttributesChanged(wl);
        //点击外部可取消Dialog
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void initRC(){
        NewLinearLayoutManager newLayoutManager = new NewLinearLayoutManager(this);//自定义布局
        conpouAdp = new ConpouAdp(listc);
        recyclerView.setLayoutManager(newLayoutManager);
        recyclerView.setAdapter(conpouAdp);
        conpouAdp.setOnItemClickListener(new ConpouAdp.OnItemClickListener1() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping an unselected coupon makes it the only selected one, stores its id in
                // cpid and its discount in lessPay, and redraws the price. For example, pricePay
                // 2999 with discount 5 shows 24.00 and "已优惠￥5.00".
                if(listc.get(position).getIsCheck()==-1){
                    for(int i=0;i<listc.size();i++){
                        listc.get(i).setIsCheck(-1);
                    }
                    listc.get(position).setIsCheck(-2);
                    cpid = listc.get(position).getMId();
                    lessPay = Integer.parseInt(listc.get(position).getUrl());
                    viewBinding.priceNum.setText(formatx(pricePay /100 - lessPay));
                    viewBinding.endNum.setText("已优惠￥"+listc.get(position).getUrl()+".00");
                    conpouAdp.notifyDataSetChanged();
                }else if(listc.get(position).getIsCheck()==-2){
                    listc.get(position).setIsCheck(-1);
                    viewBinding.priceNum.setText(formatx(pricePay /100));
                    viewBinding.endNum.setText("");
                    conpouAdp.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Formats to two decimals with HALF_UP. Callers pass whole ints, so 24 becomes "24.00".
     */
    private String formatx(double xx){
        BigDecimal bigDecimal2 = new BigDecimal(xx).setScale(2, RoundingMode.HALF_UP);
        return bigDecimal2.toString();
    }

    private void getUInfo(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_info2,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        //获取response响应
                        String data = response.body().string();
                        Map<String, Object> x = jsonmapUtil.jsonToMap(data);
                        // On success the avatar URL and nickname go to handlerX in a Bundle. The
                        // nickname is "" when panUser is missing.
                        if(x.get("errno").equals("0")){
                            Map<String,Object> map=(Map<String,Object>) x.get("data");
                            String imgUrl = (String) map.get("headUrl");
                            String t_Name = "";
                            if(map.containsKey("panUser")){
                                t_Name = (String) ((Map<String,Object>)map.get("panUser")).get("nickname");
                            }
                            Message message = new Message();
                            Bundle bd = new Bundle();
                            bd.putString("imgUrl",imgUrl);//放入url信息
                            bd.putString("name",t_Name);//放入昵称

                            message.setData(bd);
                            handlerX.sendMessage(message);
                        }else{
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+x.get("errno").toString()+"）",800);
                        }
                    }
                });

            }
        }).start();
    }

    Handler handlerX = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Loads the avatar into uImg on the main thread, then the nickname is set below.
            Picasso.get()
                    .load(msg.getData().getString("imgUrl"))  // 设置URL、File 等等
                    .into(viewBinding.uImg);    // 设置给出 ImageView
            viewBinding.uName.setText(msg.getData().getString("name"));
        }
    };

}
