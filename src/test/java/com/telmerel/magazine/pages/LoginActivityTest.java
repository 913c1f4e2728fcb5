/*
 * Signs in through LoginActivity by both routes the screen offers. The phone route checks, in
 * order: an empty phone is caught, a code is sent, a wrong code is refused, and the real code gets
 * through. The WeChat route checks that the SDK refuses to send without a WeChat app, then passes
 * the app's response in through WXEntryActivity. Both tests finish by checking that
 * MainpageActivity was started and that the token kept in "tokens" belongs to the expected user.
 */
package com.telmerel.magazine.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.server.MagazineServer;
import com.telmerel.magazine.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class LoginActivityTest extends JobTest {

    @Test
    public void J3_signInByPhoneAndSmsCode() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // get_code is tapped while the phone field is still empty, to trigger the empty-phone
        // check.
        tap(login.findViewById(R.id.get_code));
        waitFor("the empty phone caught", () -> latestToast().equals("请输入手机号"));

        ((EditText) login.findViewById(R.id.tv_name)).setText(PHONE);
        tap(login.findViewById(R.id.get_code));
        waitFor("the code sent", () -> latestToast().equals("验证码已发送"));
        // The code the server issued is read back directly, so the test does not depend on any
        // particular value.
        String code = MagazineServer.lastCode(PHONE);
        tap(login.findViewById(R.id.is_read));

        ((EditText) login.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.edit_confirm));
        waitFor("the refusal", () -> latestToast().equals("验证码错误"));

        ((EditText) login.findViewById(R.id.code)).setText(code);
        tap(login.findViewById(R.id.edit_confirm));
        waitFor("the main page", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainpageActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the main page, the login screen finishes itself.
        assertTrue(login.isFinishing());
        String token = login.getSharedPreferences("tokens", Context.MODE_PRIVATE).getString("token", "");
        assertEquals(store().userId(PHONE), store().userIdOfToken(token));
        // The activity is run through to destroy, so it does not stay alive into later tests.
        controller.pause().stop().destroy();
    }

    @Test
    public void J3_signInByWeChat() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // is_read is tapped before the WeChat button, just as in the phone route.
        tap(login.findViewById(R.id.is_read));
        tap(login.findViewById(R.id.wx));
        // the SDK took the SendAuth request and stopped there: no WeChat app to hand it to
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq failed for wechat app signature check failed")));

        // the WeChat app isn't here: its answer to the SDK's SendAuth request, as WXEntryActivity gets it
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = MagazineServer.wechatCode("oWx_demo_0002"); // seed user 2, 13800000002
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().onResp(resp);

        waitFor("the main page", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainpageActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String token = login.getSharedPreferences("tokens", Context.MODE_PRIVATE).getString("token", "");
        // The seeded openid signs in as the user who owns phone 13800000002, so the kept token
        // maps to that user's id.
        assertEquals(store().userId("13800000002"), store().userIdOfToken(token));
        controller.pause().stop().destroy();
    }
}
