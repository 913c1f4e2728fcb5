/*
 * Binds each VideoItem to an item_p_video row with a LiveVideoView player and a name label. The
 * player gets getVideoUrl and getName, AndroidMedia decoding, and a PlayListener that passes
 * status 2 to the OnClickInAdp callback set by setOnClickInAdp. The cover comes from getCoverUrl
 * through Glide. The item count follows the size of the list handed to the constructor.
 */
package com.telmerel.magazine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmerel.magazine.R;
import com.telmerel.magazine.mvvm.VideoItem;
import com.telmerel.magazine.utils.LiveVideoView;
import com.telmerel.magazine.utils.OnClickInAdp;

import java.util.List;

import org.song.videoplayer.PlayListener;
import org.song.videoplayer.media.AndroidMedia;

public class ItemVideoAdp extends RecyclerView.Adapter<ItemVideoAdp.VideoHolder> {
    private List<VideoItem> videos;
    private OnClickInAdp onClickInAdp;
    public ItemVideoAdp(List<VideoItem> data){
        this.videos=data;
    }
    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_p_video,parent,false);
        return new ItemVideoAdp.VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        VideoItem item=videos.get(position);
        holder.liveVideoView.setUp(item.getVideoUrl(),item.getName());
        holder.name.setText(item.getName());
        holder.liveVideoView.setDecodeMedia(AndroidMedia.class);
        // Each bind installs a new listener tied to this holder, so the position it reports is
        // looked up when the status change happens, not fixed at bind time.
        holder.liveVideoView.setPlayListener(new PlayListener(){
            @Override
            public void onStatus(int status) {
                // Status 2 alone reaches the callback; onEvent and onMode do nothing.
                if (status==2){
                    onClickInAdp.onItemClick(holder.itemView,holder.getAdapterPosition());
                }
            }

            @Override
            public void onEvent(int event, Integer... ints) {

            }

            @Override
            public void onMode(int mode) {

            }
        });
        // Glide loads the cover straight into the player's own cover ImageView, without the
        // explicit default options that the other video rows set.
        Glide.with(holder.itemView.getContext()).load(item.getCoverUrl()).into(holder.liveVideoView.getCoverImageView());
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setOnClickInAdp(OnClickInAdp onClickInAdp) {
        this.onClickInAdp = onClickInAdp;
    }

    /**
     * Caches the player and name views found in the inflated row, so binding does not search the
     * layout again.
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
