/*
 * Renders rows for magazines, publishers and authors, each with a cover, an avatar, two names, a
 * description and one button. The button's role depends on getSub. For -1 and -12 it toggles a
 * subscription, and -12 also makes the row open BookUserActivity. For -2 it toggles a follow. For
 * any other value it navigates by getNum. A toggle restyles the button at once, shows a toast,
 * flips the bean's flag and calls getSubOrFol. getSubOrFol posts the id to one of the four
 * endpoints on a background thread with the token read from "tokens" preferences.
 */
package com.telmerel.magazine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.BookInfoActivity;
import com.telmerel.magazine.pages.other.BookUserActivity;
import com.telmerel.magazine.pages.other.PBActivity;
import com.telmerel.magazine.utils.Dp2dxUtil;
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

public class BookIntroAdpter extends RecyclerView.Adapter<BookIntroAdpter.CommentViewHolder>{

    List<BookInfoBean> list = new ArrayList<>();
    /**
     * Endpoint pairs for the -2 follow toggle and the -1/-12 subscription toggles; getSubOrFol is
     * given one of these per click.
     */
    String url_follow = "http://203.0.113.10:8002/mag/collection/addFollow";
    String url_cancel_follow = "http://203.0.113.10:8002/mag/collection/cancelFollow";
    String url_sub = "http://203.0.113.10:8002/mag/type/magazinePressSub";
    String url_cancel_sub = "http://203.0.113.10:8002/mag/collection/cancelSub";
    /**
     * These flags only hold the state of the row bound last. Click handlers read the bean instead,
     * so each row toggles from its own state.
     */
    boolean follow;
    boolean sub;
    /**
     * Overwritten on every bind and read later on getSubOrFol's background thread. A request
     * carries whatever token the latest bind loaded.
     */
    String token;

    public BookIntroAdpter(List<BookInfoBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_intro, null);
        return new CommentViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Resets both images to the placeholder so a recycled holder does not show the previous
        // row's pictures while Glide loads.
        holder.mImg.setImageResource(FaceSrcUtils.getInstance().getRes());
        holder.uImg.setImageResource(FaceSrcUtils.getInstance().getRes());
        Context mContext = holder.itemView.getContext();
        // An empty string is used when no "token" has been stored.
        SharedPreferences sp = holder.itemView.getContext().getSharedPreferences("tokens",0);
        token = sp.getString("token", "");
        BookInfoBean bookInfoBean = list.get(position);

