/*
 * Displays a fixed layout from DialogSendssBinding in a centered window and wires no click
 * handlers. It closes only through the standard dialog cancel paths or a caller's dismiss.
 */
package com.telmerel.magazine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.telmerel.magazine.R;
import com.telmerel.magazine.databinding.DialogSendssBinding;
import com.telmerel.magazine.utils.Dp2dxUtil;

public class sendSDialog extends Dialog {

    private DialogSendssBinding fBinding;
    private int mWindowHeight = 0;

    public sendSDialog(Context context) {
        super(context, R.style.inputDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fBinding = DialogSendssBinding.inflate(getLayoutInflater());
        setContentView(fBinding.getRoot());
        setDialogLocation();
    }

    /**
     * 480 and 240 are passed through Dp2dxUtil's dp2px for width and height. Called from onCreate
     * after setContentView, so getWindow reflects the set content.
     */
    public void setDialogLocation() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Dp2dxUtil.getDp2dx().dp2px(getContext(), 480);
        lp.height = Dp2dxUtil.getDp2dx().dp2px(getContext(), 240);
        lp.gravity = Gravity.CENTER;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setAttributes(lp);
    }
}
