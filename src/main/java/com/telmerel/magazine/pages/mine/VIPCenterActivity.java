/*
 * Shows the member center: user profile, points balance, grade progress, membership expiry, point
 * tasks, exchangeable coupons and goods. Each fetch (getUserIntagral, ChangeIntagral, getGoods)
 * runs an OkHttp request with the stored token and parses the JSON into nested maps. It then hands
 * the result to a main-looper Handler, which binds the views and rebuilds the matching
 * RecyclerView. Clicking a coupon or a good sends an exchange request, and its handler updates
 * that item in place. Shared state links the steps: token must be loaded before any request, iii
 * gates the goods page, and ccid or a message argument carries the clicked position to the reply
 * handler.
 */
package com.telmerel.magazine.pages.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.ConpouAdp;
import com.telmerel.magazine.adapter.IntagralAdp;
import com.telmerel.magazine.adapter.LGAdp;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.base.Url;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.QuestBean;
import com.telmerel.magazine.databinding.ActivityVipCenterBinding;
import com.telmerel.magazine.pages.other.PolicyActivity;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.RefreshListener;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class VIPCenterActivity extends BaseActivity<ActivityVipCenterBinding> {
    /**
     * Login token read by tokenSth, or an empty string when none is stored; every request in this
     * activity sends it.
     */
    String token;
    RefreshListener refreshListener;
    NewLinearLayoutManager linearLayoutManager, linearLayoutManager1;
    ConpouAdp conpouAdp;
    /**
     * Coupons shown in couponRecyclerview and indexed by position in the click listener and in
     * handler2.
     */
    List<BookInfoBean> list = new ArrayList<>();
    /**
     * ChangeIntagral appends parsed coupons here and sends this same instance to handler, so list
     * and list2 end up as one object.
     */
    List<BookInfoBean> list2 = new ArrayList<>();
    /**
     * Point tasks from getUserIntagral, bound by initRecyclerView_i.
     */
    List<QuestBean> list1 = new ArrayList<>();
    /**
     * Endpoint returning user, membership, grade and task data, read by getUserIntagral.
     */
    String url_intagral = "http://203.0.113.10:8002/mag/member/integralTask";
    /**
     * Endpoint returning the coupon list, read by ChangeIntagral.
     */
    String url_intagral_e = "http://203.0.113.10:8002/mag/member/integralList";
    /**
     * Avatar URL and nickname from the most recent getUserIntagral reply.
     */
    String imgUU, nameU;
    /**
     * Goods list behind lgAdp; buy and case 306 of hd use positions in this list.
     */
    List<BookInfoBean> lt1 = new ArrayList<>();
    private LGAdp lgAdp;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Available points as the server's string. It stays empty until handler1 runs, and moreGoods
     * ignores clicks until then.
     */
    String iii = "";
    /**
     * Receives the Bundle and task list built in getUserIntagral and fills the profile, grade,
     * progress, expiry and task views on the main thread.
     */
    Handler handler1 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            list1 = (List<QuestBean>) msg.obj;

            // only the first three tasks are shown
            if (list1.size() == 4) {
                list1.remove(3);
            }
            nameU = msg.getData().getString("name");
            imgUU = msg.getData().getString("headUrl");
            iii = msg.getData().getString("iii");
            viewBinding.iii.setText("当前可用爱心：" + iii);
            Picasso.get().load(imgUU).into(viewBinding.uImg);
            viewBinding.uName.setText(nameU);

            Glide.with(VIPCenterActivity.this).load(msg.getData().getString("url")).into(viewBinding.imgLevel);
            Glide.with(VIPCenterActivity.this).load(msg.getData().getString("url1")).into(viewBinding.imgLevel2);
            viewBinding.nowi.setText(msg.getData().getString("level"));
            viewBinding.nexti.setText(msg.getData().getString("level2"));

            // Progress is the integer percentage nowI*100/endI. For example, nowI 45 and endI 200
            // give 4500/200 = 22.
            viewBinding.pb.setProgress(Integer.parseInt(msg.getData().getString("nowI")) * 100 / Integer.parseInt(msg.getData().getString("endI")));

            viewBinding.mmm.setText(msg.getData().getString("nowI"));
            // Once the used points exceed the grade's end value, the target label shows "*"
            // instead of a number.
            if (Integer.parseInt(msg.getData().getString("nowI")) > Integer.parseInt(msg.getData().getString("endI"))) {
                viewBinding.mMm.setText("*");
            } else {
                viewBinding.mMm.setText(msg.getData().getString("endI"));
            }

            // The full timestamp pattern matches endTime so the expiry can be compared with now,
            // while FinalDate only formats the day for display.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat FinalDate = new SimpleDateFormat("yyyy-MM-dd");

            try {

                // DateFormat.parse reads from the start of the text and may leave the rest unused,
                // so a full "yyyy-MM-dd HH:mm:ss" value parses here and is shown as its day part
                // only.
                Date date = FinalDate.parse(msg.getData().getString("endTime"));
                viewBinding.datetime.setText(FinalDate.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date date = new Date();

            // Now is formatted in the same pattern as endTime so determineDate can parse both with
            // one format.
            determineDate(simpleDateFormat.format(date), msg.getData().getString("endTime"));
            // The task adapter is rebuilt on every reply, so the listener setup in
            // initRecyclerView_i runs again each time.
            initRecyclerView_i();
        }
    };

    /**
     * Receives the coupon list from ChangeIntagral and rebuilds the coupon RecyclerView.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            list = (List<BookInfoBean>) msg.obj;
            initRecyclerView_c();
        }
    };

    /**
     * On what == 1, reloads both the user data and the coupon list.
     */
    Handler handlerR = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getUserIntagral();
                ChangeIntagral();
            }
        }
    };

    /**
     * Reads the token from the private "tokens" preferences, defaulting to an empty string.
     */
    public void tokenSth() {
        token = getSharedPreferences("tokens", MODE_PRIVATE).getString("token", "");
    }

    /**
     * tokenSth runs before the three requests because each request thread reads token when it
     * builds its call.
     */
    @Override
    protected void initView() {
        refreshListener = new RefreshListener();
        tokenSth();
        getUserIntagral();
        ChangeIntagral();
        getGoods();
    }

    /**
     * Requests page 1 with three goods, turns each entry into a BookInfoBean and passes the list
     * to hd as message 301.
     */
    private void getGoods() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> head = new HashMap<>();
                head.put("page", 1);
                head.put("size", 3);
                JSONObject jsonObject = new JSONObject(head);
                OkhttpUtil.getInstance().post1(Url.get_goods_list3, jsonObject.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800L);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // The response body is read once into res; all parsing below works on that
                        // string.
                        String res = response.body().string();
                        List<BookInfoBean> list = new ArrayList<>();

                        Map<String, Object> map1 = jsonmapUtil.jsonToMap(res);
                        // errno is compared with the string "0", so success is detected only when
                        // jsonToMap yields it as that string. Any other code shows a toast with
                        // the code appended.
                        if (map1.get("errno").equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) map1.get("data");
                            BookInfoBean b;
                            // data is a map keyed "0", "1", …, so the loop fetches entries by
                            // index string up to data.size().
                            for (int i = 0; i < data.size(); i++) {
                                b = new BookInfoBean();
                                Map<String, Object> map = (Map<String, Object>) data.get(String.valueOf(i));
                                b.setBook_name(map.get("goodName").toString());
                                b.setBook_url(map.get("url").toString());
                                // goodsNumber goes into MId2, which case 306 of hd increments
                                // after a successful purchase. goodNumber goes into MId1 and id
                                // into MId, which buy sends as goodId.
                                b.setMId2(Integer.parseInt(map.get("goodsNumber").toString()));
                                b.setMId1(Integer.parseInt(map.get("goodNumber").toString()));
                                b.setMId(Integer.parseInt(map.get("id").toString()));
                                list.add(b);
                            }
                            Message message = new Message();
                            message.obj = list;
                            message.what = 301;
                            hd.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map1.get("errno").toString() + "）", 800L);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Buys the good whose id is i. ii is its position in lt1, carried through the reply so hd can
     * update that row.
     */
    private void buy(int i, int ii) {
        Map<String, Object> head = new HashMap<>();
        head.put("goodId", i);
        JSONObject jsonObject = new JSONObject(head);

        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().post1(Url.user_add_goods, jsonObject.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800L);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String re = response.body().string();
                        Map<String, Object> map = jsonmapUtil.jsonToMap(re);
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> map1 = (Map<String, Object>) map.get("data");
                            Message message = new Message();
                            message.what = 306;
                            // arg1 carries the balance returned in data.integral, and case 306
                            // shows it as the new available points.
                            message.arg1 = Integer.parseInt(map1.get("integral").toString());
                            message.arg2 = ii;
                            hd.sendMessage(message);
                        } else if (map.get("errno").equals("40101") || map.get("errno").equals("40102")) {
                            Message message = new Message();
                            message.what = 307;
                            message.obj = "当前物品不存在";
                            hd.sendMessage(message);
                        } else if (map.get("errno").equals("401103")) {
                            //积分不足
                            Message message = new Message();
                            message.what = 307;
                            message.obj = "当前爱心不足";
                            hd.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800L);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Handles goods replies on the main thread. 301 stores the list and builds its RecyclerView,
     * 306 records a purchase, and 307 shows the text in obj.
     */
    Handler hd = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case 301:
                lt1 = (List<BookInfoBean>) msg.obj;
                initGG();
                break;
            case 306:
                viewBinding.iii.setText("当前可用爱心：" + msg.arg1);
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("兑换成功");
                // Increments MId2 of the bought item at position arg2 and refreshes the adapter.
                // lgAdp exists here because buy is only reachable from the listener set in initGG.
                int ngg = lt1.get(msg.arg2).getMId2();
                lt1.get(msg.arg2).setMId2(ngg + 1);
                lgAdp.notifyDataSetChanged();
                break;
            case 307:
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show(msg.obj.toString());
                break;
            default:
                break;

        }
        // Returning true marks the message as handled.
        return true;
    });

    /**
     * Refetches user and task data each time the screen returns to the foreground, so balance and
     * tasks reflect changes made on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserIntagral();
    }

    /**
     * Fetches membership data, picks out the profile, expiry, points and current and next grade,
     * parses the tasks, and sends it all to handler1 one second later.
     */
    private void getUserIntagral() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_intagral, token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800L);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            Map<String, Object> integralTaskList = (Map<String, Object>) data.get("integralTaskList");
                            Map<String, Object> user = (Map<String, Object>) data.get("user");
                            Map<String, Object> member = (Map<String, Object>) data.get("member");
                            Map<String, Object> panMemberGrade = (Map<String, Object>) data.get("panMemberGrade");
                            Map<String, Object> memberGradeList = (Map<String, Object>) data.get("memberGradeList");

                            // headUrl is read from data itself, not from the user object.
                            String headUrl = (String) data.get("headUrl");//头像
                            String name = (String) user.get("nickname");//用户名字
                            String endTime = (String) member.get("endTime");//到期时间
                            // totalNumber (points used so far) drives the progress bar, while
                            // integral below is the spendable balance shown as iii.
                            String nowI = member.get("totalNumber").toString();//实际已经用了多少个积分
                            String nowDj = panMemberGrade.get("orderNumber").toString();//实际所在等级的代号
                            String endI = panMemberGrade.get("endNumber").toString();//所在等级需要多少积分升级
                            String level1 = (String) panMemberGrade.get("name").toString();
                            String level2;
                            String url = panMemberGrade.get("url").toString();
                            String url1;
                            String iii = member.get("integral").toString();
                            // When orderNumber equals the number of grades, the user is treated as
                            // being at the top grade: the next level reads "∞" and its image URL
                            // is empty. Otherwise the grade stored under the key equal to
                            // orderNumber is used as the next grade. For example, with keys
                            // starting at "0", orderNumber 2 reads key "2", the third entry.
                            if (Integer.parseInt(nowDj) == memberGradeList.size()) {
                                level2 = "∞";
                                url1 = "";
                            } else {
                                Map<String, Object> next = (Map<String, Object>) memberGradeList.get(nowDj);
                                level2 = next.get("name").toString();
                                url1 = next.get("url").toString();
                            }
                            List<QuestBean> list_i = new ArrayList<>();

                            // Tasks are keyed by index string. Each entry holds a panIntegralTask
                            // with title and content plus a finish flag, which maps to isDo.
                            for (int i = 0; i < integralTaskList.size(); i++) {
                                Map<String, Object> q_2 = (Map<String, Object>) integralTaskList.get(String.valueOf(i));
                                Map<String, Object> q_1 = (Map<String, Object>) q_2.get("panIntegralTask");
                                QuestBean quest = new QuestBean();
                                quest.setName(q_1.get("title").toString());
                                quest.setNum_score(q_1.get("content").toString());
                                quest.setIsDo(q_2.get("finish").toString());

                                list_i.add(quest);

                            }
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("headUrl", headUrl);
                            bundle.putString("name", name);
                            bundle.putString("endTime", endTime);
                            bundle.putString("nowI", nowI);
                            bundle.putString("nowDj", nowDj);
                            bundle.putString("endI", endI);

                            bundle.putString("level", level1);
                            bundle.putString("level2", level2);
                            bundle.putString("url", url);
                            bundle.putString("url1", url1);

                            bundle.putString("iii", iii);

                            message.setData(bundle);
                            message.obj = list_i;


                            // The message is delivered to handler1 on the main thread after a 1000
                            // ms delay.
                            handler1.sendMessageDelayed(message, 1000);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800L);
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Fetches exchangeable coupons, keeps at most the first three and sends them to handler.
     */
    private void ChangeIntagral() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_intagral_e, token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800L);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> panMemberIntegralList = jsonmapUtil.jsonToMap(response.body().string());

                        if (panMemberIntegralList.get("errno").equals("0")) {

                            Map<String, Object> panMemberIntegralList1 = (Map<String, Object>) panMemberIntegralList.get("data");
                            Map<String, Object> panMemberIntegralL = (Map<String, Object>) panMemberIntegralList1.get("integralList");

                            String discountPrice;
                            String num_looked;
                            String num;
                            BookInfoBean bookInfoBean;
                            // max is the smaller of the entry count and 3. For example, 5 entries
                            // give 3 and 2 entries give 2.
                            int max = panMemberIntegralL.size() > 3 ? 3 : panMemberIntegralL.size();
                            Map<String, Object> panMemberIntegral;
                            for (int i = 0; i < max; i++) {
                                Map<String, Object> get = (Map<String, Object>) panMemberIntegralL.get(String.valueOf(i));
                                panMemberIntegral = (Map<String, Object>) get.get("panMemberIntegral");
                                discountPrice = (String) panMemberIntegral.get("discountPrice");
                                num = (String) panMemberIntegral.get("title");
                                num_looked = (String) panMemberIntegral.get("integralNumber");
                                bookInfoBean = new BookInfoBean();
                                bookInfoBean.setBook_name(num);
                                // discountPrice is stored in book_url, title in book_name and
                                // integralNumber in num_looked.
                                bookInfoBean.setBook_url(discountPrice);
                                bookInfoBean.setNum_looked(num_looked);
                                bookInfoBean.setMId(Integer.parseInt(panMemberIntegral.get("id").toString()));
                                // isHave becomes sub. 0 lets a click start an exchange, and any
                                // other value makes the click show a repeat-exchange toast.
                                bookInfoBean.setSub(Integer.parseInt(get.get("isHave").toString()));
                                list2.add(bookInfoBean);
                            }
                            Message message = new Message();
                            message.obj = list2;
                            handler.sendMessage(message);


                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + panMemberIntegralList.get("errno").toString() + "）", 800L);
                        }
                    }
                });
            }
        }).start();
    }


    private void initRecyclerView_i() {

        linearLayoutManager1 = new NewLinearLayoutManager(VIPCenterActivity.this) {
            @Override
            public boolean canScrollVertically() {
                //禁止竖直滑动
                return false;
            }
        };

        // The third constructor argument, 1, is passed unchanged to IntagralAdp.
        IntagralAdp iAdp = new IntagralAdp(list1, VIPCenterActivity.this, 1);

        viewBinding.intagralRecyclerview.setLayoutManager(linearLayoutManager1);
        viewBinding.intagralRecyclerview.setAdapter(iAdp);
        // A click listener is attached only when the first task's getIs() is false. Any click then
        // just reloads the user data.
        if (!list1.get(0).getIs()) {
            iAdp.setOnItemClickListener(new IntagralAdp.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    getUserIntagral();
                }
            });
        }
    }

    /**
     * Builds the coupon list from list and wires clicks to the exchange request.
     */
    private void initRecyclerView_c() {
        linearLayoutManager = new NewLinearLayoutManager(VIPCenterActivity.this) {
            @Override
            public boolean canScrollVertically() {
                //禁止竖直滑动
                return false;
            }
        };

        conpouAdp = new ConpouAdp(list);

        viewBinding.couponRecyclerview.setLayoutManager(linearLayoutManager);
        viewBinding.couponRecyclerview.setAdapter(conpouAdp);//设置适配器
        conpouAdp.setOnItemClickListener(new ConpouAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Only coupons with sub 0 can be exchanged. The position is saved in ccid before
                // the request so handler2 knows which row to mark when the reply arrives.
                if (list.get(i).getSub() == 0) {
                    ccid = i;
                    getIntagral(list.get(i).getMId());
                } else {
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("请勿重复兑换");
                }
            }
        });


    }

    /**
     * Both strings must use the "yyyy-MM-dd HH:mm:ss" pattern. The VIP icon is hidden when the
     * expiry is before now and shown when it is equal or later. A parse failure leaves its
     * visibility unchanged.
     */
    private void determineDate(String str1, String str2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //将时间转换为Date类型
        try {
            Date date1 = sdf.parse(str1);

            Date date2 = sdf.parse(str2);
            if (date2.compareTo(date1) < 0) {
                viewBinding.iconVip.setVisibility(View.GONE);
            } else {
                viewBinding.iconVip.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Endpoint for exchanging a coupon, used by getIntagral.
     */
    String get_intagral_e = "http://203.0.113.10:8002/mag/member/integralChange";

    /**
     * Posts couponId i. errno "401" goes to handler2 as what 2, "0" as what 1, and any other code
     * shows a toast with that code.
     */
    private void getIntagral(int i) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> head = new HashMap<>();
                head.put("couponId", i);
                JSONObject jsonObject = new JSONObject(head);
                OkhttpUtil.getInstance().post1(get_intagral_e, jsonObject.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800L);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("401")) {
                            Message message = new Message();
                            message.what = 2;
                            handler2.sendMessage(message);
                        } else if (map.get("errno").equals("0")) {
                            Message message = new Message();
                            message.what = 1;
                            handler2.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800L);
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Position in list of the coupon whose exchange is in flight. It is written by the coupon
     * click and read by handler2.
     */
    int ccid;
    /**
     * On success, marks the saved coupon as owned (sub 1), so the next click on it takes the
     * repeat-exchange branch, and refreshes the adapter. On what 2, it reports too few points.
     */
    Handler handler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ToastUtils.setView(R.layout.toast_right_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("兑换成功");
                list.get(ccid).setSub(1);
                conpouAdp.notifyDataSetChanged();
            } else if (msg.what == 2) {
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("爱心不足");
            }

        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // One Intent is shared by moreCoupon and moreGoods. Each click rewrites "type", while a
        // "price" extra, once added by moreGoods, stays on the intent.
        Intent intent = new Intent();
        new Bundle();

        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VIPCenterActivity.this.finish();
            }
        });

        viewBinding.moreCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens CouponActivity in its coupon mode.
                intent.putExtra("type", 0);
                intent.setClass(VIPCenterActivity.this, CouponActivity.class);
                startActivity(intent);
            }
        });

        viewBinding.moreGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iii is empty until handler1 has bound the first reply, and parsing it below
                // needs a number.
                if (iii == null || iii.isEmpty()) {
                    return;
                }
                intent.setClass(VIPCenterActivity.this, CouponActivity.class);
                intent.putExtra("type", 101);
                // The available points go to CouponActivity as an int under "price", together with
                // type 101.
                intent.putExtra("price", Integer.parseInt(iii));
                startActivity(intent);
            }
        });
        viewBinding.question.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Opens PolicyActivity with type 1.
                                                        startActivity(new Intent(VIPCenterActivity.this, PolicyActivity.class).putExtra("type", 1));
                                                    }
                                                }
        );
    }


    /**
     * Rebuilds the goods list from lt1 each time message 301 arrives. A click sends the item's MId
     * and its position to buy.
     */
    private void initGG() {
        NewLinearLayoutManager l = new NewLinearLayoutManager(VIPCenterActivity.this);
        lgAdp = new LGAdp(lt1);

        viewBinding.goodsRecyclerview.setLayoutManager(l);
        viewBinding.goodsRecyclerview.setAdapter(lgAdp);

        lgAdp.setOnItemClickListener(new LGAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                buy(lt1.get(i).getMId(), i);
            }
        });
    }

}
