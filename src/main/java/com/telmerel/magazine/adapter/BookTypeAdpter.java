/*
 * Renders a set of text tabs, one per BookInfoBean. The entry whose getSub() is 1 is dark and the
 * rest are grey. Tapping a tab's text passes its current position to the listener set with
 * setOnItemClickListener. The adapter never changes getSub() itself, so the colours move only when
 * the caller updates the beans and notifies the adapter.
 */
package com.telmerel.magazine.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BookTypeAdpter extends RecyclerView.Adapter<BookTypeAdpter.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;


    /**
     * Keeps the caller's list by reference, so its beans' sub values drive the colours on the next
     * bind.
     */
    public BookTypeAdpter(List<BookInfoBean> list) {
        this.list = list;

    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab2, null);
        return new CommentViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull BookTypeAdpter.CommentViewHolder holder, int position) {
        BookInfoBean bookInfoBean = list.get(position);
        holder.textView.setText(bookInfoBean.getName());
        // Only the exact value 1 gets text_black2; 0, 2 or any other value gets after_edit_grey.
        if (bookInfoBean.getSub()==1){
            holder.textView.setTextColor(holder.itemView.getContext().getColor(R.color.text_black2));
        }else {
            holder.textView.setTextColor((holder.itemView.getContext().getColor(R.color.after_edit_grey)));
        }

        // The handler sits on the text view, not the whole row, so only taps on the text are
        // reported.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at tap time; the listener must be set beforehand, because it
                // is called without a null check.
                mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Caches the tab's text view and the select image view from item_tab2.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_tab2);
            imageView = itemView.findViewById(R.id.select);
        }
    }

}
