package com.telmerel.magazine.server;

// Stand-in for the app's magazine API (:8002/mag/...), points and membership: daily sign-in, the points
// tasks, reading time, member grades, coupons bought with points, VIP packages and the WeChat-pay order.
// The billing stand-in answers unpaid: an order is created and stays unpaid; nothing here grants VIP.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

final class MemberApi {

    /** Minutes a day that count for points. */
    static final int READ_MINUTES_A_DAY = 30;

    private MemberApi() {
    }

    static void register(Router r) {
        Store st = r.store;

        r.get("/mag/member/integralTask", q -> {
            User u = q.user();
            JsonArray tasks = new JsonArray();
            for (JsonObject t : st.tasks) {
                tasks.add(Json.obj("panIntegralTask", Json.copy(t, "kind"), "finish", st.taskDone(u, Json.s(t, "kind"))));
            }
            return Json.obj("integralTaskList", tasks, "user", Views.user(u), "headUrl", u.headUrl,
                    "member", member(u), "panMemberGrade", Views.grade(st.grade(u.totalNumber)),
                    "memberGradeList", Views.all(st.grades));
        });

        r.get("/mag/member/signList", q -> {
            User u = q.user();
            JsonArray log = new JsonArray();
            for (String t : u.signLog) {
                log.add(Json.obj("addTime", t));
            }
            return Json.obj("myIntegral", u.integral, "signRemind", Json.obj("days", signDays(u)), "signLogList", log);
        });

        // once a day; the points are the sign-in task's
        r.post("/mag/member/sign", q -> {
            User u = q.user();
            if (u.signedToday()) {
                throw new ApiError("40201", "今日已签到");
            }
            u.signLog.add(Json.now());
            u.earn(Json.i(st.task("sign"), "content"));
            return Json.obj("integral", u.integral, "days", signDays(u));
        });

        // reading time from the readers: a point a minute up to READ_MINUTES_A_DAY, and the reading task
        r.post("/mag/member/addTime", q -> {
            User u = q.user();
            int typeId = q.i("typeId");
            int workId = q.i("workId");
            if (workId != 0 && typeId >= 0 && typeId <= 2) {
                st.readLately(u, typeId, workId);
            }
            String day = Json.today();
            int before = u.minutes.getOrDefault(day, 0);
            int counted = Math.max(0, Math.min(q.i("number"), READ_MINUTES_A_DAY - before));
            u.minutes.put(day, before + counted);
            u.earn(counted);
            if (before + counted >= 10) {
                st.finishTask(u, "read");
            }
            return Json.obj("isAdd", before + counted < READ_MINUTES_A_DAY ? 1 : 0, "minutes", before + counted,
                    "integral", u.integral);
        });

        r.get("/mag/panLive/getUserInfo", q -> {
            User u = q.user();
            return Json.obj("memberGrade", Views.grade(st.grade(u.totalNumber)), "panUser", Views.user(u),
                    "member", member(u));
        });

        // ---- coupons ---------------------------------------------------------------------------

        r.get("/mag/member/integralList", q -> {
            User u = q.user();
            JsonArray a = new JsonArray();
            for (JsonObject c : st.coupons) {
                a.add(Json.obj("panMemberIntegral", c.deepCopy(),
                        "isHave", u.coupons.getOrDefault(Json.i(c, "id"), 0) > 0 ? 1 : 0));
            }
            return Json.obj("integralList", a);
        });

        // a coupon for its points; 401 when the points don't reach
        r.post("/mag/member/integralChange", q -> {
            User u = q.user();
            JsonObject c = Store.need(st.coupons, q.i("couponId"));
            int price = Json.i(c, "integralNumber");
            if (u.integral < price) {
                throw new ApiError("401", "爱心不足");
            }
            u.integral -= price;
            u.coupons.merge(Json.i(c, "id"), 1, Integer::sum);
            return Json.obj("integral", u.integral);
        });

        r.get("/mag/member/seeCouponList", q -> {
            User u = q.user();
            JsonArray a = new JsonArray();
            for (JsonObject c : st.coupons) {
                if (u.coupons.getOrDefault(Json.i(c, "id"), 0) > 0) {
                    a.add(c.deepCopy());
                }
            }
            return Json.obj("couponList", a);
        });

        // ---- VIP packages and the WeChat-pay order ---------------------------------------------

        r.get("/mag/member/memberPackageList", q -> Json.obj("memberPackageList", Views.all(st.packages),
                "panPaymentMethodList", Views.all(st.payMethods)));

        r.post("/mag/pay/createWechatOrder", q -> {
            User u = q.user();
            JsonObject p = Store.need(st.packages, q.i("packageId"));
            int couponId = q.i("couponId");
            int discount = 0;
            if (couponId != 0) {
                JsonObject c = Store.need(st.coupons, couponId);
                if (u.coupons.getOrDefault(couponId, 0) <= 0) {
                    throw new ApiError("40102", "没有这张优惠券");
                }
                discount = Json.i(c, "discountPrice") * 100;
            }
            String prepayId = "wx" + st.randomHex(14);
            JsonObject order = Json.obj("id", st.newId(), "userId", u.id, "packageId", Json.i(p, "id"),
                    "couponId", couponId, "totalFee", Math.max(1, Json.i(p, "price") - discount),
                    "prepayId", prepayId, "state", "NOTPAY", "addTime", Json.now());
            st.orders.add(order);
            // The sign here is random hex, unlike WeChat Pay, where the sign is computed from the
            // other payment fields with the merchant's key, so this one matches nothing a real
            // payment check would compute.
            return Json.obj("nonceStr", st.randomHex(16), "sign", st.randomHex(16).toUpperCase(),
                    "mchId", "1900000109", "prepayId", prepayId,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "orderId", Json.i(order, "id"), "totalFee", Json.i(order, "totalFee"));
        });
    }

    static JsonObject member(User u) {
        return Json.obj("userId", u.id, "integral", u.integral, "totalNumber", u.totalNumber, "endTime", u.endTime,
                "isVip", u.isVip());
    }

    /** Days signed in a row, up to today (or yesterday when today isn't signed yet). */
    static int signDays(User u) {
        Set<String> days = new HashSet<>();
        for (String t : u.signLog) {
            days.add(t.substring(0, 10));
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(f.parse(Json.today()));
        } catch (ParseException e) {
            c.setTime(new Date());
        }
        if (!days.contains(f.format(c.getTime()))) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        int n = 0;
        while (days.contains(f.format(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }
}