        // Code -1 is a subscription row. The label and colours start from the bean's isSub flag.
        if(bookInfoBean.getSub() == -1){
             sub = bookInfoBean.getIsSub();
             if(sub){
                 holder.btnL.setText("已订阅");
                 holder.btnL.setTextColor(mContext.getColor(R.color.white));
                 holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_yellow2));
             }else {
                 holder.btnL.setText("+订阅");
                 holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                 holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
             }
            // The handler reads the bean's flag on each click, so repeated taps alternate between
            // cancelling and subscribing.
            holder.btnL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bookInfoBean.getIsSub()){
                        holder.btnL.setText("+订阅");
                        // The button and toast change before the server answers, so a failed
                        // request still leaves the new state displayed. getNum must hold an
                        // integer string here, or parseInt throws NumberFormatException.
                        getSubOrFol(Integer.parseInt(bookInfoBean.getNum()),url_cancel_sub);
                        holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("取消订阅");
                        // Stores the flipped state on the bean so the next tap takes the other
                        // branch and a rebind shows the matching label.
                        bookInfoBean.setIsSub("false");
                    }else {
                        holder.btnL.setText("已订阅");
                        getSubOrFol(Integer.parseInt(bookInfoBean.getNum()),url_sub);
                        holder.btnL.setTextColor(mContext.getColor(R.color.white));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_yellow2));
                        ToastUtils.setView(R.layout.toast_right_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("订阅成功");
                        bookInfoBean.setIsSub("true");
                    }
                }
            });
            // Runs after the state styling, so for -1 rows the text colour ends as btn_yellow1 and
            // the background as btn_reada whatever the state, until the next tap restyles the
            // button.
            holder.btnL.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.btn_yellow1));
            holder.btnL.setBackgroundResource(R.drawable.btn_reada);
            // A money value of "1" adds 60dp side padding to the subscription container; a null
            // value is skipped by the check.
            if(bookInfoBean.getMoney() != null && bookInfoBean.getMoney().equals("1")){
                holder.subContainer.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(), 60),0,Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(), 60),0);
            }
        }else if(bookInfoBean.getSub() == -12){
            sub = bookInfoBean.getIsSub();
            if(sub){
                holder.btnL.setText("已订阅");
                holder.btnL.setTextColor(mContext.getColor(R.color.white));
                holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_yellow2));
            }else {
                holder.btnL.setText("+订阅");
                holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
            }
            holder.btnL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bookInfoBean.getIsSub()){
                        holder.btnL.setText("+订阅");
                        getSubOrFol(Integer.parseInt(bookInfoBean.getNum()),url_cancel_sub);
                        holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("取消订阅");
                        bookInfoBean.setIsSub("false");
                    }else {
                        holder.btnL.setText("已订阅");
                        getSubOrFol(Integer.parseInt(bookInfoBean.getNum()),url_sub);
                        holder.btnL.setTextColor(mContext.getColor(R.color.white));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_yellow2));
                        ToastUtils.setView(R.layout.toast_right_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("订阅成功");
                        bookInfoBean.setIsSub("true");
                    }
                }
            });
            if(bookInfoBean.getMoney() != null && bookInfoBean.getMoney().equals("1")){
                holder.subContainer.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(), 60),0,Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(), 60),0);
            }
            // Opens BookUserActivity with "aid" set to the bean's getMId and "type" fixed at 0.
            holder.subContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("aid", bookInfoBean.getMId());
                    bundle.putInt("type", 0);
                    it.putExtras(bundle);
                    it.setClass(holder.itemView.getContext(), BookUserActivity.class);
                    holder.itemView.getContext().startActivity(it);
                }
            });
        }else if(bookInfoBean.getSub() == -2){
            follow = bookInfoBean.getIsSub();
            if(follow){
                holder.btnL.setText("已关注");
                holder.btnL.setTextColor(mContext.getColor(R.color.white));
                holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_yellow2));
            }else {
                holder.btnL.setText("+关注");
                holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
            }
            holder.btnL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getIsSub carries the follow state for these rows as well.
                    if(bookInfoBean.getIsSub()){
                        holder.btnL.setText("+关注");
                        getSubOrFol(Integer.parseInt(bookInfoBean.getNum()),url_cancel_follow);
                        holder.btnL.setTextColor(mContext.getColor(R.color.text_yellow1));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_reada));
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("取消关注");
                        bookInfoBean.setIsSub("false");
                    }else {
                        holder.btnL.setText("已关注");
                        getSubOrFol(Integer.parseInt(bookInfoBean.getNum()),url_follow);
                        holder.btnL.setTextColor(mContext.getColor(R.color.white));
                        holder.btnL.setBackground(mContext.getDrawable(R.drawable.btn_yellow2));
                        ToastUtils.setView(R.layout.toast_right2_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("关注成功");
                        bookInfoBean.setIsSub("true");
                    }
                }
            });
        }else {
            // Other codes only navigate. A getNum of "b" opens PBActivity with "book_id" and
            // "bname", "c" opens BookInfoActivity with "book_id" only, and any other value does
            // nothing. A null getNum throws on equals.
            holder.btnL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    Bundle bundle = new Bundle();
                    if(bookInfoBean.getNum().equals("b")){
                        bundle.putInt("book_id", bookInfoBean.getMId());
                        bundle.putString("bname", bookInfoBean.getName());
                        it.putExtras(bundle);
                        it.setClass(holder.itemView.getContext(), PBActivity.class);
                        holder.itemView.getContext().startActivity(it);
                    }else if(bookInfoBean.getNum().equals("c")){
                        bundle.putInt("book_id", bookInfoBean.getMId());
                        it.putExtras(bundle);
                        it.setClass(holder.itemView.getContext(), BookInfoActivity.class);
                        holder.itemView.getContext().startActivity(it);
                    }
                }
            });
        }
        // The cover comes from getUrl and the avatar from getLike, loaded into the two round
        // images.
        Glide.with(mContext).load(bookInfoBean.getUrl()).into(holder.mImg);
        Glide.with(mContext).load(bookInfoBean.getLike()).into(holder.uImg);
        holder.mName.setText(bookInfoBean.getName());
        // The second name line comes from getName1, independent of the row's code.
        holder.uName.setText(bookInfoBean.getName1());
        holder.mContent.setText(bookInfoBean.getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner class so it can be built from the adapter; it caches every view a bind touches.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder{

        RoundImageView mImg;
        RoundImageView uImg;
        TextView mName;
        TextView uName;
        TextView mContent;
        Button btnL;
        RelativeLayout subContainer;

        public CommentViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.book_face);
            uImg = view.findViewById(R.id.author_face);
            mName = view.findViewById(R.id.book_name);
            uName = view.findViewById(R.id.author_name);
            mContent = view.findViewById(R.id.book_info);
            btnL = view.findViewById(R.id.button);
            subContainer = view.findViewById(R.id.r_sub);
        }
    }

    /**
     * The same id is sent under "id", "magazineId" and "authorId", so one body works for all four
     * endpoints; for example, id 7 produces {"id":7,"magazineId":7,"authorId":7}. The request
     * starts on a new thread and its callback arrives asynchronously.
     */
    public void getSubOrFol(int id, String url){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Integer> data = new HashMap<>();
                data.put("id", id);
                data.put("magazineId", id);
                data.put("authorId", id);
                final JSONObject jsonObj = new JSONObject(data);
                // post1 receives the endpoint, the JSON text and the adapter's current token.
                OkhttpUtil.getInstance().post1(url,jsonObj.toString(), token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        // Shows the network-error toast after an 800 ms delay and prints the
                        // exception; the button keeps its optimistic state.
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once as a string and converted to a map.
                        String sup = response.body().string();
                        Map map = jsonmapUtil.jsonToMap(sup);

                        Object errno = map.get("errno");

                        // errno must equal the String "0". A value of another type, such as an
                        // Integer, never matches, and a missing errno throws NullPointerException.
                        if(errno.equals("0")){
                            Map data = (Map) map.get("data");

                        }

                    }
                });
            }
        }).start();
    }


}
