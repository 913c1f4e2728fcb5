/*
 * Lists BookInfoBean payment options as item_pay rows with a Picasso-loaded image, a name, a
 * description and a choose icon. The icon shows the selected mark when isCheck is 1 and a bordered
 * drawable otherwise. Taps on the icon go with the row position to the caller's listener. The
 * adapter never changes isCheck itself, so moving the mark needs the beans updated and the adapter
 * notified by the code that holds the list.
 */
package com.telmerel.magazine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cbman.roundimageview.RoundImageView;
import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PayAdpter extends RecyclerView.Adapter<PayAdpter.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();
    public PayAdpter(List<BookInfoBean> list){
        this.list = list;
    }
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_pay,null);
        CommentViewHolder viewHolder = new CommentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int i) {
        BookInfoBean bean = list.get(i);
        // into() cancels any earlier Picasso request for the same ImageView, so a slow load for a
        // previous row does not land on this recycled one.
        Picasso.get().load(bean.getUrl()).into(holder.img);
        holder.name.setText(bean.getName());
        holder.content.setText(bean.getContent());

        // Any isCheck other than 1 shows the unselected border.
        if (bean.getIsCheck() == 1){
            holder.v.setImageResource(R.mipmap.select_);
        }else {
            holder.v.setImageResource(R.drawable.intagral_border);
        }
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onItemClickListener must be set before a tap. The position comes from
                // getAdapterPosition at tap time, so it reflects changes made after binding.
                onItemClickListener.onItemClick(view,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        RoundImageView img;
        TextView name,content;
        ImageView v;
        public CommentViewHolder(View item){
            super(item);
            img = item.findViewById(R.id.u_img);
            name = item.findViewById(R.id.pay_name);
            content = item.findViewById(R.id.pay_content);
            v = item.findViewById(R.id.choose);
        }
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;
    //自定义接口定义点击事件
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
