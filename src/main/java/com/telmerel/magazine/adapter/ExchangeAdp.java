/*
 * Shows one row per string of the form "count,imageUrl": Glide loads the image and the count is
 * shown followed by "×".
 */
package com.telmerel.magazine.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmerel.magazine.R;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAdp extends RecyclerView.Adapter<ExchangeAdp.CommentViewHolder> {

    List<String> list = new ArrayList<>();

    public ExchangeAdp(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange, null);
        return new CommentViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        String info = list.get(position);

        // split(",") gives the count at index 0 and the image address at index 1; a string with no
        // comma throws ArrayIndexOutOfBoundsException, and for "2,x" the text becomes "2×".
        Glide.with(holder.itemView.getContext()).load(info.split(",")[1]).into(holder.img);
        holder.num.setText(info.split(",")[0] + "×");
        // Only the first row hides the add view; both branches set visibility because a recycled
        // holder may keep the state from its last position.
        if (holder.getAdapterPosition() == 0) {
            holder.add.setVisibility(View.GONE);
        } else {
            holder.add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView num;
        TextView add;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            add = itemView.findViewById(R.id.add);
            img = itemView.findViewById(R.id.img_x);
            num = itemView.findViewById(R.id.num);
        }
    }
}
