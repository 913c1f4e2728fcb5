/*
 * Tests the points and membership screens reached from the 我的 tab. It covers daily sign-in and
 * tasks, the VIP centre with its balance, badge and exchanges, the points shop for a user with too
 * few points, and a VIP purchase whose WeChat payment fails. Each screen is reached with
 * FragmentMineTest.open, as a user taps through, and its views are read from the activity's own
 * view binding through binding. Points, orders and membership end times are checked in store() as
 * well as on screen. shop reaches the points shop through the VIP centre.
 */
package com.telmerel.magazine.pages.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.databinding.ActivityCouponBinding;
import com.telmerel.magazine.databinding.ActivityIntagralBinding;
import com.telmerel.magazine.databinding.ActivityVipCenterBinding;
import com.telmerel.magazine.databinding.ActivityVipReBinding;
import com.telmerel.magazine.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.telmerel.magazine.pages.MainpageActivity;

import com.telmerel.magazine.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

public class PointsVipTest extends JobTest {

    @Test
    public void J36_signInOnceADayAndPointsTasks() {
        signIn(PHONE);
        int uid = store().userId(PHONE);
        MainpageActivity main = FragmentMineTest.mineTab();
        IntagralActivity a = FragmentMineTest.open(main, R.id.btn_sign_in, IntagralActivity.class);
        ActivityIntagralBinding b = binding(a);
        // The balance and the task list fill separately, and the wait needs both before anything
        // is read.
        waitFor("the balance and the tasks", () -> b.intagralNum.getText().length() > 0
                && b.intagralRecyclerview.getChildCount() > 0);
        assertEquals("500", b.intagralNum.getText().toString());
        assertEquals("立即签到", b.signNow.getText().toString());
        // The sign-in row shows today's month and day, so the test formats the current date the
        // same MM-dd way.
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        assertTrue(texts(b.getRoot()).contains(today));

        tap(b.signNow);
        // Signing in adds 5 points, taking 500 to 505. The wait checks the toast and the new
        // balance together.
        waitFor("the sign-in", () -> latestToast().contains("获得爱心5分") && b.intagralNum.getText().toString().equals("505"));
        assertEquals("你已连续签到1天，获得爱心5分", latestToast());
        assertEquals(505, store().integral(uid));
        assertTrue(texts(b.getRoot()).contains("√"));
        // After signing in, the day is marked √ and the button can't be pressed again.
        assertFalse(b.signNow.isEnabled());

        // the reminder switch is kept
        tap(b.sw);
        // Turning the switch on stores 1 under ifsign in the ifsigns preferences; 0 is the
        // fallback when nothing is stored.
        assertEquals(1, a.getSharedPreferences("ifsigns", Context.MODE_PRIVATE).getInt("ifsign", 0));

        // a second visit the same day: already signed
        IntagralActivity again = FragmentMineTest.open(main, R.id.btn_sign_in, IntagralActivity.class);
        ActivityIntagralBinding b2 = binding(again);
        waitFor("the tasks again", () -> b2.intagralRecyclerview.getChildCount() > 0);
        assertEquals("已签到", b2.signNow.getText().toString());
        assertFalse(b2.signNow.isEnabled());
        assertTrue(b2.sw.isChecked());

        // a task's "去完成" jumps to the main page's tab: 观看熊猫直播 to the tab of the live button
        RecyclerView rv = b2.intagralRecyclerview;
        // Row 2 of the task list is the live-watching task whose button is checked here.
        Button go = item(rv, 2).findViewById(R.id.work_btn);
        assertEquals("去完成", go.getText().toString());
        tap(go);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainpageActivity.class.getName(), next.getComponent().getClassName());
        // The idsf extra carries the main-page tab to open, 2 here. The rebuilt MainpageActivity
        // must then show page 2 of its pager.
        assertEquals(2, next.getIntExtra("idsf", -1));
        // The task screen finishes itself after starting the main page.
        assertTrue(again.isFinishing());
        MainpageActivity opened = Robolectric.buildActivity(MainpageActivity.class, next).setup().get();
        assertEquals(2, opened.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
    }

