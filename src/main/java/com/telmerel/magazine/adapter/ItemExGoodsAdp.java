/*
 * Binds each BookInfoBean to an item_ex_goods row through BaseQuickAdapter. Each row gets its
 * image from Glide with the FaceSrcUtils placeholder, its name, and an exchange-condition line.
 * Taps on the row's button go to the ClickA callback stored by setClickA, which is read only when
 * a button is clicked.
 */
package com.telmerel.magazine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.utils.FaceSrcUtils;

import java.util.List;

public class ItemExGoodsAdp extends BaseQuickAdapter<BookInfoBean, BaseViewHolder> {
    private ClickA mClickA;
    public interface ClickA{
        void onClicked(int position);
    }
    public ItemExGoodsAdp(List<BookInfoBean> data) {
        super(R.layout.item_ex_goods,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookInfoBean item) {
        Glide.with(holder.itemView.getContext())
                .load(item.getUrl())
                .placeholder(FaceSrcUtils.getInstance().getRes())
                .into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.name,item.getName());
        // With getContent "50", a like value of "0" shows only "兑换条件：50爱心值". A like value of "5"
        // appends "+5元", so a money amount appears only when getLike is not "0".
        if (item.getLike().equals("0")){
            holder.setText(R.id.condition,"兑换条件："+item.getContent()+"爱心值");
        }else {
            holder.setText(R.id.condition,"兑换条件："+item.getContent()+"爱心值+"+item.getLike()+"元");
        }
        holder.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured during convert,
                // so it reflects the row's current place after the list changes.
                mClickA.onClicked(holder.getAdapterPosition());
            }
        });
    }
    public void setClickA(ClickA clickA){
        this.mClickA=clickA;
    }
}
