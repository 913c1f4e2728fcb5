/*
 * RecyclerView adapter that turns each VideoItem into an item_p1_video row holding a LiveVideoView
 * player and a name label. Binding sets the player source and title, selects AndroidMedia for
 * decoding, and loads the cover image with Glide into the player's cover view. It also installs a
 * PlayListener that reports status 2 to the OnClickInAdp callback given through setOnClickInAdp.
 * The constructor keeps the list it is given, and getItemCount reads that list's current size.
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
import com.telmerel.magazine.mvvm.VideoItem;
import com.telmerel.magazine.utils.LiveVideoView;
import com.telmerel.magazine.utils.OnClickInAdp;

import java.util.List;

import org.song.videoplayer.PlayListener;
import org.song.videoplayer.media.AndroidMedia;

public class ItemVideo2Adp extends RecyclerView.Adapter<ItemVideo2Adp.VideoHolder> {
    private List<VideoItem> videos;
    private OnClickInAdp onClickInAdp;
    public ItemVideo2Adp(List<VideoItem> data){
        this.videos=data;
    }
    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_p1_video,parent,false);
        return new ItemVideo2Adp.VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVideo2Adp.VideoHolder holder, int position) {
        VideoItem item=videos.get(position);
        holder.liveVideoView.setUp(item.getVideoUrl(),item.getName());
        holder.name.setText(item.getName());
        holder.liveVideoView.setDecodeMedia(AndroidMedia.class);
        // An empty RequestOptions is set as the default before the load, so this request carries
        // no shared options beyond what the load call itself adds.
        Glide.with(holder.itemView.getContext())
                .setDefaultRequestOptions( new RequestOptions())
                .load(item.getCoverUrl())
                .into(holder.liveVideoView.getCoverImageView());
        // The listener captures the holder rather than the bind position, so the index it reports
        // is read at the moment status 2 arrives and matches the row's current place.
        holder.liveVideoView.setPlayListener(new PlayListener() {
            @Override
            public void onMode(int mode) {

            }

            @Override
            public void onStatus(int status) {
                if (status==2){
                    // Only status 2 triggers the callback; every other status, mode and event is
                    // ignored.
                    onClickInAdp.onItemClick(holder.itemView,holder.getAdapterPosition());
                }
            }

            @Override
            public void onEvent(int event, Integer... ints) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setOnClickInAdp(OnClickInAdp onClickInAdp) {
        this.onClickInAdp = onClickInAdp;
    }

    /**
     * Looks up the player and name views once when the holder is created, and every later bind of
     * this holder reuses them.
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
