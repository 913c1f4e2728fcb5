/*
 * Shows a list of BookInfoBean entries as tappable name labels and highlights the entry whose MId
 * equals the id passed to the constructor. Each bind sets the label text, picks one of two border
 * backgrounds and sends taps to the OnClickInAdp set through setOnClickInAdp, which has to be set
 * before a label is tapped.
 */
package com.telmerel.magazine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.utils.OnClickInAdp;

import java.util.ArrayList;
import java.util.List;

public class RoomAdp extends RecyclerView.Adapter<RoomAdp.CommentViewHolder> {
    List<BookInfoBean> list = new ArrayList<>();
    private OnClickInAdp mOnClickInAdp;
    /**
     * Compared with each bean's MId during binding and never changed after construction, so
     * highlighting another entry needs a new adapter.
     */
    private int id;

    public RoomAdp(List<BookInfoBean> mList,int id) {
        this.list = mList;
        this.id = id;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_name,null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        BookInfoBean bean = list.get(position);
        holder.roomName.setText(bean.getName());
        // Both branches set a background, so a recycled holder never keeps the highlight of the
        // entry it showed before.
        if(id == bean.getMId()){
            holder.roomName.setBackgroundResource(R.drawable.border_package);
        }else{
            holder.roomName.setBackgroundResource(R.drawable.border_package_un);

        }
        holder.roomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // still matches the item after the list shifts.
                mOnClickInAdp.onItemClick(v,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView roomName;

        public CommentViewHolder(View itemView) {
            super(itemView);
            roomName = itemView.findViewById(R.id.room_name);
        }
    }
    public void setOnClickInAdp(OnClickInAdp onClickInAdp){
        mOnClickInAdp = onClickInAdp;
    }
}
