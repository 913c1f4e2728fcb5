/*
 * Binds message-reminder beans to rows showing who commented, on which item, when, and a quoted
 * excerpt, with the avatar and item images loaded through Picasso. Each row has a selection icon
 * whose visibility and checked image come from the bean, and an unread dot that appears when
 * getNum() is "0". Taps on the icon go to the listener set with setOnItemClickListener, and taps
 * on the row go to the one set with setOnItemClickListener1. Each callback receives the holder's
 * current adapter position, and the host decides what selecting or opening means.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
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
import com.telmerel.magazine.utils.Dp2dxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提醒
 */
public class MRemindAdpter extends RecyclerView.Adapter<MRemindAdpter.CommentViewHolder> {
    List<BookInfoBean> list=new ArrayList<>();

    public MRemindAdpter( List<BookInfoBean> list) {
        this.list=list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_remind,null);
        CommentViewHolder c=new CommentViewHolder(v);
        return c;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
          BookInfoBean bean=list.get(position);
          Context context=holder.itemView.getContext();
        // Every row gets 32dp left and 24dp bottom padding, and only the first row adds 48dp on
        // top. Setting the padding in both branches keeps recycled rows from carrying the wrong
        // top gap.
        if (holder.getAdapterPosition() == 0) {
            holder.r.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),32), Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),48), 0, Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),24));
        } else {
            holder.r.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),32), 0, 0, Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),24));
        }
        // Picasso cancels any earlier request on the same ImageView, so a recycled row does not
        // end up showing the previous bean's images.
        Picasso.get().load(bean.getUser_url()).into(holder.uimg);
        Picasso.get().load(bean.getUrl()).into(holder.mImg);
        // getName1() fills the user name view and getName() fills the item title view.
        holder.uName.setText(bean.getName1()); holder.mName.setText(bean.getName());holder.mTime.setText(bean.getTime());
        holder.mCount.setText("评论了你的留言“"+bean.getContent()+"“");
        holder.checkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,holder.getAdapterPosition());
            }
        });
          // Only -1 and 1 change the visibility; any other value leaves the state the recycled
          // view already had.
          if (bean.getCheckVisible()==-1){
              holder.checkImg.setVisibility(View.GONE);
          }else if (bean.getCheckVisible()==1){
              holder.checkImg.setVisibility(View.VISIBLE);
          }
          // Likewise only 0 and 1 pick the unselected or selected image, and other values leave
          // the previous image in place.
          if (bean.getIsCheck()==0){
              holder.checkImg.setImageResource(R.mipmap.select_un);
          }else if (bean.getIsCheck()==1){
              holder.checkImg.setImageResource(R.mipmap.select_);
          }
          // The unread dot appears only when getNum() is exactly "0", and it is hidden for every
          // other value.
          if (bean.getNum().equals("0")){
              holder.noread.setVisibility(View.VISIBLE);
          }else {
              holder.noread.setVisibility(View.GONE);
          }
        holder.r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener1.onItemClick(v,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class CommentViewHolder extends RecyclerView.ViewHolder{
      TextView uName; TextView mName;TextView mCount;TextView mTime;
      RoundImageView uimg; RoundImageView checkImg;RelativeLayout r;ImageView mImg;
      ImageView noread;
      public CommentViewHolder(View view) {
          super(view);
          r=(RelativeLayout)view.findViewById(R.id.imr_r);
          uimg=(RoundImageView)view.findViewById(R.id.u_img);
          mImg=(ImageView)view.findViewById(R.id.m_img);
          noread=(ImageView)view.findViewById(R.id.noread);
          uName=(TextView)view.findViewById(R.id.username);mName=(TextView)view.findViewById(R.id.m_name);
          mCount=(TextView)view.findViewById(R.id.comment);mTime=(TextView)view.findViewById(R.id.time);
          checkImg=(RoundImageView)view.findViewById(R.id.check_review);
      }
    }
    public interface OnItemClickListener{
        void onItemClick(View v,int position);
    }
    /**
     * Receives taps on the selection icon.
     */
    OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    public interface OnItemClickListener1{
        void onItemClick(View v,int position);
    }
    /**
     * Receives taps on the whole row, through a separate interface with the same method shape.
     */
    OnItemClickListener1 itemClickListener1;
    public void setOnItemClickListener1(OnItemClickListener1 itemClickListener1){
        this.itemClickListener1=itemClickListener1;
    }
}
