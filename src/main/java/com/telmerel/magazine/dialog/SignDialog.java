/*
 * Shows a centered confirm/cancel popup from PopupSignBinding. Cancel only closes it, while
 * confirm opens IntagralActivity from the constructing context and then closes it. Sizing and
 * listeners are applied in onCreate, so they take effect on the first show, after the content view
 * is set.
 */
package com.telmerel.magazine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.telmerel.magazine.R;
import com.telmerel.magazine.databinding.PopupSignBinding;
import com.telmerel.magazine.pages.mine.IntagralActivity;
import com.telmerel.magazine.utils.Dp2dxUtil;

public class SignDialog extends Dialog {

    /**
     * Kept because the confirm click starts an activity from it. It is the context given to the
     * constructor, which may differ from the dialog's themed context.
     */
    private Context mContext;
    private PopupSignBinding fBinding;
    private int mWindowHeight = 0;

    Button button;
    public SignDialog(Context context) {
        super(context, R.style.inputDialog);
        this.mContext = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fBinding = PopupSignBinding.inflate(getLayoutInflater());
        setContentView(fBinding.getRoot());
        setDialogLocation();
        initOnClicked();
    }

    /**
     * Runs after setContentView so the window is ready. 480 and 180 go through Dp2dxUtil's dp2px
     * for width and height, and ADJUST_PAN pans the window instead of resizing it when a soft
     * keyboard opens.
     */
    public void setDialogLocation() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Dp2dxUtil.getDp2dx().dp2px(getContext(), 480);
        lp.height = Dp2dxUtil.getDp2dx().dp2px(getContext(), 180);
        lp.gravity = Gravity.CENTER;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setAttributes(lp);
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

                // An explicit intent with no flags. Starting an activity from a non-activity
                // context needs FLAG_ACTIVITY_NEW_TASK, so mContext is expected to be an Activity.
                Intent intent = new Intent();
                intent.setClass(mContext, IntagralActivity.class);
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }

    public interface OnItemClickListener {
        //点击事件
        void onItemClick(View view, int position);

    }

    OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
