package com.telmerel.magazine.server;

// Stand-in for the app's magazine API (:8002/mag/...), the signed-in user's part: collections, likes,
// follows and subscriptions, recent reading, comments, bookshelf, profile and avatar, publisher pages,
// messages and feedback.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class UserApi {

    private UserApi() {
    }

    static void register(Router r) {
        Store st = r.store;

        // ---- collections -----------------------------------------------------------------------

        // typeId 0 magazine, 1 cartoon, 2 news (3 wallpaper: WallpaperApi)
        r.post("/mag/collection/addCollection", q -> {
            User u = q.user();
            int typeId = q.i("typeId");
            int workId = q.i("workId");
            Store.need(works(st, typeId), workId);
            List<Integer> l = u.collection(typeId);
            l.remove(Integer.valueOf(workId));
            l.add(0, workId);
            return null;
        });

        r.post("/mag/collection/cancelCollection", q -> {
            User u = q.user();
            u.collection(q.i("typeId")).removeAll(q.ids("ids"));
            return null;
        });

        r.post("/mag/magazineUser/collectionList", q -> {
            User u = q.user();
            int typeId = q.i("typeId");
            return Json.obj("list", flatList(st, typeId, u.collection(typeId)));
        });

        // ---- likes: typeId 0 magazine, 1 cartoon chapter, 2 news, 3 comment (workId = comment id) --------

        r.post("/mag/collection/commentLikes", q -> {
            User u = q.user();
            String key = likeKey(st, q);
            st.like(u, key);
            return Json.obj("likeNumber", st.likes(key));
        });

        r.post("/mag/collection/updateLiked", q -> {
            User u = q.user();
            String key = likeKey(st, q);
            st.unlike(u, key);
            return Json.obj("likeNumber", st.likes(key));
        });

        // ---- follows (authors) and subscriptions (presses) -------------------------------------

        r.post("/mag/collection/addFollow", q -> {
            User u = q.user();
            int author = q.i("authorId");
            if (st.user(author) == null) {
                throw new ApiError("40101", "作者不存在");
            }
            u.follows.add(author);
            return null;
        });

        r.post("/mag/collection/cancelFollow", q -> {
            q.user().follows.remove(q.i("authorId"));
            return null;
        });

        Router.Handler subscribe = q -> {
            User u = q.user();
            JsonObject p = pressOf(st, q);
            u.subs.add(Json.i(p, "id"));
            return null;
        };
        r.post("/mag/type/magazinePressSub", subscribe);
        r.post("/mag/collection/magazineSub", subscribe);

        r.post("/mag/collection/cancelSub", q -> {
            User u = q.user();
            JsonObject p = pressOf(st, q);
            u.subs.remove(Json.i(p, "id"));
            return null;
        });

        r.get("/mag/magazineUser/follow", q -> {
            User u = q.user();
            JsonArray follows = new JsonArray();
            for (int id : u.follows) {
                User a = st.user(id);
                if (a != null) {
                    follows.add(Json.obj("headUrl", a.headUrl, "panUser", Views.user(a)));
                }
            }
            JsonArray mags = new JsonArray();
            for (JsonObject m : ContentApi.recommended(st.magazines)) {
                mags.add(Views.magazine(m));
            }
            return Json.obj("followList", follows, "magazineList", mags);
        });

        r.get("/mag/magazineUser/subList", q -> {
            User u = q.user();
            JsonArray a = new JsonArray();
            for (int pid : u.subs) {
                JsonObject p = Store.find(st.presses, pid);
                if (p == null) {
                    continue;
                }
                int author = Json.i(p, "authorId");
                JsonObject latest = null;
                for (JsonObject m : st.magazines) {
                    if (Json.i(m, "authorId") == author
                            && (latest == null || Json.s(m, "periodical").compareTo(Json.s(latest, "periodical")) > 0)) {
                        latest = m;
                    }
                }
                a.add(Json.obj("panMagazinePress", p.deepCopy(),
                        "panMagazine", latest == null ? new JsonObject() : Views.magazine(latest),
                        "panUser", Views.user(st.user(author)), "headUrl", Views.head(st, author),
                        "panMagazineSub", Json.obj("userId", u.id, "authorId", author, "pressId", pid)));
            }
            return Json.obj("magazineSubVOList", a);
        });

        // ---- recent reading (recorded when a magazine, cartoon or article is opened or read) ----

        r.post("/mag/collection/latelyRead", q -> {
            User u = q.user();
            int typeId = q.i("typeId");
            return Json.obj("list", flatList(st, typeId, u.recent(typeId)));
        });

        r.post("/mag/collection/deleteLatelyRead", q -> {
            User u = q.user();
            u.recent(q.i("typeId")).removeAll(q.ids("ids"));
            return null;
        });

        // ---- comments --------------------------------------------------------------------------

        r.post("/mag/comment/commentNumber", q -> Json.obj("number",
                topComments(st, q.i("workId"), q.i("typeId"), 0).size()));

        r.post("/mag/comment/commentList", q -> Json.obj("panCommentsList", comments(st,
                Json.page(topComments(st, q.i("workId"), q.i("typeId"), 0), q.i("page", 1), q.i("size", 0)), q.viewer())));

        r.post("/mag/comment/countByChapter", q -> Json.obj("number",
                topComments(st, q.i("workId"), q.i("typeId"), q.i("chapterId")).size()));

        r.post("/mag/comment/showChapterComment", q -> Json.obj("panCommentsList", comments(st,
                Json.page(topComments(st, q.i("workId"), q.i("typeId"), q.i("chapterId")), q.i("page", 1), q.i("size", 0)),
                q.viewer())));

        r.post("/mag/comment/commentPNumber", q -> Json.obj("number", replies(st, q.i("commentId")).size()));

        r.post("/mag/comment/showComment", q -> Json.obj("panCommentsList", comments(st,
                Json.page(replies(st, q.i("pId")), q.i("page", 1), q.i("size", 0)), q.viewer())));

        // magazineId = the work (0 for a reply, which belongs to its parent's work)
        r.post("/mag/comment/addComment", q -> {
            User u = q.user();
            String content = q.s("content", "");
            if (content.trim().isEmpty()) {
                throw new ApiError("-1", "评论内容不能为空");
            }
            int parentId = q.i("parentId");
            JsonObject c = Json.obj("id", st.newId(), "userId", u.id, "content", content, "addTime", Json.now(),
                    "parentId", parentId);
            if (parentId != 0) {
                JsonObject parent = Store.need(st.comments, parentId);
                c.addProperty("workId", Json.i(parent, "workId"));
                c.addProperty("typeId", Json.i(parent, "typeId"));
                c.addProperty("chapterId", Json.i(parent, "chapterId"));
            } else {
                c.addProperty("workId", q.i("magazineId"));
                c.addProperty("typeId", q.i("typeId"));
                c.addProperty("chapterId", q.i("chapterId"));
            }
            st.comments.add(c);
            return Json.obj("commentId", Json.i(c, "id"));
        });

        // only one's own comment; its replies go with it
        r.post("/mag/comment/deleteComment", q -> {
            User u = q.user();
            JsonObject c = Store.need(st.comments, q.i("commentId"));
            if (Json.i(c, "userId") != u.id) {
                throw new ApiError("403", "只能删除自己的评论");
            }
            Set<Integer> gone = new HashSet<>();
            gone.add(Json.i(c, "id"));
            boolean more = true;
            while (more) {
                more = false;
                for (JsonObject x : st.comments) {
                    if (gone.contains(Json.i(x, "parentId")) && gone.add(Json.i(x, "id"))) {
                        more = true;
                    }
                }
            }
            st.comments.removeIf(x -> gone.contains(Json.i(x, "id")));
            return null;
        });

        // ---- bookshelf -------------------------------------------------------------------------

        // typeId 0 magazine, 1 cartoon
        r.post("/mag/bookshelf/addBookshelf", q -> {
            User u = q.user();
            int typeId = q.i("typeId");
            int workId = q.i("workId");
            List<Integer> shelf;
            if (typeId == 1 || typeId == 2) {
                Store.need(st.cartoons, workId);
                shelf = u.shelfCartoons;
            } else {
                Store.need(st.magazines, workId);
                shelf = u.shelfMagazines;
            }
            shelf.remove(Integer.valueOf(workId));
            shelf.add(0, workId);
            return null;
        });

        r.get("/mag/bookshelf/magazineList", q -> Json.obj("list", flatList(st, 0, q.user().shelfMagazines)));

        r.get("/mag/bookshelf/cartoonList", q -> Json.obj("list", flatList(st, 1, q.user().shelfCartoons)));

        r.post("/mag/bookshelf/delete", q -> {
            User u = q.user();
            u.shelfMagazines.removeAll(q.ids("magazineIds"));
            u.shelfCartoons.removeAll(q.ids("cartoonIds"));
            return null;
        });

        // ---- profile ---------------------------------------------------------------------------

        Router.Handler info = q -> {
            User u = q.user();
            int collected = 0;
            for (List<Integer> l : u.collections.values()) {
                collected += l.size();
            }
            int[] counts = messageCounts(st, u);
            return Json.obj("headUrl", u.headUrl, "panUser", Views.user(u),
                    "subscribeNumber", u.subs.size(), "collectionNumber", collected, "followNumber", u.follows.size(),
                    "newsNumber", counts[0], "num100", counts[1]);
        };
        r.get("/mag/magazineUser/info", info);

        r.get("/mag/magazineUser/details", q -> {
            User u = q.user();
            return Json.obj("headUrl", u.headUrl, "panUser", Views.user(u));
        });

        r.post("/mag/magazineUser/updateInfo", q -> {
            User u = q.user();
            String nickname = q.s("nickname", "").trim();
            if (nickname.isEmpty()) {
                throw new ApiError("-1", "昵称不能为空");
            }
            u.nickname = nickname;
            u.sex = q.i("sex", u.sex);
            u.introduction = q.s("introduction", u.introduction);
            return Json.obj("panUser", Views.user(u));
        });

        // the avatar (multipart field "file"); served afterwards under /mag/img/head/
        r.post("/mag/storage/createHead", q -> {
            User u = q.user();
            if (q.files.isEmpty()) {
                throw new ApiError("-1", "没有收到图片");
            }
            String field = q.files.keySet().iterator().next();
            byte[] bytes;
            try {
                bytes = Files.readAllBytes(Paths.get(q.files.get(field)));
            } catch (IOException e) {
                throw new ApiError("-1", "图片保存失败");
            }
            String name = q.fileNames.getOrDefault(field, "head.png");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
            String path = "head/" + u.id + "_" + st.newId() + ext;
            st.uploads.put(path, bytes);
            u.headUrl = Store.IMG + path;
            return Json.obj("headUrl", u.headUrl);
        });

        // ---- publisher pages -------------------------------------------------------------------

        // an author (type 1): isFollow is the follow
        Router.Handler authorInfo = q -> {
            User u = q.viewer();
            User a = st.user(q.i("authorId", q.i("id")));
            if (a == null) {
                throw new ApiError("40101", "作者不存在");
            }
            return Json.obj("headUrl", a.headUrl, "backUrl", a.backUrl,
                    "isFollow", u != null && u.follows.contains(a.id),
                    "isHaveMagazine", hasMagazines(st, a.id) ? "1" : "0", "panUser", Views.user(a));
        };
        r.post("/mag/publisher/publisherInfo", authorInfo);

        // a press (type 0): isFollow is the subscription; 我的 › 关注 opens any followed author with type 0 too,
        // and an author who isn't a press is answered as publisherInfo answers
        r.post("/mag/publisher/publisherInfoAndPress", q -> {
            User u = q.viewer();
            JsonObject p = st.press(q.i("authorId", q.i("id", q.i("magazineId"))));
            if (p == null) {
                return authorInfo.handle(q);
            }
            int author = Json.i(p, "authorId");
            User owner = st.user(author);
            return Json.obj("headUrl", Views.head(st, author), "backUrl", owner == null ? "" : owner.backUrl,
                    "isFollow", u != null && u.subs.contains(Json.i(p, "id")),
                    "isHaveMagazine", hasMagazines(st, author) ? "1" : "0",
                    "panUser", Views.user(owner), "panMagazinePress", p.deepCopy());
        });

        // ---- messages: replies to one's comments, system notices, feedback replies -------------

        r.get("/mag/news/listComments", q -> {
            User u = q.user();
            JsonArray a = new JsonArray();
            for (JsonObject reply : repliesTo(st, u)) {
                int id = Json.i(reply, "id");
                User from = st.user(Json.i(reply, "userId"));
                JsonObject item = Json.obj("headUrl", from == null ? "" : from.headUrl, "panUser", Views.user(from),
                        "panComments", Json.obj("id", id, "content", Json.s(reply, "content"),
                                "addTime", Json.s(reply, "addTime")),
                        "commentId", id, "isRead", u.read.contains("0:" + id) ? "1" : "0");
                int workId = Json.i(reply, "workId");
                int typeId = Json.i(reply, "typeId");
                JsonObject work = Store.find(works(st, typeId), workId);
                if (work != null) {
                    String key = typeId == 0 ? "panMagazine" : typeId == 2 ? "panInformation" : "panCartoon";
                    item.add(key, typeId == 0 ? Views.magazine(work) : typeId == 2 ? Views.news(work) : Views.cartoon(work));
                }
                a.add(item);
            }
            return Json.obj("panCommentsVOList", a);
        });

        r.get("/mag/news/newsList", q -> {
            User u = q.user();
            JsonArray list = new JsonArray();
            for (JsonObject n : st.systemNews) {
                int id = Json.i(n, "id");
                if (!u.deleted.contains("1:" + id)) {
                    list.add(Json.obj("panNews", n.deepCopy(), "ifRead", u.read.contains("1:" + id) ? "1" : "0"));
                }
            }
            JsonArray feedback = new JsonArray();
            for (JsonObject f : answeredFeedback(st, u)) {
                int id = Json.i(f, "id");
                feedback.add(Json.obj("panFeedback", f.deepCopy(), "isRead", u.read.contains("3:" + id) ? "1" : "0"));
            }
            return Json.obj("typeList", Views.all(st.newsTypes), "list", list, "panFeedbackList", feedback);
        });

        // typeId 0 comment reply, 1 system notice, 3 feedback reply
        r.post("/mag/news/updateStatus", q -> {
            User u = q.user();
            for (int id : q.ids("noticeIds")) {
                u.read.add(q.i("typeId") + ":" + id);
            }
            return null;
        });

        r.post("/mag/news/deleteStatus", q -> {
            User u = q.user();
            for (int id : q.ids("noticeIds")) {
                u.deleted.add(q.i("typeId") + ":" + id);
            }
            return null;
        });

        // feedback: typeId 0 建议, 1 咨询, 2 其他
        r.post("/mag/common/create", q -> {
            User u = q.user();
            String content = q.s("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiError("-1", "反馈内容不能为空");
            }
            JsonObject f = Json.obj("id", st.newId(), "userId", u.id, "typeId", q.i("typeId"), "content", content,
                    "addTime", Json.now(), "replayContent", null, "handleTime", null);
            st.feedbacks.add(f);
            return Json.obj("id", Json.i(f, "id"));
        });
    }

    /** The works of a typeId: 0 magazines, 1 cartoons, 2 news, 3 wallpapers. */
    static List<JsonObject> works(Store st, int typeId) {
        switch (typeId) {
            case 0:
                return st.magazines;
            case 1:
                return st.cartoons;
            case 2:
                return st.news;
            case 3:
                return st.wallpapers;
            default:
                return new ArrayList<>();
        }
    }

    /** Collections and recent reading: flat magazines/cartoons/wallpapers, news as {panInformation, likesNumber}. */
    static JsonArray flatList(Store st, int typeId, List<Integer> ids) {
        JsonArray a = new JsonArray();
        for (int id : ids) {
            JsonObject o = Store.find(works(st, typeId), id);
            if (o == null) {
                continue;
            }
            switch (typeId) {
                case 0:
                    a.add(Views.magazine(o));
                    break;
                case 1:
                    a.add(Views.cartoon(o));
                    break;
                case 2:
                    a.add(Views.newsItem(st, o));
                    break;
                default:
                    a.add(Views.wallpaper(o));
            }
        }
        return a;
    }

    private static String likeKey(Store st, Router.Req q) throws ApiError {
        int typeId = q.i("typeId");
        int workId = q.i("workId");
        int chapterId = q.i("chapterId");
        if (typeId == 3) {
            Store.need(st.comments, workId);
            chapterId = 0;
        } else if (typeId == 0 || typeId == 2) {
            Store.need(works(st, typeId), workId);
            chapterId = 0;
        } else if (typeId == 1) {
            Store.need(st.cartoons, workId);
        } else {
            throw new ApiError("40101", "内容不存在");
        }
        return typeId + ":" + workId + ":" + chapterId;
    }

    private static JsonObject pressOf(Store st, Router.Req q) throws ApiError {
        JsonObject p = st.press(q.i("authorId", q.i("id", q.i("magazineId"))));
        if (p == null) {
            throw new ApiError("40101", "出版社不存在");
        }
        return p;
    }

    private static boolean hasMagazines(Store st, int author) {
        for (JsonObject m : st.magazines) {
            if (Json.i(m, "authorId") == author) {
                return true;
            }
        }
        return false;
    }

    /** Comments directly on a work (chapterId 0: the work itself), newest first. */
    static List<JsonObject> topComments(Store st, int workId, int typeId, int chapterId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (Json.i(c, "parentId") == 0 && Json.i(c, "workId") == workId && Json.i(c, "typeId") == typeId
                    && Json.i(c, "chapterId") == chapterId) {
                l.add(0, c);
            }
        }
        return l;
    }

    static List<JsonObject> replies(Store st, int commentId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (Json.i(c, "parentId") == commentId) {
                l.add(c);
            }
        }
        return l;
    }

    private static JsonArray comments(Store st, List<JsonObject> cs, User viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject c : cs) {
            a.add(Views.comment(st, c, viewer));
        }
        return a;
    }

    /** Others' replies to the user's comments, not deleted, newest first. */
    private static List<JsonObject> repliesTo(Store st, User u) {
        Set<Integer> mine = new HashSet<>();
        for (JsonObject c : st.comments) {
            if (Json.i(c, "userId") == u.id) {
                mine.add(Json.i(c, "id"));
            }
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (mine.contains(Json.i(c, "parentId")) && Json.i(c, "userId") != u.id
                    && !u.deleted.contains("0:" + Json.i(c, "id"))) {
                l.add(0, c);
            }
        }
        return l;
    }

    private static List<JsonObject> answeredFeedback(Store st, User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : st.feedbacks) {
            JsonElement reply = f.get("replayContent");
            if (Json.i(f, "userId") == u.id && reply != null && !reply.isJsonNull()
                    && !u.deleted.contains("3:" + Json.i(f, "id"))) {
                l.add(f);
            }
        }
        return l;
    }

    /** {all messages, unread messages} of the three kinds. */
    static int[] messageCounts(Store st, User u) {
        int all = 0;
        int unread = 0;
        for (JsonObject c : repliesTo(st, u)) {
            all++;
            unread += u.read.contains("0:" + Json.i(c, "id")) ? 0 : 1;
        }
        for (JsonObject n : st.systemNews) {
            if (!u.deleted.contains("1:" + Json.i(n, "id"))) {
                all++;
                unread += u.read.contains("1:" + Json.i(n, "id")) ? 0 : 1;
            }
        }
        for (JsonObject f : answeredFeedback(st, u)) {
            all++;
            unread += u.read.contains("3:" + Json.i(f, "id")) ? 0 : 1;
        }
        return new int[]{all, unread};
    }
}
