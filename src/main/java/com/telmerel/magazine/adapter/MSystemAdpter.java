/*
 * Binds system-notification beans to rows showing a title joined from two bean fields, a time and
 * the message text. Rows use the same selection icon, unread dot and padding layout as the
 * reminder list. Taps on the selection icon go to the listener from setOnItemClickListener, and
 * taps on the row go to the one from setOnItemClickListener2. Both listeners use the same
 * interface and both receive the holder's current adapter position.
 */
package com.telmerel.magazine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.utils.Dp2dxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知
 */
public class MSystemAdpter extends RecyclerView.Adapter<MSystemAdpter.CommentViewHolder> {
    List<BookInfoBean> list=new ArrayList<>();
    public MSystemAdpter(List<BookInfoBean> list) {
        this.list=list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_system,null);
        CommentViewHolder c=new CommentViewHolder(v);
        return c;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        BookInfoBean bean=list.get(position);
        // The first row gets 48dp top padding on top of the 32dp left and 24dp bottom that every
        // row has; setting both branches resets padding on recycled rows.
        if (holder.getAdapterPosition() == 0) {
            holder.r.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),32), Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),48), 0, Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),24));
        } else {
            holder.r.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),32), 0, 0, Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),24));
        }
        // The title is getName(), a slash, then getName1(), so "A" and "B" show as "A/B".
        holder.mName.setText(bean.getName()+"/"+bean.getName1());holder.mTime.setText(bean.getTime());holder.mCount.setText(bean.getContent());
        holder.checkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,holder.getAdapterPosition());
            }
        });
        // Values other than -1 and 1 leave the icon's visibility as the recycled view had it, and
        // isCheck sets an image only for 0 or 1.
        if (bean.getCheckVisible()==-1){
            holder.checkImg.setVisibility(View.GONE);
        }else if (bean.getCheckVisible()==1){
            holder.checkImg.setVisibility(View.VISIBLE);
        }
        if (bean.getIsCheck()==0){
            holder.checkImg.setImageResource(R.mipmap.select_un);
        }else if (bean.getIsCheck()==1){
            holder.checkImg.setImageResource(R.mipmap.select_);
        }
        // The unread dot shows only when getNum() equals "0" exactly.
        if (bean.getNum().equals("0")){
            holder.noread.setVisibility(View.VISIBLE);
        }else {
            holder.noread.setVisibility(View.GONE);
        }
        holder.r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps report to itemClickListener2 rather than the icon's listener, so the
                // host can tell opening from selecting by which callback fires.
                itemClickListener2.onItemClick(v,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class CommentViewHolder extends RecyclerView.ViewHolder{
        RoundImageView checkImg;TextView uName;TextView mName;TextView mCount;TextView mTime;RelativeLayout r;
        ImageView noread;
        public CommentViewHolder(View view) {
            super(view);
            r=(RelativeLayout)view.findViewById(R.id.ims_r);
            uName=(TextView)view.findViewById(R.id.uer_name);mName=(TextView)view.findViewById(R.id.title_name);checkImg=(RoundImageView)view.findViewById(R.id.check_system);
            mCount=(TextView)view.findViewById(R.id.sscomment);mTime=(TextView)view.findViewById(R.id.time);
            noread=(ImageView)view.findViewById(R.id.noread);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(View v,int position);
    }
    /**
     * Receives taps on the selection icon.
     */
    OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    /**
     * Receives taps on the whole row, sharing the OnItemClickListener type with the icon listener.
     */
    OnItemClickListener itemClickListener2;
    public void setOnItemClickListener2(OnItemClickListener itemClickListener){
        this.itemClickListener2=itemClickListener;
    }
}
