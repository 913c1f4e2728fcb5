/*
 * Shows a list of book rows, each with a cover, an author picture, the title, the author name, the
 * description and an add button whose look depends on the row. onBindViewHolder fills each row
 * from its BookInfoBean and reads the saved token from the "tokens" preferences. It also wires two
 * taps. The add button reports its position to the OnItemClickListener given to
 * setOnItemClickListener. The row body opens PBActivity or BookInfoActivity, chosen by getSub().
 */
package com.telmerel.magazine.adapter;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.BookInfoActivity;
import com.telmerel.magazine.pages.other.PBActivity;
import com.telmerel.magazine.utils.FaceSrcUtils;

import java.util.ArrayList;
import java.util.List;

public class BookLAdpter extends RecyclerView.Adapter<BookLAdpter.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    String token;



    /**
     * Keeps the caller's list by reference in place of the empty initial list, so changes to it
     * show up once the adapter is notified.
     */
    public BookLAdpter(List<BookInfoBean> list) {
        this.list = list;

    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, null);
        return new CommentViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull BookLAdpter.CommentViewHolder holder, int position) {
        BookInfoBean bookInfoBean = list.get(position);
        Context context = holder.itemView.getContext();
        // Read again on every bind and written to the shared token field, so the field holds
        // whatever was saved last, or an empty string if nothing was saved.
        SharedPreferences sharedPreferences= holder.itemView.getContext().getSharedPreferences("tokens", MODE_PRIVATE);
        token =sharedPreferences.getString("token","");
        // Both images show the FaceSrcUtils resource as a placeholder until Glide finishes loading
        // the cover and author URLs.
        Glide.with(context).load(bookInfoBean.getUrl()).placeholder(FaceSrcUtils.getInstance().getRes()).into(holder.img);
        Glide.with(context).load(bookInfoBean.getUser_url()).placeholder(FaceSrcUtils.getInstance().getRes()).into(holder.uimg);
        holder.bname.setText(bookInfoBean.getName());
        holder.uname.setText(bookInfoBean.getName1());
        holder.binfo.setText(bookInfoBean.getContent());
        // The add button appears only when getIsCheck() is exactly 1; any other value removes it
        // from the layout.
        if (bookInfoBean.getIsCheck()==1){
            holder.check.setVisibility(View.VISIBLE);
        }else {
            holder.check.setVisibility(View.GONE);
        }
        // A getMId2() of 0 gives the btn_reada background with text_yellow1 text, and 1 gives
        // btn_read with white text. Any other value leaves the style the reused holder last had.
        if (bookInfoBean.getMId2()==0){
            holder.check.setBackgroundResource(R.drawable.btn_reada);
            holder.check.setTextColor((holder.itemView.getContext().getColor(R.color.text_yellow1)));
            holder.check.setText("+添加");
        }else if (bookInfoBean.getMId2()==1){
            holder.check.setBackgroundResource(R.drawable.btn_read);
            holder.check.setTextColor((holder.itemView.getContext().getColor(R.color.white)));
            holder.check.setText("已添加");
        }
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so the index follows inserts or removals made
                // after this row was bound.
                mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());



            }
        });
        holder.rr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                // Sub values 0 and 3 open PBActivity with both the book id and the name. Values 1
                // and 2 open BookInfoActivity with the id only. For any other value the tap starts
                // nothing.
                if (bookInfoBean.getSub() == 0 || bookInfoBean.getSub() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("book_id", bookInfoBean.getMId());
                    bundle.putString("bname", bookInfoBean.getName());
                    intent.putExtras(bundle);
                    intent.setClass(holder.itemView.getContext(), PBActivity.class);
                    holder.itemView.getContext().startActivity(intent);
                } else if (bookInfoBean.getSub() == 1 || bookInfoBean.getSub() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("book_id", bookInfoBean.getMId());
                    intent.putExtras(bundle);
                    intent.setClass(holder.itemView.getContext(), BookInfoActivity.class);
                    holder.itemView.getContext().startActivity(intent);

                }

            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Must be called before any add button is tapped, since the click handler calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Caches the views of one item_book row; rr is the row body that receives the open-book tap.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        RoundImageView img,uimg;
        TextView bname, uname,binfo;
        Button check;
        RelativeLayout rr;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            rr=itemView.findViewById(R.id.r_sub);
            img=itemView.findViewById(R.id.img_face);
            uimg=itemView.findViewById(R.id.author_face);
            check=itemView.findViewById(R.id.is_check);
            bname=itemView.findViewById(R.id.book_name);
            binfo=itemView.findViewById(R.id.book_info);
            uname=itemView.findViewById(R.id.author_name);

        }
    }

}
