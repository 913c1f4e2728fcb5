/*
 * Shows a centered two-button prompt whose title and body come from the constructor, with button
 * labels that setBtn can override. Confirming sends a new Message carrying msgWhat to the caller's
 * Handler and then closes the dialog, while the other button only closes it. All text is read once
 * in onCreate, so setBtn must be called before the first show to have any effect.
 */
package com.telmerel.magazine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.telmerel.magazine.R;
import com.telmerel.magazine.databinding.DiaNotDesktopBinding;
import com.telmerel.magazine.utils.Dp2dxUtil;

public class ToDeskTopDialog extends Dialog{


    private int msgWhat;
    private String title;
    private String content;
    /**
     * An empty string means keep the layout's default label, because onCreate only overrides a
     * button whose string is non-empty.
     */
    private String yes = "";
    private String no = "";
    private DiaNotDesktopBinding dBinding;
    private Handler handler;

    public ToDeskTopDialog(@NonNull Context context, Handler handler, String title, String content, int msgWhat) {
        super(context, R.style.MyDialog);
        this.handler = handler;
        this.title = title;
        this.content = content;
        this.msgWhat = msgWhat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dBinding = DiaNotDesktopBinding.inflate(getLayoutInflater());
        setContentView(dBinding.getRoot());
        setDialogLocation();

        dBinding.title.setText(title);
        dBinding.content.setText(content);

        if (!yes.equals("")){
            dBinding.btnConfirm.setText(yes);
        }
        if (!no.equals("")){
            dBinding.btnRe.setText(no);
        }

        dBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's Handler decides what msgWhat means. The message is sent before
                // dismiss, so it is queued even though the dialog closes right after.
                Message message = new Message();
                message.what = msgWhat;
                handler.sendMessage(message);
                dismiss();
            }
        });

        dBinding.btnRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setBtn(String yes, String no){
        this.yes = yes;
        this.no = no;
    }

    public void setDialogLocation(){
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Touches outside the window do not close the dialog, so only the buttons or a back press
        // end it.
        setCanceledOnTouchOutside(false);
        getWindow().getDecorView().setPadding(0,0,0,0);
        lp.gravity = Gravity.CENTER;
        lp.width = Dp2dxUtil.getDp2dx().dp2px(getContext(),480);
        lp.height = Dp2dxUtil.getDp2dx().dp2px(getContext(),200);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setAttributes(lp);
    }
}
