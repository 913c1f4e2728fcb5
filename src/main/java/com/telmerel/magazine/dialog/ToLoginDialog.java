/*
 * Shows a centered prompt that outside touches cannot close, with two buttons. Confirm hands the
 * click to a listener registered through OnClickItem, and cancel ends the whole process with
 * System.exit(0). The dialog does not close itself on confirm, so the listener decides what
 * happens next. The listener has to be registered before the user can click confirm.
 */
package com.telmerel.magazine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.telmerel.magazine.R;
import com.telmerel.magazine.databinding.DiaNotLoginBinding;
import com.telmerel.magazine.utils.Dp2dxUtil;

public class ToLoginDialog extends Dialog {

    private Context mContext;
    private DiaNotLoginBinding dBinding;

    public ToLoginDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dBinding = DiaNotLoginBinding.inflate(getLayoutInflater());
        setContentView(dBinding.getRoot());
        setDialogLocation();

        dBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked button view through. The dialog stays open unless the
                // listener dismisses it.
                onItemClickListener.onItemClicked(v);
            }
        });

        dBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Terminates the app process outright instead of returning to an earlier screen.
                System.exit(0);
            }
        });
    }

    public void setDialogLocation() {
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        setCanceledOnTouchOutside(false);
        getWindow().getDecorView().setPadding(0,0,0,0);
        lp.gravity = Gravity.CENTER;
        lp.width = Dp2dxUtil.getDp2dx().dp2px(getContext(),480);
        lp.height = Dp2dxUtil.getDp2dx().dp2px(getContext(),240);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setAttributes(lp);
    }


    /**
     * Starts another installed app by its package name. Any exception from the lookup or the start
     * is caught and reported with a short toast instead of propagating.
     */
    private void runstallApp(Context context,String packagename){
        //根据包名开启应用
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packagename);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context,"未发现对应APP",Toast.LENGTH_SHORT).show();
        }
    }


    public interface OnItemClickListener{
        void onItemClicked(View view);
    }

    /**
     * Set through OnClickItem and read only when confirm is clicked.
     */
    private OnItemClickListener onItemClickListener;
    public void OnClickItem(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
