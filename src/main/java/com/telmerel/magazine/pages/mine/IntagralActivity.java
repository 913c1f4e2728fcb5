/*
 * Builds a sign-in and points screen. It labels seven day slots from the current date, loads the
 * user's points, sign-in streak and sign-in log, and loads a short list of points tasks from the
 * server. It then marks the days already signed and lets the user sign in for the day. Each
 * request parses its reply on OkHttp's callback thread and hands the result to a Handler, which
 * changes views on the main thread. A successful sign-in reloads both the user data and the task
 * list. A reminder switch keeps its on/off state in a separate preferences file.
 */
package com.telmerel.magazine.pages.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.IntagralAdp;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.QuestBean;
import com.telmerel.magazine.databinding.ActivityIntagralBinding;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.dateToWeek;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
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

public class IntagralActivity extends BaseActivity<ActivityIntagralBinding> {


    /**
     * Rebuilt from scratch each time task data arrives (see handler1), so it never survives past
     * one reload.
     */
    IntagralAdp intagralAdp;
    /**
     * Tasks shown in the list; element 0 is treated as the day's sign-in task. After the first
     * task reply this points to the same object as list_i.
     */
    List<QuestBean> list = new ArrayList<>();
    NewLinearLayoutManager linearLayoutManager;
    String token;
    /**
     * Filled by getUserIntagral on the network thread and passed as the message object itself, not
     * a copy.
     */
    List<QuestBean> list_i = new ArrayList<>();
    /**
     * Sign-in timestamps from the server, replaced wholesale on every user-info reply.
     */
    List<String> netDay = new ArrayList<>();
    // sw是否已被触发过（首次设置状态时不弹提示）
    int switchToggled = 0;

    /**
     * Streak count as text from the last user-info reply. It stays empty until that reply arrives,
     * and the sign-in toast reads it.
     */
    String sdays = "";
    String url_info = "http://203.0.113.10:8002/mag/member/signList";
    String url_intagral = "http://203.0.113.10:8002/mag/member/integralTask";
    String url_sign = "http://203.0.113.10:8002/mag/member/sign";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

