/*
 * Binds WeeksInfoBean items into item_weeks rows whose layout and taps depend on getType_id. Type
 * 0 is a horizontal entry that getIsCheck can hide or turn into a banner. Type 1 is a shelf:
 * positions below booksNum are books, the position equal to booksNum is an add tile, and later
 * positions are blanked. Type 2 is a plain list of titles. Book taps open PBActivity when
 * getBooksNum is 0 or BookInfoActivity when it is 1, passing book_id, while the banner and the add
 * tile open ListActivity with a name, tid and ids. After the type block, getCheckVisible and then
 * getErrVisible can each set another weekImg click listener, and a view keeps only its last one.
 */
package com.telmerel.magazine.adapter;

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
import com.bumptech.glide.RequestBuilder;
import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.WeeksInfoBean;
import com.telmerel.magazine.pages.other.BookInfoActivity;
import com.telmerel.magazine.pages.other.ListActivity;
import com.telmerel.magazine.pages.other.PBActivity;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.FaceSrcUtils;

import java.util.ArrayList;
import java.util.List;

public class ReViewAdpter extends RecyclerView.Adapter<ReViewAdpter.CommentViewHolder> {
    boolean isFirstNull = true;
    boolean isCheck = false;
    boolean checked = false;
    boolean isShow = false;

    /**
     * Receives the view and current adapter position for a type-1 check icon tap or a tap on a row
     * whose getErrVisible is 2.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives long presses on type-1 book tiles, with the adapter position at the time of the
     * press.
     */
    public interface OnItemLongClickListener{
        void onItemLongClick(View view, int position);
    }

    private OnItemLongClickListener mOnItemLongClickListener;

    int lastPosition;
    List<WeeksInfoBean> list =new ArrayList<>();
    /**
     * Set from getCountRe while a type-1 row binds, so it reflects the most recently bound type-1
     * item. It splits shelf positions into books, the add tile and blanks.
     */
    int booksNum;

