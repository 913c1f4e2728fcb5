/*
 * Shows a paged list of items of one type in a RecyclerView, fetched from a server five at a time.
 * initView reads the saved token and requests the first page. The reply is parsed into
 * BookInfoBean objects on the network callback thread and handed to handlermm on the main thread,
 * which builds the adapter. Scrolling to the bottom sets isLoading and asks for the page number
 * currently held in page through getMoreSms, whose result goes to handlerm to be appended. The
 * page counter, the isLoading flag and list_mm are shared between these paths.
 */
package com.telmerel.magazine.pages.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.MessageAdpter;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmentMmmBinding;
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

public class FragmentMMM extends BaseFragment<FragmentMmmBinding> {
    int type;

    public FragmentMMM(){}

    /**
     * Stores type in the arguments bundle as well as the field, because a fragment recreated by
     * the system goes through the no-argument constructor and only its arguments survive; initView
     * reads it back from there.
     */
    public FragmentMMM(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Needs the fragment to have been built with the int constructor, since otherwise
        // getArguments() returns null. The token must be read before getSms, because the request
        // sends it.
        type = getArguments().getInt("type");
        tokenSth();
        getSms();
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initListener() {
        // onScrolled fires repeatedly while the list moves, so isLoading is set before the request
        // starts, which keeps one arrival at the bottom from launching several fetches; handlerm
        // or getMoreSms's failure paths clear it again.
        viewBinding.recyclerviewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(isSlideToBottom(recyclerView) && !isLoading){
                    isLoading = true;
                    getMoreSms(5);
                }

            }
        });
    }

    private void tokenSth() {
        SharedPreferences read1 = getActivity().getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = read1.getString("token", "");
    }

    private void initR(List<BookInfoBean> list) {
        NewLinearLayoutManager newLinearLayoutManager = new NewLinearLayoutManager(getActivity());
        viewBinding.recyclerviewList.setLayoutManager(newLinearLayoutManager);
        messageAdpter = new MessageAdpter(list);
        viewBinding.recyclerviewList.setAdapter(messageAdpter);
    }
    /**
     * Compares the visible height plus the scrolled distance with the full content height; e.g.
     * range 2000, extent 800 and offset 1200 give 2000 >= 2000, so true. A null view returns
     * false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
    private String url_more_sms = "http://203.0.113.10:8002/mag/information/releaseList";
    private String token;
    /**
     * Next page number to request; starts at 1 and is advanced by handlermm after the first batch
     * and by handlerm only when a full batch arrives.
     */
    int page = 1;
    /**
     * volatile because it is written on OkHttp callback threads and read and written on the main
     * thread.
     */
    private volatile boolean isLoading = false;
    /**
     * Loads the first batch of five with a JSON body of page, size and typeId, sent with the
     * stored token. A reply counts as successful only when errno equals the string "0"; any other
     * value shows a toast containing that errno.
     */
    private void getSms() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("page", page);
                map.put("size", 5);
                map.put("typeId", type);
                JSONObject jsonObject = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_more_sms, jsonObject.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Runs on an OkHttp background thread, so no view is touched here; the
                        // built list goes to handlermm instead.
                        String data = response.body().string();
                        Map<String, Object> map1 = jsonmapUtil.jsonToMap(data);
                        if (map1.get("errno").equals("0")) {
                            Map<String, Object> map_list = (Map<String, Object>) map1.get("data");
                            Map<String, Object> map2 = (Map<String, Object>) map_list.get("list");
                            List<BookInfoBean> list = new ArrayList<>();
                            // data.list is a map keyed by "0", "1" and so on, fetched by index
                            // string from 0 to size-1, so the keys must be consecutive from "0"
                            // for every lookup to find an entry.
                            for (int i = 0; i < map2.size(); i++) {
                                Map<String, Object> map3 = (Map<String, Object>) map2.get(String.valueOf(i));
                                Map<String, Object> map8 = (Map<String, Object>) map3.get("panInformation");
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setContent(map8.get("introduction").toString());
                                bookInfoBean.setBook_name(map8.get("title").toString());
                                bookInfoBean.setBook_url(map8.get("fileUrl").toString());
                                bookInfoBean.setNum_looked(map8.get("readingVolume").toString());
                                bookInfoBean.setMId(Integer.parseInt(map8.get("id").toString()));
                                bookInfoBean.setTime(map8.get("releaseTime").toString());
                                // likesNumber is read from the outer entry, while the other fields
                                // come from its panInformation object.
                                bookInfoBean.setLike(map3.get("likesNumber").toString());
                                list.add(bookInfoBean);
                            }
                            Message message = new Message();
                            message.obj = list;
                            handlermm.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map1.get("errno").toString() + "）", 800);

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Same request and parsing as getSms but with a caller-chosen size and the result routed to
     * handlerm for appending; a network failure or a non-"0" errno clears isLoading so a later
     * scroll can retry, and only the failure shows a toast.
     */
    private void getMoreSms(int size) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("page", page);
                map.put("size", size);
                map.put("typeId", type);
                JSONObject jsonObject = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_more_sms, jsonObject.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        isLoading = false;
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String data = response.body().string();
                        Map<String, Object> map1 = jsonmapUtil.jsonToMap(data);
                        if (map1.get("errno").equals("0")) {
                            Map<String, Object> map_list = (Map<String, Object>) map1.get("data");
                            Map<String, Object> map2 = (Map<String, Object>) map_list.get("list");
                            List<BookInfoBean> list = new ArrayList<>();
                            for (int i = 0; i < map2.size(); i++) {
                                Map<String, Object> map3 = (Map<String, Object>) map2.get(String.valueOf(i));
                                Map<String, Object> map8 = (Map<String, Object>) map3.get("panInformation");
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setContent(map8.get("introduction").toString());
                                bookInfoBean.setBook_name(map8.get("title").toString());
                                bookInfoBean.setBook_url(map8.get("fileUrl").toString());
                                bookInfoBean.setNum_looked(map8.get("readingVolume").toString());
                                bookInfoBean.setMId(Integer.parseInt(map8.get("id").toString()));
                                bookInfoBean.setTime(map8.get("releaseTime").toString());
                                bookInfoBean.setLike(map3.get("likesNumber").toString());
                                list.add(bookInfoBean);
                            }
                            Message message = new Message();
                            message.obj = list;
                            handlerm.sendMessage(message);
                        } else {
                            isLoading = false;
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Created in initR when the first batch arrives; handlerm calls it, so appending assumes that
     * first load has completed.
     */
    MessageAdpter messageAdpter;
    /**
     * Bound to the main looper so the RecyclerView can be set up from the network result; it moves
     * page past the first batch and builds the layout manager and adapter around the received
     * list, which becomes list_mm.
     */
    Handler handlermm = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            page++;
            list_mm = (List<BookInfoBean>) msg.obj;
            initR(list_mm);
            laod1 =! laod1;
        }
    };
    boolean laod1 = true;
    List<BookInfoBean> list_mm = new ArrayList<>();
    List<BookInfoBean> list_mm2 = new ArrayList<>();
    /**
     * Clears isLoading first so every outcome re-enables scroll loading. Batches of fewer than
     * five are discarded and page stays put, so the next bottom scroll asks for the same page
     * again; e.g. page 3 returning 2 items keeps page at 3. Full batches are appended to list_mm,
     * the list given to the adapter in initR, before the adapter is notified.
     */
    Handler handlerm = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            isLoading = false;
            list_mm2 = (List<BookInfoBean>) msg.obj;
            if (list_mm2.size() >= 5) {
                page++;
                list_mm.addAll(list_mm2);
                messageAdpter.notifyDataSetChanged();
            }
        }
    };
}