        // Each slot's label is formatted as zero-padded "MM-dd" because isSigned later compares
        // server times against this exact text. Indexes 0 to 5 fill day1 to day6, and any higher
        // index falls through to day7.
        Date date = new Date();
        for (int i = 0; i < dateToWeek.dateToWeek(date).size(); i++) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            if (i == 0) {
                viewBinding.day1.setText(sdf.format(dateToWeek.dateToWeek(date).get(i)));
            } else if (i == 1) {
                viewBinding.day2.setText(sdf.format(dateToWeek.dateToWeek(date).get(i)));
            } else if (i == 2) {
                viewBinding.day3.setText(sdf.format(dateToWeek.dateToWeek(date).get(i)));
            } else if (i == 3) {
                viewBinding.day4.setText(sdf.format(dateToWeek.dateToWeek(date).get(i)));
            } else if (i == 4) {
                viewBinding.day5.setText(sdf.format(dateToWeek.dateToWeek(date).get(i)));
            } else if (i == 5) {
                viewBinding.day6.setText(sdf.format(dateToWeek.dateToWeek(date).get(i)));
            } else {
                viewBinding.day7.setText(sdf.format(dateToWeek.dateToWeek(date).get(i)));
            }

        }
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The token must be read before the two requests, or they would go out with the field
        // still null.
        tokenSth();
        getUserInfo();
        getUserIntagral();
        // The listener is attached before the saved state is applied. If setChecked changes the
        // state, the colours and the saved flag are set without a toast, because switchToggled is
        // still 0.
        initSw();
        viewBinding.sw.setChecked(isCheckSign());

    }

    private void initSw() {
        viewBinding.sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches save the flag and then set switchToggled to 1. Only the first
                // callback is silent, and every later user toggle shows a toast.
                if (isChecked){
                    viewBinding.sw.setBackDrawable(getDrawable(R.drawable.switch_btn2));
                    viewBinding.sw.setThumbColor(ColorStateList.valueOf(getColor(R.color.bg_yellow)));
                    SaveToken(1);
                    if (switchToggled != 0){
                        ToastUtils.setView(R.layout.toast_right_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("打开签到提醒");
                    }
                    switchToggled = 1;
                }else {
                    viewBinding.sw.setBackDrawable(getDrawable(R.drawable.switch_btn));
                    viewBinding.sw.setThumbColor(ColorStateList.valueOf(getColor(R.color.aaa)));
                    SaveToken(0);
                    if (switchToggled != 0){
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("关闭签到提醒");
                    }
                    switchToggled = 1;
                }
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {

    }

    /**
     * Runs on the main thread from handler1 with fresh task data. It expects at least one task,
     * since element 0 is read without a size check.
     */
    private void initRecyclerView(){


        // getUserIntagral yields at most four tasks, so a full reply is cut to the first three.
        // Replies of three or fewer are shown whole.
        if (list.size() == 4)list.remove(3);

        // A finished sign-in task disables the button so it cannot send a second sign-in request.
        if (list.get(0).getIs()){
            viewBinding.signNow.setText("已签到");
            viewBinding.signNow.setEnabled(false);
        }else {
            viewBinding.signNow.setText("立即签到");
        }
        // The button shows the signed state at once, before the server answers. toSign later
        // reloads the real data through signSuccessHandler.
        viewBinding.signNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.get(0).getIs()){
                    toSign(list.get(0).getNum());
                    viewBinding.signNow.setText("已签到");
                    viewBinding.signNow.setEnabled(false);
                    intagralAdp.notifyDataSetChanged();
                    list.get(0).setIsDo("ture");
                }

            }
        });



        // Vertical scrolling is turned off because the list is capped at three rows.
        linearLayoutManager = new NewLinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The adapter shares the list object, so setIsDo changes on its elements reach the rows on
        // the next refresh.
        intagralAdp = new IntagralAdp(list, this, 2);
        viewBinding.intagralRecyclerview.setLayoutManager(linearLayoutManager);
        viewBinding.intagralRecyclerview.setAdapter(intagralAdp);

        // The row click handler is only registered while the sign-in task is unfinished. It does
        // not send a sign-in itself: it reloads both data sets and marks the local state as
        // signed.
        if (!list.get(0).getIs()) {
            intagralAdp.setOnItemClickListener(new IntagralAdp.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    getUserInfo();
                    getUserIntagral();

                    viewBinding.signNow.setText("已签到");
                    list.get(0).setIsDo("ture");
                    viewBinding.signNow.setEnabled(false);
                    intagralAdp.notifyDataSetChanged();


                }
            });
        }


    }

    /**
     * Reads the token saved under "token" in the "tokens" preferences. It falls back to an empty
     * string when none is stored.
     */
    public void tokenSth(){
        SharedPreferences sharedPreferences = getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
    }
    //获取用户详细信息
    private void getUserInfo(){
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Callbacks run on OkHttp's thread, so views are never touched here; results go
                // through handler instead.
                OkhttpUtil.getInstance().get1(url_info,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String s = response.body().string();
                        // A reply counts as successful only when errno equals the string "0". Any
                        // other value is shown to the user inside the error toast.
                        Map networksM = jsonmapUtil.jsonToMap(s);
                        if (networksM.get("errno").equals("0")){
                            //请求成功
                            Map dataMap = (Map) networksM.get("data") ;
                            String myIntegral = (String) dataMap.get("myIntegral");

                            //用来得到连续天数
                            Map signRemindMap = (Map) dataMap.get("signRemind");

                            // 存放签到时间
                            Map<String,Map> signLogListMap = (Map<String,Map>) dataMap.get("signLogList");

                            List<String> nets = new ArrayList<>();
                            // The log is a map keyed "0", "1", and so on, and is read by index up
                            // to its size. The keys therefore have to run without gaps from "0".
                            for (int i = 0 ; i < signLogListMap.size();i +=1){
                                String date = signLogListMap.get(String.valueOf(i)).get("addTime").toString();
                                nets.add(date);
                            }

                            String signDays = (String) signRemindMap.get("days");

                            // Bundle keys myIntegral, sign_days and nets are the ones handler
                            // reads back.
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("myIntegral",myIntegral);
                            bundle.putString("sign_days",signDays);
                            bundle.putStringArrayList("nets", (ArrayList<String>) nets);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+networksM.get("errno").toString()+"）",800);
                        }

                    }
                });



            }
        }).start();
    }

    // 获取积分任务列表（最多取前4条），交给handler1显示在列表中
    private void getUserIntagral(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_intagral,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String s = response.body().string();
                        Map networksM = jsonmapUtil.jsonToMap(s);
                        if (networksM.get("errno").equals("0")){
                            //请求成功

                            Map<String,Map> dataMap = (Map<String,Map>) networksM.get("data") ;
                            Map<String,Map> integralMap = (Map<String, Map>) dataMap.get("integralTaskList");

                            list_i.clear();

                            // Caps the count at four. For example, a reply with 6 entries gives 4,
                            // and a reply with 2 gives 2.
                            int i = 4;
                            if (integralMap.size()<4)i = integralMap.size();

                            for (int j = 0; j < i; j+=1) {
                                // Entries are keyed by their index as text, like the sign-in log.
                                // Each entry holds a nested panIntegralTask map that supplies the
                                // title and the score text.
                                Map<String, Object> integralTaskMap = (Map<String, Object>) integralMap.get(String.valueOf(j));
                                Map<String, Object> panIntegralTaskMap = (Map<String, Object>) integralTaskMap.get("panIntegralTask");


                                QuestBean questBean = new QuestBean();
                                questBean.setName(panIntegralTaskMap.get("title").toString());
                                questBean.setNum_score(panIntegralTaskMap.get("content").toString());
                                // The finish flag is stored as its text form, and getIs on the
                                // bean is what later reports whether the task is done.
                                questBean.setIsDo(integralTaskMap.get("finish").toString());
                                list_i.add(questBean);
                            }
                            Message msg = new Message();
                            msg.obj = list_i;
                            handler1.sendMessage(msg);
                        }else{
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+networksM.get("errno").toString()+"）",800);
                        }

                    }
                });
            }
        }).start();
    }


    /**
     * Created during construction on the main thread, so it runs there. It fills in the points and
     * the streak, then checks each server timestamp against the seven date labels.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {

            super.handleMessage(msg);
            viewBinding.intagralNum.setText(msg.getData().getString("myIntegral"));
            sdays = msg.getData().getString("sign_days");
            viewBinding.signDays.setText(sdays);
            netDay = msg.getData().getStringArrayList("nets");
            // For each timestamp, the first day label with the same month and day gets a tick and
            // the highlight border. Timestamps outside the displayed week leave every slot
            // unchanged.
            for (int i = 0; i < netDay.size();i+=1){
                if (isSigned(netDay.get(i),viewBinding.day1.getText().toString())){
                    viewBinding.circle1.setBackgroundResource(R.drawable.intagral_border2);
                    viewBinding.score1.setText("√");
                    viewBinding.score1.setTextColor(getResources().getColor(R.color.text_yellow1));
                }else if (isSigned(netDay.get(i),viewBinding.day2.getText().toString())){
                    viewBinding.circle2.setBackgroundResource(R.drawable.intagral_border2);
                    viewBinding.score2.setText("√");
                    viewBinding.score2.setTextColor(getResources().getColor(R.color.text_yellow1));
                }else if (isSigned(netDay.get(i),viewBinding.day3.getText().toString())){
                    viewBinding.circle3.setBackgroundResource(R.drawable.intagral_border2);
                    viewBinding.score3.setText("√");
                    viewBinding.score3.setTextColor(getResources().getColor(R.color.text_yellow1));
                }else if (isSigned(netDay.get(i),viewBinding.day4.getText().toString())){
                    viewBinding.circle4.setBackgroundResource(R.drawable.intagral_border2);
                    viewBinding.score4.setText("√");
                    viewBinding.score4.setTextColor(getResources().getColor(R.color.text_yellow1));
                }else if (isSigned(netDay.get(i),viewBinding.day5.getText().toString())){
                    viewBinding.circle5.setBackgroundResource(R.drawable.intagral_border2);
                    viewBinding.score5.setText("√");
                    viewBinding.score5.setTextColor(getResources().getColor(R.color.text_yellow1));
                }else if (isSigned(netDay.get(i),viewBinding.day6.getText().toString())){
                    viewBinding.circle6.setBackgroundResource(R.drawable.intagral_border2);
                    viewBinding.score6.setText("√");
                    viewBinding.score6.setTextColor(getResources().getColor(R.color.text_yellow1));
                }else if (isSigned(netDay.get(i),viewBinding.day7.getText().toString())){
                    viewBinding.circle7.setBackgroundResource(R.drawable.intagral_border2);
                    viewBinding.score7.setText("√");
                    viewBinding.score7.setTextColor(getResources().getColor(R.color.text_yellow1));
                }

            }



        }
    };
    /**
     * Swaps in the new task list and rebuilds the whole list view, including a new adapter and new
     * click listeners.
     */
    Handler handler1 = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            list = (List<QuestBean>)msg.obj;
            initRecyclerView();
        }
    };

    // 点击签到
    private void toSign(String num){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("content",num);
                params.put("integral",num);
                params.put("typeId",1);
                params.put("patchTime","");
                JSONObject jsonData = new JSONObject(params);


                OkhttpUtil.getInstance().post1(url_sign,jsonData.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String s0 = response.body().string();
                        Map networksM0 = jsonmapUtil.jsonToMap(s0);
                        if (networksM0.get("errno").equals("0")){
                            //请求成功

                            Message message = new Message();
                            // The handler does not inspect what; any message it receives counts as
                            // success.
                            message.what = 1;
                            signSuccessHandler.sendMessage(message);
                        }else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+networksM0.get("errno").toString()+"）",800);
                        }
                    }
                });

            }
        }).start();
    }
    /**
     * Bound explicitly to the main looper because it is posted from OkHttp's callback thread.
     */
    Handler signSuccessHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {

            super.handleMessage(msg);

            // Both reloads are asynchronous, so the toast below still reads the streak from before
            // this sign-in.
            getUserInfo();
            getUserIntagral();


            ToastUtils.setView(R.layout.toast_right_view);
            ToastUtils.setGravity(Gravity.CENTER);
            // Shows the old streak plus one. For example, sdays "3" gives 4, and a null or empty
            // sdays gives 1.
            ToastUtils.show("你已连续签到"+((sdays == null || sdays.isEmpty() ? 0 : Integer.parseInt(sdays))+1)+"天，获得爱心5分");

        }
    };

    //判断服务器返回的签到时间与页面上的日期(MM-dd)是否同一天
    private boolean isSigned(String net,String mydate){
        // A time like "YYYY-MM-DD hh:mm:ss" becomes [YYYY, MM, DD, hh:mm:ss] once the space is
        // turned into a dash. Parts 1 and 2 are compared with the label's month and day, so the
        // year is ignored. The time must contain at least two dashes, or indexing fails.
        String[] s0 = net.replace(" ","-").split("-");
        String[] s1 = mydate.split("-");
        if (s0[1].equals(s1[0]) && (s0[2].equals(s1[1]))){

            return true;
        }
        return false;
    }

    /**
     * Returns true only when the stored flag is exactly 1; a missing flag defaults to 0, meaning
     * off.
     */
    private boolean isCheckSign(){
        SharedPreferences sharedPreferences = getSharedPreferences("ifsigns", Context.MODE_PRIVATE);
        int signAlert = sharedPreferences.getInt("ifsign", 0);
        if (signAlert == 1)return true;
        return false;
    }
    /**
     * Clears every entry in "ifsigns" before writing the flag. commit writes synchronously on the
     * calling thread, which here is the main thread inside the switch listener.
     */
    public void SaveToken(int signAlert){
        SharedPreferences pref =getSharedPreferences("ifsigns", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.putInt("ifsign", signAlert);
        editor.commit();
    }
}
