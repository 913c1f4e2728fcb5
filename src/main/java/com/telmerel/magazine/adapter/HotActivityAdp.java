/*
 * Shows one fixed row of four images taken from the first four list entries; tapping an image
 * opens EachACActivity with that entry's id. getItemCount always returns 1, so the list size never
 * changes the row count. The list must hold at least four entries or binding fails with an index
 * error. Images load through Glide using the row's context.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.EachACActivity;

import java.util.ArrayList;
import java.util.List;

public class HotActivityAdp extends RecyclerView.Adapter<HotActivityAdp.CommentViewHolder> {
    /**
     * The given list replaces the empty default; entries after the fourth are never shown.
     */
    public HotActivityAdp(List<BookInfoBean> list) {
        this.list = list;
    }

    List<BookInfoBean> list = new ArrayList<>();
    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_activities, null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
       Context context=holder.itemView.getContext();

       // Each listener reads list.get(i) when clicked, not when bound, so replacing an entry after
       // binding changes which id is sent.
       holder.iHot1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent=new Intent();
               Bundle bundle=new Bundle();
               intent.setClass(holder.itemView.getContext(), EachACActivity.class);
               // The extra key is "id"; image 1 sends entry 0's id, image 2 entry 1's, and so on
               // up to image 4.
               bundle.putInt("id",list.get(0).getMId());
               intent.putExtras(bundle);
               holder.itemView.getContext().startActivity(intent);
           }
       });
        holder.iHot2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                intent.setClass(holder.itemView.getContext(), EachACActivity.class);
                bundle.putInt("id",list.get(1).getMId());
                intent.putExtras(bundle);
                holder.itemView.getContext().startActivity(intent);
            }
        });
        holder.iHot3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                intent.setClass(holder.itemView.getContext(), EachACActivity.class);
                bundle.putInt("id",list.get(2).getMId());
                intent.putExtras(bundle);
                holder.itemView.getContext().startActivity(intent);
            }
        });
        holder.iHot4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                intent.setClass(holder.itemView.getContext(), EachACActivity.class);
                bundle.putInt("id",list.get(3).getMId());
                intent.putExtras(bundle);
                holder.itemView.getContext().startActivity(intent);
            }
        });

       // Loads and listeners both index entries 0 to 3 in the same order, so each image and its
       // click target come from the same entry.
       Glide.with(context).load(list.get(0).getUrl()).into(holder.iHot1);
        Glide.with(context).load(list.get(1).getUrl()).into(holder.iHot2);
        Glide.with(context).load(list.get(2).getUrl()).into(holder.iHot3);
        Glide.with(context).load(list.get(3).getUrl()).into(holder.iHot4);
    }

    @Override
    public int getItemCount() {
        // Always one row whatever the list size; a list of 10 still shows one row built from
        // entries 0 to 3.
        return 1;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder{
        ImageView iHot1;
        ImageView iHot2;
        ImageView iHot3;
        ImageView iHot4;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            iHot1=itemView.findViewById(R.id.img_hot1);
            iHot2=itemView.findViewById(R.id.img_hot2);
            iHot3=itemView.findViewById(R.id.img_hot3);
            iHot4=itemView.findViewById(R.id.img_hot4);
        }
    }
}
