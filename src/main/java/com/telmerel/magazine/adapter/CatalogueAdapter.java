/*
 * Shows chapter names in a RecyclerView, one text row per ChapterItemBean, and reports a tap on a
 * row's text as that row's adapter position through OnItemClickListener. The list arrives later
 * through setList, and until then the adapter reports no items.
 */
package com.telmerel.magazine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.ChapterItemBean;

import java.util.List;

public class CatalogueAdapter extends RecyclerView.Adapter<CatalogueAdapter.ViewHolder> {

    /**
     * Stays null until setList is first called, and getItemCount counts null as an empty list.
     */
    private List<ChapterItemBean> mList;

    private OnItemClickListener mOnItemClickListener;

    public CatalogueAdapter(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalogue, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTextView.setText(mList.get(position).getChapterName());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<ChapterItemBean> list) {
        mList = list;
        // Rebinds every row, because no finer change information is kept.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        ViewHolder(View inflate) {
            super(inflate);
            mTextView = inflate.findViewById(R.id.catalogue_item_text);

            // Registered once per holder rather than on each bind. getAdapterPosition is read at
            // tap time, so the reported index follows the row's current place in the list.
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClicked(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClicked(int position);
    }
}
