/*
 * Shows a small centred loading indicator. onCreate inflates the layout, then setDialogLocation
 * sizes the window to 80 × 80 dp and has Glide play the loading GIF in the load image view. Unlike
 * the other dialogs here, it does not call setCancelable(false), so the back key can close it.
 */
package com.telmerel.magazine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.telmerel.magazine.R;
import com.telmerel.magazine.databinding.DialogLoadingBinding;
import com.telmerel.magazine.utils.Dp2dxUtil;

public class LoadingDialog extends Dialog {
    private DialogLoadingBinding fBinding;
    private Context mContext;
    Button button;
    private int mWindowHeight = 0;

    public LoadingDialog(Context context){
        super(context, R.style.inputDialog2);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        fBinding = DialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(fBinding.getRoot());
        setDialogLocation();
        initOnClicked();
    }

    public void setDialogLocation() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sizes come from Dp2dxUtil; at density 3.0, 80 dp would be 240 px square.
        lp.width = Dp2dxUtil.getDp2dx().dp2px(getContext(),80);
        lp.height = Dp2dxUtil.getDp2dx().dp2px(getContext(), 80);
        lp.gravity = Gravity.CENTER;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialogWindow.setAttributes(lp);
        // This step reads fBinding, so setDialogLocation must run after onCreate has created the
        // binding, as the call order in onCreate ensures.
        Glide.with(mContext).asGif().load(R.drawable.loading).into(fBinding.load);
    }

    private void initOnClicked() {
    }
    
}
