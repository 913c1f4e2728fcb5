/*
 * Shows the user's profile tab: a greeting chosen by hour, profile counts from the user-info
 * endpoint and a membership level from the second endpoint. onResume reads the saved token into
 * the shared token field and passes handlerC and message code 1 to refreshListener. handlerC then
 * calls getTime, getUserInfo and getLiveInfo. Each request's OkHttp callback packs its result into
 * a Bundle and posts it to handler or handler1, which write into the view binding. Click listeners
 * open the section's other screens, and onStop calls setTimerEnd on the same listener.
 */
package com.telmerel.magazine.pages.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.databinding.FragmentMineBinding;
import com.telmerel.magazine.dialog.ToDeskTopDialog;
import com.telmerel.magazine.pages.SplashActivity;
import com.telmerel.magazine.pages.other.ShelfActivity;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.RefreshListener;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FragmentMine extends BaseFragment<FragmentMineBinding> {
    String url_info = "http://203.0.113.1:8002/mag/magazineUser/info";
    String live_info = "http://203.0.113.1:8002/mag/panLive/getUserInfo";
    /**
     * Empty string when no token is saved; written only by tokenSth and read by both requests, so
     * tokenSth must run first, as onResume does.
     */
    String token;

    public FragmentMine() {
    }

    /**
     * deskId is accepted but ignored, so this behaves like the no-argument constructor.
     */
    public FragmentMine(Integer deskId) {
    }

    /**
     * Dismissed right after the storage permission request in handler's code-100 branch.
     */
    private ToDeskTopDialog dialog;
    RefreshListener refreshListener = new RefreshListener();
    /**
     * Dispatches on msg.what: 102 opens SplashActivity and finishes the host, 100 asks for
     * read-storage permission, and any other code fills the profile views; getUserInfo's messages
     * carry the default code 0 and take that last branch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 102) {
                startActivity(new Intent(getActivity(), SplashActivity.class));
                getActivity().finish();
            } else if (msg.what == 100) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                dialog.dismiss();
            } else {
                Picasso.get().load(msg.getData().getString("imgUrl")).into(viewBinding.editInfo);
                viewBinding.tvName.setText(msg.getData().getString("name"));
                viewBinding.numSub.setText(msg.getData().getString("sub"));
                viewBinding.numCol.setText(msg.getData().getString("col"));
                viewBinding.numFol.setText(msg.getData().getString("fol"));
                viewBinding.numMes.setText(msg.getData().getString("mes"));
                // num1 is compared as text: "0" hides the moreM badge, while any other value such
                // as "5" shows the badge with "5" in it.
                if (msg.getData().getString("num1").equals("0")) {
                    viewBinding.moreM.setVisibility(View.GONE);
                } else {
                    viewBinding.moreM.setVisibility(View.VISIBLE);
                    viewBinding.moreM.setText(msg.getData().getString("num1"));
                }
            }
        }
    };

    /**
     * Receives getLiveInfo's Bundle; the "name" entry it also carries is never read here.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Glide.with(getActivity())
                    .load(msg.getData().getString("url"))
                    .into(viewBinding.imgLevel);
            // The level number is shown with a prefix, so an orderNumber of "3" displays as "Lv3".
            viewBinding.textLevel.setText("Lv" + msg.getData().getString("orderNumber"));
        }
    };

    /**
     * Reacts only to code 1, which is the code onResume passes to setTimeCheck with this handler.
     */
    Handler handlerC = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getTime();
                getUserInfo();
                getLiveInfo();
            }
        }
    };

    @Override
    protected void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Reloads only the profile block; the greeting and level stay as they were.
     */
    public void setRefresh() {
        getUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with setTimeCheck in onResume, so handlerC stops being scheduled while the
        // fragment is not visible.
        refreshListener.setTimerEnd();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        // One Intent and one Bundle serve every listener: setClass replaces the target on each
        // click, but a "type" extra added by the message or systemM listener stays on the Intent
        // for later launches of other screens.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        viewBinding.vCollect.setOnClickListener(v -> {
            intent.setClass(getActivity(), CollectActivity.class);
            startActivity(intent);
        });
        viewBinding.vRecentRead.setOnClickListener(v -> {
            intent.setClass(getActivity(), RecentReadActivity.class);
            startActivity(intent);
        });
        viewBinding.editInfo.setOnClickListener(v -> {
            intent.setClass(getActivity(), EditActivity.class);
            startActivity(intent);
        });
        viewBinding.sendProblem.setOnClickListener(v -> {
            intent.setClass(getActivity(), FeedBackActivity.class);
            startActivity(intent);

        });
        viewBinding.vipCenter.setOnClickListener(v -> {
            intent.setClass(getActivity(), VIPCenterActivity.class);
            startActivity(intent);
        });
        viewBinding.shelf.setOnClickListener(v -> {
            intent.setClass(getActivity(), ShelfActivity.class);
            startActivity(intent);
        });
        viewBinding.follow.setOnClickListener(v -> {
            intent.setClass(getActivity(), FollowActivity.class);
            startActivity(intent);
        });
        viewBinding.subscribe1.setOnClickListener(v -> {
            intent.setClass(getActivity(), RenewalVipActivity.class);
            startActivity(intent);
        });
        viewBinding.btnSignIn.setOnClickListener(v -> {
            intent.setClass(getActivity(), IntagralActivity.class);
            startActivity(intent);
        });
        viewBinding.message.setOnClickListener(v -> {
            // Type 0 opens SMSActivity for one message kind and type 1 (systemM) for the other;
            // both write the same key, so the latest click wins.
            bundle.putInt("type",0);
            intent.putExtras(bundle);
            intent.setClass(getActivity(), SMSActivity.class);
            startActivity(intent);
        });
        viewBinding.systemM.setOnClickListener(v -> {
            bundle.putInt("type",1);
            intent.putExtras(bundle);
            intent.setClass(getActivity(), SMSActivity.class);
            startActivity(intent);
        });
        viewBinding.out.setOnClickListener(v -> {
            intent.setClass(getActivity(), SettingActivity.class);
            startActivity(intent);
        });
    }

    public void tokenSth( ) {
        // Reads key "token" from the private "tokens" preferences file, defaulting to "".
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
    }

    private void getUserInfo() {
        // The thread only enqueues the call; OkHttp runs the callback on its own worker thread, so
        // results reach the views through handler rather than directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_info, token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        // Network failure: after an 800 ms delay, shows a toast in the custom
                        // layout asking the user to check the connection.
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map userMap = jsonmapUtil.jsonToMap(response.body().string());
                        // errno is compared as the string "0"; any other value shows a
                        // server-error toast with that errno in parentheses, and no view changes.
                        if (userMap.get("errno").equals("0")) {
                            Map data = (Map) userMap.get("data");
                            String imgUrl = (String) data.get("headUrl");
                            String nickname;
                            // The nickname sits in a nested panUser map; without it the name field
                            // is set to the empty string.
                            if (data.containsKey("panUser")) {
                                Map panUser = (Map) data.get("panUser");
                                nickname = (String) panUser.get("nickname");
                            } else {
                                nickname = "";
                            }
                            String subNum = (String) data.get("subscribeNumber");
                            String colNum = (String) data.get("collectionNumber");
                            String folNum = (String) data.get("followNumber");
                            String sms = (String) data.get("newsNumber");
                            String num100 = (String) data.get("num100");

                            // A new Message keeps what at 0, which sends it into handler's
                            // profile-update branch.
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("imgUrl", imgUrl);
                            bundle.putString("name", nickname);
                            bundle.putString("sub", subNum);
                            bundle.putString("col", colNum);
                            bundle.putString("fol", folNum);
                            bundle.putString("mes", sms);
                            bundle.putString("num1", num100);
                            msg.setData(bundle);
                            handler.sendMessage(msg);

                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + userMap.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();

    }

    //会员等级
    private void getLiveInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as getUserInfo, but the result goes to handler1 for the level
                // badge.
                OkhttpUtil.getInstance().get1(live_info, token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map liveMap = jsonmapUtil.jsonToMap(response.body().string());
                        if (liveMap.get("errno").equals("0")) {
                            Map data = (Map) liveMap.get("data");
                            // The level fields are nested two maps deep, under data and then
                            // memberGrade; each one is turned into a string with toString before
                            // being posted.
                            Map memberGrade = (Map) data.get("memberGrade");
                            Message message = new Message();
                            Bundle bb = new Bundle();
                            bb.putString("url", memberGrade.get("url").toString());
                            bb.putString("name", memberGrade.get("name").toString());
                            bb.putString("orderNumber", memberGrade.get("orderNumber").toString());
                            message.setData(bb);
                            handler1.sendMessage(message);


                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            // Same error toast as the profile request, showing this endpoint's
                            // errno.
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + liveMap.get("errno").toString() + "）", 800);

                        }

                    }
                });

            }
        }).start();

    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    /**
     * Maps the current hour from 0 to 23 onto a greeting: 7–9 morning, 10–13 noon, 14–17
     * afternoon, 18–21 evening, 22–23 late night, and 0–6 the early-hours text.
     */
    public void getTime() {
        Calendar c = Calendar.getInstance();
        int timeInt = c.get(Calendar.HOUR_OF_DAY);
        // The lower bound is strict, so hour 6 fails every test above 22 and falls to the final
        // else, the early-hours greeting.
        if (timeInt < 10 && timeInt > 6) {
            viewBinding.tvTime.setText("上午好！");
        } else if (timeInt >= 10 && timeInt < 14) {
            viewBinding.tvTime.setText("中午好！");
        } else if (timeInt >= 14 && timeInt < 18) {
            viewBinding.tvTime.setText("下午好！");
        } else if (timeInt >= 18 && timeInt < 22) {
            viewBinding.tvTime.setText("晚上好！");
        } else if (timeInt >= 22) {
            viewBinding.tvTime.setText("夜深了,要早点休息哟~~");
        } else {
            viewBinding.tvTime.setText("已经凌晨了！！！");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is reread on every resume, before the timer is set, so requests started from
        // handlerC use the latest saved token.
        tokenSth();
        refreshListener.setTimeCheck(0, 60000, handlerC, 1);
    }

}
