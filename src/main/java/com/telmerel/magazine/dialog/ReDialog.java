/*
 * Shows the subscription-expiry notice. The constructor stores a type code and a content string;
 * onCreate inflates the layout, sizes the window, wires both buttons and then fills the text. Type
 * 1 shows the about-to-expire wording with content as the date. Any other type shows the expired
 * wording, where the literal "NULL" selects a sentence without a date. Confirm opens
 * RenewalVipActivity and dismisses, except when type is 3; cancel always dismisses.
 */
package com.telmerel.magazine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telmerel.magazine.R;
import com.telmerel.magazine.databinding.PopupRenewVipBinding;
import com.telmerel.magazine.pages.mine.RenewalVipActivity;
import com.telmerel.magazine.utils.Dp2dxUtil;

public class ReDialog extends Dialog {
    private PopupRenewVipBinding fBinding;
    private int mWindowHeight = 0;
    OnItemClickListener itemClickListener;
    private Context mContext;
    /**
     * 1 selects the about-to-expire text. Any other value selects the expired text, and 3 also
     * makes confirm do nothing.
     */
    int type;
    /**
     * Shown as a date inside the message. It must not be null when type is not 1, because equals
     * is called on it.
     */
    String content;

    public ReDialog(Context context,int type,String content){
        super(context, R.style.inputDialog);
        mContext = context;
        this.type=type;
        this.content=content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        fBinding = PopupRenewVipBinding.inflate(getLayoutInflater());
        setContentView(fBinding.getRoot());
        setDialogLocation();
        initOnClicked();
        // initText runs after the binding is created, since it writes into the title and content
        // views.
        initText();
    }

    public void setDialogLocation() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // At density 2.0, this 480 × 300 dp window is 960 × 600 px.
        lp.width = Dp2dxUtil.getDp2dx().dp2px(getContext(),480);
        lp.height = Dp2dxUtil.getDp2dx().dp2px(getContext(), 300);
        lp.gravity = Gravity.CENTER;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialogWindow.setAttributes(lp);
    }

    public void initText(){
        if(type==1){
            fBinding.title.setText("订阅即将到期");
            fBinding.content.setText("你的订阅到期时间为："+content+"请及时续费，可享受全平台最新资源");
        }else{
            fBinding.title.setText("订阅已到期");
            // The comparison is case-sensitive, so only the exact string "NULL" leaves out the
            // date.
            if(content.equals("NULL")){
                fBinding.content.setText("你的订阅已到期，目前仅可阅读上期内容。请在续费后解锁平台内所有内容");
            }else{
                fBinding.content.setText("你的订阅已于："+content+"到期，目前仅可阅读上期内容。请在续费后解锁平台内所有内容");
            }
        }
    }

    public void initOnClicked() {
        fBinding.cancelChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        fBinding.confirmChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When type is 3, tapping confirm neither opens the renewal screen nor dismisses
                // the dialog.
                if(type!=3){
                    Intent intent = new Intent();
                    intent.setClass(mContext, RenewalVipActivity.class);
                    // The intent has no new-task flag, so mContext is expected to be an Activity.
                    mContext.startActivity(intent);
                    dismiss();
                }
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClick(View v,int pos);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
