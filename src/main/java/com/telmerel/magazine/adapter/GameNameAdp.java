/*
 * Binds game-name rows through BaseQuickAdapter and styles each by its id: 0 gives a faint marker
 * (alpha 20 of 255) and grey text on white, 1 a stronger marker (alpha 100) and black text on
 * white, and any other id alpha 90, black text and the bg_pk drawable.
 */
package com.telmerel.magazine.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;

import java.util.List;

public class GameNameAdp extends BaseQuickAdapter<BookInfoBean, BaseViewHolder> {
    public GameNameAdp(List<BookInfoBean> data) {
        super(R.layout.item_game_name, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookInfoBean item) {
        holder.itemView.getContext();
        // Every branch sets the marker alpha, the text colour and the kuai2 background, so a
        // recycled row keeps none of its previous item's styling.
        if (item.getMId() == 0) {
            ((ImageView) holder.getView(R.id.kuai)).setImageAlpha(20);
            holder.setTextColor(R.id.name, Color.parseColor("#777777"));
            holder.setBackgroundColor(R.id.kuai2, Color.parseColor("#ffffff"));
        } else if (item.getMId() == 1) {
            ((ImageView) holder.getView(R.id.kuai)).setImageAlpha(100);
            holder.setTextColor(R.id.name, Color.parseColor("#000000"));
            holder.setBackgroundColor(R.id.kuai2, Color.parseColor("#ffffff"));
        } else {
            ((ImageView) holder.getView(R.id.kuai)).setImageAlpha(90);
            holder.setTextColor(R.id.name, Color.parseColor("#000000"));
            holder.setBackgroundResource(R.id.kuai2, R.drawable.bg_pk);
        }
        holder.setText(R.id.name, item.getName());
    }
}
