/*
 * Fills item_good rows from BookInfoBean. Glide loads the picture with the FaceSrcUtils
 * placeholder. The name is shown either plain or with a styled label prefix built by
 * setCommentText. The second line shows either a stock count or a love price, depending on
 * getMId1.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.FaceSrcUtils;

import java.util.List;

public class ItemGoodsAdp extends BaseQuickAdapter<BookInfoBean, BaseViewHolder> {

    public ItemGoodsAdp(List<BookInfoBean> data) {
        super(R.layout.item_good,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookInfoBean item) {
        Glide.with(holder.itemView.getContext())
                .load(item.getUrl())
                .placeholder(FaceSrcUtils.getInstance().getRes())
                .into((ImageView) holder.getView(R.id.good_img));
        // Only items whose getName1 is "3" get the prefixed, styled name; every other code shows
        // getName unchanged.
        if (item.getName1().equals("3")){
            holder.setText(R.id.good_name,setCommentText(item.getName(),holder.itemView.getContext()));
        }else {
            holder.setText(R.id.good_name,item.getName());
        }

        // A getMId1 of -1 switches the line to the stock count from getMId2. Any other value, such
        // as 30, is shown as a price, "30颗爱心".
        if (item.getMId1()==-1){
            holder.setText(R.id.good_price,"当前库存：" + String.valueOf(item.getMId2()));
        }else {
            holder.setText(R.id.good_price, item.getMId1() + "颗爱心");
        }
    }
    /**
     * Prepends the fixed label to text and styles only the label. Its 4 characters, indices 0 to
     * 4, become bold and 12dp, converted to pixels through Dp2dxUtil. The appended text keeps the
     * TextView's own style, so "【装饰】Hat" styles only the first four characters.
     */
    private SpannableStringBuilder setCommentText(String text,Context context) {
        String goods="【装饰】";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(goods+text);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // 标记粗体
        AbsoluteSizeSpan sizeSpan1= new AbsoluteSizeSpan(Dp2dxUtil.getDp2dx().dp2px(context,12));
        stringBuilder.setSpan(styleSpan, 0, goods.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(sizeSpan1, 0, goods.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return stringBuilder;
    }
}
