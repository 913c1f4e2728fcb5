/*
 * Binds a list of BookInfoBean items into rows that show a cover, an author avatar, two names, a
 * description and one action button. The value of getSub() decides what the button does: -1 and
 * -12 make it a subscribe toggle, -2 a follow toggle, and any other value a navigation button that
 * opens PBActivity or BookInfoActivity according to getNum(). Each toggle updates the button and
 * the bean's isSub flag at once, then calls getSubOrFol. That method posts the id as JSON on a
 * background thread, using the token read during binding. The token field is shared by all rows
 * and re-read on every bind, so each request carries the value from the most recent bind.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.BookInfoActivity;
import com.telmerel.magazine.pages.other.BookUserActivity;
import com.telmerel.magazine.pages.other.PBActivity;
import com.telmerel.magazine.utils.FaceSrcUtils;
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

public class BookIntroLAdpter extends RecyclerView.Adapter<BookIntroLAdpter.CommentViewHolder> {
    /**
     * Replaced by the constructor's argument; getItemCount calls size() on it, so a null list
     * passed in would fail there.
     */
    List<BookInfoBean> list = new ArrayList<>();
    /**
     * The two follow URLs serve only the -2 branch; the two subscribe URLs serve the -1 and -12
     * branches.
     */
    String url_follow = "http://203.0.113.10:8002/mag/collection/addFollow";
    String url_cancel_follow = "http://203.0.113.10:8002/mag/collection/cancelFollow";
    String url_sub = "http://203.0.113.10:8002/mag/type/magazinePressSub";
    String url_cancel_sub = "http://203.0.113.10:8002/mag/collection/cancelSub";
    /**
     * Read from the "tokens" preferences under key "token", defaulting to an empty string, and
     * sent with every getSubOrFol request.
     */
    String token;
    /**
     * Written from getIsSub() on each bind and read straight after to pick the button's starting
     * style; click handlers ask the bean again instead.
     */
    boolean sub;
    boolean follow;
    public BookIntroLAdpter(List<BookInfoBean> list) {
        this.list = list;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_intro_long, null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // Placeholder images are set first, so a recycled row does not keep showing the previous
        // item's pictures while Glide loads the new ones.
        holder.mImg.setImageResource(FaceSrcUtils.getInstance().getRes());
        holder.uImg.setImageResource(FaceSrcUtils.getInstance().getRes());
        Context mContext = holder.itemView.getContext();
        token = holder.itemView.getContext().getSharedPreferences("tokens", Context.MODE_PRIVATE).getString("token", "");
        // Position indexes straight into list; the row's behaviour is chosen below from this
        // bean's getSub() code.
        BookInfoBean bean = list.get(position);
        if (bean.getSub() == -1) {
            sub = bean.getIsSub();
            if (sub) {
                holder.btnL.setText("已订阅");
                holder.btnL.setTextColor(mContext.getColor(R.color.white));
                holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_yellow2));

            } else {
                holder.btnL.setText("+订阅");
                holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
            }
            // The handler checks bean.getIsSub() at click time, not the captured sub, so taps
            // alternate. For example, with isSub false, a tap sets it to "true" and posts to
            // url_sub; the next tap posts to url_cancel_sub.
            holder.btnL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIsSub()) {
                        holder.btnL.setText("+订阅");
                        // The button and the bean change before the server answers; the response
                        // handler only shows a toast on failure and does not touch them.
                        getSubOrFol(bean.getMId(), url_cancel_sub);
                        holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
                        bean.setIsSub("false");
                    } else {
                        holder.btnL.setText("已订阅");
                        getSubOrFol(bean.getMId(), url_sub);
                        holder.btnL.setTextColor(mContext.getColor(R.color.white));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_yellow2));
                        bean.setIsSub("true");
                    }
                }
            });
        } else if (bean.getSub() == -12) {
            sub = bean.getIsSub();
            if (sub) {
                holder.btnL.setText("已订阅");
                holder.btnL.setTextColor(mContext.getColor(R.color.white));
                holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_yellow2));

            } else {
                holder.btnL.setText("+订阅");
                holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));

            }
            holder.btnL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIsSub()) {
                        holder.btnL.setText("+订阅");
                        getSubOrFol(bean.getMId(), url_cancel_sub);
                        holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
                        bean.setIsSub("false");
                        // The layout is set before show(), so this toast uses toast_view while the
                        // success toast below uses toast_right_view.
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("取消订阅");
                    } else {
                        holder.btnL.setText("已订阅");
                        getSubOrFol(bean.getMId(), url_sub);
                        holder.btnL.setTextColor(mContext.getColor(R.color.white));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_yellow2));
                        bean.setIsSub("true");
                        ToastUtils.setView(R.layout.toast_right_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("订阅成功");
                    }
                }
            });
            holder.subLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // BookUserActivity receives the item's id as "aid" and a fixed "type" of 0.
                    bundle.putInt("aid", bean.getMId());
                    bundle.putInt("type", 0);
                    intent.putExtras(bundle);
                    intent.setClass(holder.itemView.getContext(), BookUserActivity.class);
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        } else if (bean.getSub() == -2) {
            // In follow mode the isSub flag stands for "is followed"; the id sent comes from
            // getNum(), not getMId().
            follow = bean.getIsSub();
            if (follow) {
                holder.btnL.setText("已关注");
                holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
            } else {
                holder.btnL.setText("+关注");
                holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
            }
            holder.btnL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIsSub()) {
                        holder.btnL.setText("+关注");
                        // getNum() must hold a decimal integer string here; anything else makes
                        // Integer.parseInt throw a NumberFormatException.
                        getSubOrFol(Integer.parseInt(bean.getNum()), url_cancel_follow);
                        holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
                        bean.setIsSub("false");
                    } else {
                        holder.btnL.setText("已关注");
                        getSubOrFol(Integer.parseInt(bean.getNum()), url_follow);
                        holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
                        bean.setIsSub("true");
                    }
                }
            });
            // These run after the if/else above, so at bind time the btn_yellow1 colour and
            // btn_reada background replace the colour chosen there; a later click sets
            // text_yellow1 again.
            holder.btnL.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.btn_yellow1));
            holder.btnL.setBackgroundResource(R.drawable.btn_reada);
        } else {
            holder.btnL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // A "b" code opens PBActivity with book_id and bname; "c" opens
                    // BookInfoActivity with only book_id; any other code makes the tap do nothing.
                    // A null getNum() would throw here.
                    if (bean.getNum().equals("b")) {
                        bundle.putInt("book_id", bean.getMId());
                        bundle.putString("bname", bean.getName());
                        intent.putExtras(bundle);
                        intent.setClass(holder.itemView.getContext(), PBActivity.class);
                        holder.itemView.getContext().startActivity(intent);
                    } else if (bean.getNum().equals("c")) {
                        bundle.putInt("book_id", bean.getMId());
                        intent.putExtras(bundle);
                        intent.setClass(holder.itemView.getContext(), BookInfoActivity.class);
                        holder.itemView.getContext().startActivity(intent);
                    }

                }
            });
        }
        // getUrl() holds the cover image and getLike() the author avatar; both loads replace the
        // placeholders set at the top of the method.
        Glide.with(mContext).load(bean.getUrl()).into(holder.mImg);
        Glide.with(mContext).load(bean.getLike()).into(holder.uImg);
        holder.mName.setText(bean.getName());
        holder.uName.setText(bean.getName1());
        holder.mContent.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        // One row per bean in the current list.
        return list.size();
    }

    /**
     * Caches the row's child views once per inflated layout so binding does not repeat
     * findViewById.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        RoundImageView mImg, uImg;
        TextView mName, uName, mContent;
        Button btnL;
        /**
         * r_sub only gets a click listener in the -12 branch.
         */
        RelativeLayout subLayout;
        public CommentViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.book_face);
            uImg = itemView.findViewById(R.id.author_face);
            mName = itemView.findViewById(R.id.book_name);
            uName = itemView.findViewById(R.id.author_name);
            mContent = itemView.findViewById(R.id.book_info);
            btnL = itemView.findViewById(R.id.button);
            subLayout = itemView.findViewById(R.id.r_sub);
        }
    }

    // Posts the id to the given subscribe/follow endpoint on a background thread.
    public void getSubOrFol(int id, String url) {
        // The work runs on a new thread; the OkHttp call is then queued, and its callbacks run on
        // OkHttp's own threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The same id goes under all three keys, so one body is built whatever endpoint
                // url names.
                Map map = new HashMap();
                map.put("magazineId", id);
                map.put("authorId", id);
                map.put("id", id);
                JSONObject jsonObject = new JSONObject(map);
                // post1 receives the JSON text and the shared token field as it stands when this
                // thread runs.
                OkhttpUtil.getInstance().post1(url, jsonObject.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        // The message appears after an 800 ms delay, and the stack trace goes to
                        // standard error.
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is converted to a map in a single
                        // step. "errno" must be present, because equals is called on the value it
                        // returns.
                        Map map = jsonmapUtil.jsonToMap(response.body().string());
                        if (map.get("errno").equals("0")) {
                            Map map1 = (Map) map.get("data");
                        } else {
                            // Any errno other than "0" gives the generic failure toast; the
                            // optimistic button and bean change is left as it is.
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("操作失败，请稍后重试", 800);
                        }
                    }
                });
            }
        }).start();

    }
}
