/*
 * Shows three game entries and a leaderboard panel, and loads a game's top ten ranking rows into a
 * recycler view. Each game button posts a message with what 110 and a game number in arg1 to the
 * handler that initView reads from the application object. The ranking buttons call getScore with
 * game id 0, 1 or 2. getScore posts a JSON request with the stored token, turns the response into
 * BookInfoBean rows on a network thread, and hands them to a main-looper handler that shows them.
 */
package com.telmerel.magazine.pages.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.ProApplication;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.RankAdp;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmentPkBinding;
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

public class FragmentPK extends BaseFragment<FragmentPkBinding> {


    /**
     * Set in initView and used by every game button, so it must be set before any of those buttons
     * is clicked.
     */
    private LiveActivity.LH liveHandler;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The application's handler must be a LiveActivity.LH here, or the cast throws
        // ClassCastException.
        liveHandler = (LiveActivity.LH) ((ProApplication) getActivity().getApplication()).getHandler();
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initListener() {
        // Game numbers in arg1 match the gameId values used by getScore: 1 for this 2048 button, 0
        // for the hero button and 2 for the question button.
        viewBinding.panda2048.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 110;
                msg.arg1 = 1;
                liveHandler.sendMessage(msg);
            }
        });

        viewBinding.pandaHero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 110;
                msg.arg1 = 0;
                liveHandler.sendMessage(msg);
            }
        });

        viewBinding.questionAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 110;
                msg.arg1 = 2;
                liveHandler.sendMessage(msg);
            }
        });

        // Swaps the phb panel in for ssss and loads game 0's board by default, setting its title
        // to match.
        viewBinding.ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.phb.setVisibility(View.VISIBLE);
                viewBinding.ssss.setVisibility(View.GONE);
                getScore(0);viewBinding.ra.setText("熊猫达人排行榜");
            }
        });

        // Only swaps visibility back; the loaded list stays in the adapter until the next load
        // replaces it.
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.phb.setVisibility(View.GONE);
                viewBinding.ssss.setVisibility(View.VISIBLE);
            }
        });
        // Switches the open panel to game 0, 1 or 2 and sets the title to match; the list changes
        // when that game's response arrives.
        viewBinding.pandaHero1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScore(0);viewBinding.ra.setText("熊猫达人排行榜");
            }
        });viewBinding.panda20481.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScore(1);viewBinding.ra.setText("2048排行榜");
            }
        });viewBinding.pandaQa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScore(2);viewBinding.ra.setText("知识问答排行榜");
            }
        });
    }

    /**
     * Bound to the main looper so the view changes run on the UI thread. Each message builds a new
     * adapter and layout manager from the list in msg.obj, replacing the previous board.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            NewLinearLayoutManager newLinearLayoutManager = new NewLinearLayoutManager(getActivity());
            RankAdp rankAdp = new RankAdp((List<BookInfoBean>) msg.obj);
            viewBinding.recyclerview.setAdapter(rankAdp);
            viewBinding.recyclerview.setLayoutManager(newLinearLayoutManager);
        }
    };

    private String rankingUrl = "http://203.0.113.10:8002/mag/liveGame/gameRanking";
    /**
     * Asks for the first page of ten rows; for example, getScore(2) sends gameId 2, page 1 and
     * size 10. The token is an empty string when none is stored under "tokens"/"token".
     */
    private void getScore(int id) {
        SharedPreferences read = getActivity().getSharedPreferences("tokens", Context.MODE_PRIVATE);
        String token = read.getString("token", "");
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", id);
        map.put("page", 1);
        map.put("size", 10);
        JSONObject jsonObject = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // enqueue runs the call asynchronously, so both callbacks run on OkHttp's threads
                // rather than the UI thread.
                OkhttpUtil.getInstance().post1(rankingUrl, jsonObject.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        Map<String, Object> map1 = jsonmapUtil.jsonToMap(string);
                        List<BookInfoBean> bookInfoBeans = new ArrayList<>();
                        // Only an errno of "0" sends rows to the handler; any other response sends
                        // nothing, so the previous list stays on screen.
                        if (map1.get("errno").equals("0")) {
                            Map<String, Object> map2 = (Map<String, Object>) map1.get("data");
                            // data holds entries keyed "0", "1", and so on, so the loop reads keys
                            // "0" up to size minus one; three entries give keys "0", "1" and "2".
                            for (int i =0;i< map2.size();i++) {
                                Map<String, Object> map3 = (Map<String, Object>) map2.get(String.valueOf(i));
                                Map<String, Object> map4 = (Map<String, Object>) map3.get("panUser");
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                // Maps each entry onto BookInfoBean fields: id to mId, number to
                                // mId1, the panUser nickname and headUrl to book name and url, and
                                // address to content.
                                bookInfoBean.setMId(Integer.parseInt(map3.get("id").toString()));
                                bookInfoBean.setMId1(Integer.parseInt(map3.get("number").toString()));
                                bookInfoBean.setBook_name(map4.get("nickname").toString());
                                bookInfoBean.setBook_url(map4.get("headUrl").toString());
                                bookInfoBean.setContent(map3.get("address").toString());
                                bookInfoBeans.add(bookInfoBean);
                            }
                            // The what field is left at 0; this handler reads only obj.
                            Message message = new Message();
                            message.obj = bookInfoBeans;
                            handler.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }
}