    @Test
    public void J37_vipCentreLevelBalanceBadgeAndExchange() {
        signIn(PHONE);
        int uid = store().userId(PHONE);
        // An end time well ahead makes the user a member, so the badge shows and datetime displays
        // the date part.
        store().grantVip(uid, "2099-01-01 00:00:00");
        MainpageActivity main = FragmentMineTest.mineTab();
        VIPCenterActivity a = FragmentMineTest.open(main, R.id.vip_center, VIPCenterActivity.class);
        ActivityVipCenterBinding b = binding(a);
        waitWithClock("the member, coupons and goods", () -> b.iii.getText().length() > 0
                && b.couponRecyclerview.getAdapter() != null && b.goodsRecyclerview.getAdapter() != null);
        assertEquals("当前可用爱心：500", b.iii.getText().toString());
        assertEquals(View.VISIBLE, b.iconVip.getVisibility());
        assertEquals("2099-01-01", b.datetime.getText().toString());
        assertTrue(b.nowi.getText().length() > 0);
        // Three coupons are offered, and row 0 costs 100 points.
        assertEquals(3, b.couponRecyclerview.getAdapter().getItemCount());

        // a coupon for 100 points
        View coupon = item(b.couponRecyclerview, 0);
        assertEquals("100爱心", ((TextView) coupon.findViewById(R.id.intagral_price)).getText().toString());
        tap(coupon.findViewById(R.id.btn));
        // Exchanging the 100-point coupon takes the store from 500 to 400, and the row's button
        // then reads 已兑换.
        waitFor("the coupon", () -> latestToast().equals("兑换成功"));
        assertEquals(400, store().integral(uid));
        assertEquals("已兑换", ((Button) item(b.couponRecyclerview, 0).findViewById(R.id.btn)).getText().toString());

        // goods of the backpack: one more 竹子 (10 points)
        ShadowToast.reset();
        View good = item(b.goodsRecyclerview, 0);
        assertEquals("当前已拥2个", ((TextView) good.findViewById(R.id.content)).getText().toString());
        tap(good.findViewById(R.id.btn));
        waitFor("the goods", () -> latestToast().equals("兑换成功"));
        // The goods row costs 10: 400 − 10 gives 390 on screen, and the owned count goes from 2 to
        // 3.
        assertEquals("当前可用爱心：390", b.iii.getText().toString());
        assertEquals("当前已拥3个", ((TextView) item(b.goodsRecyclerview, 0).findViewById(R.id.content)).getText().toString());

        tap(b.moreCoupon);
        // The more-coupons control opens CouponActivity with type 0; the goods control is reached
        // through shop instead.
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(0, more.getIntExtra("type", -1));

        // the badge goes once the membership has ended
        store().grantVip(uid, "2020-01-01 00:00:00");
        VIPCenterActivity later = FragmentMineTest.open(main, R.id.vip_center, VIPCenterActivity.class);
        ActivityVipCenterBinding b2 = binding(later);
        waitWithClock("the member again", () -> b2.iii.getText().length() > 0);
        assertEquals(View.GONE, b2.iconVip.getVisibility());
    }

