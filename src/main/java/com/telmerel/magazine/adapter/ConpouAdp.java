/*
 * Binds BookInfoBean entries to coupon rows, filling the price, title and cost texts and choosing
 * the action control from each entry's sub and isCheck values. Taps on the button go to an
 * OnItemClickListener and taps on the image go to an OnItemClickListener1, each with the row's
 * current adapter position. Both listeners are set through overloads of setOnItemClickListener.
 * The list passed to the constructor is held by reference, not copied.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.utils.Dp2dxUtil;

import java.util.ArrayList;
import java.util.List;

public class ConpouAdp extends RecyclerView.Adapter<ConpouAdp.CommentViewHolder> {

    String get_intagral_e = "http://203.0.113.10:8002/mag/member/integralChange";
    /**
     * The constructor replaces this empty default with its argument, so getItemCount depends on
     * that argument being non-null.
     */
    List<BookInfoBean> list = new ArrayList<>();

    Handler handler2;

    public ConpouAdp(List<BookInfoBean> list) {
        this.list = list;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, null);
        return new CommentViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final CommentViewHolder holder, int position) {
        final BookInfoBean myMag = list.get(position);

        SharedPreferences sp = holder.itemView.getContext().getSharedPreferences("tokens", Context.MODE_PRIVATE);
        sp.getString("token", "");

        // Only the first row gets 36dp of padding above it, and every row gets 36dp below. Rows
        // therefore sit one 36dp gap apart, with an equal margin at the top of the list.
        if (position == 0) {
            holder.r.setPadding(0, Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(), 36), 0, Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(), 36));
        } else {
            holder.r.setPadding(0, 0, 0, Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(), 36));
        }
        holder.price.setText(myMag.getUrl());
        holder.title.setText(myMag.getName());
        holder.intagralPrice.setText(myMag.getNum() + "爱心");

        // The position is read at tap time, not captured from the bind position, so it stays
        // correct after items move. mOnItemClickListener is called without a check, so it must be
        // set before the first tap.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });

        // A sub of 0 makes the button offer redemption and a sub of 1 shows the redeemed state.
        // Any other value leaves the text and background this recycled holder last displayed.
        if (myMag.getSub() == 0) {
            holder.btn.setBackgroundResource(R.drawable.change_y);
            holder.btn.setText("兑换");
        } else if (myMag.getSub() == 1) {
            holder.btn.setBackgroundResource(R.drawable.change_g);
            holder.btn.
                    setText("已兑换");
        }

        // An isCheck of -1 or -2 swaps the button for the image; other values show the button
        // and hide the image.
        if (myMag.getIsCheck() == -1) {
            holder.btn.setVisibility(View.GONE);
            holder.ibtn.setVisibility(View.VISIBLE);
            holder.ibtn.setImageResource(R.drawable.c_co);
        } else if (myMag.getIsCheck() == -2) {
            holder.btn.setVisibility(View.GONE);
            holder.ibtn.setVisibility(View.VISIBLE);
            holder.ibtn.setImageResource(R.mipmap.select_c);
        } else {
            holder.btn.setVisibility(View.VISIBLE);
            holder.ibtn.setVisibility(View.GONE);
        }
        // Goes to the separate OnItemClickListener1, which must also be set before the image can
        // be tapped.
        holder.ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener1.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class CommentViewHolder extends RecyclerView.ViewHolder {
        Button btn;
        ImageView iCoupon, ibtn;
        RelativeLayout r;
        TextView price, title, intagralPrice;

        public CommentViewHolder(View itemView) {
            super(itemView);
            iCoupon = (ImageView) itemView.findViewById(R.id.bg_coupon);
            r = (RelativeLayout) itemView.findViewById(R.id.cou_r);
            price = (TextView) itemView.findViewById(R.id.money);
            title = (TextView) itemView.findViewById(R.id.title);
            intagralPrice = (TextView) itemView.findViewById(R.id.intagral_price);
            btn = (Button) itemView.findViewById(R.id.btn);
            ibtn = (ImageView) itemView.findViewById(R.id.ibtn);
        }
    }

    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int layoutPosition);
    }


    /**
     * The two overloads differ only in parameter type, and both interfaces have the same method
     * shape, so a lambda argument must be cast to pick one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    OnItemClickListener1 mOnItemClickListener1;

    public interface OnItemClickListener1 {
        void onItemClick(View v, int layoutPosition);
    }

    public void setOnItemClickListener(OnItemClickListener1 listener) {
        this.mOnItemClickListener1 = listener;
    }
}
