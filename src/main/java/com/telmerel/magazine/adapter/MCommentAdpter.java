/*
 * Binds a list of comment beans to RecyclerView rows that show an avatar, a name, the comment
 * text, a time trimmed to minutes, a like count and a reply button. A tap on the reply button is
 * handled in one of two ways. When the reply count held in getName1() is above zero, the adapter
 * itself opens CommentDetailsActivity with the comment's fields in a Bundle. Otherwise it calls
 * the first registered listener. The like icon reports likes and unlikes through two more
 * listeners, and the host supplies the list and registers all listeners through the setters.
 */
package com.telmerel.magazine.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.CommentDetailsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 对论的评论
 */
public class MCommentAdpter extends RecyclerView.Adapter<MCommentAdpter.CommentViewHolder> {
    /**
     * The constructor replaces this default with the caller's list reference, so getItemCount and
     * binding follow that list directly.
     */
    List<BookInfoBean> list=new ArrayList<>();
    public MCommentAdpter(List<BookInfoBean> list) {
        this.list=list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_comment,null);
        CommentViewHolder c=new CommentViewHolder(v);
        return c;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // Every bind sets each view and listener from this bean, because holders are recycled and
        // would otherwise keep an earlier row's text, icons and handlers.
        BookInfoBean bean=list.get(position);

        Glide.with(holder.itemView.getContext()).load(bean.getUser_url()).into(holder.uImg);
        holder.uName.setText(bean.getName());
        holder.uComment.setText(bean.getContent());
        try {
            // If the time string does not match the input pattern, the ParseException is only
            // logged and the time view keeps whatever text it had.
            holder.time.setText(setItTime(bean.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.likeNum.setText(bean.getNum());
        // The button label is the reply prefix followed by getName1(), the same value the click
        // handler parses as the reply count.
        holder.button.setText("回复 "+bean.getName1());
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt turns getName1() into the reply count: for "3" the details page
                // opens, while for "0" the tap goes to the host's first listener.
                if (Integer.parseInt(bean.getName1())>0){
                    //当有回复时点击按钮跳转到回复详情页面
                    Intent i=new Intent();
                    // The Bundle carries the avatar url, name, content, like count, raw time
                    // string, id and reply count under these string keys.
                    Bundle b=new Bundle();
                    b.putString("url",bean.getUser_url());
                    b.putString("name",bean.getName());
                    b.putString("comment",bean.getContent());
                    b.putString("likeNum",bean.getNum());
                    b.putString("time",bean.getTime());
                    b.putInt("id",bean.getMId());
                    b.putString("num",bean.getName1());
                    i.putExtras(b);
                    i.setClass(holder.itemView.getContext(), CommentDetailsActivity.class);
                    holder.itemView.getContext().startActivity(i);
                }else {
                    //接口回调
                    onItemClickListener.onItemClick(v,holder.getAdapterPosition());
                }
            }
        });
        // An isCheck of -1 hides the reply button and any other value shows it; both branches are
        // needed to reset a recycled row.
        if (bean.getIsCheck()==-1){
            holder.button.setVisibility(View.GONE);
        }else {
            holder.button.setVisibility(View.VISIBLE);
        }
        //判断是否点赞
        if (Boolean.valueOf(bean.getMoney())){
            holder.likeImg.setImageResource(R.mipmap.like_comment);
        }else {
            holder.likeImg.setImageResource(R.mipmap.like_nss);
        }
        holder.likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is swapped at once, but the bean is not changed here. If the host
                // leaves getMoney() as it was, the next bind restores the old icon from it.
                if (Boolean.valueOf(bean.getMoney())){
                    //当用户点击按钮时，若有点赞则点击后变成 取消点赞  应改变图标
                    holder.likeImg.setImageResource(R.mipmap.like_nss);
                    //接口回调 取消点赞
                    onItemClickListener3.onItemClick(v,holder.getAdapterPosition());
                }else {
                    //点击后未点赞则变成点赞功能，改变图标
                    holder.likeImg.setImageResource(R.mipmap.like_comment);
                    //接口回调 点赞
                    onItemClickListener2.onItemClick(v,holder.getAdapterPosition());
                }
            }
        });
        //长按事件
        if (bean.getMId2()==1){
            holder.rrcr.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //接口回调
                    onItemClickListener4.onItemLongClickListener(v,holder.getAdapterPosition());
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }else {
            holder.rrcr.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class CommentViewHolder extends RecyclerView.ViewHolder{
        RoundImageView uImg; TextView uName; TextView uComment;ImageView likeImg;TextView button;
        TextView time;TextView likeNum; RelativeLayout rrcr;
        public CommentViewHolder(View view) {
            super(view);
            uImg=(RoundImageView) view.findViewById(R.id.img_u);
            uName=(TextView)view.findViewById(R.id.name_u);uComment=(TextView)view.findViewById(R.id.comment_p);
            time=(TextView)view.findViewById(R.id.time_add);likeNum=(TextView)view.findViewById(R.id.like_num);
            likeImg=(ImageView)view.findViewById(R.id.like_it);button=(TextView)view.findViewById(R.id.reComment);
            rrcr=(RelativeLayout)view.findViewById(R.id.rrcr);
        }
    }
    //定义接口
    public interface OnItemClickListener{
        void onItemClick(View v,int position);
    }
    /**
     * Receives taps on the reply button when the parsed reply count is zero or below.
     */
    private OnItemClickListener onItemClickListener;
    //点赞
    private OnItemClickListener onItemClickListener2;
    //取消点赞
    private OnItemClickListener onItemClickListener3;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public void setOnItemClickListener2(OnItemClickListener onItemClickListener2){
        this.onItemClickListener2=onItemClickListener2;
    }
    public void setOnItemClickListener3(OnItemClickListener onItemClickListener3){
        this.onItemClickListener3=onItemClickListener3;
    }
    //长按事件接口
    public interface OnItemLongClickListener{
        void onItemLongClickListener(View v,int position);
    }
    /**
     * Receives long presses on the row layout, but only for rows whose getMId2() is 1.
     */
    private OnItemLongClickListener onItemClickListener4;
    public void setOnItemClickListener4(OnItemLongClickListener onItemClickListener){
        this.onItemClickListener4=onItemClickListener;
    }
    //时间格式转换
    private String setItTime(String i) throws ParseException {
        // Parses with the seconds pattern and formats with the minutes pattern, so a time part of
        // "10:15:42" comes out as "10:15". Both formatters use the device's default time zone, so
        // the clock time is not shifted.
        SimpleDateFormat sp=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d=sp.parse(i);
        SimpleDateFormat sp1=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sp1.format(d);
    }
}
