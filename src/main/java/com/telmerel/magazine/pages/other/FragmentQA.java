/*
 * Runs a multiple-choice quiz screen in one of two modes chosen by pk. For any value other than 2
 * it fetches questions at once; for 2 it first runs a matching flow with a websocket and a
 * simulated rival. Questions arrive in batches over HTTP on OkHttp threads and reach the views
 * through two main-looper handlers: handler moves through the questions, while uiHandler drives
 * the match by numeric what codes. Each correct answer adds 20 and a score of 100 ends the round.
 * Timers, network callbacks and both handlers share scores, num, tid, list, roomId and the
 * counters.
 */
package com.telmerel.magazine.pages.other;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.databinding.FragmentQaBinding;
import com.telmerel.magazine.utils.EmptyClient;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class FragmentQA extends BaseFragment<FragmentQaBinding> {
    private TimerTask timerTask, timerTask2, timerTask3, timerTask4;
    /**
     * Every schedule call in this class first builds a new Timer and assigns it here, so this
     * field only refers to the most recently started one; the repeating tasks stop themselves with
     * cancel() inside run.
     */
    private Timer timer;
    /**
     * tid is the batch index sent as typeId and decides whether a batch replaces or extends list;
     * num indexes the current question in list; number is the batch size; answerId is the correct
     * option index of the shown question; randomId is the tick limit of the matching wait;
     * bonusScore is the rival's simulated score; rivalId is the rival id from startR.
     */
    private int tid = 0, scores = 0, number = 5, answerId, num, randomId, bonusScore, rivalId;
    /**
     * Question records of the form title~options~answer, with options separated by $; the first
     * batch replaces the list and later batches are appended to it.
     */
    private List<String> list;
    /**
     * Bound to the main looper, so batch results posted from OkHttp callbacks and from the
     * one-second timer in chooseA can update views.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // what 1 carries a batch from getData; with tid 0 the list is replaced, otherwise the
            // records are appended so that num keeps indexing across batches.
            if (msg.what == 1) {
                if (tid == 0) {
                    list = (List<String>) msg.obj;
                } else {
                    List<String> lis = (List<String>) msg.obj;
                    list.addAll(lis);
                }
                beginA(num);
            } else {
                // Any other what comes from the timer in chooseA and advances to the next
                // question.
                num++;
                // The last index of the current batch is (tid+1)*number-1; e.g. with number 5 and
                // tid 0, answering index 4 makes num 5, which exceeds 4, so tid becomes 1 and the
                // next batch is fetched; beginA(5) runs when that batch arrives.
                if (num > (tid + 1) * number - 1) {
                    tid = tid + 1;
                    getData();
                } else {
                    beginA(num);
                }
            }

        }
    };
    /**
     * rName is the rival nickname from startR, shown before the rival's simulated score.
     */
    private String token, rName;
    /**
     * pk 2 selects match mode; gameType is sent as typeId when creating a room; roomId stays -1
     * until uiHandler what 102 stores the createPk result; status is set by the 1008 notice (1
     * when this uid won, else 0) and is sent by endPk.
     */
    private int uid, pk, gameType = 2, roomId = -1, status = 0;

    /**
     * Takes the token sent with every request, the user id used in the socket path and for telling
     * players apart in notices, and the mode flag.
     */
    public FragmentQA(String token, int uid, int pk) {
        this.token = token;
        this.uid = uid;
        this.pk = pk;
    }

    @Override
    protected void initView() {
        // In match mode the answer area stays hidden until an opponent notice arrives or the
        // countdown ends; the socket is opened right away so notices can arrive during matching.
        if (pk == 2) {
            viewBinding.aArea.setVisibility(View.GONE);
            try {
                // The path is socketUrl followed by the uid and ",-1"; for uid 42 it ends with
                // 42,-1.
                initSocket(socketUrl + uid + ",-1");
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            viewBinding.btn.setVisibility(View.VISIBLE);
            viewBinding.btn.setText("开始匹配");
            viewBinding.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the local wait timer and the room request together; the button stays
                    // disabled until uiHandler what 41 re-enables it after a round.
                    startWait();
                    createPk();
                    viewBinding.btn.setEnabled(false);
                }
            });

        } else {
            // Outside match mode the first batch (tid 0) is requested at once and the button is
            // not used.
            getData();
            viewBinding.btn.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void initListener() {
        // Each option view passes its fixed index, 0 to 3, which chooseA compares with answerId.
        viewBinding.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseA(0);
            }
        });
        viewBinding.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseA(1);
            }
        });
        viewBinding.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseA(2);
            }
        });
        viewBinding.d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseA(3);
            }
        });
    }

    /**
     * Shows the score and stops once it reaches 100, which at 20 points per correct answer means
     * five correct answers; in match mode that also reports the end through endPk. The num
     * parameter shadows the field and indexes list.
     */
    private void beginA(int num) {
        viewBinding.score.setText("得分：" + scores);
        if (scores == 100) {
            ToastUtils.show("完成");
            if (pk == 2) {
                endPk();
            }
            return;
        }

        // Reached when the batches fetched so far held fewer records than num needs; the screen
        // then stays on the previous question with its options still locked by chooseA.
        if (num > list.size() - 1) {
            ToastUtils.show("题库空了");
            return;
        }
        setQ(list.get(num));
    }

    /**
     * Parses one record: e.g. "Q~x$y$z~2" shows Q, sets A.x, B.y and C.z, hides D because there
     * are only three options, and stores 2 as answerId. A record needs at least three options and
     * a numeric third part, or the array access or parseInt throws.
     */
    private void setQ(String s) {
        // Re-enables the options and resets their colour, undoing what chooseA and setIsRight did
        // to the previous question.
        setEnable(true);
        viewBinding.a.setTextColor(Color.parseColor("#666666"));
        viewBinding.b.setTextColor(Color.parseColor("#666666"));
        viewBinding.c.setTextColor(Color.parseColor("#666666"));
        viewBinding.d.setTextColor(Color.parseColor("#666666"));
        // $ is escaped because split takes a regular expression; ~ needs no escape.
        String[] ss = s.split("~");
        String[] ans = ss[1].split("\\$");
        viewBinding.question.setText(ss[0]);
        viewBinding.a.setText("A." + ans[0]);
        viewBinding.b.setText("B." + ans[1]);
        viewBinding.c.setText("C." + ans[2]);
        if (ans.length != 4) {
            viewBinding.d.setVisibility(View.GONE);
        } else {
            viewBinding.d.setVisibility(View.VISIBLE);
            viewBinding.d.setText("D." + ans[3]);
        }
        answerId = Integer.parseInt(ss[2]);
    }

    /**
     * Locks the options so a second tap cannot score twice, marks the result, and after one second
     * sends what 2, so the marking stays visible before handler moves on.
     */
    private void chooseA(int i) {
        setEnable(false);
        setIsRight(answerId, i);
        if (answerId == i) {
            scores += 20;

        }
        // The score is posted after the local increment, so the request carries the new total.
        if (pk == 2) {
            sendScore();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        };
        timer.schedule(timerTask, 1000);
    }

    /**
     * The correct option always turns green; on a wrong pick the chosen option also turns red.
     */
    private void setIsRight(int answerId, int a) {
        if (answerId == a) {
            ABCD(answerId).setTextColor(Color.parseColor("#00FF00"));
        } else {
            ABCD(answerId).setTextColor(Color.parseColor("#00FF00"));
            ABCD(a).setTextColor(Color.parseColor("#FF0000"));
        }
    }

    /**
     * Maps an option index to its view; any value outside 0 to 3 falls back to option A.
     */
    private TextView ABCD(int id) {

        if (id == 0) {
            return viewBinding.a;
        }
        if (id == 1) {
            return viewBinding.b;
        }
        if (id == 2) {
            return viewBinding.c;
        }
        if (id == 3) {
            return viewBinding.d;
        }
        return viewBinding.a;
    }

    private void setEnable(boolean b) {
        viewBinding.a.setEnabled(b);
        viewBinding.b.setEnabled(b);
        viewBinding.c.setEnabled(b);
        viewBinding.d.setEnabled(b);
    }

    /**
     * Requests number questions for typeId tid. The callback turns the data object, whose keys run
     * "0", "1" up to its size minus one, into title~content~answer records and posts them as what
     * 1. Nothing is posted on failure or when errno is not "0", so the quiz simply waits.
     */
    private void getData() {
        Map<Object, Object> map = new HashMap<>();
        map.put("typeId", tid);
        map.put("number", number);
        // The body is built before the thread starts, so the values of tid and number at call time
        // are the ones sent.
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call call = OkhttpUtil.getInstance().post1("http://203.0.113.10:8002/mag/liveGame/listByNumber", mj.toString(), token);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> gamesm = jsonmapUtil.jsonToMap(response.body().string());
                        if (gamesm.get("errno").equals("0")) {
                            List<String> qus = new ArrayList<>();
                            Map<String, Object> data2 = (Map<String, Object>) gamesm.get("data");
                            // Records are looked up by string index, so their order follows the
                            // numeric keys.
                            for (int i = 0; i < data2.size(); i++) {
                                Map<String, Object> dma = (Map<String, Object>) data2.get(String.valueOf(i));
                                qus.add(dma.get("title").toString() + "~" + dma.get("content").toString() + "~" + dma.get("answer").toString());
                            }
                            Message msg = new Message();
                            msg.arg1 = tid;
                            msg.obj = qus;
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Posts a score for gameId 2; success sends what 101, which uiHandler has no case for.
     */
    private void setData(int scores) {
        Map<Object, Object> map = new HashMap<>();
        map.put("gameId", 2);
        map.put("number", scores);
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call call = OkhttpUtil.getInstance().post1(baseUrl + ":8002/mag/liveGame/saveGameByUser", mj.toString(), token);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> gamesm = jsonmapUtil.jsonToMap(response.body().string());
                        if (gamesm.get("errno").equals("0")) {
                            Message msg = new Message();
                            msg.what = 101;
                            uiHandler.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The endpoint fields below are built from baseUrl on port 8002; instance initialisers run in
     * declaration order, so baseUrl must stay above them.
     */
    private String baseUrl = "http://203.0.113.10";
    private String uCreate = baseUrl + ":8002/mag/liveGame/createPk";
    private String uStart = baseUrl + ":8002/mag/liveGame/startPk";
    private String uEnd = baseUrl + ":8002/mag/liveGame/pkResult";
    private String uIng = baseUrl + ":8002/mag/liveGame/pkIng";
    private String rStart = baseUrl + ":8002/mag/liveGame/startPkAndAddUser";
    /**
     * Websocket base path; initSocket appends the user id and ",-1".
     */
    private String socketUrl = "ws://203.0.113.10:8002/mag/notice/";
    private EmptyClient client;
    /**
     * Opponent name from the 1006 notice, shown before scores from 1007 notices; empty until one
     * arrives.
     */
    private String oName = "";

    /**
     * Creates a room of gameType; the roomId in the response reaches uiHandler as what 102 and is
     * stored there, and startPk and sendScore send it afterwards.
     */
    private void createPk() {
        Map<Object, Object> map = new HashMap<>();
        map.put("typeId", gameType);
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call call = OkhttpUtil.getInstance().post1(uCreate, mj.toString(), token);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> gamesm = jsonmapUtil.jsonToMap(response.body().string());
                        if (gamesm.get("errno").equals("0")) {
                            Map<String, Object> data2 = (Map<String, Object>) gamesm.get("data");
                            Message msg = new Message();
                            msg.what = 102;
                            // roomId is parsed from the string form of its JSON value into arg1.
                            msg.arg1 = Integer.parseInt(data2.get("roomId").toString());
                            uiHandler.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reports the round end with the current status, which only the 1008 notice changes, so it is
     * 0 until one arrives. Success posts what 103, which uiHandler ignores.
     */
    private void endPk() {
        Map<Object, Object> map = new HashMap<>();
        map.put("typeId", 2);
        map.put("status", status);
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call call = OkhttpUtil.getInstance().post1(uEnd, mj.toString(), token);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> gamesm = jsonmapUtil.jsonToMap(response.body().string());
                        if (gamesm.get("errno").equals("0")) {
                            Message msg = new Message();
                            msg.what = 103;
                            uiHandler.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Posts the stored roomId to the start endpoint; success posts what 104, which falls into
     * uiHandler's default case.
     */
    private void startPk() {
        Map<Object, Object> map = new HashMap<>();
        map.put("typeId", 2);
        map.put("roomId", roomId);
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call call = OkhttpUtil.getInstance().post1(uStart, mj.toString(), token);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> gamesm = jsonmapUtil.jsonToMap(response.body().string());
                        if (gamesm.get("errno").equals("0")) {
                            Message msg = new Message();
                            msg.what = 104;
                            uiHandler.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }

    private void setAnim(boolean b) {
    }

    /**
     * Posts the running score with roomId, which is still -1 if the createPk response has not
     * arrived yet; success also posts what 104.
     */
    private void sendScore() {
        Map<Object, Object> map = new HashMap<>();
        map.put("typeId", 2);
        map.put("roomId", roomId);
        map.put("number", scores);

        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call call = OkhttpUtil.getInstance().post1(uIng, mj.toString(), token);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> gamesm = jsonmapUtil.jsonToMap(response.body().string());
                        if (gamesm.get("errno").equals("0")) {
                            Message msg = new Message();
                            msg.what = 104;
                            uiHandler.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Opens the websocket and turns three notice types into uiHandler messages: 1006 carries the
     * opponent's name, 1007 two player entries under keys "0" and "1", and 1008 the winner's id.
     * Other notice types are ignored, and views are updated only through uiHandler.
     */
    private void initSocket(String socketUrl) throws URISyntaxException {
        client = new EmptyClient(new URI(socketUrl)) {
            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                Map<String, Object> map = jsonmapUtil.jsonToMap(message);
                Map<String, Object> noticeInfo = (Map<String, Object>) map.get("noticeInfo");
                int noticeType = Integer.parseInt(map.get("noticeType").toString());

                if (noticeType == 1006) {
                    //pk出现
                    Message msg = new Message();
                    msg.what = 105;
                    msg.obj = noticeInfo.get("name").toString();
                    uiHandler.sendMessage(msg);
                } else if (noticeType == 1007) {
                    //pk更新
                    Map<String, Object> m1 = (Map<String, Object>) noticeInfo.get("0");
                    Map<String, Object> m2 = (Map<String, Object>) noticeInfo.get("1");
                    Message msg = new Message();
                    // Whichever entry has a userId other than this uid is the opponent; e.g. if
                    // entry 0 belongs to this user, entry 1's number is shown.
                    if (Integer.parseInt(m1.get("userId").toString()) != uid) {
                        msg.obj = m1.get("number").toString();
                    } else {
                        msg.obj = m2.get("number").toString();
                    }
                    msg.what = 106;
                    uiHandler.sendMessage(msg);

                } else if (noticeType == 1008) {
                    //pk结束
                    if (uid != Integer.parseInt(noticeInfo.get("id").toString())) {
                        status = 0;
                    } else {
                        status = 1;
                    }

                    Message msg = new Message();
                    msg.what = 107;
                    msg.arg1 = status;
                    uiHandler.sendMessage(msg);
                }
            }
        };
        client.connect();
    }

    /**
     * Counters for the matching wait and the start countdown; uiHandler what 41 resets both to
     * these values for the next round.
     */
    private int waitCounter = 0, countdown = 3;

    /**
     * randomId is 3, 4 or 5, so the wait lasts randomId+1 ticks; e.g. with 4, ticks one to four
     * show counts 1 to 4 via what 99, and the fifth tick, five seconds in, sends what 98 and
     * cancels.
     */
    private void startWait() {
        timer = new Timer();
        randomId = new Random().nextInt(3) + 3;
        timerTask2 = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                waitCounter++;
                if (waitCounter > randomId) {
                    msg.what = 98;
                    uiHandler.sendMessage(msg);
                    cancel();
                } else {
                    msg.what = 99;
                    msg.arg1 = waitCounter;
                    uiHandler.sendMessage(msg);
                }
            }
        };
        timer.schedule(timerTask2, 1000, 1000);
    }

    /**
     * Fires at once and then every second: countdown values 3, 2 and 1 go out as what 97, and at 0
     * what 96 is sent and the task cancels, leaving countdown at -1 until it is reset.
     */
    private void endWait() {
        timer = new Timer();
        timerTask3 = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                if (countdown == 0) {
                    msg.what = 96;
                    uiHandler.sendMessage(msg);
                    cancel();
                } else {
                    msg.what = 97;
                    msg.arg1 = countdown;
                    uiHandler.sendMessage(msg);
                }
                countdown--;
            }
        };
        timer.schedule(timerTask3, 0, 1000);
    }

    /**
     * Simulates the rival every 3.5 seconds: nextInt(1) is always 0, so the divisor is 2, and a
     * value from 1 to 10 is even in 5 of 10 cases, giving a 50% chance of 20 more points per tick.
     */
    private void startRR() {
        timer = new Timer();
        timerTask4 = new TimerTask() {
            @Override
            public void run() {
                if ((new Random().nextInt(10) + 1) % (new Random().nextInt(1) + 2) == 0) {
                    bonusScore += 20;
                }
                // If the player reached 100 first, the round ends as a player win (arg2 -2) and
                // the task stops.
                if (scores == 100 && bonusScore < 100) {
                    Message msg = new Message();
                    msg.what = 53;
                    msg.arg2 = -2;
                    uiHandler.sendMessage(msg);
                    cancel();
                    return;
                }
                // When the rival reaches 100 its final score is sent and the task stops, and
                // uiHandler then declares the loss; below 100 only the score is updated.
                if (bonusScore == 100) {
                    Message msg = new Message();
                    msg.what = 52;
                    msg.arg1 = bonusScore;
                    uiHandler.sendMessage(msg);
                    cancel();
                } else {
                    Message msg = new Message();
                    msg.what = 52;
                    msg.arg1 = bonusScore;
                    uiHandler.sendMessage(msg);
                }
            }
        };
        timer.schedule(timerTask4, 0, 3500);
    }

    /**
     * Asks the server for a rival; the userId and panUser nickname from the response reach
     * uiHandler as what 51, which starts the simulated rival.
     */
    private void startR() {
        Map<Object, Object> map = new HashMap<>();
        map.put("typeId", 2);
        JSONObject mj = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call call = OkhttpUtil.getInstance().post1(rStart, mj.toString(), token);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Map<String, Object> gamesm = jsonmapUtil.jsonToMap(response.body().string());
                        if (gamesm.get("errno").equals("0")) {
                            Map<String, Object> data2 = (Map<String, Object>) gamesm.get("data");
                            Map<String, Object> panUser = (Map<String, Object>) data2.get("panUser");
                            Message msg = new Message();
                            msg.what = 51;
                            msg.arg1 = Integer.parseInt(data2.get("userId").toString());
                            msg.obj = panUser.get("nickname").toString();
                            uiHandler.sendMessage(msg);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Main-looper state machine for match mode: 99 and 98 come from startWait, 97 and 96 from
     * endWait, 102 from createPk, 105 to 107 from the socket, 51 from startR, 52 and 53 from
     * startRR, and 41 from its own delayed message. Codes it does not list, such as 101, 103 and
     * 104, are ignored.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99:
                    viewBinding.other.setText("开始匹配：" + msg.arg1);
                    break;
                case 98:
                    //准备开始
                    endWait();
                    viewBinding.other.setText("准备开始：" + 3);
                    break;
                case 97:
                    viewBinding.other.setText("准备开始：" + msg.arg1);
                    break;
                case 96:
                    //匹配到
                    viewBinding.aArea.setVisibility(View.VISIBLE);
                    startR();
                    getData();
                    break;
                case 105:
                    //匹配对手
                    oName = msg.obj.toString();
                    viewBinding.aArea.setVisibility(View.VISIBLE);
                    break;
                case 102:
                    roomId = msg.arg1;
                    break;
                case 106:
                    viewBinding.other.setText(oName + "：" + msg.obj);
                    break;

                case 107:
                    // arg1 is the status from the 1008 notice, 0 for a loss and 1 for a win;
                    // further answers are blocked either way.
                    if (msg.arg1 == 0) {
                        viewBinding.other.setText("你输了");
                    } else {
                        viewBinding.other.setText("你赢了");
                    }
                    setEnable(false);
                    break;
                case 51:
                    //对手信息
                    rName = msg.obj.toString();
                    // The label shows the rival at 0 before startRR's first tick, which runs
                    // immediately.
                    rivalId = msg.arg1;
                    viewBinding.other.setText(rName + "：" + 0);
                    startRR();

                    break;
                case 52:
                    viewBinding.other.setText(rName + "：" + msg.arg1);
                    // A rival score of 100 schedules the loss, with arg2 -1, 700 ms later.
                    if (msg.arg1 == 100) {
                        Message mes = new Message();
                        mes.arg2 = -1;
                        mes.what = 53;
                        uiHandler.sendMessageDelayed(mes, 700);
                    }
                    break;
                case 53:
                    // arg2 -1 marks a rival win and -2 a player win; both hide the answers, lock
                    // the options and schedule what 41 one second later.
                    if (msg.arg2 == -1) {
                        viewBinding.other.setText("你输了");
                    } else {
                        viewBinding.other.setText("你赢了");
                    }
                    viewBinding.aArea.setVisibility(View.GONE);
                    setEnable(false);
                    setAnim(true);
                    Message message2 = new Message();
                    message2.what = 41;
                    uiHandler.sendMessageDelayed(message2, 1000);
                    break;
                case 41:
                    setAnim(false);
                    // Resets both counters and both scores and re-arms the button with the same
                    // actions as initView, so a new match can start.
                    waitCounter = 0;
                    countdown = 3;
                    bonusScore = 0;
                    scores = 0;
                    viewBinding.btn.setEnabled(true);
                    viewBinding.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startWait();
                            createPk();
                            viewBinding.btn.setEnabled(false);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the websocket when the view is destroyed and clears the field.
        if (client != null) {
            client.close();
            client = null;
        }
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initData() {

    }
}
