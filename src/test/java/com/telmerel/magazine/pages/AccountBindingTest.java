/*
 * Covers the banner the main page shows when an account is missing a WeChat or phone binding. The
 * first test binds WeChat by passing WXEntryActivity a successful authorisation response. The
 * second test binds a phone through the SMS dialog, checking first that a wrong code is refused
 * and then that the right code is accepted. Both tests check the result against store() using the
 * user id taken before binding. The second test creates its WeChat-only account with wxSignIn,
 * which posts to the local login endpoint and writes the returned token into the "tokens"
 * preferences that the login tests also read.
 */
package com.telmerel.magazine.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.dialog.LoadingDialog;
import com.telmerel.magazine.server.MagazineServer;
import com.telmerel.magazine.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AccountBindingTest extends JobTest {

    @Test
    public void J4_bindWeChatFromTheBanner() {
        signIn(PHONE);
        // The user id is taken before binding, so the openid and phone asserted at the end belong
        // to this same user.
        int uid = store().userId(PHONE);
        ActivityController<MainpageActivity> controller = Robolectric.buildActivity(MainpageActivity.class).setup();
        MainpageActivity main = controller.get();
        // The banner and text views are looked up once. The waits below keep polling these same
        // view objects.
        View banner = main.findViewById(R.id.dialog);
        TextView text = main.findViewById(R.id.o_name);
        waitFor("the banner", () -> text.getText().toString().equals("检测到当前账号未绑定微信，点击绑定。"));
        assertEquals(View.VISIBLE, banner.getVisibility());

        tap(main.findViewById(R.id.confirm));
        // the WeChat app authorises and answers the app's WXEntryActivity with its code
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = MagazineServer.wechatCode();
        entry.onResp(resp);
        // Pausing and resuming the main page stands for coming back from the WeChat app. The
        // banner's removal is awaited only after this cycle.
        controller.pause().resume();

        waitFor("the banner to go", () -> banner.getVisibility() == View.GONE);
        assertEquals("绑定成功", latestToast());
        // Every dialog shown is checked, not just the latest one, so any loading dialog still open
        // from the bind fails the test.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        assertTrue(store().openid(uid).startsWith("oWx_"));
        // The phone from the earlier sign-in stays on the account after the WeChat bind.
        assertEquals(PHONE, store().phone(uid));
    }

    @Test
    public void J4_bindPhoneBySmsCodeRefusesAWrongCode() throws Exception {
        String phone = "13900000009";
        // The account is created with only a WeChat openid, so the banner text asks for a phone
        // binding instead.
        int uid = store().userIdOfToken(wxSignIn("oWx_only_wechat"));
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        View banner = main.findViewById(R.id.dialog);
        TextView text = main.findViewById(R.id.o_name);
        waitFor("the banner", () -> text.getText().toString().equals("检测到当前账号未绑定手机号，点击绑定。"));

        tap(main.findViewById(R.id.confirm));
        // The latest dialog is taken right after the confirm tap, while it is still the binding
        // dialog that tap opened.
        Dialog binding = ShadowDialog.getLatestDialog();
        binding.<EditText>findViewById(R.id.tv_name).setText(phone);
        tap(binding.findViewById(R.id.get_code));
        waitFor("the SMS code", () -> latestToast().equals("验证码已发送"));
        String code = MagazineServer.lastCode(phone);

        // Only the first digit is changed: it becomes '2' if it was '1', and '1' otherwise. For
        // example, 123456 becomes 223456 and 482913 becomes 182913. The wrong code therefore has
        // the same length but never equals the real one.
        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        binding.<EditText>findViewById(R.id.code).setText(wrong);
        tap(binding.findViewById(R.id.btn_confirm));
        waitFor("the refusal", () -> latestToast().equals("验证码错误"));
        // A refused code leaves the phone empty and the banner in place.
        assertEquals("", store().phone(uid));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The same dialog is used again, because it stays open after a refusal.
        binding.<EditText>findViewById(R.id.code).setText(code);
        tap(binding.findViewById(R.id.btn_confirm));
        waitFor("the banner to go", () -> banner.getVisibility() == View.GONE);
        assertEquals(phone, store().phone(uid));
        // A successful bind closes the dialog as well as hiding the banner.
        assertFalse(binding.isShowing());
    }

    /** Signs in a new WeChat-only account through the sign-in stand-in's WeChat login; keeps the token. */
    private static String wxSignIn(String openid) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:8000/login/loginUser/wxLogin")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        new JSONObject().put("openid", openid).toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The token is read from data.token in the reply. try-with-resources closes the
            // response even if parsing throws.
            String token = new JSONObject(response.body().string()).getJSONObject("data").getString("token");
            // commit writes synchronously, so the token is stored before the test builds
            // MainpageActivity.
            RuntimeEnvironment.getApplication().getSharedPreferences("tokens", Context.MODE_PRIVATE)
                    .edit().putString("token", token).commit();
            return token;
        }
    }
}
