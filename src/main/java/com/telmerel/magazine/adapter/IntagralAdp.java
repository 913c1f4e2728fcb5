/*
 * Lists loyalty tasks from QuestBean data, choosing each row's icon, reward text and button
 * behaviour by its position rather than by the bean. Row 0 is the daily sign-in: while not yet
 * done, a tap marks it signed, posts the sign request through toSign(), shows a toast and notifies
 * the registered item listener. Rows 1 to 3 are "go complete" tasks that open MainpageActivity
 * with an "idsf" extra. Depending on sourceType, they then send message 106 to the handler kept by
 * ProApplication and finish the calling VIP or integral activity.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import com.telmerel.magazine.ProApplication;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.QuestBean;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.pages.mine.IntagralActivity;
import com.telmerel.magazine.pages.mine.VIPCenterActivity;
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

public class IntagralAdp extends RecyclerView.Adapter<IntagralAdp.CommentViewHolder>{
    /**
     * Replaced by the constructor's list.
     */
    List<QuestBean> list=new ArrayList<>();
    int itemIndex=0;
    /**
     * Overwritten on every bind from preferences and read by toSign when its request is built.
     */
    String token;
    /**
     * Used by rows 1 to 3, whose clicks start activities with it and cast it to the calling
     * activity.
     */
    Context mContext;
    /**
     * Filled only inside click handlers from ProApplication.getHandler(), cast to
     * MainpageActivity.MyHandler.
     */
    private MainpageActivity.MyHandler myHandler;
    int sourceType;//跳转源 1 VIP 2 积分



    /**
     * Sign-in endpoint that toSign posts to.
     */
    String url_sign="http://203.0.113.10:8002/mag/member/sign";


    /**
     * With this constructor mContext stays null and sourceType 0, so a tap on a row 1 to 3 task
     * button reaches mContext.startActivity with a null context; use the three-argument form when
     * those rows can be tapped.
     */
    public IntagralAdp(List<QuestBean> list) {
        this.list = list;
    }

    /**
     * sourceType must match the class of mContext (1 for VIPCenterActivity, 2 for
     * IntagralActivity), because clicks cast it to that class; any other value skips the handler
     * message and finish().
     */
    public IntagralAdp(List<QuestBean> list, Context mContext,int sourceType) {
        this.list = list;
        this.mContext = mContext;
        this.sourceType=sourceType;
    }


    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intagral, null);
        return new IntagralAdp.CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        QuestBean bean = list.get(position);
        token = holder.itemView.getContext().getSharedPreferences("tokens", Context.MODE_PRIVATE).getString("token", "");

        // Rows are chosen by position: 0 is sign-in with icon_tag1, 1 uses icon_tag2 and idsf 0, 2
        // uses icon_tag3 and idsf 2, and 3 uses icon_tag2 and idsf 0; positions 4 and later are
        // left unbound.
        if(position==0){
            holder.iWork.setImageResource(R.mipmap.icon_tag1);
            // Example: a bean whose getNum() returns "5" shows "爱心+5".
            holder.wIntro.setText("爱心+"+bean.getNum());
            holder.wName.setText(bean.getName());
            if(bean.getIs()){
                holder.iButton.setText("已签到");
            }else {
                holder.iButton.setText("签到");
            }
            // The click handler is attached only while the bean is not yet signed.
            if(!bean.getIs()) {
                holder.iButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The button text changes at once, independent of the server's reply to
                        // toSign.
                        holder.iButton.setText("已签到");
                        toSign(bean.getNum());
                        ToastUtils.setView(R.layout.toast_right_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("签到成功，获得爱心5分");
                        // mOnItemClickListener is called without a null check, so
                        // setOnItemClickListener must run before a sign-in can be tapped; the
                        // position passed is the holder's current adapter position.
                        mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                });
            }
        }else if(position==1){
            holder.iWork.setImageResource(R.mipmap.icon_tag2);
            holder.wIntro.setText("爱心+"+bean.getNum());
            holder.wName.setText(bean.getName());
            if(bean.getIs()){
                holder.iButton.setText("已完成");
            }else {
                holder.iButton.setText("去完成");
                // Only unfinished tasks get a listener; finished ones just show "已完成".
                holder.iButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putInt("idsf",0);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, MainpageActivity.class);
                        // The new activity is started before the handler message and finish(), so
                        // the calling activity closes only after the launch has been requested.
                        mContext.startActivity(intent);


                        if(sourceType==1){
                            // Requires mContext to be a VIPCenterActivity whenever sourceType is
                            // 1.
                            VIPCenterActivity mainpageActivity= (VIPCenterActivity) mContext;
                            ProApplication proApplication  = (ProApplication) mainpageActivity.getApplication();
                            // The application's handler must be a MainpageActivity.MyHandler;
                            // message 106 is queued to it and handled on its looper.
                            myHandler =  (MainpageActivity.MyHandler) proApplication.getHandler();
                            Message msg = new Message();
                            msg.what = 106;
                            myHandler.sendMessage(msg);
                            mainpageActivity.finish();
                        }else if(sourceType==2){
                            // Requires mContext to be an IntagralActivity whenever sourceType is
                            // 2.
                            IntagralActivity intagralActivity= (IntagralActivity) mContext;
                            ProApplication proApplication  = (ProApplication) intagralActivity.getApplication();
                            myHandler =  (MainpageActivity.MyHandler) proApplication.getHandler();
                            Message msg = new Message();
                            msg.what = 106;
                            myHandler.sendMessage(msg);
                            intagralActivity.finish();
                        }
                    }
                });
            }
        }else if(position==2){
            holder.iWork.setImageResource(R.mipmap.icon_tag3);
            holder.wIntro.setText("爱心+"+bean.getNum());
            holder.wName.setText(bean.getName());
            if(bean.getIs()){
                holder.iButton.setText("已完成");
            }else {
                holder.iButton.setText("去完成");
                holder.iButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        // Only this row sends idsf 2; rows 1 and 3 send 0.
                        bundle.putInt("idsf",2);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, MainpageActivity.class);
                        mContext.startActivity(intent);

                        if(sourceType==1){
                            VIPCenterActivity mainpageActivity= (VIPCenterActivity) mContext;
                            ProApplication proApplication  = (ProApplication) mainpageActivity.getApplication();
                            myHandler =  (MainpageActivity.MyHandler) proApplication.getHandler();
                            Message msg = new Message();
                            msg.what = 106;
                            myHandler.sendMessage(msg);
                            mainpageActivity.finish();
                        }else if(sourceType==2){
                            IntagralActivity intagralActivity= (IntagralActivity) mContext;
                            ProApplication proApplication  = (ProApplication) intagralActivity.getApplication();
                            myHandler =  (MainpageActivity.MyHandler) proApplication.getHandler();
                            Message msg = new Message();
                            msg.what = 106;
                            myHandler.sendMessage(msg);
                            intagralActivity.finish();
                        }
                    }
                });
            }
        }else if(position==3){
            holder.iWork.setImageResource(R.mipmap.icon_tag2);
            holder.wIntro.setText("爱心+"+bean.getNum());
            holder.wName.setText(bean.getName());
            if(bean.getIs()){
                holder.iButton.setText("已完成");
            }else {
                holder.iButton.setText("去完成");
                holder.iButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putInt("idsf",0);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, MainpageActivity.class);
                        mContext.startActivity(intent);

                        if(sourceType==1){
                            VIPCenterActivity mainpageActivity= (VIPCenterActivity) mContext;
                            ProApplication proApplication  = (ProApplication) mainpageActivity.getApplication();
                            myHandler =  (MainpageActivity.MyHandler) proApplication.getHandler();
                            Message msg = new Message();
                            msg.what = 106;
                            myHandler.sendMessage(msg);
                            mainpageActivity.finish();
                        }else if(sourceType==2){
                            IntagralActivity intagralActivity= (IntagralActivity) mContext;
                            ProApplication proApplication  = (ProApplication) intagralActivity.getApplication();
                            myHandler =  (MainpageActivity.MyHandler) proApplication.getHandler();
                            Message msg = new Message();
                            msg.what = 106;
                            myHandler.sendMessage(msg);
                            intagralActivity.finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list, but only the first four positions are bound.
        return list.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder{
        ImageView iWork;
        Button iButton;
        TextView wName;
        TextView wIntro;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            iWork=itemView.findViewById(R.id.work_img);
            iButton=itemView.findViewById(R.id.work_btn);
            wName=itemView.findViewById(R.id.work_name);
            wIntro=itemView.findViewById(R.id.work_intro);
        }
    }

    /**
     * Runs on a new thread that enqueues an asynchronous POST to url_sign with the stored token;
     * the reward string fills both content and integral.
     */
    private void toSign(String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //构建json对象
                Map<String, Object> map = new HashMap<String, Object>();
                // Example: content "5" gives a body with content "5", integral "5", typeId 1 and
                // an empty patchTime, in whatever key order the HashMap yields.
                map.put("content", content);
                map.put("integral", content);
                map.put("typeId", 1);
                map.put("patchTime", "");
                JSONObject paramsObject = new JSONObject(map);
                OkhttpUtil.getInstance()
                        .post1(url_sign, paramsObject.toString(),token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                                // The toast layout is set globally, then the network message is
                                // shown after an 800 ms delay.
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                String restr = response.body().string();
                                Map<String, Object> resmap = jsonmapUtil.jsonToMap(restr);
                            }
                        });
            }
        }).start();
    }


    /**
     * Null until setOnItemClickListener is called; only the sign-in row invokes it.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }



    /**
     * 定义一个item的点击事件的接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped button and the holder's adapter position at the moment of the tap.
         */
        void onItemClick(View view, int position);
    }

}
