/*
 * Binds BookInfoBean items into item_rank rows. Each row shows a 1-based rank in front of the
 * name, a cover that Glide loads from the item's URL, and the getMId1 value as the score text.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;

import java.util.List;

public class RankAdp extends BaseQuickAdapter<BookInfoBean, BaseViewHolder> {


    public RankAdp(List<BookInfoBean> data) {
        super(R.layout.item_rank, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final BookInfoBean item) {
        Context context = helper.itemView.getContext();
        // The rank is the holder position plus one, followed by four spaces, so the top row reads
        // "1    " followed by its name.
        helper.setText(R.id.namee, (helper.getPosition() + 1) + "    " + item.getName());
        Glide.with(context).load(item.getUrl()).into((ImageView) helper.getView(R.id.imff));
        // String.valueOf makes the score a plain text value, so setText never receives it as a
        // number.
        helper.setText(R.id.sscore, String.valueOf(item.getMId1()));
    }

}
