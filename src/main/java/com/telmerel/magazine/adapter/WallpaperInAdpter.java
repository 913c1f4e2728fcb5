/*
 * Loads each BookInfoBean's URL into a rounded image in item_wallpaper_in, one image per item,
 * with no click handling; the list passed in is kept by reference.
 */
package com.telmerel.magazine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸详情页横向翻看的大图，一项一张壁纸
 */
public class WallpaperInAdpter extends RecyclerView.Adapter<WallpaperInAdpter.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();

    public WallpaperInAdpter(List<BookInfoBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToParent false gives the item layout params from the
        // RecyclerView while leaving the actual attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_in, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        BookInfoBean bean = list.get(position);
        // The no_img placeholder shows until Glide finishes loading, and the same call replaces
        // the picture when a holder is reused for another position.
        Glide.with(holder.itemView.getContext())
                .load(bean.getUrl()).placeholder(R.mipmap.no_img)
                .into(holder.iWallpaper);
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
