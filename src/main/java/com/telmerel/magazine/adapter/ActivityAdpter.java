/*
 * Shows a vertical list of activity banners from BookInfoBean items, each loaded into a rounded
 * image with Glide. Tapping an image opens EachACActivity with the item's id. Each row gets 32dp
 * side padding and 36dp bottom padding, and the first row also gets extra top padding.
 */
package com.telmerel.magazine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.EachACActivity;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.FaceSrcUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdpter extends RecyclerView.Adapter<ActivityAdpter.CommentViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list. The adapter keeps that
     * reference, so later changes to it show once the caller notifies the adapter.
     */
    List<BookInfoBean> list = new ArrayList<>();

    public ActivityAdpter(List<BookInfoBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ActivityAdpter.CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout parameters declared on the item layout's root
        // are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activities, null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityAdpter.CommentViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Shows the placeholder first, so a recycled holder does not keep the previous row's image
        // while Glide loads.
        holder.activityImage.setImageResource(FaceSrcUtils.getInstance().getRes());
        Context mContext = holder.itemView.getContext();
        BookInfoBean bookInfoBean = list.get(position);
        // Only position 0 gets a 26dp top padding; every other row has 0 top padding and the same
        // 32dp sides and 36dp bottom.
        if(position == 0)
            holder.container.setPadding(Dp2dxUtil.getDp2dx().dp2px(mContext,32),Dp2dxUtil.getDp2dx().dp2px(mContext,26), Dp2dxUtil.getDp2dx().dp2px(mContext,32),Dp2dxUtil.getDp2dx().dp2px(mContext,36));
        else {
            holder.container.setPadding(Dp2dxUtil.getDp2dx().dp2px(mContext,32), 0, Dp2dxUtil.getDp2dx().dp2px(mContext,32),Dp2dxUtil.getDp2dx().dp2px(mContext,36));
        }
        // The same resource is used as Glide's placeholder until the URL loads.
        Glide.with(mContext).load(bookInfoBean.getUrl()).placeholder(FaceSrcUtils.getInstance().getRes()).into(holder.activityImage);
        holder.activityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                it.setClass(holder.itemView.getContext(), EachACActivity.class);
                // The target screen receives the item's getMId value under the "id" key.
                bundle.putInt("id",bookInfoBean.getMId());
                it.putExtras(bundle);
                holder.itemView.getContext().startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner class; it caches the container whose padding is set per position and the image that
     * takes clicks.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder{


        RoundImageView activityImage;
        RelativeLayout container;

        public CommentViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.r_h_a);
            activityImage = view.findViewById(R.id.activity);
        }
    }

}
