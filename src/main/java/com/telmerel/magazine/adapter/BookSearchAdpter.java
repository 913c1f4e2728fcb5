/*
 * Displays a read-only list of books from the list given to the constructor. Each BookInfoBean's
 * cover URL, name, author name and content fill an item_re_book row. No clicks are wired, so the
 * rows only mirror the bean data.
 */
package com.telmerel.magazine.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BookSearchAdpter extends RecyclerView.Adapter<BookSearchAdpter.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();
    boolean follow;
    boolean sub;


    /**
     * The caller's list is held by reference, not copied, so adding to it and notifying the
     * adapter shows the new rows.
     */
    public BookSearchAdpter(List<BookInfoBean> list) {
        this.list = list;

    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_re_book, null);
        return new CommentViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull BookSearchAdpter.CommentViewHolder holder, int position) {
        BookInfoBean bookInfoBean = list.get(position);
        // No placeholder is set, so nothing stands in for the cover while Glide loads the URL.
        Glide.with(holder.itemView.getContext()).load(bookInfoBean.getUrl()).into(holder.mImg);
        holder.mName.setText(bookInfoBean.getName());
        holder.uName.setText(bookInfoBean.getName1());
        holder.mContent.setText(bookInfoBean.getContent());





    }

    @Override
    public int getItemCount() {
        // The count equals the list size, so an empty list shows no rows.
        return list.size();
    }


    class CommentViewHolder extends RecyclerView.ViewHolder {
        RoundImageView mImg;
        TextView mName,mContent,uName;
        RelativeLayout r;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            mImg=itemView.findViewById(R.id.book_face);
            mName=itemView.findViewById(R.id.book_name);
            uName=itemView.findViewById(R.id.o_name);
            r=itemView.findViewById(R.id.r_sub);
            mContent=itemView.findViewById(R.id.book_info);
        }
    }

}
