/*
 * Shows comics as cards with a cover, a name and a read count. Tapping a cover opens
 * BookInfoActivity for the book whose id is stored, as text, in the bean's getMoney() field.
 * Padding is chosen per position, so the first card gets extra leading space.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cbman.roundimageview.RoundImageView;
import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.BookInfoActivity;
import com.telmerel.magazine.utils.Dp2dxUtil;

import java.util.ArrayList;
import java.util.List;

public class CartoonFAdpter extends RecyclerView.Adapter<CartoonFAdpter.CommentViewHolder> {
    List<BookInfoBean> list=new ArrayList<>();

    /**
     * The caller's list is kept by reference, not copied.
     */
    public CartoonFAdpter(List<BookInfoBean> list){
        this.list=list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartoon,null);

        return new CartoonFAdpter.CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CartoonFAdpter.CommentViewHolder holder, int position) {
        final BookInfoBean bookInfoBean=list.get(position);
        Picasso.get().load(bookInfoBean.getUrl()).into(holder.iFace);
        Context context=holder.itemView.getContext();
        // Position 0 gets 8 on the left and 4 on the right, each passed through dp2px. Every other
        // card gets only the 4 on the right, so cards are separated once and the first one is also
        // inset from the edge.
        if (holder.getAdapterPosition()==0){
            holder.r.setPadding(Dp2dxUtil.getDp2dx().dp2px(context,8),0,Dp2dxUtil.getDp2dx().dp2px(context,4),0);
        }else {
            holder.r.setPadding(0,0,Dp2dxUtil.getDp2dx().dp2px(context,4),0);
        }
        holder.iFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // The id comes from getMoney(), not getMId(), and must parse as a decimal integer.
                // For example, "42" sends book_id 42, while text such as "abc" throws
                // NumberFormatException on tap.
                bundle.putInt("book_id",Integer.parseInt(bookInfoBean.getMoney()));
                intent.putExtras(bundle);
                intent.setClass(holder.itemView.getContext(),BookInfoActivity.class);
                holder.itemView.getContext().startActivity(intent);
            }
        });

        holder.name.setText(bookInfoBean.getName());
        // getNum() is concatenated with the read-count suffix, so a null count would show as the
        // text "null" before it.
        holder.num.setText(bookInfoBean.getNum()+"人已经阅读");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iFace;
        TextView name,num;
        RelativeLayout r;
        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            iFace=itemView.findViewById(R.id.img_face);
            name=itemView.findViewById(R.id.f_name);
            num=itemView.findViewById(R.id.read_nc);
            r=itemView.findViewById(R.id.cr);
        }
    }
}
