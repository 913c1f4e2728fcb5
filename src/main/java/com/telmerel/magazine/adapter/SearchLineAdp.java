/*
 * Lists SearchBrean entries as text rows and reports row taps through its own OnItemClickListener
 * interface. The listener is handed to each holder once, when the holder is created, so it must be
 * set before the RecyclerView first creates views. Holders created earlier keep a null listener,
 * and their taps are ignored.
 */
package com.telmerel.magazine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.ArticleListBean;
import com.telmerel.magazine.bean.SearchBrean;

import java.util.ArrayList;
import java.util.List;

public class SearchLineAdp extends RecyclerView.Adapter<SearchLineAdp.SearchViewHolder> {
    List<ArticleListBean.DataBean> list = new ArrayList<>();
    List<SearchBrean> list_s = new ArrayList<>();
    OnItemClickListener mOnItemClickListener;

    public SearchLineAdp(List<SearchBrean> list_s) {
        this.list_s = list_s;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_each,null);
        // Passes the current listener into the new holder, so a later call to
        // setOnItemClickListener does not reach holders that already exist.
        return new SearchViewHolder(view,mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // Only getSearchName is shown; the row keeps no reference to the bean.
        SearchBrean bean = list_s.get(position);
        holder.st.setText(bean.getSearchName());

    }

    @Override
    public int getItemCount() {
        return list_s.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView st;

        public SearchViewHolder(View itemView,OnItemClickListener listener) {
            super(itemView);
            st = itemView.findViewById(R.id.search_text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != listener){
                        int position = getAdapterPosition();
                        // NO_POSITION comes back while the item is being removed or the adapter is
                        // updating, so such taps are dropped instead of reporting a stale index.
                        if(position != RecyclerView.NO_POSITION){
                           listener.onItemClicked(v,position);
                        }
                    }

                }
            });

        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    public interface OnItemClickListener{
        void onItemClicked(View view,int position);
    }
}
