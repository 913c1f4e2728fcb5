/*
 * Fills item_quick rows with an image and a name from each bean, with BaseQuickAdapter inflating
 * and recycling the rows. The first row gets no left padding and later rows are indented by 36dp.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.utils.Dp2dxUtil;

import java.util.List;

/**
 * 留言板 通栏数据
 */
public class MQuickAdp extends BaseQuickAdapter<BookInfoBean, BaseViewHolder> {


    public MQuickAdp(List<BookInfoBean> list) {
        super(R.layout.item_quick, list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookInfoBean bean) {
        Context context = holder.itemView.getContext();
        // getMId() is passed as a drawable resource id, so the bean must hold an R id here.
        holder.setImageResource(R.id.quick_img, bean.getMId());
        holder.setText(R.id.quick_name, bean.getName());
        // Both branches set padding so a recycled row does not keep another position's indent;
        // Dp2dxUtil converts the 36dp to pixels.
        if (holder.getAdapterPosition() == 0) {
            holder.itemView.findViewById(R.id.rrre).setPadding(0, 0, 0, 0);
        } else {
            holder.itemView.findViewById(R.id.rrre).setPadding(Dp2dxUtil.getDp2dx().dp2px(context, 36), 0, 0, 0);
        }

    }
}
