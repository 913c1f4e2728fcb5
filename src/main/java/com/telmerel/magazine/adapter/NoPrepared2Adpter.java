/*
 * Shows each BookInfoBean as a fragment_noprepared2 row with one shared image and the bean's name1
 * text. The drawable resource id given to the constructor is applied to every row, so only name1
 * changes from item to item. The list is the caller's own reference, and its size is the item
 * count.
 */
package com.telmerel.magazine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;

import java.util.ArrayList;
import java.util.List;

public class NoPrepared2Adpter extends RecyclerView.Adapter<NoPrepared2Adpter.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();
    public NoPrepared2Adpter(List<BookInfoBean> list,int drawable){
        this.list = list;
        this.Drawable = drawable;
    }
    /**
     * Holds a drawable resource id, not a Drawable object. If the id names no resource,
     * getDrawable throws Resources.NotFoundException on every bind.
     */
    int Drawable;
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_noprepared2,null);
        CommentViewHolder viewHolder = new CommentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int i) {
        BookInfoBean bean = list.get(i);
        // 设置图片和文字
        holder.mImg.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(Drawable));
        holder.mName.setText(bean.getName1());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        ImageView mImg;
        LinearLayout mL;
        public CommentViewHolder(View item){
            super(item);
            mImg = item.findViewById(R.id.noprepared_img);
            mName = item.findViewById(R.id.noprepared_text);
            mL = item.findViewById(R.id.noprepared_ll);
        }
    }
}
