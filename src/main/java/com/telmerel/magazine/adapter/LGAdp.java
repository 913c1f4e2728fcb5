/*
 * Lists BookInfoBean goods in item_goods_inlist rows. Each row has an image, an optional vertical
 * category tag, a name, an owned count and a button. It also shows either a single love price or a
 * horizontal nested list built by ExchangeAdp from getList1. The bean's getErrVisible and
 * getIsCheck values decide which of these parts appear. Button taps reach OnItemClickListener with
 * the row's current adapter position.
 */
package com.telmerel.magazine.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.utils.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class LGAdp extends RecyclerView.Adapter<LGAdp.CommentViewHolder> {
    Handler handler2;
    List<BookInfoBean> list = new ArrayList<>();
    OnItemClickListener mOnItemClickListener;
    public LGAdp(List<BookInfoBean> data){
        this.list=data;
    }
    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_inlist,null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        BookInfoBean item=list.get(position);
        Glide.with(holder.itemView.getContext()).load(item.getUrl()).into(holder.img);
        // A getErrVisible of -1 shows the tag; any other value hides it with GONE. Codes "0" to
        // "3" in getName1 each pick a two-character label split by a newline so the characters
        // stack vertically. A code outside that range sets no new text on the tag.
        if (item.getErrVisible()==-1){
            holder.title.setVisibility(View.VISIBLE);
            if (item.getName1().equals("0")){
                holder.title.setText("材\n料");
            }else if (item.getName1().equals("1")){
                holder.title.setText("礼\n物");
            }else if (item.getName1().equals("2")){
                holder.title.setText("工\n具");
            }else if (item.getName1().equals("3")){
                holder.title.setText("装\n饰");
            }
        }else {
            holder.title.setVisibility(View.GONE);
        }

        holder.name.setText(item.getName());
        // A getIsCheck of -2 hides the price and shows the nested list. It builds a new
        // ExchangeAdp over getList1 on every bind and reuses the holder's single horizontal layout
        // manager.
        if (item.getIsCheck()==-2){
            holder.price.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.VISIBLE);
            ExchangeAdp adp=new ExchangeAdp(item.getList1());
            holder.recyclerView.setLayoutManager(holder.layoutManager);
            holder.recyclerView.setAdapter(adp);
        }else {
            // Otherwise the price is shown and the nested list is hidden; for example, a getMId1
            // of 20 shows "20爱心".
            holder.price.setText(String.valueOf(item.getMId1())+"爱心");
            holder.price.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
        }
        // The owned count always comes from getMId2, whichever of the price or nested list is
        // showing.
        holder.content.setText("当前已拥"+item.getMId2()+"个");
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken from the holder when the click happens, so it stays
                // correct after items before this row are added or removed.
                mOnItemClickListener.onItemClick(view,holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
    /**
     * Holds every view the row uses, plus one horizontal NewLinearLayoutManager created per
     * holder. That layout manager is the one given to the nested list each time the list is shown.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView price,name,title,content;
        Button btn;

        RecyclerView recyclerView;
        NewLinearLayoutManager layoutManager;
        public CommentViewHolder(View view) {
            super(view);
            img=view.findViewById(R.id.good_url);
            price=view.findViewById(R.id.price);
            name=view.findViewById(R.id.name);
            title=view.findViewById(R.id.title);
            content=view.findViewById(R.id.content);
            btn=view.findViewById(R.id.btn);
            recyclerView=view.findViewById(R.id.recyclerView);
            layoutManager=new NewLinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(View v, int position);

    }
}
