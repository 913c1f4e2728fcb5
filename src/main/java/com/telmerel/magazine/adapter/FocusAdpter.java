/*
 * Shows a list of followed authors, each row with an avatar, a name and a toggle button that
 * starts in the followed state. Tapping the avatar opens BookUserActivity for that author's id.
 * Tapping the button flips the row between followed and unfollowed, restyles it, shows a toast and
 * posts the author id to the cancel or add endpoint through follow(). The session token is reread
 * from the "tokens" preferences on every bind and kept in a field that follow() reads when it
 * builds its request.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.BookUserActivity;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class FocusAdpter extends RecyclerView.Adapter<FocusAdpter.CommentViewHolder> {

    /**
     * Field initialisers run before this body, so the empty ArrayList is replaced by the caller's
     * list, and later edits to that list appear only after a notify call.
     */
    public FocusAdpter(List<BookInfoBean> list) {
        this.list = list;
    }

    List<BookInfoBean> list = new ArrayList<>();
    String token;
    /**
     * Endpoint that removes a follow; follow() posts an authorId body to it, the same body the add
     * endpoint below receives.
     */
    String  url_cancel="http://203.0.113.10:8002/mag/collection/cancelFollow";
    String  url_add="http://203.0.113.10:8002/mag/collection/addFollow";


    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root the inflater ignores the layout_ attributes declared on the item
        // layout's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_focus, null);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        holder.itemView.getContext();
        // A missing key yields the empty default; the value goes into a field shared by every row.
        token = holder.itemView.getContext().getSharedPreferences("tokens", Context.MODE_PRIVATE).getString("token", "");

        final BookInfoBean bean = list.get(position);
        Picasso.get().load(bean.getUrl()).into(holder.mImg);
        holder.mName.setText(bean.getName1());
        holder.mButton.setText("已关注");

        // One-element array so the anonymous listener can flip the flag; it is created per bind,
        // so rebinding a row resets it to followed whatever earlier taps did.
        boolean[] isFollow={true};

        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // "aid" carries the author id and "type" is always 0 here.
                bundle.putInt("aid",bean.getMId());
                bundle.putInt("type",0);
                intent.putExtras(bundle);
                intent.setClass(holder.itemView.getContext(), BookUserActivity.class);
                holder.itemView.getContext().startActivity(intent);
            }
        });

        holder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap on a freshly bound row sees true, shows "+关注", sends a
                // cancel and stores false; the next tap restores "已关注" and sends an add.
                if(isFollow[0]){
                    holder.mButton.setText("+关注");
                    holder.mButton.setTextColor(holder.itemView.getContext().getColor(R.color.text_yellow1));
                    holder.mButton.setBackgroundResource(R.drawable.btn_reada);
                    follow(url_cancel,bean.getMId());
                    // ToastUtils keeps its view and gravity globally, so each branch sets its own
                    // layout right before showing.
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("取消关注");
                    isFollow[0]=false;
                }else{
                    holder.mButton.setText("已关注");
                    holder.mButton.setTextColor(holder.itemView.getContext().getColor(R.color.white));
                    holder.mButton.setBackgroundResource(R.drawable.btn_yellow2);
                    follow(url_add,bean.getMId());
                    ToastUtils.setView(R.layout.toast_right2_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("关注成功");
                    isFollow[0]=true;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
            return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder{
    ImageView mImg;
    TextView mName;
    Button mButton;

    public CommentViewHolder(@NonNull View itemView) {
        super(itemView);
        mImg=itemView.findViewById(R.id.img_focus);
        mName=itemView.findViewById(R.id.text_focus);
        mButton=itemView.findViewById(R.id.btn_focus);
    }
}

    /**
     * Runs on a new thread that enqueues an asynchronous OkHttp call; the button has already been
     * restyled, so the UI does not wait for the server.
     */
    private void follow(String url,int id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //构建json对象
                Map<String, Object> map = new HashMap<String, Object>();
                // Single-field body, e.g. id 42 gives {"authorId":42}.
                map.put("authorId", id);
                JSONObject paramsObject = new JSONObject(map);
                OkhttpUtil.getInstance()
                        .post1(url, paramsObject.toString(),token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                            }

                            @Override
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                String restr = response.body().string();
                                Map<String, Object> resmap = jsonmapUtil.jsonToMap(restr);
                                // errno is compared with the String "0", so success needs the
                                // parsed value to be that exact string.
                                if (resmap.get("errno").equals("0")) {
                                    Map<String, Object> datamap = (Map<String, Object>) resmap.get("data");
                                }
                            }
                        });
            }
        }).start();
    }


}
