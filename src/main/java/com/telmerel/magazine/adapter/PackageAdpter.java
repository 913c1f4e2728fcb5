/*
 * Shows BookInfoBean records as item_package cards with a title, a description and a price. The
 * price comes from the bean's money string read as a count of hundredths and is shown with two
 * decimal places. checkVisible 1 reveals the recommend label and isCheck picks the card border.
 * Each card tap is reported with its position to a listener the caller sets, which must be in
 * place before any tap. The first card gets a wider left indent than the rest.
 */
package com.telmerel.magazine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.utils.Dp2dxUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class PackageAdpter extends RecyclerView.Adapter<PackageAdpter.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();
    public PackageAdpter(List<BookInfoBean> list){
        this.list = list;
    }
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_package,null);
        CommentViewHolder viewHolder = new CommentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int i) {
        BookInfoBean bean = list.get(i);

        // Position 0 gets 32dp left and 8dp right padding, and every other position gets 8dp on
        // both sides. Both branches set all four sides, so a recycled holder never keeps the other
        // indent.
        if (holder.getAdapterPosition() == 0){
            holder.rr.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),32f),0,
                    Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),8f),0);
        }else {
            holder.rr.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),8f),0,
                    Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),8f),0);
        }

        holder.content.setText(bean.getContent());
        holder.title.setText(bean.getName());
        // money must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException on null, empty or non-numeric text. Dividing by 100.00 gives a
        // double, so "1990" becomes 19.9 and is shown as "19.90".
        holder.price.setText(formatx(Integer.parseInt(bean.getMoney())/100.00));
        //是否推荐
        if (bean.getCheckVisible()  ==1){
            // When hidden, the label is INVISIBLE rather than GONE, so it still takes up its space
            // and every card keeps the same layout.
            holder.packageRecommend.setVisibility(View.VISIBLE);
        }else {
            holder.packageRecommend.setVisibility(View.INVISIBLE);
        }
        // Only isCheck 0 and 1 set a border. Any other value leaves the holder with whatever
        // background it already had.
        if (bean.getIsCheck()==1){
            holder.rrr.setBackgroundResource(R.drawable.border_package);
        }else if (bean.getIsCheck()==0){
            holder.rrr.setBackgroundResource(R.drawable.border_package_un);
        }

        holder.rr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // onItemClickListener must be set first, or a tap throws NullPointerException. The
               // position is read at tap time, so it follows later inserts or removals.
               onItemClickListener.onItemClick(view,holder.getAdapterPosition());
            }
        });
    }
    // 保留两位小数，四舍五入
    private String formatx(double d){
        // new BigDecimal(double) keeps the double's exact binary value, so HALF_UP rounds that
        // value to two places, e.g. 19.9 becomes "19.90". At scale 2, toString gives plain
        // notation for ordinary prices.
        BigDecimal b = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP);
        return b.toString();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rr,rrr;
        TextView packageRecommend,title;
        TextView price,content;
        public CommentViewHolder(View item){
            super(item);
            rr = item.findViewById(R.id.r_package);
            rrr = item.findViewById(R.id.rr_pa);
            packageRecommend = item.findViewById(R.id.package_recommend);
            title = item.findViewById(R.id.title);
            price = item.findViewById(R.id.price);
            content = item.findViewById(R.id.content);
        }
    }

    /**
     * Package-private, and null until setOnItemClickListener is called.
     */
    OnItemClickListener onItemClickListener;
    //自定义接口定义点击事件
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
