/*
 * Binds a list of BookInfoBean items to rows of item_search_news, showing each item's name,
 * content and time, and opens NewsActivity when a row's layout is tapped. The adapter keeps the
 * caller's list by reference, so the row count and texts follow any later change to that list once
 * the caller notifies the adapter.
 */
package com.telmerel.magazine.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.NewsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的热门资讯列表：标题、简介、发布时间，点击进入资讯详情
 */
public class SearchNAdpter extends RecyclerView.Adapter<SearchNAdpter.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();

    public SearchNAdpter(List<BookInfoBean> list) {
        // Stores the caller's list itself rather than a copy, replacing the empty initial list; a
        // null list would fail later in getItemCount.
        this.list = list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_news, null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        BookInfoBean bean = list.get(position);
        holder.title.setText(bean.getName());
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getTime());
        // The click target is the row's RelativeLayout ll, not the whole item view; each bind sets
        // a fresh listener that captures this position's bean, so a reused holder sends the data
        // of the item it now shows.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The extras carry the item's mId under "mid", its name under "title" and its
                // content under "content".
                bundle.putInt("mid", bean.getMId());
                bundle.putString("title", bean.getName());
                bundle.putString("content", bean.getContent());
                intent.putExtras(bundle);
                intent.setClass(holder.itemView.getContext(), NewsActivity.class);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView title, content, time;
        RelativeLayout ll;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll);
            title = itemView.findViewById(R.id.title_name);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.content_time);
        }
    }
}
