/*
 * Renders live comments as item_live_comment rows. Each row has a level badge, an optional marker
 * view hy, and one text that shows the sender name and the comment in different colours.
 * onBindViewHolder picks the name colour from getOwn and stores it in the nameColor field.
 * setCommentText then reads that field, so within a bind the colour must be chosen before the text
 * is built.
 */
package com.telmerel.magazine.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.LiveCommentBean;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentAdp extends RecyclerView.Adapter<LiveCommentAdp.CommentViewHolder> {
    List<LiveCommentBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * nameColor and isYourSelf are per-bind working values shared by all rows; each bind
     * overwrites them before they are read.
     */
    private  String nameColor;
    private  String levelColor;
    private int isYourSelf=0;

    public LiveCommentAdp(List<LiveCommentBean> data){
        this.list=data;
    }
    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_comment,null);
        return new CommentViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        LiveCommentBean item=list.get(position);
        isYourSelf=item.getOwn();
        // An own value of 0 gives a black name with hy hidden, and 1 gives #330033 with hy hidden.
        // Any other value, such as 2, gives a black name with hy visible.
        if (isYourSelf==0){
            nameColor="#000000";
            holder.hy.setVisibility(View.GONE);
        }else if (isYourSelf==1){
            nameColor="#330033";
            holder.hy.setVisibility(View.GONE);
        }else {
            nameColor="#000000";
            holder.hy.setVisibility(View.VISIBLE);
        }
        // The badge is set before the text; both are rewritten on every bind, so a recycled row
        // keeps nothing from its previous comment.
        holder.img.setImageResource(getLevelDrawable(item.getLevel()));
        holder.textView.setText(setCommentText(item.getName(),item.getComment()));
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView textView,hy ;
        ImageView img ;
        public CommentViewHolder(View view) {
            super(view);
            textView=view.findViewById(R.id.each_comment);
            img =view.findViewById(R.id.img);
            hy=view.findViewById(R.id.hy);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Colours the name with the current nameColor and the comment with #999999. For name "Ann" and
     * text ":hi", indices 0 to 3 take the name colour and 3 to 6 take the grey. The inclusive
     * flags extend each colour to text later inserted at its edges.
     */
    private SpannableStringBuilder setCommentText(String name,String text) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(name+text);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor(nameColor));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#999999"));

        stringBuilder.setSpan(foregroundColorSpan1, 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(foregroundColorSpan2, name.length(), name.length()+text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return stringBuilder;
    }

    /**
     * Levels 1 to 8 map to the badges lv1 to lv8. Any other value, including 0, 9 or a negative
     * number, falls through the switch to lv1.
     */
    private int getLevelDrawable(int levelId){
        switch (levelId){
            case 1:
                return R.mipmap.lv1;
            case 2:
                return R.mipmap.lv2;
            case 3:
                return R.mipmap.lv3;
            case 4:
                return R.mipmap.lv4;
            case 5:
                return R.mipmap.lv5;
            case 6:
                return R.mipmap.lv6;
            case 7:
                return R.mipmap.lv7;
            case 8:
                return R.mipmap.lv8;
        }
        return R.mipmap.lv1;
    }
}
