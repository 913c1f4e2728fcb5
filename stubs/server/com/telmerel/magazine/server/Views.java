package com.telmerel.magazine.server;

// Stand-in for the app's backend (stubs/server): the shapes of the items the app's lists read
// (panMagazine/panCartoon/panInformation with panUser and headUrl, comments, chapters, goods...).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;

final class Views {

    private Views() {
    }

    static JsonObject user(User u) {
        if (u == null) {
            return Json.obj("id", 0, "nickname", "熊猫杂志", "sex", 0, "introduction", "",
                    "addTime", "", "headUrl", Store.IMG + "head_default.png");
        }
        return Json.obj("id", u.id, "nickname", u.nickname, "sex", u.sex, "introduction", u.introduction,
                "addTime", u.addTime, "headUrl", u.headUrl);
    }

    static String head(Store st, int userId) {
        User u = st.user(userId);
        return u == null ? Store.IMG + "head_default.png" : u.headUrl;
    }

    /** A magazine's own fields (also the flat form the shelf, collections and recent lists read). */
    static JsonObject magazine(JsonObject m) {
        return Json.copy(m, "catalog", "english", "recommend", "featured");
    }

    static JsonObject magazineItem(Store st, JsonObject m) {
        int author = Json.i(m, "authorId");
        return Json.obj("panMagazine", magazine(m), "panUser", user(st.user(author)), "headUrl", head(st, author));
    }

    static JsonObject cartoon(JsonObject c) {
        return Json.copy(c, "chapters", "recommend");
    }

    static JsonObject cartoonItem(Store st, JsonObject c) {
        int author = Json.i(c, "authorId");
        return Json.obj("panCartoon", cartoon(c), "panUser", user(st.user(author)), "headUrl", head(st, author));
    }

    static JsonObject news(JsonObject n) {
        return Json.copy(n, "paragraphs", "likes");
    }

    static JsonObject newsItem(Store st, JsonObject n) {
        return Json.obj("panInformation", news(n), "likesNumber", st.likes("2:" + Json.i(n, "id") + ":0"));
    }

    static JsonObject pressItem(Store st, JsonObject p, User viewer) {
        int author = Json.i(p, "authorId");
        return Json.obj("panMagazinePress", p.deepCopy(), "panUser", user(st.user(author)),
                "headUrl", head(st, author), "isSub", viewer != null && viewer.subs.contains(Json.i(p, "id")));
    }

    static JsonObject chapterItem(Store st, int cartoonId, JsonObject ch, User viewer) {
        String key = "1:" + cartoonId + ":" + Json.i(ch, "id");
        return Json.obj("isLiked", viewer != null && viewer.likes.contains(key), "likedNumber", st.likes(key),
                "panCartoonChapter", Json.copy(ch, "pictures", "likedNumber"));
    }

    static JsonObject comment(Store st, JsonObject c, User viewer) {
        int id = Json.i(c, "id");
        int replies = 0;
        for (JsonObject x : st.comments) {
            if (Json.i(x, "parentId") == id) {
                replies++;
            }
        }
        String key = "3:" + id + ":0";
        int author = Json.i(c, "userId");
        return Json.obj("ifLikes", viewer != null && viewer.likes.contains(key), "likesNumber", st.likes(key),
                "commentNumber", replies, "headUrl", head(st, author),
                "panComments", Json.obj("id", id, "content", Json.s(c, "content"), "addTime", Json.s(c, "addTime"),
                        "parentId", Json.i(c, "parentId")),
                "panUser", user(st.user(author)),
                "isUserComment", viewer != null && viewer.id == author ? 1 : 0);
    }

    static JsonObject wallpaper(JsonObject w) {
        return w.deepCopy();
    }

    static JsonObject good(JsonObject g, User viewer) {
        JsonObject o = g.deepCopy();
        o.addProperty("goodsNumber", viewer == null ? 0 : viewer.goods.getOrDefault(Json.i(g, "id"), 0));
        return o;
    }

    static JsonObject grade(JsonObject g) {
        return g.deepCopy();
    }

    static JsonArray all(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    static JsonArray magazineItems(Store st, List<JsonObject> ms) {
        JsonArray a = new JsonArray();
        for (JsonObject m : ms) {
            a.add(magazineItem(st, m));
        }
        return a;
    }

    static JsonArray cartoonItems(Store st, List<JsonObject> cs) {
        JsonArray a = new JsonArray();
        for (JsonObject c : cs) {
            a.add(cartoonItem(st, c));
        }
        return a;
    }

    static JsonArray newsItems(Store st, List<JsonObject> ns) {
        JsonArray a = new JsonArray();
        for (JsonObject n : ns) {
            a.add(newsItem(st, n));
        }
        return a;
    }
}