    public ReViewAdpter(List<WeeksInfoBean> list){
        this.list=list;
    }
    public ReViewAdpter(List<WeeksInfoBean> list, int booksNum) {
        this.list = list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the item root's layout parameters are not resolved against the
        // RecyclerView.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weeks,null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // Every bind first restores the default face image and re-enables the cover. A recycled
        // holder may still carry another row's cover, the add icon, or the disabled state set for
        // type-1 selection.
        holder.weekImg.setImageResource(FaceSrcUtils.getInstance().getRes());
        holder.weekImg.setEnabled(true);

        WeeksInfoBean bean=list.get(position);
        // Rebuilt on each bind from the getMId of every item, this one included; three items with
        // ids 5, 8 and 9 give [5, 8, 9]. Only the add tile's tap sends it, as "ids".
        ArrayList<Integer> listId = new ArrayList<>();
        // A getX of -1 shows the free badge, and any other value hides it. Because this runs on
        // every bind, a recycled holder never keeps a stale badge.
        if (bean.getX() == -1) {
            holder.free.setVisibility(View.VISIBLE);
        } else {
            holder.free.setVisibility(View.GONE);
        }
        for (int i = 0; i < list.size(); i++) {
            listId.add(list.get(i).getMId());
        }
        Context context = holder.itemView.getContext();
        // Every listener created below for this row captures this single Intent and sets its
        // target class and extras only when tapped. putExtras merges the new keys into any extras
        // already present.
        final Intent intent = new Intent();
        if(bean.getType_id()==0) {

            // The first entry gets dp2px(36) on both sides and later entries only on the right, so
            // neighbouring entries are separated by one such gap.
            if(holder.getAdapterPosition() == 0) {
                holder.rer.setPadding(Dp2dxUtil.getDp2dx().dp2px(context,36),0,
                        Dp2dxUtil.getDp2dx().dp2px(context,36),0);
            } else {
                holder.rer.setPadding(0,0, Dp2dxUtil.getDp2dx().dp2px(context,36),0);
            }

            // For type 0, getIsCheck doubles as a display mode. A value of -1 zeroes the padding
            // and hides both the content and the banner. A value of -2 zeroes the padding, hides
            // the content and shows the rq banner. Any other value shows the content and applies
            // the same position padding as the lines above again.
            if(bean.getIsCheck()==-1){
                holder.rer.setPadding(0,0,0,0);
                holder.lel.setVisibility(View.GONE);
                holder.rq.setVisibility(View.GONE);
            }else if(bean.getIsCheck()==-2){
                holder.rer.setPadding(0,0,0,0);
                holder.lel.setVisibility(View.GONE);
                holder.rq.setVisibility(View.VISIBLE);
                holder.rq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent =new Intent();
                        final Bundle bundle=new Bundle();
                        // The banner's extras are fixed: tid 3 and an ids list holding only 0,
                        // whatever items this adapter holds.
                        bundle.putString("name","精选杂志");
                        bundle.putInt("tid",3);
                        ArrayList<Integer> listId = new ArrayList<>();
                        listId.add(0);
                        bundle.putIntegerArrayList("ids", listId);
                        intent.putExtras(bundle);
                        intent.setClass(holder.itemView.getContext(), ListActivity.class);
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
            }else{
                holder.lel.setVisibility(View.VISIBLE);
                holder.rq.setVisibility(View.GONE);
                if(holder.getAdapterPosition() == 0) {
                    holder.rer.setPadding(Dp2dxUtil.getDp2dx().dp2px(context,36),0,
                            Dp2dxUtil.getDp2dx().dp2px(context,36),0);
                } else {
                    holder.rer.setPadding(0,0, Dp2dxUtil.getDp2dx().dp2px(context,36),0);
                }
            }
            // Always opens PBActivity with book_id and bname. A later getCheckVisible or
            // getErrVisible block can replace this listener.
            holder.weekImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Bundle bundle=new Bundle();
                    bundle.putInt("book_id",bean.getMId());
                    bundle.putString("bname",bean.getName());
                    intent.putExtras(bundle);
                    intent.setClass(holder.itemView.getContext(), PBActivity.class);
                    holder.itemView.getContext().startActivity(intent);
                }
            });
            // A URL of exactly "-1" skips the Glide load and keeps the default face image set at
            // the top of the bind. Any other URL loads with that same image as the placeholder.
            if(!bean.getUrl().equals("-1")) {
                Glide.with(context).load(bean.getUrl()).placeholder(FaceSrcUtils.getInstance().getRes()).into(holder.weekImg);
            }
            holder.weekName.setText(bean.getName());
            // The read count is followed by a fixed suffix text.
            holder.readNum.setText(bean.getNum()+"人已经阅读");
        }else if(bean.getType_id()==1){
            // getCountRe splits the shelf. With a value of 4, positions 0 to 3 show covers,
            // position 4 becomes the add tile and positions from 5 onward are emptied.
            booksNum=bean.getCountRe();
            holder.checkImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the adapter position at tap time, so the index matches the current
                    // data even if rows moved after binding. mOnItemClickListener has to be set,
                    // because it is called without a null check.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });

            if(!bean.getUrl().equals("-1")) {
                Glide.with(context).load(bean.getUrl()).placeholder(FaceSrcUtils.getInstance().getRes()).into(holder.weekImg);
            }
            holder.weekName.setText(bean.getName());
            holder.readNum.setText(bean.getNum() +"人已经阅读");
            holder. rer.setBackgroundResource(R.drawable.bottom_b);
            // Positions below 3 get no top padding, and later positions get dp2px(28) on top. All
            // positions get dp2px(39) on both sides and dp2px(28) at the bottom.
            if(holder.getAdapterPosition()<3){
                holder.rer.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),39),0, Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),39), Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),28));
            }else{
                holder.rer.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),39), Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),28), Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),39),Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),28));
            }
            // Only real book positions get the long press, the enabled state and the open-book
            // tap. Any position less than booksNum implies booksNum is above zero.
            if(holder.getAdapterPosition()<booksNum&&booksNum!=0){
                holder.weekImg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        mOnItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
                        // Returning false leaves the long press unconsumed, so the view's click
                        // listener can still run when the touch ends.
                        return false;
                    }
                });
                // A getCheckVisible of 1 disables the cover, and -1 keeps it enabled. Other values
                // leave the enabled state set at the top of the bind.
                if (bean.getCheckVisible() == -1) {
                    holder.weekImg.setEnabled(true);
                } else if (bean.getCheckVisible() == 1) {
                    holder.weekImg.setEnabled(false);
                }
                holder.weekImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target depends on getBooksNum: 0 opens PBActivity with book_id and
                        // bname, 1 opens BookInfoActivity with book_id only, and any other value
                        // does nothing.
                        if(bean.getBooksNum()==0) {
                            final Bundle bundle=new Bundle();
                            bundle.putInt("book_id",bean.getMId());
                            bundle.putString("bname",bean.getName());
                            intent.putExtras(bundle);
                            intent.setClass(holder.itemView.getContext(), PBActivity.class);
                            holder.itemView.getContext().startActivity(intent);
                        }else if(bean.getBooksNum()==1){
                            final Bundle bundle=new Bundle();
                            bundle.putInt("book_id",bean.getMId());
                            intent.putExtras(bundle);
                            intent.setClass(holder.itemView.getContext(), BookInfoActivity.class);
                            holder.itemView.getContext().startActivity(intent);
                        }
                    }
                });
            }
            // The add tile shows the add_book image in place of a cover, and its text comes
            // straight from the item's getNum and getName.
            if(holder.getAdapterPosition()==booksNum){
                holder.weekImg.setImageResource(R.mipmap.add_book);
                holder.readNum.setText(bean.getNum());
                holder.weekName.setText(bean.getName());
                // Short-circuit evaluation means the previous item is read only when booksNum is
                // not 0, so position 0 never asks for index -1. Otherwise the tile is tappable
                // only while the last book has getCheckVisible 0.
                if(booksNum==0||list.get(position-1).getCheckVisible()==0) {
                    holder.weekImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Bundle bundle = new Bundle();
                            // getBooksNum on the tile's own bean chooses tid 0 or tid 1, and both
                            // cases send every item's getMId as ids. Any other value sends an
                            // empty bundle, and ListActivity still opens.
                            if (bean.getBooksNum() == 0) {
                                bundle.putString("name", "更多杂志");
                                bundle.putInt("tid", 0);
                                bundle.putIntegerArrayList("ids", listId);
                            } else if (bean.getBooksNum() == 1) {
                                bundle.putString("name", "更多漫画");
                                bundle.putInt("tid", 1);
                                bundle.putIntegerArrayList("ids", listId);
                            }
                            intent.putExtras(bundle);
                            intent.setClass(holder.itemView.getContext(), ListActivity.class);
                            holder.itemView.getContext().startActivity(intent);
                        }
                    });
                }
            }
            // Positions past the tile are blanked. Image resource 0 clears the picture, and both
            // listeners are removed so a recycled holder loses any book actions. Both texts show
            // the name.
            if(holder.getAdapterPosition()>booksNum){
                holder.weekImg.setImageResource(0);
                holder.weekImg.setOnClickListener(null);
                holder.weekImg.setOnLongClickListener(null);
                holder.readNum.setText(bean.getName());
                holder.weekName.setText(bean.getName());
            }
        } else if (bean.getType_id() == 2) {

            // Positions below 3 get dp2px(14) on top and later positions get 0. Every position
            // gets dp2px(39) on both sides and dp2px(48) at the bottom.
            if(holder.getAdapterPosition()<3){
                holder.rer.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),39), Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),14), Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),39), Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),48));
            }else{
                holder.rer.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),39), 0, Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),39),Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),48));
            }
            if (!bean.getUrl().equals("-1")) {
                Glide.with(context).load(bean.getUrl()).placeholder(FaceSrcUtils.getInstance().getRes()).into(holder.weekImg);
            }
            holder.weekName.setText(bean.getName());
            holder.readNum.setText(bean.getNum() + "人已经阅读");
            // Same getBooksNum routing as the type-1 book tap, and it can also be replaced by the
            // blocks that follow.
            holder.weekImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getBooksNum() == 0) {
                        final Bundle bundle = new Bundle();
                        bundle.putInt("book_id", bean.getMId());
                        bundle.putString("bname", bean.getName());
                        intent.putExtras(bundle);
                        intent.setClass(holder.itemView.getContext(), PBActivity.class);
                        holder.itemView.getContext().startActivity(intent);
                    } else if (bean.getBooksNum() == 1) {
                        final Bundle bundle = new Bundle();
                        bundle.putInt("book_id", bean.getMId());
                        intent.putExtras(bundle);
                        intent.setClass(holder.itemView.getContext(), BookInfoActivity.class);
                        holder.itemView.getContext().startActivity(intent);
                    }
                }
            });
        }

        // Runs after the type block and overrides it. A value of -1 hides the check icon and sets
        // the plain open-book tap, even on rows whose listeners were cleared above. A value of 1
        // shows the icon and turns the cover tap into a selection toggle. Any other value keeps
        // the listener from the type block.
        if (bean.getCheckVisible() == -1) {
            holder.checkImg.setVisibility(View.GONE);
            holder.weekImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bean.getBooksNum()==0) {
                        final Bundle bundle=new Bundle();
                        bundle.putInt("book_id",bean.getMId());
                        bundle.putString("bname",bean.getName());
                        intent.putExtras(bundle);
                        intent.setClass(holder.itemView.getContext(), PBActivity.class);
                        holder.itemView.getContext().startActivity(intent);
                    }else if(bean.getBooksNum()==1){
                        final Bundle bundle=new Bundle();
                        bundle.putInt("book_id",bean.getMId());
                        intent.putExtras(bundle);
                        intent.setClass(holder.itemView.getContext(), BookInfoActivity.class);
                        holder.itemView.getContext().startActivity(intent);
                    }
                }
            });
        } else if (bean.getCheckVisible() == 1) {
            holder.checkImg.setVisibility(View.VISIBLE);
            holder.weekImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The toggle updates both the icon and the bean, so the choice survives
                    // rebinding and callers can read it back from the list. Any non-zero value,
                    // including the type-0 modes -1 and -2, counts as checked and flips to 0.
                    if (bean.getIsCheck() == 0) {//0为未勾选，1为勾选
                        holder.checkImg.setImageDrawable(holder.itemView.getContext().getDrawable(R.mipmap.select_));
                        bean.setIsCheck(1);
                    }else {
                        holder.checkImg.setImageDrawable(holder.itemView.getContext().getDrawable(R.mipmap.select_un));
                        bean.setIsCheck(0);
                    }
                }
            });
        }

        // Checked last, so a value of 1 or 2 overrides every earlier cover listener. A value of 1
        // hides the error icon and restores the open-book tap. A value of 2 shows the icon and
        // routes the tap to mOnItemClickListener. Both give lel dp2px(12) left and top padding.
        if (bean.getErrVisible() == 1) {
            holder.errImg.setVisibility(View.GONE);
            holder.lel.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),12),Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),12),0,0);
            holder.weekImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bean.getBooksNum()==0) {
                        final Bundle bundle=new Bundle();
                        bundle.putInt("book_id",bean.getMId());
                        bundle.putString("bname",bean.getName());
                        intent.putExtras(bundle);
                        intent.setClass(holder.itemView.getContext(), PBActivity.class);
                        holder.itemView.getContext().startActivity(intent);
                    }else if(bean.getBooksNum()==1){
                        final Bundle bundle=new Bundle();
                        bundle.putInt("book_id",bean.getMId());
                        intent.putExtras(bundle);
                        intent.setClass(holder.itemView.getContext(), BookInfoActivity.class);
                        holder.itemView.getContext().startActivity(intent);
                    }
                }
            });
        } else if (bean.getErrVisible() == 2) {
            holder.errImg.setVisibility(View.VISIBLE);
            holder.lel.setPadding(Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),12),Dp2dxUtil.getDp2dx().dp2px(holder.itemView.getContext(),12),0,0);
            holder.weekImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the adapter position at tap time and requires mOnItemClickListener to
                    // be set.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());

                }
            });
        }

        // Redrawn on every bind from getIsCheck. Only 0 shows the unselected icon, and every other
        // value, including -1 and -2, shows the selected one.
        if (bean.getIsCheck() == 0) {//0为未勾选，1为勾选
            holder.checkImg.setImageDrawable(holder.itemView.getContext().getDrawable(R.mipmap.select_un));
        }else {
            holder. checkImg.setImageDrawable(holder.itemView.getContext().getDrawable(R.mipmap.select_));
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each field is looked up once per inflated row. Visibility, padding and listeners are set
     * only by the branches a row takes, so a recycled holder keeps whatever a branch it skips set
     * last time.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        RoundImageView weekImg;
        TextView weekName,readNum;
        ImageView checkImg,errImg;
        RelativeLayout rer;
        LinearLayout lel;
        ImageView free;
        RelativeLayout rq;

        public CommentViewHolder(@NonNull View view) {
            super(view);
            rer = (RelativeLayout) view.findViewById(R.id.rr_weeks);
            rq=(RelativeLayout)view.findViewById(R.id.rq);
            lel = (LinearLayout) view.findViewById(R.id.ll_weeks);
            weekImg = (RoundImageView) view.findViewById(R.id.img_face);
            checkImg = (ImageView) view.findViewById(R.id.is_check1);
            errImg = (ImageView) view.findViewById(R.id.ico_err);
            weekName=(TextView)view.findViewById(R.id.weeks_name);
            readNum=(TextView)view.findViewById(R.id.num_read);
            free=(ImageView)view.findViewById(R.id.fl);
        }
    }
    /**
     * Needed before any row that taps through to it is shown, since the handlers call it without a
     * null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Needed before type-1 book tiles are shown, since their long press calls it without a null
     * check.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

}
