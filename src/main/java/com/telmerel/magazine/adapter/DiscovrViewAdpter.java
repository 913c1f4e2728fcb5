/*
 * Builds the discover page as a vertical list of sections, each a titled nested RecyclerView whose
 * data, layout and "more" click target depend on the section bean's id. onBindViewHolder reads the
 * saved token and installs a fresh main-looper Handler on the holder. It then either fills the
 * nested list at once (id 3, from the bean's own list) or starts one of the get* requests with
 * that handler and a message code. Each request turns the JSON reply into BookInfoBean rows on a
 * background callback and posts them in a Message, and handleMessage picks layout manager, adapter
 * and click target by msg.what. Network failures and non-"0" errno replies only show a toast.
 */
package com.telmerel.magazine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.bean.DiscovrViewBean;
import com.telmerel.magazine.pages.other.ActivityActivity;
import com.telmerel.magazine.pages.other.ListActivity;
import com.telmerel.magazine.pages.other.MMActivity;
import com.telmerel.magazine.pages.other.WallpaperActivity;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.NewGridLayoutManager;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import static com.telmerel.magazine.utils.jsonmapUtil.jsonToMap;

public class DiscovrViewAdpter extends RecyclerView.Adapter<DiscovrViewAdpter.CommentViewHolder> {


    /**
     * Section beans, one per outer row; the constructor replaces this empty list with the caller's
     * list, so the adapter shows that same list object and no copy.
     */
    List<DiscovrViewBean> list = new ArrayList<>();
    /**
     * Each nested-adapter field holds the adapter of that kind created most recently; the fields
     * are shared by all rows, so binding another row of the same kind replaces the reference.
     */
    HotActivityAdp hotActivityAdp;
    List<BookInfoBean> listm = new ArrayList<>();
    WallPaperAdp wallPaperAdp;
    MessageAdpter messageAdpter;
    List<BookInfoBean> list_message = new ArrayList<>();
    LimitedActivityAdp limitedActivityAdp;
    List<BookInfoBean> list_limit_a = new ArrayList<>();
    List<BookInfoBean> list_hot_a = new ArrayList<>();
    CartoonFAdpter cartoonFAdpter;
    /**
     * One token field for all rows, overwritten on every bind and passed to each request started
     * by that bind.
     */
    private String token;
    /**
     * Endpoints read by the request methods below: wallpaper by getWallpaper, banner by
     * getHotActivity, releaseList by getMoreSms and magazineInfo by getCartoonInfo.
     */
    private String url_wallpaper = "http://203.0.113.1:8002/mag/wallpaper/HotList";//壁纸
    private String url_banner = "http://203.0.113.1:8002/mag/common/banner";//获取轮播图
    private String url_limit_activity = "http://203.0.113.1:8002/mag/activity/limitList";//限时活动
    private String url_hot_sms = "http://203.0.113.1:8002/mag/information/listInformation1";//热点资讯
    private String url_info = "http://203.0.113.1:8002/mag/homePage/magazineInfo";//获取漫画
    private String url_more_smsx = "http://203.0.113.1:8002/mag/information/releaseList";

