/*
 * Shows the user's followed accounts in a horizontal list and a collapsible three-column grid of
 * recommended magazines, with an option to hide the recommendation area for good. initView applies
 * the saved visibility flag and the expand state, reads the token, then calls getFollowU.
 * getFollowU fetches both lists off the main thread and hands them to the main-thread handler as
 * message what 1. The handler swaps them into list and listw and builds both RecyclerViews.
 * Closing the recommendations goes through a confirmation dialog that posts what 103 back to the
 * same handler, which hides the area and stores the choice through saveVis.
 */
package com.telmerel.magazine.pages.mine;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.FocusAdpter;
import com.telmerel.magazine.adapter.ReViewAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.WeeksInfoBean;
import com.telmerel.magazine.databinding.ActivityFollowBinding;
import com.telmerel.magazine.dialog.ToDeskTopDialog;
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

public class FollowActivity extends BaseActivity<ActivityFollowBinding> {
    FocusAdpter focusAdpter;
    String token;
    /**
     * list and listw are what the adapters show; list1 and listw1 are filled by the network
     * callback and become list and listw when message 1 arrives.
     */
    List<BookInfoBean> list = new ArrayList<>();
    List<BookInfoBean> list1 = new ArrayList<>();
    List<WeeksInfoBean> listw = new ArrayList<>();
    List<WeeksInfoBean> listw1 = new ArrayList<>();
    private ToDeskTopDialog dialog;
    /**
     * Expand state of the recommendation grid; true means the grid is shown along with the
     * collapse label.
     */
    boolean isUp = true;
    String url_follow = "http://203.0.113.10:8002/mag/magazineUser/follow";
    /**
     * Created on the main thread during field setup, so handleMessage runs there and can update
     * views, which the OkHttp callback thread must not do.
     */
    Handler handler = new Handler(){
        @SuppressLint("WrongConstant")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what== 1){
                Map<String,Object> maps = new HashMap<>();
                // msg.obj carries the map built in getFollowU, with keys user and book.
                Map<String,List<?>> map = (Map<String, List<?>>) msg.obj;
                list = (List<BookInfoBean>) map.get("user");
                listw = (List<WeeksInfoBean>) map.get("book");
                // Both adapters are rebuilt from scratch on every delivery.
                initRecyclerView();
            }else {
                switch (msg.what){
                    // 103 is the code passed to ToDeskTopDialog in the noRecommend listener;
                    // confirming hides the area, persists 1 so it stays hidden on later starts,
                    // and closes the dialog.
                    case 103:
                        viewBinding.recommendArea.setVisibility(View.GONE);
                        saveVis(1);
                        dialog.dismiss();
                        break;
                }
            }
        }
        };
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewBinding.govisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips isUp and swaps the grid visibility, arrow icon and label
                // together.
                if (isUp == true) {
                    isUp = false;
                    viewBinding.recyclerviewRe.setVisibility(View.GONE);
                    viewBinding.ivUpdown.setImageResource(R.mipmap.top_g_a);
                    viewBinding.tvUpdown.setText("展开");
                } else {
                    isUp = true;
                    viewBinding.recyclerviewRe.setVisibility(View.VISIBLE);
                    viewBinding.ivUpdown.setImageResource(R.mipmap.bottom_g_a);
                    viewBinding.tvUpdown.setText("收起");
                }
            }
        });
        viewBinding.noRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the handler and code 103, so a confirmation comes back through
                // handleMessage.
                dialog = new ToDeskTopDialog(FollowActivity.this,handler,"确认关闭","您确定要关闭推荐吗，关闭后将会取消本处的推荐信息",103);
                dialog.show();
            }
        });
    }

    @Override
    protected void initView() {
        // The saved flag is applied on every start: 1 hides the recommendations, and any other
        // value shows them.
        if (isAreaVis()){
            viewBinding.recommendArea.setVisibility(View.GONE);
        }else {
            viewBinding.recommendArea.setVisibility(View.VISIBLE);
        }
        // The token must be loaded before getFollowU, which sends it.
        tokenSth();
        // Mirrors the toggle in initListener so the initial grid, icon and label match isUp.
        if (isUp == true) {
            viewBinding.recyclerviewRe.setVisibility(View.VISIBLE);
            viewBinding.ivUpdown.setImageResource(R.mipmap.bottom_g_a);
            viewBinding.tvUpdown.setText("收起");
        } else {
            viewBinding.recyclerviewRe.setVisibility(View.GONE);
            viewBinding.ivUpdown.setImageResource(R.mipmap.top_g_a);
            viewBinding.tvUpdown.setText("展开");
        }
        getFollowU();
    }

    @Override
    protected void initData() {

    }
    private void initRecyclerView() {
        focusAdpter = new FocusAdpter(list);
        NewLinearLayoutManager linearLayoutManager = new NewLinearLayoutManager(this);
        // Followed accounts scroll horizontally, while magazines use a three-column grid.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.recyclerviewFocus.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerviewFocus.setAdapter(focusAdpter);

        NewGridLayoutManager gridLayoutManager = new NewGridLayoutManager(this,3);
        viewBinding.recyclerviewRe.setLayoutManager(gridLayoutManager);
        ReViewAdpter review = new ReViewAdpter(listw);
        viewBinding.recyclerviewRe.setAdapter(review);
    }
    public void tokenSth(){
        SharedPreferences tokens =  getSharedPreferences("tokens",0);
        token = tokens.getString("token","");
    }
    public boolean isAreaVis(){
        SharedPreferences preferences = getSharedPreferences("isAreaVis",0);
        // An absent key defaults to 0, which means the area is visible.
        int one = preferences.getInt("one",0);
        if (one == 1){
            return true;
        }else {
            return false;
        }
    }
    public void saveVis(int a){
        SharedPreferences preferences = getSharedPreferences("isAreaVis",0);
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in the isAreaVis file before one is written, and commit writes
        // synchronously.
        editor.clear();
        editor.putInt("one",a);
        editor.commit();
    }
    private void getFollowU(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The call is already asynchronous through enqueue; its callbacks run off the main
                // thread, which is why results go through the handler.
                OkhttpUtil.getInstance().get1(url_follow,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        // errno is compared with the string "0"; any other value shows a toast
                        // with the code.
                        if (map.get("errno").equals("0")){
                            Map<String,Object> map2 = new HashMap<>();
                            Map<String,Object> data = (Map<String, Object>) map.get("data");
                            // followList and magazineList are read as maps whose entries are keyed
                            // by the index strings "0" to size-1, so the loops look each entry up
                            // with String.valueOf.
                            Map<String,Object> map_f1 = (Map<String, Object>) data.get("followList");
                            Map<String,Object> map_f2 = (Map<String, Object>) data.get("magazineList");
                            // The lists are cleared before being refilled so repeated fetches do
                            // not append duplicates.
                            list1.clear();
                            listw1.clear();
                            for (int i = 0; i < map_f1.size(); i++) {
                                Map<String,Object> mapx = (Map<String, Object>) map_f1.get(String.valueOf(i));
                                Map<String,Object> bookinfo_t = (Map<String, Object>) mapx.get("panUser");
                                BookInfoBean infoBean = new BookInfoBean();
                                // The avatar URL comes from the entry itself, while the id and
                                // nickname come from its nested panUser map.
                                infoBean.setBook_url(mapx.get("headUrl").toString());
                                infoBean.setMId(Integer.parseInt(bookinfo_t.get("id").toString()));
                                infoBean.setBook_name1(bookinfo_t.get("nickname").toString());
                                list1.add(infoBean);
                            }
                            for (int j = 0; j < map_f2.size(); j++) {
                                Map<String,Object> mapx2 = (Map<String, Object>) map_f2.get(String.valueOf(j));
                                String data_t = "";
                                // periodical is optional; when present, its first seven characters
                                // (the year and month of a yyyy-MM-dd value) plus a month suffix
                                // are appended to the title. The value must have at least seven
                                // characters.
                                if (mapx2.containsKey("periodical")){
                                    data_t = mapx2.get("periodical").toString();
                                    data_t = data_t.substring(0,7)+"月";
                                }
                                // The title and the periodical suffix are joined with no
                                // separator.
                                WeeksInfoBean infoBean2 = new WeeksInfoBean(mapx2.get("titleUrl").toString(),mapx2.get("title").toString()+data_t,mapx2.get("hits").toString(),2);
                                infoBean2.setMId(Integer.parseInt(mapx2.get("id").toString()));
                                listw1.add(infoBean2);
                            }
                            map2.put("user",list1);
                            map2.put("book",listw1);
                            // Both lists travel in one message so the handler swaps them in
                            // together.
                            Message msg = new Message();
                            msg.obj = map2;
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+map.get("errno").toString()+"）",800);
                        }
                    }
                });
            }
        }).start();
    }
}
