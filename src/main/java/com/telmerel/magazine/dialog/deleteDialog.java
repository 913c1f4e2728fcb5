/*
 * Asks the user to confirm a delete in a centered popup, and can replace the body text with a
 * string from the caller. The caller opens it with show(position), which records the item index.
 * Confirming passes that index back through OnItemClickListener, while cancel only dismisses.
 * Confirm leaves the dialog open, so closing it after a confirm is up to the listener.
 */
package com.telmerel.magazine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.telmerel.magazine.R;
import com.telmerel.magazine.databinding.PopDeleteBookBinding;
import com.telmerel.magazine.utils.Dp2dxUtil;

public class deleteDialog extends Dialog {

    private PopDeleteBookBinding fBinding;
    private int mWindowHeight = 0;

    /**
     * Null keeps the text defined in the layout. Only the two-argument constructor sets it.
     */
    private String content = null;
    public deleteDialog(Context context) {
        super(context, R.style.inputDialog);
    }

    public deleteDialog(Context context, String content) {
        super(context, R.style.inputDialog);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fBinding = PopDeleteBookBinding.inflate(getLayoutInflater());
        RelativeLayout root;
        root = fBinding.getRoot();
        // The text is set before setContentView, which works because the binding already holds the
        // inflated views.
        if (content != null) {
            fBinding.content.setText(content);
        }
        setContentView(root);
        setDialogLocation();
        initOnClicked();
    }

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
                // 调用上面编写的接口方法; 第一个参数的作用是，方便调用OnItemClick之后 接着调用它的方法;
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    public interface OnItemClickListener {
        //点击事件
        void onItemClick(View view, int position);

    }

    OnItemClickListener itemClickListener;
    /**
     * Stays 0 until show(int) sets it. Calling the plain show() reuses whatever index was stored
     * last.
     */
    private int position;

    // 长按的是第几条评论，确认删除时回传
    public void show(int position) {
        this.position = position;
        show();
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
