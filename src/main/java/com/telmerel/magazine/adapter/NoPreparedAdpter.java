/*
 * Shows each BookInfoBean as a fragment_noprepared row with one shared image, the bean's name1
 * text and an indent chosen by the bean's sub. Apart from that padding step it binds like the
 * fragment_noprepared2 adapter: the constructor's drawable resource id is used for every row, and
 * the caller's list supplies the item count.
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
import com.telmerel.magazine.utils.Dp2dxUtil;

import java.util.ArrayList;
import java.util.List;

public class NoPreparedAdpter extends RecyclerView.Adapter<NoPreparedAdpter.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();
    public NoPreparedAdpter(List<BookInfoBean> list,int drawable){
        this.list = list;
        this.Drawable = drawable;
    }
    /**
     * Resource id of the image shown on every row. It is resolved again with getDrawable on each
     * bind, so it must name an existing drawable.
     */
    int Drawable;
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_noprepared,null);
        CommentViewHolder viewHolder = new CommentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int i) {
        // Each bind first sets 240dp left and 160dp top padding, with 0 right and bottom. This
        // means a recycled row that last held a sub 1 item does not keep the smaller indent.
        BookInfoBean bean = list.get(i);
        // 根据sub设置内边距
        holder.mL.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),240f),
                Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),160f),0,0);
        if (bean.getSub()==1){
            // Sub 1 narrows the left padding from 240dp to 160dp. Any other sub keeps the 240dp
            // default.
            holder.mL.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),160f),
                    Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),160f),0,0);
        }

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
