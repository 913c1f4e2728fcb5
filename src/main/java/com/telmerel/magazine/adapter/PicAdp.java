/*
 * Shows a list of image URLs as RecyclerView rows. Each bound row has its URL loaded into its
 * image by Picasso and gets horizontal padding, with a wider left inset on the first row only so
 * the strip starts further in.
 */
package com.telmerel.magazine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.Dp2dxUtil;

import java.util.ArrayList;
import java.util.List;

public class PicAdp  extends RecyclerView.Adapter<PicAdp.CommentViewHolder>{
    /**
     * The constructor replaces this with the caller's list without copying it, so later changes to
     * that list appear after the usual RecyclerView notify calls.
     */
    List<String> list =new ArrayList<>();

    public PicAdp(List<String> list){
        this.list=list;
    }
    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the RecyclerView does not resolve the item root's layout
        // parameters against itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_pic,null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        String url=list.get(position);
        // A URL that fails to load leaves whatever Picasso shows for the failed request in place
        // of the image.
        Picasso.get().load(url).into(holder.Pic);
        // Position 0 gets left padding dp2px(36) and right padding dp2px(9), and every other row
        // gets dp2px(9) on both sides. Both branches set all four sides, so a recycled holder
        // never keeps the first row's wider inset.
        if(holder.getAdapterPosition() == 0) {
            holder.rr.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),36),0,
                    Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),9),0);
        } else {
            holder.rr.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),9),0,
                    Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),9),0);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView Pic;
        RelativeLayout rr;
        public CommentViewHolder(@NonNull View view) {
            super(view);
            Pic = (ImageView) view.findViewById(R.id.rimg);
            rr = (RelativeLayout) view.findViewById(R.id.rrr);
        }
    }
}
