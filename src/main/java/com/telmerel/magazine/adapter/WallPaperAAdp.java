/*
 * Shows wallpapers in a list. Each item loads its image with Glide, shows its name and can show a
 * selection mark. In normal mode a tap opens IntroWallpaperActivity with the bean's num parsed as
 * an int and passed as "id". When checkVisible is 1 the mark is shown, and taps go to the
 * OnItemClickListener registered through setOnItemClickListener. Items whose user_url is "2" get
 * padding chosen by their column in a three-column layout, plus extra top padding in the first
 * row.
 */
package com.telmerel.magazine.adapter;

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

import com.bumptech.glide.Glide;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.IntroWallpaperActivity;
import com.telmerel.magazine.utils.Dp2dxUtil;

import java.util.ArrayList;
import java.util.List;

public class WallPaperAAdp extends RecyclerView.Adapter<WallPaperAAdp.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();

    WallPaperAAdp.OnItemClickListener mOnItemClickListener;

    public WallPaperAAdp(List<BookInfoBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wall_paper_a, null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        BookInfoBean bean = list.get(position);
        // One Intent per bind, shared by whichever click listener fires. Its extras are put again
        // on every tap.
        Intent it = new Intent();
        // The default is only 20 dp of bottom spacing. The "2" layout below overwrites it.
        holder.r.setPadding(0, 0, 0,
                Dp2dxUtil.getDp2dx().
                        dp2px(holder.itemView.getContext(), 20)); //20为间距

        // equals is called on the value getUser_url returns, so a null there throws
        // NullPointerException.
        if (bean.getUser_url().equals("2")) {
            // The column is position % 3. For example, position 4 gives 1, the middle column, with
            // 15 dp of left padding. Column 0 gets 32 dp on the left and column 2 gets 32 dp on
            // the right.
            int po = position % 3;
            if (po == 0) {
                holder.r.setPadding(Dp2dxUtil.getDp2dx().
                        dp2px(holder.itemView.getContext(), 32), 0, 0,
                        Dp2dxUtil.getDp2dx().
                                dp2px(holder.itemView.getContext(), 20));
            } else if (po == 2) {
                holder.r.setPadding(0, 0,
                        Dp2dxUtil.getDp2dx().
                                dp2px(holder.itemView.getContext(), 32), Dp2dxUtil.getDp2dx().
                        dp2px(holder.itemView.getContext(), 20)); //设置间距
            } else if (po == 1) {
                holder.r.setPadding(Dp2dxUtil.getDp2dx().
                        dp2px(holder.itemView.getContext(), 15), 0, 0,
                        Dp2dxUtil.getDp2dx().
                                dp2px(holder.itemView.getContext(), 20));
            }



            // Adapter positions 0 to 2 form the top row. They get 28 dp of top padding on top of
            // their column padding, replacing the values set above.
            if (holder.getAdapterPosition() == 0) {
                holder.r.setPadding(Dp2dxUtil.getDp2dx().
                        dp2px(holder.itemView.getContext(), 32),
                        Dp2dxUtil.getDp2dx().
                                dp2px(holder.itemView.getContext(), 28),
                        0,
                        Dp2dxUtil.getDp2dx().
                                dp2px(holder.itemView.getContext(), 20));
            } else if (holder.getAdapterPosition() == 1) {
                holder.r.setPadding(Dp2dxUtil.getDp2dx().
                        dp2px(holder.itemView.getContext(), 15),
                        Dp2dxUtil.getDp2dx().
                                dp2px(holder.itemView.getContext(), 28),
                        0, Dp2dxUtil.getDp2dx().
                        dp2px(holder.itemView.getContext(), 20));
            } else if (holder.getAdapterPosition() == 2) {
                holder.r.setPadding(0,
                        Dp2dxUtil.getDp2dx().
                                dp2px(holder.itemView.getContext(), 28),
                        Dp2dxUtil.getDp2dx().
                                dp2px(holder.itemView.getContext(), 32),
                        Dp2dxUtil.getDp2dx().
                                dp2px(holder.itemView.getContext(), 20));
            }

        }

        // This default listener is replaced below when checkVisible is 1 or -1. Any other value
        // keeps it and leaves the mark's visibility as the recycled view had it.
        holder.iWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle opt = new Bundle();
                // getNum has to hold an integer string, otherwise parseInt throws
                // NumberFormatException.
                opt.putInt("id", Integer.parseInt(bean.getNum()));
                it.putExtras(opt);
                it.setClass(holder.itemView.getContext(), IntroWallpaperActivity.class);
                holder.itemView.getContext().startActivity(it);
            }
        });
        if (bean.getCheckVisible() == 1) {
            holder.is_check1.setVisibility(View.VISIBLE);
            holder.iWallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before an item is shown with checkVisible 1,
                    // because the field is read unchecked when the tap happens.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });

        } else if (bean.getCheckVisible() == -1) {
            holder.is_check1.setVisibility(View.GONE);
            holder.iWallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle opt = new Bundle();
                    opt.putInt("id", Integer.parseInt(bean.getNum()));
                    it.putExtras(opt);
                    it.setClass(holder.itemView.getContext(), IntroWallpaperActivity.class);
                    holder.itemView.getContext().startActivity(it);
                }
            });
        }
        // isCheck 1 picks the selected image and any other value the unselected one, whether or
        // not the mark is visible.
        if(bean.getIsCheck() == 1){
            holder.is_check1.setImageResource(R.mipmap.select_c);
        }else{
            holder.is_check1.setImageResource(R.mipmap.select_un);
        }

        // The no_img placeholder stays on screen until Glide finishes loading the image.
        Glide.with(holder.itemView.getContext())
                .load(bean.getUrl()).placeholder(R.mipmap.no_img)
                .into(holder.iWallpaper);
        holder.name.setText(bean.getName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView iWallpaper,is_check1;
        RelativeLayout r;
        TextView name;

        public CommentViewHolder(View itemView) {
            super(itemView);
            iWallpaper = itemView.findViewById(R.id.img_wallpaper);
            r = itemView.findViewById(R.id.r_wall);
            name = itemView.findViewById(R.id.wallpaper_name);
            is_check1 = itemView.findViewById(R.id.is_check1);
        }
    }
    public void setOnItemClickListener(WallPaperAAdp.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // Receives wallpaper clicks while the selection marks are shown
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
