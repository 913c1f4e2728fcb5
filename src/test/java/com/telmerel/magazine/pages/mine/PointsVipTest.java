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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class PointsVipTest extends JobTest {

    @Test
    public void J36_signInOnceADayAndPointsTasks() {
        signIn(PHONE);
        int uid = store().userId(PHONE);
        Robolectric.buildActivity(MainpageActivity.class).setup();
        IntagralActivity a = Robolectric.buildActivity(IntagralActivity.class).setup().get();
        ActivityIntagralBinding b = binding(a);
        waitFor("the balance and the tasks", () -> b.intagralNum.getText().length() > 0
                && b.intagralRecyclerview.getChildCount() > 0);
        assertEquals("500", b.intagralNum.getText().toString());
        assertEquals("立即签到", b.signNow.getText().toString());
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        assertTrue(texts(b.getRoot()).contains(today));

        b.signNow.performClick();
        waitFor("the sign-in", () -> latestToast().contains("获得爱心5分") && b.intagralNum.getText().toString().equals("505"));
        assertEquals("你已连续签到1天，获得爱心5分", latestToast());
        assertEquals(505, store().integral(uid));
        assertTrue(texts(b.getRoot()).contains("√"));
        assertFalse(b.signNow.isEnabled());

        // the reminder switch is kept
        b.sw.performClick();
        assertEquals(1, a.getSharedPreferences("ifsigns", Context.MODE_PRIVATE).getInt("ifsign", 0));

        // a second visit the same day: already signed
        IntagralActivity again = Robolectric.buildActivity(IntagralActivity.class).setup().get();
        ActivityIntagralBinding b2 = binding(again);
        waitFor("the tasks again", () -> b2.intagralRecyclerview.getChildCount() > 0);
        assertEquals("已签到", b2.signNow.getText().toString());
        assertFalse(b2.signNow.isEnabled());
        assertTrue(b2.sw.isChecked());

        // a task's "去完成" jumps to the main page's tab: 观看熊猫直播 to the tab of the live button
        RecyclerView rv = b2.intagralRecyclerview;
        Button go = row(rv, 2).findViewById(R.id.work_btn);
        assertEquals("去完成", go.getText().toString());
        go.performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainpageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("idsf", -1));
        assertTrue(again.isFinishing());
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class, next).setup().get();
        assertEquals(2, main.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
    }

    @Test
    public void J37_vipCentreLevelBalanceBadgeAndExchange() {
        signIn(PHONE);
        int uid = store().userId(PHONE);
        store().grantVip(uid, "2099-01-01 00:00:00");
        VIPCenterActivity a = Robolectric.buildActivity(VIPCenterActivity.class).setup().get();
        ActivityVipCenterBinding b = binding(a);
        waitWithClock("the member, coupons and goods", () -> b.iii.getText().length() > 0
                && b.couponRecyclerview.getAdapter() != null && b.goodsRecyclerview.getAdapter() != null);
        assertEquals("当前可用爱心：500", b.iii.getText().toString());
        assertEquals(View.VISIBLE, b.iconVip.getVisibility());
        assertEquals("2099-01-01", b.datetime.getText().toString());
        assertTrue(b.nowi.getText().length() > 0);
        assertEquals(3, b.couponRecyclerview.getAdapter().getItemCount());

        // a coupon for 100 points
        View coupon = row(b.couponRecyclerview, 0);
        assertEquals("100爱心", ((TextView) coupon.findViewById(R.id.intagral_price)).getText().toString());
        coupon.findViewById(R.id.btn).performClick();
        waitFor("the coupon", () -> latestToast().equals("兑换成功"));
        assertEquals(400, store().integral(uid));
        assertEquals("已兑换", ((Button) row(b.couponRecyclerview, 0).findViewById(R.id.btn)).getText().toString());

        // goods of the backpack: one more 竹子 (10 points)
        ShadowToast.reset();
        View good = row(b.goodsRecyclerview, 0);
        assertEquals("当前已拥2个", ((TextView) good.findViewById(R.id.content)).getText().toString());
        good.findViewById(R.id.btn).performClick();
        waitFor("the goods", () -> latestToast().equals("兑换成功"));
        assertEquals("当前可用爱心：390", b.iii.getText().toString());
        assertEquals("当前已拥3个", ((TextView) row(b.goodsRecyclerview, 0).findViewById(R.id.content)).getText().toString());

        b.moreCoupon.performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(0, more.getIntExtra("type", -1));

        // the badge goes once the membership has ended
        store().grantVip(uid, "2020-01-01 00:00:00");
        VIPCenterActivity later = Robolectric.buildActivity(VIPCenterActivity.class).setup().get();
        ActivityVipCenterBinding b2 = binding(later);
        waitWithClock("the member again", () -> b2.iii.getText().length() > 0);
        assertEquals(View.GONE, b2.iconVip.getVisibility());
    }

    @Test
    public void J38_pointsShopGoodsAndCouponsWithTooFewPointsRefused() {
        signIn("13800000002");
        int uid = store().userId("13800000002");
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("type", 101).putExtra("price", 80);
        CouponActivity shop = Robolectric.buildActivity(CouponActivity.class, goods).setup().get();
        ActivityCouponBinding b = binding(shop);
        waitFor("the goods", () -> b.recyclerview.getAdapter() != null);
        assertEquals("当前爱心80", b.price.getText().toString());
        assertEquals(20, b.recyclerview.getAdapter().getItemCount());

        // 竹子 for 10 points
        row(b.recyclerview, 0).findViewById(R.id.btn).performClick();
        waitFor("the purchase", () -> latestToast().equals("兑换成功"));
        assertEquals("当前爱心70", b.price.getText().toString());
        assertEquals("当前已拥1个", ((TextView) row(b.recyclerview, 0).findViewById(R.id.content)).getText().toString());
        assertEquals(70, store().integral(uid));

        // 熊猫徽章 for 200 points: too few
        row(b.recyclerview, 8).findViewById(R.id.btn).performClick();
        waitFor("the refusal", () -> latestToast().equals("当前爱心不足"));
        // 家园礼包 takes goods from the backpack: the server's message
        row(b.recyclerview, 19).findViewById(R.id.btn).performClick();
        waitFor("the bundle refusal", () -> latestToast().equals("背包里的物品不足，无法兑换家园礼包"));
        assertEquals(70, store().integral(uid));

        // a coupon for 100 points: too few
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ActivityCouponBinding c = binding(coupons);
        waitFor("the coupons", () -> c.recyclerview.getAdapter() != null);
        row(c.recyclerview, 0).findViewById(R.id.btn).performClick();
        waitFor("the coupon refusal", () -> latestToast().equals("爱心不足"));
        assertEquals(70, store().integral(uid));

        // enough points: exchanged, and the list shows it the next time
        signIn(PHONE);
        CouponActivity mine = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ActivityCouponBinding m = binding(mine);
        waitFor("the coupons", () -> m.recyclerview.getAdapter() != null);
        row(m.recyclerview, 0).findViewById(R.id.btn).performClick();
        waitFor("the exchange", () -> latestToast().equals("兑换成功"));
        assertEquals(400, store().integral(store().userId(PHONE)));
        CouponActivity again = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ActivityCouponBinding g = binding(again);
        waitFor("the coupons again", () -> g.recyclerview.getAdapter() != null);
        assertEquals("已兑换", ((Button) row(g.recyclerview, 0).findViewById(R.id.btn)).getText().toString());
    }

    @Test
    public void J39_buyVipWithCouponOrderStaysUnpaid() {
        signIn(PHONE);
        int uid = store().userId(PHONE);
        String vipEnd = store().vipEndTime(uid);
        // the user has a 5-yuan coupon from the points shop
        CouponActivity shop = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ActivityCouponBinding s = binding(shop);
        waitFor("the coupons", () -> s.recyclerview.getAdapter() != null);
        row(s.recyclerview, 0).findViewById(R.id.btn).performClick();
        waitFor("the coupon", () -> latestToast().equals("兑换成功"));

        RenewalVipActivity a = Robolectric.buildActivity(RenewalVipActivity.class).setup().get();
        ActivityVipReBinding b = binding(a);
        // the coupon answer only fills the list the dialog will show (tishi is visible from the start)
        waitFor("the packages and coupons", () -> b.packageRecyclerview.getAdapter() != null
                && a.listc.size() == 1 && b.uName.getText().length() > 0);
        assertEquals("18.00", b.priceNum.getText().toString());
        assertEquals(3, b.packageRecyclerview.getAdapter().getItemCount());
        assertEquals("微信支付", ((TextView) row(b.channelRecyclerview, 0).findViewById(R.id.pay_name)).getText().toString());

        // the quarter package
        row(b.packageRecyclerview, 1).findViewById(R.id.r_package).performClick();
        assertEquals("48.00", b.priceNum.getText().toString());

        // the coupon, from the bottom dialog
        b.payC.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView coupons = dialog.findViewById(R.id.recyclerview_c);
        row(coupons, 0).findViewById(R.id.ibtn).performClick();
        assertEquals("已优惠￥5.00", b.endNum.getText().toString());

        // Alipay isn't open
        row(b.channelRecyclerview, 1).findViewById(R.id.choose).performClick();
        b.toPay.performClick();
        waitFor("the Alipay answer", () -> latestToast().equals("支付宝未开通，请使用微信支付"));
        assertTrue(store().orderStates(uid).isEmpty());

        // WeChat: without the WeChat app the order is made and the user is told so
        row(b.channelRecyclerview, 0).findViewById(R.id.choose).performClick();
        b.toPay.performClick(); // tap() after [res-2]
        waitFor("the missing WeChat", () -> latestToast().equals("您还没有安装微信"));

        // with it, an order is made and the pay request goes to the WeChat app
        installWeChat();
        b.toPay.performClick();
        waitFor("the pay request", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("Sign=WXPay", toWeChat.getStringExtra("_wxapi_payreq_packagevalue"));
        assertTrue(toWeChat.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
        assertEquals(Arrays.asList("NOTPAY", "NOTPAY"), store().orderStates(uid));

        // WeChat answers: the payment failed; the order stays unpaid and there is no VIP
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -1;
        entry.onResp(resp);
        waitFor("the failure shown", () -> latestToast().equals("支付失败"));
        assertTrue(entry.isFinishing());
        assertEquals(Arrays.asList("NOTPAY", "NOTPAY"), store().orderStates(uid));
        assertEquals(vipEnd, store().vipEndTime(uid));
    }

    /** A row of a list, laid out tall enough to hold every row (the screen shows them below the fold). */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 8000);
        return rv.getChildAt(i);
    }

    /** The screen's own view binding (BaseActivity keeps it protected). */
    @SuppressWarnings("unchecked")
    static <T> T binding(BaseActivity<?> activity) {
        try {
            java.lang.reflect.Field f = BaseActivity.class.getDeclaredField("viewBinding");
            f.setAccessible(true);
            return (T) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
