/*
 * Shows a fixed-size, non-cancelable dialog that inflates its own binding in onCreate, sizes and
 * centres its window, and wires the exit button. That button ends the app's process. No other
 * button gets a listener here, so the dialog offers no dismiss action of its own.
 */
package com.telmerel.magazine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telmerel.magazine.R;
import com.telmerel.magazine.databinding.DialogExitBinding;

public class DialogExit extends Dialog{
    private DialogExitBinding binding;

    public DialogExit(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDialogLocation();
        initOnClicked();
    }
    /**
     * 根据需求来设置dialog的位置，wdith,height等
     */
    public void setDialogLocation() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Converted with the display density. At density 2.0, 488 × 188 dp gives 976 × 376 px.
        lp.width = dp2px(getContext(), 488);
        lp.height = dp2px(getContext(), 188);
        lp.gravity = Gravity.CENTER;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Because the dialog is not cancelable, the back key and outside taps do not close it.
        setCancelable(false);
        dialogWindow.setAttributes(lp);

    }

    public void initOnClicked(){
        //退出功能的实现
        binding.exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // System.exit(0) stops the whole process at once, without finishing activities or
                // running their lifecycle callbacks.
                System.exit(0);
            }
        });
    }

    private static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
