package com.telmerel.magazine.server;

// Stand-in for the app's backend (stubs/server): one account and what it keeps (points, membership,
// collections, likes, follows, subscriptions, shelf, recent reading, sign-ins, goods, coupons, read marks).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class User {
    int id;
    String phone = "";
    String openid = "";
    String nickname = "";
    int sex;
    String introduction = "";
    String headUrl = "";
    String backUrl = "";
    String addTime = "";
    int integral;
    int totalNumber;
    String endTime = "2020-01-01 00:00:00";
    boolean tablet;

    /** typeId (0 magazine, 1 cartoon, 2 news, 3 wallpaper) → ids, the latest first */
    final Map<Integer, LinkedList<Integer>> collections = new HashMap<>();
    /** typeId → ids read lately, the latest first */
    final Map<Integer, LinkedList<Integer>> recent = new HashMap<>();
    /** "typeId:workId:chapterId" */
    final Set<String> likes = new HashSet<>();
    final LinkedHashSet<Integer> follows = new LinkedHashSet<>();
    final LinkedHashSet<Integer> subs = new LinkedHashSet<>();
    final LinkedList<Integer> shelfMagazines = new LinkedList<>();
    final LinkedList<Integer> shelfCartoons = new LinkedList<>();
    final List<String> signLog = new ArrayList<>();
    /** day → minutes read */
    final Map<String, Integer> minutes = new HashMap<>();
    /** "kind:day" of the tasks done (read, live, share) */
    final Set<String> tasksDone = new HashSet<>();
    /** goods id → count */
    final Map<Integer, Integer> goods = new HashMap<>();
    /** coupon id → count */
    final Map<Integer, Integer> coupons = new HashMap<>();
    /** "typeId:id" of the messages read and deleted (0 comment reply, 1 system news, 3 feedback) */
    final Set<String> read = new HashSet<>();
    final Set<String> deleted = new HashSet<>();
    /** a binding checked by code and waiting for the "bind anyway" call: "isHave:addString" */
    String pendingBinding;

    static User fromSeed(JsonObject o) {
        User u = new User();
        u.id = Json.i(o, "id");
        u.phone = Json.s(o, "phone");
        u.openid = Json.s(o, "openid");
        u.nickname = Json.s(o, "nickname");
        u.sex = Json.i(o, "sex");
        u.introduction = Json.s(o, "introduction");
        u.headUrl = Json.s(o, "headUrl");
        u.backUrl = Json.s(o, "backUrl");
        u.addTime = Json.s(o, "addTime");
        u.integral = Json.i(o, "integral");
        u.totalNumber = Json.i(o, "totalNumber");
        u.endTime = Json.s(o, "endTime");
        u.tablet = Json.b(o, "tablet");
        if (o.has("collections")) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("collections").entrySet()) {
                u.collections.put(Json.num(e.getKey(), 0), new LinkedList<>(Json.ints(e.getValue())));
            }
        }
        if (o.has("recent")) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("recent").entrySet()) {
                u.recent.put(Json.num(e.getKey(), 0), new LinkedList<>(Json.ints(e.getValue())));
            }
        }
        u.follows.addAll(Json.ints(o.get("follows")));
        u.subs.addAll(Json.ints(o.get("subs")));
        u.shelfMagazines.addAll(Json.ints(o.get("shelfMagazines")));
        u.shelfCartoons.addAll(Json.ints(o.get("shelfCartoons")));
        for (String k : new String[]{"goods", "coupons"}) {
            if (o.has(k)) {
                Map<Integer, Integer> m = k.equals("goods") ? u.goods : u.coupons;
                for (Map.Entry<String, JsonElement> e : o.getAsJsonObject(k).entrySet()) {
                    m.put(Json.num(e.getKey(), 0), e.getValue().getAsInt());
                }
            }
        }
        return u;
    }

    LinkedList<Integer> collection(int typeId) {
        return collections.computeIfAbsent(typeId, k -> new LinkedList<>());
    }

    LinkedList<Integer> recent(int typeId) {
        return recent.computeIfAbsent(typeId, k -> new LinkedList<>());
    }

    boolean signedToday() {
        String day = Json.today();
        for (String t : signLog) {
            if (t.startsWith(day)) {
                return true;
            }
        }
        return false;
    }

    boolean isVip() {
        return endTime.compareTo(Json.now()) > 0;
    }

    /** Points earned: both the balance and the total that drives the member grade grow. */
    void earn(int points) {
        integral += points;
        totalNumber += points;
    }
}
