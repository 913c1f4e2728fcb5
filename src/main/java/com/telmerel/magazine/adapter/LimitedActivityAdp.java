/*
 * Shows each BookInfoBean as a single picture in an item_limited_activities row, loaded by Picasso
 * from getUrl. Tapping the picture starts EachACActivity from the row's own context, passing the
 * item's getMId as the int extra "id". The adapter takes no click callback of its own.
 */
package com.telmerel.magazine.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.EachACActivity;

import java.util.ArrayList;
import java.util.List;

//限时活动的adapter
public class LimitedActivityAdp extends RecyclerView.Adapter<LimitedActivityAdp.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();
    public LimitedActivityAdp(List<BookInfoBean> data){
        this.list=data;
    }
    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_limited_activities,null);
        return new CommentViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        BookInfoBean item=list.get(position);
        // The listener captures the item bound at this moment, so each rebind of the holder
        // installs a new listener carrying that item's id.
        holder.iLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen is set with setClass on the row's context, and the id travels
                // in a Bundle attached through putExtras.
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                intent.setClass(holder.itemView.getContext(), EachACActivity.class);
                bundle.putInt("id",item.getMId());
                intent.putExtras(bundle);
                holder.itemView.getContext().startActivity(intent);
            }
        });
        // The image is loaded after the listener is set; the click works whether or not the
        // picture has finished loading.
        Picasso.get().load(item.getUrl()).into(holder.iLimit);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
    /**
     * Holds only the picture view, which serves both as the image target and as the tap area.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView iLimit ;
        public CommentViewHolder(View view) {
            super(view);
            iLimit =view.findViewById(R.id.img_limited);
        }
    }
}
