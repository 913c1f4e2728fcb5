/*
 * Shows each BookInfoBean as a rounded image in item_wall_paper, loaded by Glide from the bean's
 * URL, and opens IntroWallpaperActivity when an image is tapped, passing the item's number as an
 * int extra named "id". The list passed in is kept by reference.
 */
package com.telmerel.magazine.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.IntroWallpaperActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页壁纸横排（item_wall_paper，只有图），点击进入壁纸详情
 */
public class WallPaperAdp extends RecyclerView.Adapter<WallPaperAdp.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();

    public WallPaperAdp(List<BookInfoBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wall_paper, null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        BookInfoBean bean = list.get(position);
        // Glide shows the no_img mipmap until the image at getUrl() has loaded, and the same call
        // replaces the picture when a holder is reused for another position.
        Glide.with(holder.itemView.getContext())
                .load(bean.getUrl()).placeholder(R.mipmap.no_img)
                .into(holder.iWallpaper);
        // Only the image view itself is clickable.
        holder.iWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                Bundle opt = new Bundle();
                // The bean's num must be a decimal integer string: "42" is sent as id 42, while a
                // non-numeric or null value makes parseInt throw NumberFormatException when the
                // image is tapped.
                opt.putInt("id", Integer.parseInt(bean.getNum()));
                it.putExtras(opt);
                it.setClass(holder.itemView.getContext(), IntroWallpaperActivity.class);
                holder.itemView.getContext().startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iWallpaper;

        public CommentViewHolder(View itemView) {
            super(itemView);
            iWallpaper = itemView.findViewById(R.id.img_wallpaper);
        }
    }
}