    @Test
    public void J38_pointsShopGoodsAndCouponsWithTooFewPointsRefused() {
        // A second seeded user, who has 80 points, is used so that the refusals below are reached.
        signIn("13800000002");
        int uid = store().userId("13800000002");
        MainpageActivity main2 = FragmentMineTest.mineTab();
        CouponActivity shop = shop(main2, R.id.more_goods);
        ActivityCouponBinding b = binding(shop);
        waitFor("the goods", () -> b.recyclerview.getAdapter() != null);
        assertEquals("当前爱心80", b.price.getText().toString());
        // Twenty goods are listed. Row 0 costs 10, row 8 costs 200 and row 19 is the bundle.
        assertEquals(20, b.recyclerview.getAdapter().getItemCount());

        // 竹子 for 10 points
        tap(item(b.recyclerview, 0).findViewById(R.id.btn));
        waitFor("the purchase", () -> latestToast().equals("兑换成功"));
        // 80 − 10 leaves 70, shown on screen here and in the store below.
        assertEquals("当前爱心70", b.price.getText().toString());
        assertEquals("当前已拥1个", ((TextView) item(b.recyclerview, 0).findViewById(R.id.content)).getText().toString());
        assertEquals(70, store().integral(uid));

        // 熊猫徽章 for 200 points: too few
        tap(item(b.recyclerview, 8).findViewById(R.id.btn));
        // 200 is more than the 70 left, so the exchange is refused with the screen's own message.
        waitFor("the refusal", () -> latestToast().equals("当前爱心不足"));
        // 家园礼包 takes goods from the backpack: the server's message
        tap(item(b.recyclerview, 19).findViewById(R.id.btn));
        waitFor("the bundle refusal", () -> latestToast().equals("背包里的物品不足，无法兑换家园礼包"));
        // Neither refusal charges anything, so the store still holds 70.
        assertEquals(70, store().integral(uid));

        // a coupon for 100 points: too few
        CouponActivity coupons = shop(main2, R.id.more_coupon);
        ActivityCouponBinding c = binding(coupons);
        waitFor("the coupons", () -> c.recyclerview.getAdapter() != null);
        tap(item(c.recyclerview, 0).findViewById(R.id.btn));
        // The coupon costs 100 against 70 points, and its refusal text differs from the goods one.
        waitFor("the coupon refusal", () -> latestToast().equals("爱心不足"));
        assertEquals(70, store().integral(uid));

        // enough points: exchanged, and the list shows it the next time
        signIn(PHONE);
        MainpageActivity main = FragmentMineTest.mineTab();
        CouponActivity mine = shop(main, R.id.more_coupon);
        ActivityCouponBinding m = binding(mine);
        waitFor("the coupons", () -> m.recyclerview.getAdapter() != null);
        tap(item(m.recyclerview, 0).findViewById(R.id.btn));
        waitFor("the exchange", () -> latestToast().equals("兑换成功"));
        assertEquals(400, store().integral(store().userId(PHONE)));
        // A newly opened coupon list reads the exchange back, so row 0 now shows 已兑换.
        CouponActivity again = shop(main, R.id.more_coupon);
        ActivityCouponBinding g = binding(again);
        waitFor("the coupons again", () -> g.recyclerview.getAdapter() != null);
        assertEquals("已兑换", ((Button) item(g.recyclerview, 0).findViewById(R.id.btn)).getText().toString());
    }

