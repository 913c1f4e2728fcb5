package com.telmerel.magazine.server;

// Stand-in for the app's magazine API (:8002/mag/panLive/... and /mag/liveGame/...): the live rooms, likes,
// live comments, the goods shop and backpack, gifts sent to a room (with their WebSocket notices), the quiz,
// the online PK (a matched player, or the quiz robot, which the app plays itself, when nobody else waits),
// rankings and prize exchange.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class LiveApi {

    /** The rival named when no other player is waiting; the app plays it itself (startRR). */
    static final int ROBOT_ID = 3;

    private LiveApi() {
    }

    static void register(Router r) {
        Store st = r.store;

        // ---- rooms -----------------------------------------------------------------------------

        r.post("/mag/panLive/getLiveRoom", q -> {
            User u = q.user();
            return Json.obj("list", Views.all(Json.page(st.rooms, q.i("page", 1), q.i("size", 0))),
                    "memberGrade", Views.grade(st.grade(u.totalNumber)), "panMember", MemberApi.member(u),
                    "memberGradeList", Views.all(st.grades), "userId", u.id);
        });

        // 999 to the room: someone came in; the day's live task gives its points
        r.post("/mag/panLive/getIntoLive", q -> {
            User u = q.user();
            JsonObject room = Store.need(st.rooms, q.i("roomId"));
            if (st.finishTask(u, "live")) {
                Notices.toUser(u.id, null, 998, Json.obj("integral", u.integral));
            }
            int level = Json.i(st.grade(u.totalNumber), "orderNumber");
            Notices.toRoom(String.valueOf(Json.i(room, "id")), 999, uid -> Json.obj("id", u.id,
                    "nickname", u.nickname, "memberGrade", Json.obj("orderNumber", level)));
            return null;
        });

        // 1003 to the room with the new count
        r.post("/mag/panLive/setRoomLike", q -> {
            q.user();
            JsonObject room = Store.need(st.rooms, q.i("roomId"));
            room.addProperty("likeNumber", Json.i(room, "likeNumber") + 1);
            int likes = Json.i(room, "likeNumber");
            Notices.toRoom(String.valueOf(Json.i(room, "id")), 1003, uid -> Json.obj("likeNumber", likes));
            return Json.obj("likeNumber", likes);
        });

        // 1002 to the room; content arrives \\u-escaped as the app writes it
        r.post("/mag/panLive/setLiveContent", q -> {
            User u = q.user();
            JsonObject room = Store.need(st.rooms, q.i("roomId"));
            String content = q.s("content", "");
            if (content.trim().isEmpty()) {
                throw new ApiError("-1", "评论内容不能为空");
            }
            JsonObject c = Json.obj("id", st.newId(), "roomId", Json.i(room, "id"), "userId", u.id,
                    "nickname", u.nickname, "content", content, "addTime", Json.now(),
                    "memberGrade", Json.i(st.grade(u.totalNumber), "orderNumber"));
            st.liveComments.add(c);
            Notices.toRoom(String.valueOf(Json.i(room, "id")), 1002, uid -> liveComment(c, uid));
            return null;
        });

        r.post("/mag/panLive/getLiveContent", q -> {
            User u = q.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.liveComments) {
                if (Json.i(c, "roomId") == q.i("roomId")) {
                    l.add(c);
                }
            }
            JsonArray a = new JsonArray();
            for (JsonObject c : Json.page(l, q.i("page", 1), q.i("size", 0))) {
                a.add(liveComment(c, u.id));
            }
            return a;
        });

        // ---- goods: the shop, the backpack, the goods placed in a room -------------------------

        r.post("/mag/panLive/getGoodsList", q -> {
            User u = q.user();
            JsonArray a = new JsonArray();
            for (JsonObject g : Json.page(st.goods, q.i("page", 1), q.i("size", 0))) {
                a.add(Views.good(g, u));
            }
            return Json.obj("list", a, "panMember", MemberApi.member(u));
        });

        r.post("/mag/panLive/getGoodsList3", q -> {
            User u = q.user();
            List<JsonObject> owned = new ArrayList<>();
            for (JsonObject g : st.goods) {
                if (u.goods.getOrDefault(Json.i(g, "id"), 0) > 0) {
                    owned.add(g);
                }
            }
            JsonArray a = new JsonArray();
            for (JsonObject g : Json.page(owned, q.i("page", 1), q.i("size", 0))) {
                a.add(Views.good(g, u));
            }
            return a;
        });

        // typeId 0: every kind
        r.post("/mag/panLive/getGoodsSl", q -> {
            q.user();
            Set<Integer> ids = new LinkedHashSet<>();
            for (JsonObject placed : st.roomGoods) {
                JsonObject g = Store.find(st.goods, Json.i(placed, "goodId"));
                if (Json.i(placed, "roomId") == q.i("roomId") && g != null
                        && (q.i("typeId") == 0 || Json.i(g, "typeId") == q.i("typeId"))) {
                    ids.add(Json.i(g, "id"));
                }
            }
            JsonArray a = new JsonArray();
            for (int id : Json.page(new ArrayList<>(ids), q.i("page", 1), q.i("size", 0))) {
                JsonObject g = Store.find(st.goods, id);
                a.add(Json.obj("goodId", id, "goodName", Json.s(g, "goodName"), "url", Json.s(g, "url"),
                        "typeId", Json.i(g, "typeId")));
            }
            return a;
        });

        // buy into the backpack; a bundle (idsNumber "id:count,...") takes its goods from the backpack
        r.post("/mag/panLive/userAddGoods", q -> {
            User u = q.user();
            JsonObject g = Store.need(st.goods, q.i("goodId"));
            String bundle = Json.s(g, "idsNumber");
            if (!bundle.isEmpty()) {
                for (String part : bundle.split(",")) {
                    String[] idCount = part.split(":");
                    if (u.goods.getOrDefault(Json.num(idCount[0], 0), 0) < Json.num(idCount[1], 0)) {
                        throw new ApiError("401", "背包里的物品不足，无法兑换" + Json.s(g, "goodName"));
                    }
                }
            }
            int price = Json.i(g, "goodNumber");
            if (u.integral < price) {
                throw new ApiError("401103", "爱心不足");
            }
            if (!bundle.isEmpty()) {
                for (String part : bundle.split(",")) {
                    String[] idCount = part.split(":");
                    u.goods.merge(Json.num(idCount[0], 0), -Json.num(idCount[1], 0), Integer::sum);
                }
            }
            u.integral -= price;
            u.goods.merge(Json.i(g, "id"), 1, Integer::sum);
            Notices.toUser(u.id, null, 998, Json.obj("integral", u.integral));
            return Json.obj("integral", u.integral, "goodsNumber", u.goods.get(Json.i(g, "id")));
        });

        // buy and send at once (only gifts: typeId 1 and 3)
        r.post("/mag/panLive/forGoods", q -> {
            User u = q.user();
            JsonObject g = gift(st, q.i("goodId"));
            JsonObject room = Store.need(st.rooms, q.i("roomId"));
            int price = Json.i(g, "goodNumber");
            if (u.integral < price) {
                throw new ApiError("401103", "爱心不足");
            }
            u.integral -= price;
            send(st, u, g, room);
            Notices.toUser(u.id, null, 998, Json.obj("integral", u.integral));
            return Json.obj("integral", u.integral);
        });

        // send one from the backpack
        r.post("/mag/panLive/reduceUserGoods", q -> {
            User u = q.user();
            JsonObject g = gift(st, q.i("goodId"));
            JsonObject room = Store.need(st.rooms, q.i("roomId"));
            int id = Json.i(g, "id");
            if (u.goods.getOrDefault(id, 0) <= 0) {
                throw new ApiError("40102", "背包里没有这个物品");
            }
            u.goods.merge(id, -1, Integer::sum);
            send(st, u, g, room);
            return Json.obj("goodsNumber", u.goods.get(id));
        });

        // ---- quiz ------------------------------------------------------------------------------

        // typeId: the page (from 0) of `number` questions; the answer is the index of the right choice
        r.post("/mag/liveGame/listByNumber", q -> {
            q.user();
            int n = Math.max(1, q.i("number", 5));
            JsonArray a = new JsonArray();
            for (JsonObject x : Json.page(st.questions, q.i("typeId") + 1, n)) {
                a.add(x.deepCopy());
            }
            return a;
        });

        // ---- online PK -------------------------------------------------------------------------

        r.post("/mag/liveGame/createPk", q -> {
            User u = q.user();
            for (JsonObject p : st.pkRooms) {
                if (!Json.b(p, "finished") && p.getAsJsonArray("users").contains(Json.el(u.id))) {
                    p.addProperty("finished", true);
                }
            }
            JsonObject p = Json.obj("id", st.newId(), "users", Json.arr(java.util.Collections.singletonList(u.id)),
                    "scores", Json.obj(String.valueOf(u.id), 0), "bot", false, "finished", false,
                    "addTime", System.currentTimeMillis());
            st.pkRooms.add(p);
            return Json.obj("roomId", Json.i(p, "id"));
        });

        // the opponent: a player whose room still waits, or the robot
        r.post("/mag/liveGame/startPkAndAddUser", q -> {
            User u = q.user();
            JsonObject mine = pkRoomOf(st, u.id);
            if (mine == null) {
                throw new ApiError("40101", "请先创建对战");
            }
            if (mine.getAsJsonArray("users").size() < 2) {
                JsonObject waiting = null;
                for (JsonObject p : st.pkRooms) {
                    if (p != mine && !Json.b(p, "finished") && p.getAsJsonArray("users").size() == 1) {
                        waiting = p;
                    }
                }
                if (waiting != null) {
                    int other = waiting.getAsJsonArray("users").get(0).getAsInt();
                    waiting.addProperty("finished", true);
                    mine.getAsJsonArray("users").add(other);
                    mine.getAsJsonObject("scores").addProperty(String.valueOf(other), 0);
                    Notices.toUser(other, "-1", 1006, Json.obj("name", u.nickname, "id", u.id,
                            "roomId", Json.i(mine, "id")));
                } else {
                    mine.getAsJsonArray("users").add(ROBOT_ID);
                    mine.getAsJsonObject("scores").addProperty(String.valueOf(ROBOT_ID), 0);
                    mine.addProperty("bot", true);
                }
            }
            User rival = st.user(opponent(mine, u.id));
            if (!Json.b(mine, "bot")) {
                Notices.toUser(u.id, "-1", 1006, Json.obj("name", rival.nickname, "id", rival.id));
            }
            return Json.obj("userId", rival.id, "panUser", Views.user(rival), "roomId", Json.i(mine, "id"));
        });

        r.post("/mag/liveGame/startPk", q -> {
            User u = q.user();
            JsonObject p = Store.need(st.pkRooms, q.i("roomId"));
            p.addProperty("started", true);
            return Json.obj("roomId", Json.i(p, "id"), "userId", u.id);
        });

        // the player's score so far; 1007 with both scores to both players (none against the robot)
        r.post("/mag/liveGame/pkIng", q -> {
            User u = q.user();
            JsonObject p = pkRoomOf(st, u.id);
            if (p == null) {
                throw new ApiError("40101", "对战不存在");
            }
            JsonObject scores = p.getAsJsonObject("scores");
            scores.addProperty(String.valueOf(u.id), q.i("number"));
            JsonArray both = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("users")) {
                both.add(Json.obj("userId", id.getAsInt(), "number", Json.i(scores, id.getAsString())));
            }
            notice(p, 1007, both);
            return Json.obj("scores", both);
        });

        // the higher score wins (a tie goes to the one who finished); 1008 with the winner's id (none against the robot)
        r.post("/mag/liveGame/pkResult", q -> {
            User u = q.user();
            JsonObject p = pkRoomOf(st, u.id);
            if (p == null) {
                throw new ApiError("40101", "对战不存在");
            }
            int other = opponent(p, u.id);
            JsonObject scores = p.getAsJsonObject("scores");
            int mine = Json.i(scores, String.valueOf(u.id));
            int winner = mine >= Json.i(scores, String.valueOf(other)) ? u.id : other;
            p.addProperty("finished", true);
            p.addProperty("winner", winner);
            saveScore(st, u, 2, mine);
            notice(p, 1008, Json.obj("id", winner));
            return Json.obj("id", winner);
        });

        r.post("/mag/liveGame/saveGameByUser", q -> {
            User u = q.user();
            saveScore(st, u, q.i("gameId"), q.i("number"));
            return null;
        });

        // gameId 0 熊猫达人, 1 2048, 2 问答: the best score of each player, highest first
        r.post("/mag/liveGame/gameRanking", q -> {
            q.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.rankings) {
                if (Json.i(x, "gameId") == q.i("gameId")) {
                    l.add(x);
                }
            }
            l.sort(Comparator.comparingInt((JsonObject x) -> Json.i(x, "number")).reversed());
            JsonArray a = new JsonArray();
            int place = 0;
            for (JsonObject x : Json.page(l, q.i("page", 1), q.i("size", 0))) {
                User who = st.user(Json.i(x, "userId"));
                a.add(Json.obj("id", ++place, "number", Json.i(x, "number"), "address", Json.s(x, "address"),
                        "panUser", Views.user(who)));
            }
            return a;
        });

        // ---- prizes ----------------------------------------------------------------------------

        r.get("/mag/liveGame/gameGoods", q -> {
            q.user();
            return Views.all(st.prizes);
        });

        // exchanged for its points; the answer's errmsg is what the app shows
        r.post("/mag/liveGame/goodExchange", q -> {
            User u = q.user();
            JsonObject p = Store.find(st.prizes, q.i("id"));
            if (p == null) {
                throw new ApiError("40101", "奖品不存在");
            }
            int price = Json.i(p, "number");
            if (u.integral < price) {
                throw new ApiError("401103", "爱心不足，还差" + (price - u.integral) + "爱心");
            }
            u.integral -= price;
            return Router.json(Router.envelope("0", "兑换成功，奖品将在七个工作日内寄出", Json.obj("integral", u.integral)));
        });
    }

    private static JsonObject liveComment(JsonObject c, int viewer) {
        return Json.obj("id", Json.i(c, "id"), "nickname", Json.s(c, "nickname"), "content", Json.s(c, "content"),
                "addTime", Json.s(c, "addTime"), "memberGrade", Json.i(c, "memberGrade"),
                "userOwn", Json.i(c, "userId") == viewer ? 1 : 0);
    }

    private static JsonObject gift(Store st, int goodId) throws ApiError {
        JsonObject g = Store.need(st.goods, goodId);
        int type = Json.i(g, "typeId");
        if (type != 1 && type != 3) {
            throw new ApiError("40102", "该物品不能赠送");
        }
        return g;
    }

    /** A gift reaches the room: placed there, the room's 爱心 index grows, 1005 to everyone in it. */
    private static void send(Store st, User u, JsonObject g, JsonObject room) {
        int roomId = Json.i(room, "id");
        String now = Json.now();
        st.roomGoods.add(Json.obj("roomId", roomId, "goodId", Json.i(g, "id"), "userId", u.id, "addTime", now));
        room.addProperty("likeNumber", Json.i(room, "likeNumber") + Math.max(1, Json.i(g, "goodNumber")));
        int likes = Json.i(room, "likeNumber");
        int level = Json.i(st.grade(u.totalNumber), "orderNumber");
        Notices.toRoom(String.valueOf(roomId), 1005, uid -> Json.obj(
                "panLiveGoods", Json.obj("id", Json.i(g, "id"), "goodName", Json.s(g, "goodName"),
                        "url", Json.s(g, "url"), "typeId", Json.i(g, "typeId"), "addTime", now),
                "panMemberGrade", Json.obj("orderNumber", level),
                "likeNumber", likes, "nickname", u.nickname, "userOwn", uid == u.id ? 1 : 0));
    }

    private static JsonObject pkRoomOf(Store st, int uid) {
        JsonObject found = null;
        for (JsonObject p : st.pkRooms) {
            if (!Json.b(p, "finished") && p.getAsJsonArray("users").contains(Json.el(uid))) {
                found = p;
            }
        }
        return found;
    }

    /** A PK notice to both players, only when both are users in the PK (not the robot, nor one alone). */
    private static void notice(JsonObject p, int type, JsonElement info) {
        if (p.getAsJsonArray("users").size() == 2 && !Json.b(p, "bot")) {
            for (JsonElement id : p.getAsJsonArray("users")) {
                Notices.toUser(id.getAsInt(), "-1", type, info);
            }
        }
    }

    private static int opponent(JsonObject p, int uid) {
        for (JsonElement id : p.getAsJsonArray("users")) {
            if (id.getAsInt() != uid) {
                return id.getAsInt();
            }
        }
        return ROBOT_ID;
    }

    private static void saveScore(Store st, User u, int gameId, int number) {
        for (JsonObject x : st.rankings) {
            if (Json.i(x, "gameId") == gameId && Json.i(x, "userId") == u.id) {
                if (number > Json.i(x, "number")) {
                    x.addProperty("number", number);
                }
                return;
            }
        }
        st.rankings.add(Json.obj("gameId", gameId, "userId", u.id, "number", number, "address", "未知"));
    }
}
