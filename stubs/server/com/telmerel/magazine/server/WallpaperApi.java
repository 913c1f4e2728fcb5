package com.telmerel.magazine.server;

// Stand-in for the app's magazine API (:8002/mag/wallpaper/...): wallpapers by type, a wallpaper with the
// others of its type, collecting and uncollecting them, and the hot list.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class WallpaperApi {

    private WallpaperApi() {
    }

    static void register(Router r) {
        Store st = r.store;

        // typeId 0 高清萌宝, 1 熊猫绘图, 2 极简艺术, 3 美图摄影, 4 横板壁纸
        r.post("/mag/wallpaper/list", q -> {
            User u = q.viewer();
            JsonArray a = new JsonArray();
            for (JsonObject w : st.wallpapers) {
                if (Json.i(w, "typeId") == q.i("typeId")) {
                    a.add(item(w, u));
                }
            }
            return Json.obj("wallpaperList", a);
        });

        // the wallpaper first, then the others of its type
        r.post("/mag/wallpaper/wallpaperInfo", q -> {
            User u = q.viewer();
            JsonObject w = Store.need(st.wallpapers, q.i("wallpaperId"));
            JsonArray a = new JsonArray();
            a.add(item(w, u));
            for (JsonObject x : st.wallpapers) {
                if (x != w && Json.i(x, "typeId") == Json.i(w, "typeId")) {
                    a.add(item(x, u));
                }
            }
            return Json.obj("wallpaperList", a);
        });

        r.post("/mag/wallpaper/wallpaperCollection", q -> {
            User u = q.user();
            JsonObject w = Store.need(st.wallpapers, q.i("wallpaperId"));
            List<Integer> l = u.collection(3);
            l.remove(Integer.valueOf(Json.i(w, "id")));
            l.add(0, Json.i(w, "id"));
            return null;
        });

        r.post("/mag/wallpaper/cancelCollection", q -> {
            q.user().collection(3).remove(Integer.valueOf(q.i("wallpaperId")));
            return null;
        });

        r.post("/mag/wallpaper/cancelCollections", q -> {
            q.user().collection(3).removeAll(q.ids("wallpaperIds"));
            return null;
        });

        // the largest pictures first
        r.get("/mag/wallpaper/HotList", q -> {
            List<JsonObject> l = new ArrayList<>(st.wallpapers);
            l.sort(Comparator.comparingInt((JsonObject w) -> Json.i(w, "number")).reversed());
            return Json.obj("wallpaperList", Views.all(Json.page(l, 1, 6)));
        });
    }

    private static JsonObject item(JsonObject w, User u) {
        return Json.obj("panWallpaper", Views.wallpaper(w),
                "isCollection", u != null && u.collection(3).contains(Json.i(w, "id")));
    }
}