    @Test
    public void J39_buyVipWithCouponOrderStaysUnpaid() {
        signIn(PHONE);
        int uid = store().userId(PHONE);
        // The membership end time is kept so that the failed payment can be shown to leave it
        // unchanged.
        String vipEnd = store().vipEndTime(uid);
        // the user has a 5-yuan coupon from the points shop
        MainpageActivity main = FragmentMineTest.mineTab();
        CouponActivity shop = shop(main, R.id.more_coupon);
        ActivityCouponBinding s = binding(shop);
        waitFor("the coupons", () -> s.recyclerview.getAdapter() != null);
        // Exchanging coupon row 0 gives the user the coupon that the purchase screen offers below.
        tap(item(s.recyclerview, 0).findViewById(R.id.btn));
        waitFor("the coupon", () -> latestToast().equals("兑换成功"));

        RenewalVipActivity a = FragmentMineTest.open(main, R.id.subscribe1, RenewalVipActivity.class);
        ActivityVipReBinding b = binding(a);
        // the coupon answer only fills the list the dialog will show (tishi is visible from the start)
        waitFor("the packages and coupons", () -> b.packageRecyclerview.getAdapter() != null
                && a.listc.size() == 1 && b.uName.getText().length() > 0);
        assertEquals("18.00", b.priceNum.getText().toString());
        assertEquals(3, b.packageRecyclerview.getAdapter().getItemCount());
        assertEquals("微信支付", ((TextView) item(b.channelRecyclerview, 0).findViewById(R.id.pay_name)).getText().toString());

        // the quarter package
        tap(item(b.packageRecyclerview, 1).findViewById(R.id.r_package));
        // Choosing package 1 changes the price from 18.00 to 48.00.
        assertEquals("48.00", b.priceNum.getText().toString());

        // the coupon, from the bottom dialog
        tap(b.payC);
        // payC opens a bottom dialog, and onScreen gives the dialog being shown, whose coupon list
        // holds the exchanged coupon.
        Dialog dialog = onScreen();
        RecyclerView coupons = dialog.findViewById(R.id.recyclerview_c);
        tap(item(coupons, 0).findViewById(R.id.ibtn));
        // Picking the coupon shows a ￥5.00 discount in endNum.
        assertEquals("已优惠￥5.00", b.endNum.getText().toString());

        // Alipay isn't open
        tap(item(b.channelRecyclerview, 1).findViewById(R.id.choose));
        assertEquals(Collections.singletonList("立即支付"), texts(b.toPay));
        tap(b.toPay);
        waitFor("the Alipay answer", () -> latestToast().equals("支付宝未开通，请使用微信支付"));
        // Paying through channel 1 makes no order at all, so orderStates stays empty.
        assertTrue(store().orderStates(uid).isEmpty());

        // WeChat: without the WeChat app the order is made and the user is told so
        tap(item(b.channelRecyclerview, 0).findViewById(R.id.choose));
        tap(b.toPay);
        // Without WeChat installed an order is still made; it is the first of the two NOTPAY
        // orders counted below.
        waitFor("the missing WeChat", () -> latestToast().equals("您还没有安装微信"));

        // with it, an order is made and the pay request goes to the WeChat app
        installWeChat();
        tap(b.toPay);
        // peek leaves the intent on the queue, so the wait doesn't consume it before
        // getNextStartedActivity reads it.
        waitFor("the pay request", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The intent carries the pay request's fields as extras: the fixed package value and a
        // prepay id starting with wx.
        assertEquals("Sign=WXPay", toWeChat.getStringExtra("_wxapi_payreq_packagevalue"));
        assertTrue(toWeChat.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
        // Two orders now exist, one from each WeChat attempt, and both are unpaid.
        assertEquals(Arrays.asList("NOTPAY", "NOTPAY"), store().orderStates(uid));

        // WeChat answers: the payment failed; the order stays unpaid and there is no VIP
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -1;
        // The WeChat answer is delivered by calling onResp directly on a built WXPayEntryActivity,
        // with errCode −1 as the failure.
        entry.onResp(resp);
        waitFor("the failure shown", () -> latestToast().equals("支付失败"));
        assertTrue(entry.isFinishing());
        assertEquals(Arrays.asList("NOTPAY", "NOTPAY"), store().orderStates(uid));
        // With the payment failed, both orders stay NOTPAY and the end time equals the one read
        // before.
        assertEquals(vipEnd, store().vipEndTime(uid));
    }

    /** The points shop as a user reaches it: 我的 → 会员中心 → 更多 (coupons or goods). */
    private static CouponActivity shop(MainpageActivity main, int more) {
        // The balance text is waited for before the more control is tapped, so the list is opened
        // from a loaded VIP centre.
        VIPCenterActivity vip = FragmentMineTest.open(main, R.id.vip_center, VIPCenterActivity.class);
        ActivityVipCenterBinding b = binding(vip);
        waitWithClock("the member", () -> b.iii.getText().length() > 0);
        return FragmentMineTest.open(vip, more, CouponActivity.class);
    }

    /** The screen's own view binding (BaseActivity keeps it protected). */
    @SuppressWarnings("unchecked")
    static <T> T binding(BaseActivity<?> activity) {
        try {
            // getDeclaredField is asked of BaseActivity itself because it finds only fields
            // declared on that class, not those a subclass inherits. setAccessible lets this test,
            // in another package, read the protected field.
            java.lang.reflect.Field f = BaseActivity.class.getDeclaredField("viewBinding");
            f.setAccessible(true);
            // The cast is unchecked: T is whatever the caller assigns the result to, so a wrong
            // binding type fails at that assignment with a ClassCastException.
            return (T) f.get(activity);
        } catch (ReflectiveOperationException e) {
            // A missing field becomes an AssertionError, so the test fails with its cause.
            throw new AssertionError(e);
        }
    }
}
