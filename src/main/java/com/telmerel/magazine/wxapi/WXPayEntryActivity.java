/*
 * Receives WeChat payment results. The intent goes to the SDK from onCreate or onNewIntent. onResp
 * posts a WeiXin event of type 3 with the error code on EventBus and shows a failure toast when
 * the code is not 0. The activity closes after every response.
 */
package com.telmerel.magazine.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.Constant;
import com.telmerel.magazine.bean.WeiXin;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxAPI;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike WXEntryActivity, this uses the two-argument factory and does not call
        // registerApp.
        wxAPI = WXAPIFactory.createWXAPI(this,Constant.WECHAT_APPID);
        wxAPI.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxAPI.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeiXin weiXin = new WeiXin(3, baseResp.errCode, "");// 支付
            EventBus.getDefault().post(weiXin);
            // A successful payment shows no toast here, so subscribers to the event must report
            // it.
            if (baseResp.errCode != 0) {
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("支付失败");
            }
        }
        // Runs for every response type, including those that are not payments.
        finish();
    }
}
