/*
 * Lists comments, each with the commenter's picture, name, text, a shortened timestamp, a like
 * count and icon, and a reply-count button. Taps go to four caller-set listeners. The reply icon
 * opens CommentDetailsActivity when the row already has replies, and otherwise calls the first
 * listener. The like icon flips its image and calls the second listener to like or the third to
 * unlike. A long press calls the long-click listener. The adapter never edits the beans, so counts
 * and like state change only after the caller updates the list and notifies.
 */
package com.telmerel.magazine.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cbman.roundimageview.RoundImageView;
import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.CommentDetailsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CCommentAdpter extends RecyclerView.Adapter<CCommentAdpter.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();
    /**
     * Each listener is called without a null check, so any one a row can reach must be set before
     * the user taps.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemClickListener2;
    private OnItemClickListener onItemClickListener3;
    private OnItemLongClickListener onItemClickListener4;

    public CCommentAdpter(List<BookInfoBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CCommentAdpter.CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_comment, null);
        return new CommentViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull CCommentAdpter.CommentViewHolder holder, int position) {
        final BookInfoBean bookInfoBean = list.get(position);
        if (holder.getAdapterPosition() == list.size() - 1) {
            holder.rr.setBackgroundResource(0);

        }

        // Picasso loads the author picture straight into the view with no placeholder.
        Picasso.get().load(bookInfoBean.getUser_url()).into(holder.uImg);
        holder.uName.setText(bookInfoBean.getName());
        holder.uComment.setText(bookInfoBean.getContent());
        // A time string that does not match the full pattern with seconds throws ParseException.
        // The exception is printed and the time view keeps its earlier text.
        try {
            holder.time.setText(setItTime(bookInfoBean.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // getNum() is a String here, so setText shows it as text rather than looking it up as a
        // resource id.
        holder.likeNum.setText(bookInfoBean.getNum());
        // The button text is the reply count carried in getName1(), the same value the reply icon
        // parses below.
        holder.button.setText(bookInfoBean.getName1());
        holder.replyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getName1() must be a decimal integer string, or parseInt throws. A count above
                // zero opens the detail screen with the comment's fields, while 0 or less hands
                // the tap to the first listener. For example, "3" opens CommentDetailsActivity and
                // "0" calls onItemClickListener.
                if (Integer.parseInt(bookInfoBean.getName1()) > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bookInfoBean.getUser_url());
                    bundle.putString("name", bookInfoBean.getName());
                    bundle.putString("comment", bookInfoBean.getContent());
                    bundle.putString("likeNum", bookInfoBean.getNum());
                    bundle.putString("time", bookInfoBean.getTime());
                    bundle.putInt("id", bookInfoBean.getMId());
                    bundle.putString("num", bookInfoBean.getName1());
                    intent.putExtras(bundle);
                    intent.setClass(holder.itemView.getContext(), CommentDetailsActivity.class);
                    holder.itemView.getContext().startActivity(intent);
                } else {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }

            }
        });
        // Only -1 hides the reply-count button; other rows show it.
        if (bookInfoBean.getIsCheck() == -1) {
            holder.button.setVisibility(View.GONE);
        } else {
            holder.button.setVisibility(View.VISIBLE);
        }
        // Boolean.valueOf returns true only for the text "true" in any letter case, so null, "1"
        // or "yes" all show the unliked icon.
        if (Boolean.valueOf(bookInfoBean.getMoney())) {
            holder.likeImg.setImageResource(R.mipmap.like_y);
        } else {
            holder.likeImg.setImageResource(R.mipmap.like_nss);
        }
        holder.likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon switches before the listener runs, so the change shows at once. A
                // stored "true" makes the tap an unlike, sent to the third listener; anything else
                // makes it a like, sent to the second.
                if (Boolean.valueOf(bookInfoBean.getMoney())) {
                    holder.likeImg.setImageResource(R.mipmap.like_nss);
                    onItemClickListener3.onItemClick(view, holder.getAdapterPosition());
                } else {
                    holder.likeImg.setImageResource(R.mipmap.like_y);
                    onItemClickListener2.onItemClick(view, holder.getAdapterPosition());

                }
            }
        });
        // A list of one row or none gets no divider background; longer lists give the row
        // bottom_s.
        if (list.size() <= 1) {
            holder.rr.setBackgroundResource(0);
        } else {
            holder.rr.setBackgroundResource(R.drawable.bottom_s);
        }
        if (holder.getAdapterPosition() == list.size()) {
            holder.rr.setBackgroundResource(0);
        }

        // The long click listener is attached only when getMId2() is 1 and cleared otherwise.
        // It returns false, so the event is not consumed.
        if (bookInfoBean.getMId2() == 1) {
            holder.rr.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemClickListener4.onItemLongClickListener(view, holder.getAdapterPosition());
                    return false;
                }
            });
        } else {
            holder.rr.setOnLongClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener2(OnItemClickListener onItemClickListener) {
        this.onItemClickListener2 = onItemClickListener;
    }

    public void setOnItemClickListener3(OnItemClickListener onItemClickListener) {
        this.onItemClickListener3 = onItemClickListener;
    }

    /**
     * Takes the long-click interface; only rows whose getMId2() is 1 ever call it.
     */
    public void setOnItemClickListener4(OnItemLongClickListener onItemClickListener) {
        this.onItemClickListener4 = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClickListener(View view, int position);
    }


    /**
     * Caches the views of an item_c_comment row; rr is the row container that takes the background
     * and the long-click handler.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        RoundImageView uImg;
        TextView uName, uComment, time, likeNum, button;
        ImageView likeImg, replyIcon;
        RelativeLayout rr;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            uImg = itemView.findViewById(R.id.img_u);
            uName = itemView.findViewById(R.id.name_u);
            uComment = itemView.findViewById(R.id.comment_p);
            time = itemView.findViewById(R.id.time_add);
            likeNum = itemView.findViewById(R.id.like_num);
            likeImg = itemView.findViewById(R.id.like_it);
            button = itemView.findViewById(R.id.reComment);
            rr = itemView.findViewById(R.id.rr);
            replyIcon = itemView.findViewById(R.id.reComment2);
        }
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string to "yyyy-MM-dd HH:mm", dropping the seconds. Both
     * formatters use the same default time zone, so hours and minutes come out as stored. Input
     * lacking the seconds part fails to parse and throws.
     */
    @SuppressLint("SimpleDateFormat")
    private String setItTime(String s) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf1.format(sdf.parse(s));

    }
}