    public DiscovrViewAdpter(List<DiscovrViewBean> list) {
        this.list = list;
    }


    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_view, null);

        return new CommentViewHolder(rootView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        DiscovrViewBean discovrViewBean = list.get(position);
        // The token is read from the "tokens" preferences before any request below, so each call
        // carries the value saved at bind time.
        Context context = holder.itemView.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("tokens", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");

        // One Intent per bind, shared by whichever click listener this bind installs; setClass and
        // putExtra overwrite its target and "type" extra on each click.
        Intent intent = new Intent();

        for (int i = 0; i < 3; i++) {
            BookInfoBean bookInfoBean = new BookInfoBean();
            list_message.add(bookInfoBean);
        }

        // A new Handler per bind replaces the one made in the holder's constructor or by an
        // earlier bind; it runs handleMessage on the main thread, where views may be changed,
        // although the replies arrive on OkHttp's background threads.
        holder.handlerA = new Handler(Looper.getMainLooper()) {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Drops replies meant for an earlier bind: once the holder is reused,
                // holder.handlerA points to the newer handler, so a late message from the old
                // request cannot fill this row with another section's data.
                if (this != holder.handlerA) {
                    return;
                }
                // msg.what is the code the request method got as _what; code 1 is the banner list
                // from getHotActivity, and the more view then opens ActivityActivity with type 1.
                if (msg.what == 1) {

                    // 36 dp of side padding, converted to pixels for this screen's density.
                    holder.recyclerView.setPadding(Dp2dxUtil.getDp2dx().dp2px(context, 36), 0, Dp2dxUtil.getDp2dx().dp2px(context, 36), 0);

                    // Vertical scrolling is turned off so drags on the nested list go to the outer
                    // list.
                    holder.linearLayoutManager = new NewLinearLayoutManager(holder.itemView.getContext()) {

                        //禁止滑动
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    holder.recyclerView.setLayoutManager(holder.linearLayoutManager);
                    // msg.obj is the List<BookInfoBean> built in the callback; the cast is
                    // unchecked.
                    hotActivityAdp = new HotActivityAdp((List<BookInfoBean>) msg.obj);
                    holder.recyclerView.setAdapter(hotActivityAdp);
                    holder.to.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(holder.itemView.getContext(), ActivityActivity.class);
                            intent.putExtra("type", 1);
                            holder.itemView.getContext().startActivity(intent);
                        }
                    });
                } else if (msg.what == 2) {

                    // Code 2 is the wallpaper list from getWallpaper; it is laid out horizontally,
                    // keeps its own scrolling, and the more view opens WallpaperActivity.
                    holder.recyclerView.setPadding(Dp2dxUtil.getDp2dx().dp2px(context, 36), 0, Dp2dxUtil.getDp2dx().dp2px(context, 36), 0);

                    holder.to.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(holder.itemView.getContext(), WallpaperActivity.class);
                            holder.itemView.getContext().startActivity(intent);
                        }
                    });
                    holder.linearLayoutManager = new NewLinearLayoutManager(holder.itemView.getContext());
                    holder.linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    holder.recyclerView.setLayoutManager(holder.linearLayoutManager);
                    wallPaperAdp = new WallPaperAdp((List<BookInfoBean>) msg.obj);

                    holder.recyclerView.setAdapter(wallPaperAdp);
                } else if (msg.what == 6) {

                    // Codes 6, 7 and 4 all come from getMoreSms with typeId 2, 3 and 0; they share
                    // MessageAdpter and a fixed vertical list, and differ only in the type extra
                    // sent to MMActivity (3, 4 and 1).
                    holder.recyclerView.setPadding(Dp2dxUtil.getDp2dx().dp2px(context, 36), 0, Dp2dxUtil.getDp2dx().dp2px(context, 36), 0);

                    holder.linearLayoutManager = new NewLinearLayoutManager(holder.itemView.getContext()) {

                        //禁止滑动
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    holder.to.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(holder.itemView.getContext(), MMActivity.class);
                            intent.putExtra("type", 3);
                            holder.itemView.getContext().startActivity(intent);
                        }
                    });
                    holder.recyclerView.setLayoutManager(holder.linearLayoutManager);

                    messageAdpter = new MessageAdpter((List<BookInfoBean>) msg.obj);
                    holder.recyclerView.setAdapter(messageAdpter);
                } else if (msg.what == 7) {

                    holder.recyclerView.setPadding(Dp2dxUtil.getDp2dx().dp2px(context, 36), 0, Dp2dxUtil.getDp2dx().dp2px(context, 36), 0);

                    holder.linearLayoutManager = new NewLinearLayoutManager(holder.itemView.getContext()) {

                        //禁止滑动
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    holder.to.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(holder.itemView.getContext(), MMActivity.class);
                            intent.putExtra("type", 4);
                            holder.itemView.getContext().startActivity(intent);
                        }
                    });
                    holder.recyclerView.setLayoutManager(holder.linearLayoutManager);

                    messageAdpter = new MessageAdpter((List<BookInfoBean>) msg.obj);
                    holder.recyclerView.setAdapter(messageAdpter);
                } else if (msg.what == 4) {

                    holder.recyclerView.setPadding(Dp2dxUtil.getDp2dx().dp2px(context, 36), 0, Dp2dxUtil.getDp2dx().dp2px(context, 36), 0);

                    holder.linearLayoutManager = new NewLinearLayoutManager(holder.itemView.getContext()) {

                        //禁止滑动
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    holder.to.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(holder.itemView.getContext(), MMActivity.class);
                            intent.putExtra("type", 1);
                            holder.itemView.getContext().startActivity(intent);
                        }
                    });
                    holder.recyclerView.setLayoutManager(holder.linearLayoutManager);

                    messageAdpter = new MessageAdpter((List<BookInfoBean>) msg.obj);
                    holder.recyclerView.setAdapter(messageAdpter);
                }
            }
        };


        // Section id picks the data source: 1 banners, 2 wallpapers, 3 the bean's own list, 4, 6
        // and 7 information lists with typeId 0, 2 and 3, 10 comics; any other id leaves the
        // recycled row's title and nested list as its previous bind set them.
        if (discovrViewBean.getId() == 1) {
            holder.textView.setText(discovrViewBean.getName());
            // The reply is posted later with code 1; until then the nested list keeps whatever it
            // showed before.
            getHotActivity(token, holder.handlerA, 1);
        } else if (discovrViewBean.getId() == 4) {
            holder.textView.setText(discovrViewBean.getName());
            // typeId 0, reply posted with code 4.
            getMoreSms(0, token, holder.handlerA, 4);
        } else if (discovrViewBean.getId() == 3) {
            holder.textView.setText(discovrViewBean.getName());
            holder.textView.setText(discovrViewBean.getName());
            // Id 3 sends no request: the nested list and its click target are set up right here,
            // synchronously, from the bean's own list.
            holder.linearLayoutManager = new NewLinearLayoutManager(holder.itemView.getContext()) {
                //禁止滑动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            holder.recyclerView.setLayoutManager(holder.linearLayoutManager);


            // Unchecked cast: the items of getList must be BookInfoBean, or LimitedActivityAdp
            // fails when it reads them.
            limitedActivityAdp = new LimitedActivityAdp((List<BookInfoBean>) discovrViewBean.getList());
            holder.recyclerView.setAdapter(limitedActivityAdp);
            holder.to.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(holder.itemView.getContext(), ActivityActivity.class);
                    intent.putExtra("type", 2);
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        } else if (discovrViewBean.getId() == 2) {
            holder.textView.setText(discovrViewBean.getName());
            // Reply is posted with code 2.
            getWallpaper(token, holder.handlerA, 2);
        } else if (discovrViewBean.getId() == 6) {
            holder.textView.setText(discovrViewBean.getName());
            // typeId 2 with code 6; the callback marks these items with sub -4.
            getMoreSms(2, token, holder.handlerA, 6);
        } else if (discovrViewBean.getId() == 7) {
            holder.textView.setText(discovrViewBean.getName());
            // typeId 3 with code 7; these items are also marked with sub -4.
            getMoreSms(3, token, holder.handlerA, 7);
        } else if (discovrViewBean.getId() == 10) {
            holder.textView.setText(discovrViewBean.getName());


            // The comic list is requested with 10 as its message code.
            getCartoonInfo(10, token, holder.handlerA);
            holder.to.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more target is ListActivity, given a name, tid 2 and an ids list holding
                    // a single 0, bundled into the shared intent.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "有画说");
                    bundle.putInt("tid", 2);
                    ArrayList<Integer> list=new ArrayList<>();
                    list.add(0);
                    bundle.putIntegerArrayList("ids",list);
                    intent.putExtras(bundle);
                    intent.setClass(holder.itemView.getContext(), ListActivity.class);
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        }


    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Views of one section row plus the Handler that receives this row's network replies.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RecyclerView recyclerView;
        NewGridLayoutManager gridLayoutManager;
        NewLinearLayoutManager linearLayoutManager;
        LinearLayout to;
        Handler handlerA;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.view_name);
            recyclerView = itemView.findViewById(R.id.recyclerview_view);
            to = itemView.findViewById(R.id.to);

            // Placeholder handler; onBindViewHolder replaces it before any request is sent.
            handlerA = new Handler(Looper.getMainLooper());

        }
    }

    /**
     * Posts typeId 2 and bannerId 25 as JSON to the banner endpoint and sends at most four banners
     * (url and id) to handler with code _what.
     */
    private void getHotActivity(String token, Handler handler, int _what) {
        // The thread only builds the body and enqueues; enqueue runs the call and its callback on
        // OkHttp's own threads, so the callback must not touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> data = new HashMap<>();
                data.put("typeId", 2);
                data.put("bannerId", 25);

                JSONObject json_s = new JSONObject(data);


                Call call2 = OkhttpUtil.getInstance().post1(url_banner, json_s.toString(), token);
                call2.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure only a toast is shown and the trace printed; no message is
                        // sent, so the row keeps its old content.
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        List<BookInfoBean> list = new ArrayList<>();
                        // body().string() reads the whole reply in one go; an OkHttp body can be
                        // read only once.
                        String a = response.body().string();
                        Map maps = jsonToMap(a);
                        // errno is compared with the string "0", so success needs the parsed value
                        // to be that String; any other value is shown in the error toast.
                        if (maps.get("errno").equals("0")) {

                            Map map_data = (Map) maps.get("data");
                            Map map_list = (Map) map_data.get("BannerList");
                            // Entries are read by keys "0", "1" and up from the map jsonToMap
                            // built from the array; Math.min caps it at four, so with six banners
                            // keys "0" to "3" are read, and with two only "0" and "1".
                            for (int i = 0; i < Math.min(4, map_list.size()); i++) {
                                Map map = (Map) map_list.get(String.valueOf(i));
                                Map map_info = (Map) map.get("panBanner");
                                BookInfoBean bookInfoBean = new BookInfoBean();

                                bookInfoBean.setBook_url(map_info.get("bannerUrl").toString());
                                // The banner id must parse as an int, or parseInt throws inside
                                // the callback and no message is sent.
                                bookInfoBean.setMId(Integer.parseInt(map_info.get("id").toString()));

                                list.add(bookInfoBean);
                            }

                            // The Message carries the list and the caller's code; sendMessage
                            // queues it on the main looper, where handleMessage runs.
                            Message message = new Message();
                            message.obj = list;

                            message.what = _what;
                            handler.sendMessage(message);
                        } else {

                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + maps.get("errno").toString() + "）", 800);
                        }

                    }
                });

            }
        }).start();
    }

    /**
     * GETs the hot wallpaper list with the token and posts every entry, with no cap, to handler
     * with code _what.
     */
    private void getWallpaper(String token, Handler handler, int _what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call call2 = OkhttpUtil.getInstance().get1(url_wallpaper, token);
                call2.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        List<BookInfoBean> list = new ArrayList<>();
                        String a = response.body().string();
                        Map maps = jsonToMap(a);
                        if (maps.get("errno").equals("0")) {

                            Map data_map = (Map) maps.get("data");
                            Map map_list = (Map) data_map.get("wallpaperList");
                            for (int i = 0; i < map_list.size(); i++) {

                                Map map = (Map) map_list.get(String.valueOf(i));
                                BookInfoBean bookInfoBean = new BookInfoBean();

                                bookInfoBean.setBook_url(map.get("pictureUrl").toString());
                                // Wallpaper data goes into BookInfoBean's general fields: id into
                                // num_looked, isFree into money.
                                bookInfoBean.setNum_looked(map.get("id").toString());
                                bookInfoBean.setBook_name(map.get("name").toString());
                                bookInfoBean.setMoney(map.get("isFree").toString());
                                bookInfoBean.setContent(map.get("content").toString());

                                list.add(bookInfoBean);
                            }

                            Message message = new Message();
                            message.obj = list;
                            message.what = _what;
                            handler.sendMessage(message);
                        } else {

                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + maps.get("errno").toString() + "）", 800);
                        }

                    }
                });


            }
        }).start();
    }

    /**
     * POSTs page 1, size 3 and typeId to the release-list endpoint, so at most three items are
     * requested; each item's panInformation fields plus its likesNumber become one BookInfoBean.
     */
    private void getMoreSms(int typeId, String token, Handler handler, int _what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> maps = new HashMap<>();
                maps.put("page", 1);
                maps.put("size", 3);
                maps.put("typeId", typeId);
                JSONObject jsonObject = new JSONObject(maps);

                Call call2 = OkhttpUtil.getInstance().post1(url_more_smsx, jsonObject.toString(), token);
                call2.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        List<BookInfoBean> list = new ArrayList<>();
                        String a = response.body().string();
                        Map map = jsonToMap(a);
                        if (map.get("errno").equals("0")) {

                            Map info = (Map) map.get("data");
                            Map data_list = (Map) info.get("list");
                            for (int i = 0; i < data_list.size(); i++) {
                                Map map1 = (Map) data_list.get(String.valueOf(i));
                                Map map_information = (Map) map1.get("panInformation");
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                // Items for typeId 2 and 3 get sub -4; typeId 0 keeps the bean's
                                // default.
                                if (typeId == 2 || typeId == 3) {
                                    bookInfoBean.setSub(-4);
                                }
                                bookInfoBean.setContent(map_information.get("introduction").toString());
                                bookInfoBean.setBook_name(map_information.get("title").toString());
                                bookInfoBean.setBook_url(map_information.get("fileUrl").toString());
                                bookInfoBean.setNum_looked(map_information.get("readingVolume").toString());
                                // id must parse as an int; a non-numeric value throws here and no
                                // message is posted.
                                bookInfoBean.setMId(Integer.parseInt(map_information.get("id").toString()));
                                bookInfoBean.setTime(map_information.get("releaseTime").toString());
                                bookInfoBean.setLike(map1.get("likesNumber").toString());


                                list.add(bookInfoBean);
                            }

                            Message message = new Message();
                            message.obj = list;
                            // arg1 carries typeId as well, though handleMessage tells the lists
                            // apart by what alone.
                            message.arg1 = typeId;
                            message.what = _what;
                            handler.sendMessage(message);
                        } else {

                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }

                    }
                });


            }
        }).start();
    }

    /**
     * GETs the comic list and posts every panCartoonList entry with the given code; title, cover
     * url, hits and id go into book_name, book_url, num_looked and money.
     */
    private void getCartoonInfo(int what, String token, Handler handler) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                Call call = OkhttpUtil.getInstance().get1(url_info, token);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String a = response.body().string();
                        Map map = jsonToMap(a);
                        if (map.get("errno").equals("0")) {
                            Map data = (Map) map.get("data");
                            Map bn_list = (Map) data.get("panCartoonList");
                            List<BookInfoBean> list = new ArrayList<>();
                            for (int i = 0; i < bn_list.size(); i++) {

                                Map map_i = (Map) bn_list.get(String.valueOf(i));
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                bookInfoBean.setBook_name(map_i.get("title").toString());
                                bookInfoBean.setBook_url(map_i.get("titleUrl").toString());
                                bookInfoBean.setNum_looked(map_i.get("hits").toString());
                                bookInfoBean.setMoney(map_i.get("id").toString());
                                list.add(bookInfoBean);


                            }

                            Message message = new Message();
                            message.obj = list;
                            // Here the caller's what is used as the message code, as _what is in
                            // the other request methods.
                            message.what = what;
                            handler.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }
                    }
                });


            }
        }).start();
    }

}
