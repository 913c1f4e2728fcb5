/*
 * Lists the chapters of one work. Each row shows a cover image, the chapter name, a time, a like
 * count and a like icon. Tapping the icon flips it and reports the position to one of two
 * listeners: the first unlikes a liked chapter and the second likes one. Tapping the row opens
 * Cartoon2Activity with the chapter's fields and the constructor's work id. Like state is read
 * from getMoney() as a "true"/"false" string and the beans stay unchanged, so the caller must
 * update and notify to keep icon and data in step.
 */
package com.telmerel.magazine.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.Cartoon2Activity;
import com.telmerel.magazine.utils.Dp2dxUtil;

import java.util.ArrayList;
import java.util.List;

public class CatalogAdpter extends RecyclerView.Adapter<CatalogAdpter.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();
    /**
     * Both are called without a null check; set them with the two setters before a like icon can
     * be tapped.
     */
    OnItemClickListener onItemClickListener,onItemClickListener2;
    /**
     * The work the chapters belong to; every row passes this same id to Cartoon2Activity.
     */
    int workId;

    public CatalogAdpter(List<BookInfoBean> list,int workId) {
        this.list = list;
        this.workId=workId;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog, null);

        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        final BookInfoBean bookInfoBean = list.get(position);
        // Only the bottom is padded, by dp2px of 10, spacing the rows apart. It is set on every
        // bind because holders are reused.
        holder.r.setPadding(0,0,0, Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),10));
       Picasso.get().load(bookInfoBean.getUrl()).into(holder.cImg);
        // The chapter label is filled from getName1() but hidden right after, so the number
        // appears only in the title passed on tap.
        holder.cNum.setText("第" + bookInfoBean.getName1() + "章");
        holder.cNum.setVisibility(View.GONE);
        holder.cName.setText(bookInfoBean.getName());
        holder.cTime.setText(bookInfoBean.getTime());
        // Boolean.valueOf is true only for "true" in any letter case; liked rows show like_comment
        // and all others like_nss.
        if (Boolean.valueOf(bookInfoBean.getMoney())){
            holder.cl.setImageResource(R.mipmap.like_comment);
        }else {
            holder.cl.setImageResource(R.mipmap.like_nss);

        }

        holder.ct.setText(bookInfoBean.getNum());
        holder.cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Boolean.valueOf(bookInfoBean.getMoney())){
                    holder.cl.setImageResource(R.mipmap.like_nss);
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }else {
                    holder.cl.setImageResource(R.mipmap.like_comment);

                    onItemClickListener2.onItemClick(view, holder.getAdapterPosition());
                }

            }
        });
        holder.rr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Joins the chapter number from getName1() and the name into one title. For
                // example, "5" and "Start" give "第5章 Start".
                bundle.putString("name", "第" + bookInfoBean.getName1() + "章 " + bookInfoBean.getName());
                // The like flag is passed on as the raw string, so the next screen gets exactly
                // what getMoney() holds, not a boolean.
                bundle.putString("like", bookInfoBean.getMoney());
                // The URL passed on is getUser_url(), while the row image loads getUrl().
                bundle.putString("url", bookInfoBean.getUser_url());
                bundle.putInt("id", bookInfoBean.getMId());
                bundle.putInt("workId", workId);
                intent.putExtras(bundle);
                intent.setClass(holder.itemView.getContext(), Cartoon2Activity.class);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnItemClickListener2(OnItemClickListener onItemClickListener) {
        this.onItemClickListener2 = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }



    /**
     * Caches the views of an item_catalog row. r carries the padding, rr receives row taps, and cl
     * and ct are the like icon and count.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView cImg,cl;
        TextView cNum, cName, cTime,ct;
        RelativeLayout r,rr;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            cImg = itemView.findViewById(R.id.catalog_img);
            r = itemView.findViewById(R.id.rr_cat);
            rr=itemView.findViewById(R.id.rr_cata);
            cNum = itemView.findViewById(R.id.cat_num);
            cName = itemView.findViewById(R.id.cat_name);
            cTime = itemView.findViewById(R.id.add_tme);
            cl = itemView.findViewById(R.id.lclc);
            ct = itemView.findViewById(R.id.lnln);
        }
    }
}
