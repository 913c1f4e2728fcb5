/*
 * Shows a fixed-size dialog for entering a phone number and a verification code. Typing enables
 * the get-code button once the number field holds 11 characters. Tapping it validates the number
 * with ApkTool.isChinaPhoneLegal, posts it as JSON to the server from a new thread, and starts a
 * 60-second countdown on the button. A reply whose errno is "0" is routed through a main-looper
 * Handler, which shows a toast and enables the confirm button. Confirm forwards to the
 * OnClickInAdp callback, which reads the entries through getPhoneNumber and getVerNumber; cancel
 * dismisses.
 */
package com.telmerel.magazine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.databinding.DialogBindingBinding;
import com.telmerel.magazine.utils.ApkTool;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.OnClickInAdp;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class DialogBinding extends Dialog{
    private DialogBindingBinding binding;
    private OnClickInAdp mOnClickInAdp;
    /**
     * Holds the latest text passed to onTextChanged so afterTextChanged can check its length.
     */
    private CharSequence s;

    /**
     * OkHttp delivers enqueue callbacks on a background thread, so the success path sends message
     * 101 here and the view changes run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==101){
                ToastUtils.setView(R.layout.toast_right_view);
                ToastUtils.show("验证码已发送");
                binding.btnConfirm.setEnabled(true);
            }
        }
    };

    public DialogBinding(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setDialogLocation and initOnClicked run, because the
        // listeners they set up read binding's views.
        binding = DialogBindingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDialogLocation();
        initOnClicked();
        // The text watcher only fires when the text changes, so this call makes get-code start
        // disabled while the number field is still empty.
        binding.getCode.setEnabled(false);
    }

    /**
     * 根据需求来设置dialog的位置，wdith,height等
     */
    public void setDialogLocation() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // dp2px scales by the display density. At density 2.0, 540 × 360 dp becomes a window of
        // 1080 × 720 px.
        lp.width = dp2px(getContext(), 540);
        lp.height = dp2px(getContext(), 360);
        lp.gravity = Gravity.CENTER;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Not cancelable, so a back press or an outside tap leaves the dialog open; the cancel
        // button is the way out here.
        setCancelable(false);
        dialogWindow.setAttributes(lp);
    }

    public String getPhoneNumber(){
        return binding.tvName.getText().toString();
    }

    public String getVerNumber(){
        return binding.code.getText().toString();
    }

    public void setOnClickInAdp(OnClickInAdp onClickInAdp){
        mOnClickInAdp = onClickInAdp;
    }

    public void initOnClicked(){
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnClickInAdp must be called before the user can press confirm. The callback
                // always receives position 0.
                mOnClickInAdp.onItemClick(view,0);
            }
        });

        binding.tvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                s=charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is checked here; the number's format is checked when get-code is
                // tapped. Any 11-character entry enables the button, and 10 or 12 characters
                // disable it again.
                if(s.length()==11){
                    binding.getCode.setTextColor(Color.parseColor("#0968F7"));
                    binding.getCode.setEnabled(true);
                }else{
                    binding.getCode.setTextColor(Color.parseColor("#999999"));
                    binding.getCode.setEnabled(false);
                }
            }
        });

        binding.getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the number fails the format check, no request is sent, no countdown starts,
                // and a toast is shown instead.
                if(ApkTool.isChinaPhoneLegal(binding.tvName.getText().toString())){
                    getCode(binding.tvName.getText().toString());
                    //倒计时
                    timePicker();
                }else{
                    ToastUtils.setView(R.layout.toast_view);
                    ToastUtils.show("请输入正确的手机号");
                }
            }
        });

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    private void timePicker(){
        // Disabled for the whole countdown so repeated taps cannot start extra requests or timers;
        // only onFinish enables it again.
        binding.getCode.setEnabled(false);
        // Runs for 60000 ms with a tick every 1000 ms. onTick receives the remaining milliseconds.
        CountDownTimer countDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long l) {
                // The cast applies before the division, which is harmless because the value is at
                // most 60000. For example, 59980 ms remaining shows 59.
                int temp=(int)l/1000;
                binding.getCode.setText(temp+"秒");
            }

            @Override
            public void onFinish() {
                binding.getCode.setText("重新获取");
                binding.getCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    private void getCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The request body is the JSON object {"phone": phone}.
        JSONObject mj = new JSONObject(map);
        Thread t1 = new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance()
                        .post("http://203.0.113.10:8000/login/loginUser/obtainCode", mj.toString())
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                                e.printStackTrace();
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Success is only an errno equal to the string "0". Any other
                                // reply leaves the confirm button unchanged and sends no message.
                                if(jsonmapUtil.jsonToMap(response.body().string()).get("errno").equals("0")){
                                    Message message = new Message();
                                    message.what=101;
                                    handler.sendMessage(message);
                                }
                            }
                        });
            }
        });
        t1.start();
    }
}
