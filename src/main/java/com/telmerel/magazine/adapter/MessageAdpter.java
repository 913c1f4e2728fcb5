/*
 * Binds a list of BookInfoBean records to item_message rows in a RecyclerView, where each row
 * holds two card layouts, rr and rr3, and both are filled with the same image, title, content,
 * read and like counts and minute-precision time. The bean's sub, checkVisible, errVisible and
 * isCheck values decide which card shows, which badges appear and what a tap on card rr does.
 * Several steps in onBindViewHolder set rr's click listener one after another, so the last one
 * that runs wins. A tap either opens NewsActivity for a result with the row's data, goes to one of
 * two caller-supplied listeners, or, in multi-select mode, flips the bean's isCheck in place.
 */
package com.telmerel.magazine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.NewsActivity;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.FaceSrcUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdpter extends RecyclerView.Adapter<MessageAdpter.CommentViewHolder> {
    /**
     * The constructor replaces this empty ArrayList with the caller's own list reference, so the
     * adapter shows later changes to that list once it is notified.
     */
    List<BookInfoBean> list = new ArrayList<>();
    public MessageAdpter(List<BookInfoBean> list){
        this.list = list;
    }
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the layout params declared on the item layout's root element are not
        // applied when it is inflated.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_message,null);
        CommentViewHolder viewHolder = new CommentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int i) {
        BookInfoBean bean = list.get(i);
        Context context = holder.itemView.getContext();

        // Sub -3, -4 and -101 hide rr and show rr3, and only -101 shows the zd label. Other values
        // keep the defaults set here, so a recycled holder does not keep its previous row's state.
        holder.rr.setVisibility(View.VISIBLE);
        holder.rr3.setVisibility(View.GONE);
        holder.zd.setVisibility(View.GONE);
        holder.time.setVisibility(View.VISIBLE);
        holder.shanchu.setVisibility(View.GONE);
        if (bean.getSub() == -3){
            holder.rr.setVisibility(View.GONE);
            holder.rr3.setVisibility(View.VISIBLE);
            holder.zd.setVisibility(View.GONE);
        }else if (bean.getSub() == -101){
            holder.rr.setVisibility(View.GONE);
            holder.rr3.setVisibility(View.VISIBLE);
            holder.zd.setVisibility(View.VISIBLE);
        }else if (bean.getSub() == -4){
            holder.rr.setVisibility(View.GONE);
            holder.rr3.setVisibility(View.VISIBLE);
            holder.zd.setVisibility(View.GONE);
        }else if (bean.getSub() == -5){
            // Sub -5 keeps card rr and shows the shanchu button in place of the time. Its taps go
            // to mOnItemClickListener2, which must be set before such a row is tapped.
            holder.time.setVisibility(View.GONE);
            holder.shanchu.setVisibility(View.VISIBLE);
            holder.shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens rather than captured from i, so it
                    // follows inserts and removals made after binding. It is
                    // RecyclerView.NO_POSITION (-1) while a layout is pending.
                    mOnItemClickListener2.onItemClick(view,holder.getAdapterPosition());
                }
            });
        }
        // This is the default tap on card rr. The checkVisible and errVisible blocks below may
        // replace it.
        holder.rr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos1",holder.getAdapterPosition());
                // pos2 records which card was tapped: -2 for rr here and -3 for rr3 below.
                bundle.putInt("pos2",-2);
                bundle.putInt("mid",bean.getMId());
                bundle.putString("likes",bean.getLike());
                bundle.putString("title",bean.getName());
                bundle.putString("content",bean.getContent());
                // The holder keeps one Intent for all taps. putExtras merges into its existing
                // extras, and because every tap writes the same six keys, the newest values
                // overwrite the old ones.
                holder.intent.putExtras(bundle);
                holder.intent.setClass(holder.itemView.getContext(), NewsActivity.class);
                // startActivityForResult needs an Activity, so the tap does nothing when the row's
                // context is some other Context. The result comes back to that Activity with
                // request code 1.
                if (holder.itemView.getContext() instanceof Activity) {
                    ((Activity) holder.itemView.getContext()).startActivityForResult(holder.intent, 1);
                }
            }
        });
        // Only this line sets rr3's listener, so an rr3 tap always opens NewsActivity with pos2
        // -3, whatever checkVisible or errVisible hold.
        holder.rr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos1",holder.getAdapterPosition());
                bundle.putInt("pos2",-3);
                bundle.putInt("mid",bean.getMId());
                bundle.putString("likes",bean.getLike());
                bundle.putString("title",bean.getName());
                bundle.putString("content",bean.getContent());
                holder.intent.putExtras(bundle);
                holder.intent.setClass(holder.itemView.getContext(), NewsActivity.class);
                if (holder.itemView.getContext() instanceof Activity) {
                    ((Activity) holder.itemView.getContext()).startActivityForResult(holder.intent, 1);
                }
            }
        });
        // Both card images load the same URL. The FaceSrcUtils resource shows until Glide finishes
        // loading.
        Glide.with(context).load(bean.getUrl())
                .placeholder(FaceSrcUtils.getInstance().getRes()).into(holder.img);
        holder.title.setText(bean.getName());
        holder.content.setText(bean.getContent());
        // For example, num 12 and like "5" give the label "12阅读·5赞".
        holder.read.setText(bean.getNum()+"阅读·"+bean.getLike()+"赞");
        try {
            // A time string not in the yyyy-MM-dd HH:mm:ss form throws ParseException. The trace
            // is printed and setText is skipped, so the view keeps whatever text it already had.
            holder.time.setText(setItTime(bean.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Glide.with(context).load(bean.getUrl())
                .placeholder(FaceSrcUtils.getInstance().getRes()).into(holder.img3);
        holder.title3.setText(bean.getName());
        holder.content3.setText(bean.getContent());
        holder.read3.setText(bean.getNum()+"阅读·"+bean.getLike()+"赞");
        //时间格式化
        try {
            holder.time3.setText(setItTime(bean.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //多选按钮
        if (bean.getCheckVisible() ==-1){
            // checkVisible -1 hides the checkbox and installs the same NewsActivity launcher on rr
            // again. Any value other than -1 or 1 leaves both checkImg's visibility and the
            // earlier listener as they are.
            holder.checkImg.setVisibility(View.GONE);
            holder.rr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pos1",holder.getAdapterPosition());
                    bundle.putInt("pos2",-2);
                    bundle.putInt("mid",bean.getMId());
                    bundle.putString("likes",bean.getLike());
                    bundle.putString("title",bean.getName());
                    bundle.putString("content",bean.getContent());
                    holder.intent.putExtras(bundle);
                    holder.intent.setClass(holder.itemView.getContext(), NewsActivity.class);
                    if (holder.itemView.getContext() instanceof Activity) {
                        ((Activity) holder.itemView.getContext()).startActivityForResult(holder.intent, 1);
                    }
                }
            });
        }else if (bean.getCheckVisible() ==1){
            // checkVisible 1 is multi-select mode. A tap flips bean.isCheck (0 becomes 1 and the
            // selected icon; any other value becomes 0 and the unselected icon) without notifying
            // the adapter, so the bean itself holds the selection. The errVisible blocks below
            // check getCheckVisible() != 1 so that this toggle listener is kept.
            holder.checkImg.setVisibility(View.VISIBLE);
            holder.rr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getIsCheck()==0){
                        holder.checkImg.setImageDrawable(holder.itemView.getContext().getDrawable(R.mipmap.select_));
                        bean.setIsCheck(1);
                    }else {
                        holder.checkImg.setImageDrawable(holder.itemView.getContext().getDrawable(R.mipmap.select_un));
                        bean.setIsCheck(0);
                    }
                }
            });
        }

        //错误提示图标
        if (bean.getErrVisible() == 1){
            // errVisible 1 hides the error icon, sets rr's padding to 12dp left and top with 0
            // right and bottom, and outside multi-select mode installs a NewsActivity launcher
            // with the same extras as the default one.
            holder.errImg.setVisibility(View.GONE);
            // r_m组件
            holder.rr.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),12f),
                    Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),12f),0,0);
            if (bean.getCheckVisible() != 1) holder.rr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("mid",bean.getMId());
                    bundle.putInt("pos1",holder.getAdapterPosition());
                    bundle.putInt("pos2",-2);
                    bundle.putString("likes",bean.getLike());
                    bundle.putString("title",bean.getName());
                    bundle.putString("content",bean.getContent());
                    holder.intent.putExtras(bundle);
                    holder.intent.setClass(holder.itemView.getContext(), NewsActivity.class);
                    if (holder.itemView.getContext() instanceof Activity) {
                        ((Activity) holder.itemView.getContext()).startActivityForResult(holder.intent, 1);
                    }
                }
            });

        }else if (bean.getErrVisible() == 2){
            // errVisible 2 shows the error icon with the same padding. Outside multi-select mode,
            // rr taps go to mOnItemClickListener instead of opening NewsActivity, so that listener
            // must be set before such a row is tapped.
            holder.errImg.setVisibility(View.VISIBLE);
            // r_m组件
            holder.rr.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),12f),
                    Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),12f),0,0);
            if (bean.getCheckVisible() != 1) holder.rr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view,holder.getAdapterPosition());
                }
            });
        }

        //多选按钮的选中状态
        if (bean.getIsCheck() == 0){
            // Any isCheck other than 0 shows the selected icon, which matches the toggle above
            // treating every non-zero value as checked.
            holder.checkImg.setImageDrawable(holder.itemView.getContext().getDrawable(R.mipmap.select_un));
        }else {
            holder.checkImg.setImageDrawable(holder.itemView.getContext().getDrawable(R.mipmap.select_));
        }

        //系统消息设置左右内边距
        if (bean.getSub() ==-11){
            // This runs after the errVisible block, so for sub -11 its 32dp left and right
            // padding, with 0 top and bottom, replaces the 12dp padding set there. rr's padding is
            // set only in these places.
            holder.rr.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),32f),0,
                    Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),32f),0);
        }

    }

    @Override
    public int getItemCount() {
        // The size is read from the caller's list on every call, so it stays consistent only if
        // whoever changes that list also notifies the adapter.
        return list.size();
    }

    /**
     * Looks up the views of both card layouts once per inflated row and creates the one Intent
     * that every tap on this holder reuses.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        RoundImageView img,img3;
        TextView title,title2,title3,content,content3,read,read3,time,time3,zd;
        ImageView checkImg,checkImg3,errImg;
        Intent intent;
        RelativeLayout rr,rr3;
        LinearLayout ll;
        RelativeLayout shanchu;
        public CommentViewHolder(View item){
            super(item);
            zd = item.findViewById(R.id.zd);
            rr = item.findViewById(R.id.r_m);
            rr3 = item.findViewById(R.id.r_m3);
            ll = item.findViewById(R.id.vm);
            intent = new Intent();
            img = item.findViewById(R.id.m_img);
            title = item.findViewById(R.id.m_name);
            content = item.findViewById(R.id.m_c);
            read = item.findViewById(R.id.read_like);
            time = item.findViewById(R.id.time);
            checkImg = item.findViewById(R.id.is_check);
            shanchu = item.findViewById(R.id.shanchu);
            errImg = item.findViewById(R.id.ico_err);

            title2 = item.findViewById(R.id.v_name);

            img3 = item.findViewById(R.id.m_img3);
            title3 = item.findViewById(R.id.m_name3);
            content3 = item.findViewById(R.id.m_c3);
            read3 = item.findViewById(R.id.read_like3);
            time3 = item.findViewById(R.id.time3);
            checkImg3 = item.findViewById(R.id.is_check3);
        }
    }

    /**
     * Receives rr taps on errVisible 2 rows outside multi-select mode. It is null until
     * setOnItemClickListener(OnItemClickListener) is called.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives shanchu taps on sub -5 rows. It is null until the OnItemClickListener2 overload is
     * called.
     */
    private OnItemClickListener2 mOnItemClickListener2;
    //自定义接口定义点击事件
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    public interface OnItemClickListener2 {
        public void onItemClick(View view, int position);
    }
    /**
     * The two setOnItemClickListener overloads differ only by interface type, and both interfaces
     * have the same method shape. A bare lambda argument is therefore ambiguous, so callers need a
     * cast or an anonymous class to pick one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.mOnItemClickListener2 = onItemClickListener;
    }

    /**
     * Parses the stored time with the pattern yyyy-MM-dd HH:mm:ss and formats it again as
     * yyyy-MM-dd HH:mm, which drops the seconds. Both formatters use the default locale and time
     * zone, so the hour and minute come out unchanged. Parsing is lenient by default, so
     * out-of-range fields roll over rather than fail.
     */
    private String setItTime(String time) throws ParseException {
        String result="";
        SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1=simpleDateFormat1.parse(time);
        SimpleDateFormat simpleDateFormat2=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        result=simpleDateFormat2.format(date1);
        return result;
    }

}
