package com.telmerel.magazine.server;

// Stand-in for the app's magazine API (:8002/mag/...), content part: home feed, magazines (catalogues,
// chapter text, chapter pictures), cartoons and chapters, news columns and articles, categories and
// recommendations, panda videos, search, banners and activities.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ContentApi {

    private ContentApi() {
    }

    static void register(Router r) {
        Store st = r.store;

        // ---- home ------------------------------------------------------------------------------

        r.get("/mag/homePage/magazineInfo", q -> {
            JsonObject featured = st.magazines.get(0);
            for (JsonObject m : st.magazines) {
                if (Json.b(m, "featured")) {
                    featured = m;
                }
            }
            JsonArray cartoons = new JsonArray();
            for (JsonObject c : st.cartoons) {
                cartoons.add(Views.cartoon(c));
            }
            return Json.obj("panMagazine", Views.magazine(featured),
                    "panMagazineList", Views.magazineItems(st, recommended(st.magazines)),
                    "panCartoonList", cartoons,
                    "informationList", Views.newsItems(st, Json.page(byRelease(st.news, -1), 1, 4)));
        });

        // ---- magazines -------------------------------------------------------------------------

        r.post("/mag/magazine/magazineRecommend", q -> Json.obj("magazineList",
                Views.magazineItems(st, Json.page(recommended(st.magazines), q.i("page", 1), q.i("size", 0)))));

        r.get("/mag/magazine/count", q -> Json.obj("number", recommended(st.magazines).size()));

        r.post("/mag/magazine/magazineInfo", q -> {
            JsonObject m = Store.need(st.magazines, q.i("magazineId"));
            User u = q.viewer();
            int id = Json.i(m, "id");
            m.addProperty("hits", Json.i(m, "hits") + 1);
            if (u != null) {
                st.readLately(u, 0, id);
            }
            return Json.obj("catalogList", catalog(m, "catalog"), "englishCatalogList", catalog(m, "english"),
                    "pdfUrl", Json.s(m, "pdfUrl"),
                    "isLikes", u != null && u.likes.contains("0:" + id + ":0"),
                    "isCollection", u != null && u.collection(0).contains(id),
                    "panMagazine", Views.magazine(m));
        });

        r.post("/mag/magazine/magazineChapterContentPicture", q -> {
            JsonObject[] mc = st.magazineChapter(q.i("chapterId"));
            JsonArray list = new JsonArray();
            if (mc != null && mc[1].getAsJsonArray("pictures").size() > 0) {
                User press = st.user(Json.i(mc[0], "authorId"));
                list.add(Json.obj("title", Json.s(mc[1], "name"),
                        "author", press == null ? "" : press.nickname,
                        "pictures", mc[1].getAsJsonArray("pictures").deepCopy()));
            }
            return Json.obj("contentPictureList", list);
        });

        r.post("/mag/magazine/magazineByAuthor", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : st.magazines) {
                if (Json.i(m, "authorId") == q.i("authorId")) {
                    l.add(m);
                }
            }
            return Json.obj("magazineList", Views.magazineItems(st, Json.page(l, q.i("page", 1), q.i("size", 0))));
        });

        // chapter text: the reader posts magazineId, chapterId, typeId (0 Chinese, 1 English) without a token
        r.post("/mag/bookChapter/magazineContent", q -> {
            JsonObject[] mc = st.magazineChapter(q.i("chapterId"));
            if (mc == null) {
                throw new ApiError("40101", "章节不存在");
            }
            String text = Json.s(mc[1], "text");
            JsonObject data = Json.obj("magazineContent", Json.arr(Collections.singletonList(
                    Json.obj("id", Json.i(mc[1], "id"), "name", Json.s(mc[1], "name"), "content", text))));
            JsonObject answer = Router.envelope("0", "成功", data);
            answer.add("result", Json.obj("data", Json.arr(Collections.singletonList(
                    Json.obj("sub1", Json.s(mc[1], "name"), "sub2", text)))));
            return Router.json(answer);
        });

        // ---- cartoons --------------------------------------------------------------------------

        r.post("/mag/cartoon/details", q -> {
            JsonObject c = Store.need(st.cartoons, q.i("cartoonId"));
            User u = q.viewer();
            int id = Json.i(c, "id");
            c.addProperty("hits", Json.i(c, "hits") + 1);
            if (u != null) {
                st.readLately(u, 1, id);
            }
            int author = Json.i(c, "authorId");
            return Json.obj("panCartoon", Views.cartoon(c), "panUser", Views.user(st.user(author)),
                    "labelList", Views.all(st.labels),
                    "isLikes", u != null && u.likes.contains("1:" + id + ":0"),
                    "isShelf", u != null && u.shelfCartoons.contains(id),
                    "isCollection", u != null && u.collection(1).contains(id));
        });

        // orderNumber 0: first chapter first, 1: latest first
        r.post("/mag/bookChapter/cartoonChapter", q -> {
            JsonObject c = Store.need(st.cartoons, q.i("cartoonId"));
            List<JsonObject> chapters = Json.list(c.get("chapters"));
            if (q.i("orderNumber") == 1) {
                Collections.reverse(chapters);
            }
            JsonArray list = new JsonArray();
            for (JsonObject ch : chapters) {
                list.add(Views.chapterItem(st, Json.i(c, "id"), ch, q.viewer()));
            }
            return Json.obj("chapterList", list);
        });

        r.post("/mag/bookChapter/cartoonContent", q -> {
            for (JsonObject c : st.cartoons) {
                for (JsonObject ch : Json.list(c.get("chapters"))) {
                    if (Json.i(ch, "id") == q.i("chapterId")) {
                        return Json.obj("pictures", ch.getAsJsonArray("pictures").deepCopy());
                    }
                }
            }
            throw new ApiError("40101", "章节不存在");
        });

        r.get("/mag/cartoon/recommendCount", q -> Json.obj("number", recommended(st.cartoons).size()));

        r.post("/mag/cartoon/recommendList", q -> Json.obj("cartoonList",
                Views.cartoonItems(st, Json.page(recommended(st.cartoons), q.i("page", 1), q.i("size", 0)))));

        // ---- news ------------------------------------------------------------------------------

        // typeId 0 最新资讯, 1 热门, 2 熊猫侃书, 3 亲子汇; newest first
        r.post("/mag/information/releaseList", q -> Json.obj("list", Views.newsItems(st,
                Json.page(byRelease(st.news, q.i("typeId", -1)), q.i("page", 1), q.i("size", 0)))));

        r.post("/mag/information/newestInformation", q -> Json.obj("list", Views.newsItems(st,
                Json.page(byRelease(st.news, -1), q.i("page", 1), q.i("size", 0)))));

        // the most read first; optional title filter
        r.post("/mag/information/listInformation1", q -> {
            List<JsonObject> l = new ArrayList<>();
            String title = q.s("title", "");
            for (JsonObject n : st.news) {
                if ((!q.has("typeId") || Json.i(n, "typeId") == q.i("typeId")) && Json.s(n, "title").contains(title)) {
                    l.add(n);
                }
            }
            l.sort(Comparator.comparingInt((JsonObject n) -> Json.i(n, "readingVolume")).reversed());
            return Json.obj("list", Views.newsItems(st, Json.page(l, q.i("page", 1), q.i("size", 0))));
        });

        r.post("/mag/information/detailsInfo", q -> {
            JsonObject n = Store.need(st.news, q.i("informationId"));
            User u = q.viewer();
            int id = Json.i(n, "id");
            n.addProperty("readingVolume", Json.i(n, "readingVolume") + 1);
            if (u != null) {
                st.readLately(u, 2, id);
            }
            int author = Json.i(n, "authorId");
            int comments = 0;
            for (JsonObject c : st.comments) {
                if (Json.i(c, "typeId") == 2 && Json.i(c, "workId") == id && Json.i(c, "parentId") == 0) {
                    comments++;
                }
            }
            return Json.obj("hearUrl", Views.head(st, author), "headUrl", Views.head(st, author),
                    "isFollow", u != null && u.follows.contains(author),
                    "isCollection", u != null && u.collection(2).contains(id),
                    "likeNumber", st.likes("2:" + id + ":0"),
                    "isLikes", u != null && u.likes.contains("2:" + id + ":0"),
                    "commentNumber", comments,
                    "panUser", Views.user(st.user(author)), "panInformation", Views.news(n));
        });

        r.post("/mag/information/workList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : byRelease(st.news, -1)) {
                if (Json.i(n, "authorId") == q.i("authorId")) {
                    l.add(n);
                }
            }
            return Json.obj("informationList", Views.newsItems(st, Json.page(l, q.i("page", 1), q.i("size", 0))));
        });

        // counted after WeChat reports a successful share (of an article, or of an activity page);
        // the day's share task gives its points
        r.post("/mag/information/share", q -> {
            User u = q.user();
            JsonObject n = Store.find(st.news, q.i("workId"));
            if (n == null) {
                n = Store.need(st.activities, q.i("workId"));
            }
            n.addProperty("shareNumber", Json.i(n, "shareNumber") + 1);
            st.finishTask(u, "share");
            return Json.obj("shareNumber", Json.i(n, "shareNumber"));
        });

        // ---- categories ------------------------------------------------------------------------

        r.get("/mag/type/typeList", q -> Json.obj("magazinePressList", Views.all(st.magazineTypes),
                "childrenTypeList", Views.all(st.cartoonChildrenTypes),
                "parentTypeList", Views.all(st.cartoonParentTypes)));

        // menuId 0 精选推荐, the recommended only (columnId 1 magazines, 2 cartoons; peopleId 1 parents, 2 children),
        // 1 熊猫杂志 (typeId: the magazine series), 2 熊猫漫画 (typeId: the cartoon type of the chip or tag; peopleId 1:
        // the parents' types, counted from 1 as the 家长 tags send them, while their chip bar sends 0 for the first:
        // all the parents' cartoons; otherwise the children's, counted from 0 as the chips and the 儿童 tags send them)
        r.post("/mag/type/recommendList", q -> {
            int menu = q.i("menuId");
            int typeId = q.i("typeId");
            int people = q.i("peopleId");
            if (menu == 1 || (menu == 0 && q.i("columnId") != 2)) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : menu == 0 ? recommended(st.magazines) : st.magazines) {
                    if (menu == 0 || typeId <= 0 || Json.i(m, "typeId") == typeId) {
                        l.add(m);
                    }
                }
                return Json.obj("magazineList", Views.magazineItems(st, l));
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : menu == 0 ? recommended(st.cartoons) : st.cartoons) {
                boolean typeOk = menu == 0 || (people == 1 && typeId <= 0) || Json.i(c, "typeId") == typeId;
                boolean peopleOk = menu == 0 ? (people != 1 && people != 2) || Json.i(c, "peopleId") == people
                        : Json.i(c, "peopleId") == (people == 1 ? 1 : 2);
                if (typeOk && peopleOk) {
                    l.add(c);
                }
            }
            return Json.obj("cartoonList", Views.cartoonItems(st, l));
        });

        r.get("/mag/type/magazinePress", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : st.presses) {
                a.add(Views.pressItem(st, p, q.viewer()));
            }
            return Json.obj("panMagazinePressList", a);
        });

        r.get("/mag/type/cartoonList", q -> {
            User u = q.viewer();
            JsonArray a = new JsonArray();
            for (JsonObject c : st.cartoons) {
                JsonObject item = Views.cartoonItem(st, c);
                item.addProperty("isFollow", u != null && u.follows.contains(Json.i(c, "authorId")));
                a.add(item);
            }
            return Json.obj("cartoonList", a);
        });

        r.post("/mag/type/magazineList1", q -> Json.obj("magazineList", Views.magazineItems(st,
                Json.page(titled(st.magazines, q.s("title", "")), q.i("page", 1), q.i("size", 0)))));

        r.post("/mag/type/cartoonList1", q -> Json.obj("cartoonList", Views.cartoonItems(st,
                Json.page(titled(st.cartoons, q.s("title", "")), q.i("page", 1), q.i("size", 0)))));

        // ---- panda videos ----------------------------------------------------------------------

        // typeId 0: the first-level types; otherwise the types under it
        r.post("/mag/type/pandaVideoType", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.videoTypes) {
                if (Json.i(t, "parentId") == q.i("typeId")) {
                    a.add(Json.obj("id", Json.i(t, "id"), "name", Json.s(t, "name")));
                }
            }
            return Json.obj("videoType", a);
        });

        // a type's videos and those of the types under it
        r.post("/mag/type/pandaVideoList", q -> {
            int typeId = q.i("typeId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : st.videos) {
                int t = Json.i(v, "typeId");
                JsonObject type = Store.find(st.videoTypes, t);
                if (t == typeId || (type != null && Json.i(type, "parentId") == typeId)) {
                    l.add(v);
                }
            }
            return Json.obj("panVideoList", Views.all(Json.page(l, q.i("page", 1), q.i("size", 0))));
        });

        // ---- search ----------------------------------------------------------------------------

        r.get("/mag/search/hotList", q -> {
            List<JsonObject> ms = new ArrayList<>(st.magazines);
            ms.sort(Comparator.comparingInt((JsonObject m) -> Json.i(m, "hits")).reversed());
            List<JsonObject> cs = new ArrayList<>(st.cartoons);
            cs.sort(Comparator.comparingInt((JsonObject c) -> Json.i(c, "hits")).reversed());
            List<JsonObject> ns = new ArrayList<>(st.news);
            ns.sort(Comparator.comparingInt((JsonObject n) -> Json.i(n, "readingVolume")).reversed());
            JsonArray a = new JsonArray(), b = new JsonArray(), c = new JsonArray();
            for (JsonObject m : Json.page(ms, 1, 4)) {
                a.add(Views.magazine(m));
            }
            for (JsonObject x : Json.page(cs, 1, 3)) {
                b.add(Views.cartoon(x));
            }
            for (JsonObject n : Json.page(ns, 1, 3)) {
                c.add(Views.news(n));
            }
            return Json.obj("magazineList", a, "cartoonList", b, "informationList", c);
        });

        Router.Handler search = q -> {
            String k = q.s("content", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> ms = new ArrayList<>(), cs = new ArrayList<>(), ns = new ArrayList<>();
            JsonArray presses = new JsonArray();
            if (!k.isEmpty()) {
                for (JsonObject m : st.magazines) {
                    // a hot magazine word is the title, the issue's month and 月 (熊猫画报2024-05月)
                    String issue = Json.s(m, "title") + Json.s(m, "periodical").substring(0, 7) + "月";
                    if (matches(k, m, "title", "introduction") || matchesChapter(k, m)
                            || issue.toLowerCase(Locale.ROOT).contains(k)) {
                        ms.add(m);
                    }
                }
                for (JsonObject c : st.cartoons) {
                    if (matches(k, c, "title", "introduction", "author")) {
                        cs.add(c);
                    }
                }
                for (JsonObject n : st.news) {
                    if (matches(k, n, "title", "introduction")) {
                        ns.add(n);
                    }
                }
                for (JsonObject p : st.presses) {
                    User owner = st.user(Json.i(p, "authorId"));
                    if (matches(k, p, "title", "introduction")
                            || (owner != null && owner.nickname.toLowerCase(Locale.ROOT).contains(k))) {
                        presses.add(Views.pressItem(st, p, q.viewer()));
                    }
                }
            }
            return Json.obj("panMagazineList", Views.magazineItems(st, ms), "panCartoonList", Views.cartoonItems(st, cs),
                    "panInformationList", Views.newsItems(st, ns), "panMagazinePressList", presses);
        };
        r.post("/mag/search/searchByKeyword", search);
        r.post("/pop/search/search", search);

        // ---- banners and activities ------------------------------------------------------------

        // bannerId 20: the Discover carousel; 25: the hot activities (banner id = activity id)
        r.post("/mag/common/banner", q -> {
            JsonArray a = new JsonArray();
            if (q.i("bannerId") == 25) {
                for (JsonObject act : st.activities) {
                    int id = Json.i(act, "id");
                    a.add(Json.obj("name", Json.s(act, "title"),
                            "panBanner", Json.obj("id", id, "bannerUrl", Json.s(act, "fileUrl"), "fileUrl", Json.s(act, "fileUrl")),
                            "panActivityJump", Json.obj("typeId", 4, "workId", id)));
                }
            } else {
                for (JsonObject b : st.banners) {
                    if (Json.i(b, "bannerId") == q.i("bannerId")) {
                        a.add(Json.obj("name", Json.s(b, "name"),
                                "panBanner", Json.obj("id", Json.i(b, "id"), "bannerUrl", Json.s(b, "bannerUrl"),
                                        "fileUrl", Json.s(b, "bannerUrl")),
                                "panActivityJump", Json.obj("typeId", Json.i(b, "jumpType"), "workId", Json.i(b, "workId"))));
                    }
                }
            }
            return Json.obj("BannerList", a);
        });

        r.post("/mag/activity/details", q -> {
            JsonObject act = Store.need(st.activities, q.i("activityId"));
            User u = q.viewer();
            int author = Json.i(act, "authorId");
            return Json.obj("headUrl", Views.head(st, author), "isFollow", u != null && u.follows.contains(author),
                    "panUser", Views.user(st.user(author)), "panActivity", Json.copy(act, "paragraphs"));
        });

        Router.Handler activityList = q -> {
            JsonArray a = new JsonArray();
            for (JsonObject act : st.activities) {
                a.add(Json.copy(act, "paragraphs"));
            }
            return Json.obj("panActivityList", a);
        };
        r.get("/mag/activity/limitList", activityList);
        r.get("/mag/activity/hotList", activityList);
    }

    static List<JsonObject> recommended(List<JsonObject> all) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all) {
            if (Json.b(o, "recommend")) {
                l.add(o);
            }
        }
        return l;
    }

    /** News of a column (typeId; -1 for all), newest first. */
    static List<JsonObject> byRelease(List<JsonObject> news, int typeId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : news) {
            if (typeId < 0 || Json.i(n, "typeId") == typeId) {
                l.add(n);
            }
        }
        l.sort(Comparator.comparing((JsonObject n) -> Json.s(n, "releaseTime")).reversed());
        return l;
    }

    private static List<JsonObject> titled(List<JsonObject> all, String title) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all) {
            if (Json.s(o, "title").contains(title.trim())) {
                l.add(o);
            }
        }
        return l;
    }

    private static JsonArray catalog(JsonObject m, String list) {
        JsonArray a = new JsonArray();
        for (JsonObject ch : Json.list(m.get(list))) {
            a.add(Json.obj("id", Json.i(ch, "id"), "name", Json.s(ch, "name")));
        }
        return a;
    }

    private static boolean matches(String k, JsonObject o, String... fields) {
        for (String f : fields) {
            if (Json.s(o, f).toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesChapter(String k, JsonObject m) {
        for (JsonObject ch : Json.list(m.get("catalog"))) {
            if (Json.s(ch, "name").toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }
}
