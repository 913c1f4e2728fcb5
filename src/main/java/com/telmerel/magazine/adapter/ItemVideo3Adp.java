/*
 * Shows BookInfoBean entries as item_p3_video rows, each with a LiveVideoView and a name label.
 * Binding passes getUrl to the player as the source and getName as the title, and selects
 * AndroidMedia decoding. It then registers a PlayListener that forwards status 2 and the live
 * adapter position to OnClickInAdp, and finally loads getUser_url as the cover with Glide. The
 * callback comes from setOnClickInAdp and is read only when a player reports that status.
 */
package com.telmerel.magazine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.utils.LiveVideoView;
import com.telmerel.magazine.utils.OnClickInAdp;

import java.util.List;

import org.song.videoplayer.PlayListener;
import org.song.videoplayer.media.AndroidMedia;

public class ItemVideo3Adp extends RecyclerView.Adapter<ItemVideo3Adp.VideoHolder> {
    private List<BookInfoBean> videos;
    private OnClickInAdp onClickInAdp;
    public ItemVideo3Adp(List<BookInfoBean> data){
        this.videos=data;
    }
    @NonNull
    @Override
    public ItemVideo3Adp.VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_p3_video,parent,false);
        return new ItemVideo3Adp.VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVideo3Adp.VideoHolder holder, int position) {
        BookInfoBean item=videos.get(position);
        if (item.getUrl()==null){
            item.setBook_url("");
        }
        holder.liveVideoView.setUp(item.getUrl(),item.getName());
        holder.name.setText(item.getName());
        holder.liveVideoView.setDecodeMedia(AndroidMedia.class);
        // The holder is captured instead of position, so getAdapterPosition gives the row's index
        // at the time the status arrives, not the index it had when bound.
        holder.liveVideoView.setPlayListener(new PlayListener() {
            @Override
            public void onMode(int mode) {

            }

            @Override
            public void onStatus(int status) {
                // Status 2 is the only value acted on; other statuses, modes and events pass
                // through without effect.
                if (status==2){
                    onClickInAdp.onItemClick(holder.itemView,holder.getAdapterPosition());
                }
            }

            @Override
            public void onEvent(int event, Integer... ints) {

            }
        });
        // The cover is taken from getUser_url rather than getUrl, so the still image and the
        // played video come from separate fields of the bean.
        Glide.with(holder.itemView.getContext())
                .setDefaultRequestOptions( new RequestOptions())
                .load(item.getUser_url())
                .into(holder.liveVideoView.getCoverImageView());
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setOnClickInAdp(OnClickInAdp onClickInAdp) {
        this.onClickInAdp = onClickInAdp;
    }

    /**
     * Finds the player and the name label once per holder, so each rebind only pushes new data
     * into these cached views.
     */
    public class VideoHolder extends RecyclerView.ViewHolder{
        LiveVideoView liveVideoView;
        TextView name;
        VideoHolder(@NonNull View itemView) {
            super(itemView);
            liveVideoView=itemView.findViewById(R.id.live_player);
            name=itemView.findViewById(R.id.v_name);
        }
    }
}
