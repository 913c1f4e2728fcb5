/*
 * Shows a feedback form where the user picks a category from a drop-down popup, types a message,
 * and posts both to the server. initData fills userData with the three category labels, which both
 * the popup adapter and the send handler read. initView loads the two arrow drawables that mark
 * the drop-down as open or closed. On send, the chosen label is turned back into its index in
 * userData, and sendReport posts that index with the text on a background thread, using the token
 * that tokenSth reads from preferences during initListener.
 */
package com.telmerel.magazine.pages.mine;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.databinding.ActivityFeedbackBinding;
import com.telmerel.magazine.dialog.sendSDialog;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity<ActivityFeedbackBinding> {
    /**
     * Category labels in display order; a label's index in this list is the typeId sent to the
     * server, so reordering the labels changes the ids sent.
     */
    ArrayList<String> userData = new ArrayList<>();
    PopupWindow popup;
    ListView listView;
    /**
     * Arrow icons for the drop-down: top is set while the popup is open, down once it is
     * dismissed.
     */
    Drawable top, down;
    String token;
    /**
     * Index of the selected category; it starts at 0 and is only overwritten when the drop-down
     * text matches a label.
     */
    int tId;
    sendSDialog sDialog;
    private String url_get_c = "http://203.0.113.10:8002/mag/common/create";
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListener() {
        viewBinding.chooseStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseReport();
                viewBinding.chooseStyle.setCompoundDrawables(null, null, top, null);
            }
        });
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The token is read here so it is already set before any send click can reach sendReport.
        tokenSth();
        viewBinding.sendSugguested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty message sends nothing and shows no dialog.
                if (!viewBinding.etLetter.getText().toString().equals("")){
                    // Linear match of the shown label against userData; for example, text equal to
                    // the second label gives tId 1. With no match, tId keeps its earlier value.
                    for (int i = 0 ;i < userData.size() ; i++){
                        if (viewBinding.chooseStyle.getText().toString().equals(userData.get(i))){
                            tId = i;
                        }
                    }
                    sendReport(tId,viewBinding.etLetter.getText().toString());
                    // The dialog appears as soon as the request is queued, without waiting for the
                    // reply.
                    sDialog.show();
                }
            }
        });
    }

    @Override
    protected void initView() {
        sDialog=new sendSDialog(this);
        top = getResources().getDrawable(R.mipmap.icon_grey_tri);
        // Bounds are set because setCompoundDrawables draws a drawable at its own bounds; here
        // they are the drawable's minimum size.
        top.setBounds(0, 0,top.getMinimumWidth(),top.getMinimumHeight());
        down = getResources().getDrawable(R.mipmap.icon_grey_tri2);
        down.setBounds(0, 0,down.getMinimumWidth(),down.getMinimumHeight());
    }
    @Override
    protected void initData() {
        userData.clear();
        userData.add("我的建议");
        userData.add("我的咨询");
        userData.add("其他");
    }
    private void chooseReport(){
        // A fresh popup and adapter are built on every open, so the list always reflects the
        // current userData.
        popup = new PopupWindow(FeedBackActivity.this);
        View view = getLayoutInflater().inflate(R.layout.popup_choose_report,null);
        // The popup takes the width of the field it drops from.
        popup.setWidth(viewBinding.chooseStyle.getWidth());
        listView = (ListView) view.findViewById(R.id.list);
        MyAdapter adapter = new MyAdapter();
        listView.setAdapter(adapter);

        int[] location = new int[2];
        viewBinding.chooseStyle.getLocationOnScreen(location);
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shadowborder));
        // Dismissal, whether from picking an item or from touching outside, restores the downward
        // arrow.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBinding.chooseStyle.setCompoundDrawables(null, null, down, null);
            }
        });
        popup.setContentView(view);
        popup.setOutsideTouchable(true);
        // A negative y offset of four field heights lifts the popup above the field's bottom edge;
        // with a 40 px field it moves up 160 px.
        popup.showAsDropDown(viewBinding.chooseStyle,0,-(viewBinding.chooseStyle.getHeight()*4));

    }
    private class MyAdapter extends BaseAdapter {
        public MyAdapter(){

        }
        @Override
        public int getCount() {
            return userData.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the label.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holderView;
            // View-holder pattern: a new row is inflated and tagged with its holder once, and
            // recycled rows reuse the tag to skip findViewById.
            if(convertView==null){
                convertView = View.inflate(getApplicationContext(), R.layout.item_report_style,null);
                holderView = new HolderView();
                holderView.text =(TextView)convertView.findViewById(R.id.textview);
                convertView.setTag(holderView);
            }else{
                holderView =(HolderView)convertView.getTag();
            }
            holderView.text.setText(userData.get(position));
            // The listener is replaced on every bind so a recycled row acts on its current
            // position, writing that label into the field and closing the popup.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBinding.chooseStyle.setText(userData.get(position));
                    popup.dismiss();
                }
            });
            return convertView;
        }

        class HolderView{
            private TextView text;
        }

        }
        /**
         * Builds a JSON body with typeId, content and a fixed applicationId of 0, and posts it
         * asynchronously with the stored token.
         */
        public void sendReport(int typeId,String content){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String,Object> maps = new HashMap<>();
                    maps.put("typeId",typeId);
                    maps.put("content",content);
                    maps.put("applicationId",0);
                    JSONObject jsonObject = new JSONObject(maps);
                    OkhttpUtil.getInstance().post1(url_get_c,jsonObject.toString(),token).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                            e.printStackTrace();
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                            // Only a non-"0" errno gives feedback, as a toast carrying the code; a
                            // success reply shows nothing further.
                            if (!map.get("errno").equals("0")){
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+map.get("errno").toString()+"）",800);
                            }
                        }
                    });
                }
            }).start();
        }
        public void tokenSth(){
            SharedPreferences tokens =  getSharedPreferences("tokens",0);
            // A missing token yields an empty string, which is still sent with the request.
            token = tokens.getString("token","");
        }
}
