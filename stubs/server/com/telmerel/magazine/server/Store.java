package com.telmerel.magazine.server;

// Stand-in for the app's backend (stubs/server): the state, in memory, loaded from the one seed file
// stubs/server/seed.json. The public methods are the hooks a test uses (MagazineServer.store()).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    static final String HOST = "http://127.0.0.1";
    static final String IMG = HOST + ":8002/mag/img/";

    final JsonObject app;
    final List<JsonObject> presses, magazineTypes, magazines, labels, cartoonChildrenTypes, cartoonParentTypes,
            cartoons, news, videoTypes, videos, wallpapers, activities, banners, goods, coupons, packages,
            payMethods, tasks, grades, questions, rooms, prizes, rankings, newsTypes, systemNews, feedbacks,
            comments;
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> liveComments = new ArrayList<>();
    /** goods placed in the rooms: {roomId, goodId, userId, addTime} */
    final List<JsonObject> roomGoods = new ArrayList<>();
    /** online PK rooms: {id, users[a,b], scores{uid:n}, bot, finished} */
    final List<JsonObject> pkRooms = new ArrayList<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> wechatCodes = new HashMap<>();
    /** "typeId:workId:chapterId" → likes */
    final Map<String, Integer> likeCounts = new HashMap<>();
    /** uploaded files served under /mag/img/: path → bytes */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10000;

    Store(JsonObject seed) {
        app = seed.getAsJsonObject("app");
        presses = Json.list(seed.get("presses"));
        magazineTypes = Json.list(seed.get("magazineTypes"));
        magazines = Json.list(seed.get("magazines"));
        labels = Json.list(seed.get("labels"));
        cartoonChildrenTypes = Json.list(seed.get("cartoonChildrenTypes"));
        cartoonParentTypes = Json.list(seed.get("cartoonParentTypes"));
        cartoons = Json.list(seed.get("cartoons"));
        news = Json.list(seed.get("news"));
        videoTypes = Json.list(seed.get("videoTypes"));
        videos = Json.list(seed.get("videos"));
        wallpapers = Json.list(seed.get("wallpapers"));
        activities = Json.list(seed.get("activities"));
        banners = Json.list(seed.get("banners"));
        goods = Json.list(seed.get("goods"));
        coupons = Json.list(seed.get("coupons"));
        packages = Json.list(seed.get("packages"));
        payMethods = Json.list(seed.get("payMethods"));
        tasks = Json.list(seed.get("tasks"));
        grades = Json.list(seed.get("grades"));
        questions = Json.list(seed.get("questions"));
        rooms = Json.list(seed.get("rooms"));
        prizes = Json.list(seed.get("prizes"));
        rankings = Json.list(seed.get("rankings"));
        newsTypes = Json.list(seed.get("newsTypes"));
        systemNews = Json.list(seed.get("systemNews"));
        feedbacks = Json.list(seed.get("feedbacks"));
        comments = Json.list(seed.get("comments"));
        for (JsonObject o : Json.list(seed.get("users"))) {
            User u = User.fromSeed(o);
            users.put(u.id, u);
        }
        for (JsonObject n : news) {
            likeCounts.put("2:" + Json.i(n, "id") + ":0", Json.i(n, "likes"));
        }
        for (JsonObject c : cartoons) {
            for (JsonObject ch : Json.list(c.get("chapters"))) {
                likeCounts.put("1:" + Json.i(c, "id") + ":" + Json.i(ch, "id"), Json.i(ch, "likedNumber"));
            }
        }
    }

    /** Reads stubs/server/seed.json from the working directory, or from above the classes' location. */
    static Store load() {
        File f = new File("stubs/server/seed.json");
        if (!f.isFile()) {
            try {
                URL where = Store.class.getProtectionDomain().getCodeSource().getLocation();
                File dir = new File(where.toURI());
                for (int up = 0; up < 5 && dir != null && !f.isFile(); up++) {
                    f = new File(dir, "stubs/server/seed.json");
                    dir = dir.getParentFile();
                }
            } catch (Exception ignored) {
                // no code source: keep the working-directory path
            }
        }
        try {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            return new Store(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("seed file not found: " + f.getAbsolutePath(), e);
        }
    }

    int newId() {
        return nextId++;
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    // ---- lookups -------------------------------------------------------------------------------

    static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject o : list) {
            if (Json.i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    static JsonObject need(List<JsonObject> list, int id) throws ApiError {
        JsonObject o = find(list, id);
        if (o == null) {
            throw new ApiError("40101", "内容不存在");
        }
        return o;
    }

    User user(int id) {
        return users.get(id);
    }

    User userOfToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : users.values()) {
            if (!openid.isEmpty() && openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    /** The chapter (Chinese or English catalogue) of any magazine, with its magazine; null if none. */
    JsonObject[] magazineChapter(int chapterId) {
        for (JsonObject m : magazines) {
            for (String list : new String[]{"catalog", "english"}) {
                for (JsonObject ch : Json.list(m.get(list))) {
                    if (Json.i(ch, "id") == chapterId) {
                        return new JsonObject[]{m, ch};
                    }
                }
            }
        }
        return null;
    }

    JsonObject press(int idOrAuthor) {
        for (JsonObject p : presses) {
            if (Json.i(p, "id") == idOrAuthor || Json.i(p, "authorId") == idOrAuthor) {
                return p;
            }
        }
        return null;
    }

    /** The member grade of a total of points. */
    JsonObject grade(int totalNumber) {
        JsonObject g = grades.get(0);
        for (JsonObject x : grades) {
            if (totalNumber >= Json.i(x, "startNumber")) {
                g = x;
            }
        }
        return g;
    }

    JsonObject task(String kind) {
        for (JsonObject t : tasks) {
            if (Json.s(t, "kind").equals(kind)) {
                return t;
            }
        }
        return null;
    }

    int likes(String key) {
        return likeCounts.getOrDefault(key, 0);
    }

    boolean like(User u, String key) {
        if (u.likes.add(key)) {
            likeCounts.put(key, likes(key) + 1);
            return true;
        }
        return false;
    }

    boolean unlike(User u, String key) {
        if (u.likes.remove(key)) {
            likeCounts.put(key, Math.max(0, likes(key) - 1));
            return true;
        }
        return false;
    }

    void readLately(User u, int typeId, int workId) {
        List<Integer> l = u.recent(typeId);
        l.remove(Integer.valueOf(workId));
        l.add(0, workId);
    }

    /** Gives the points of a task once a day; true when given now. */
    boolean finishTask(User u, String kind) {
        JsonObject t = task(kind);
        if (t == null || !u.tasksDone.add(kind + ":" + Json.today())) {
            return false;
        }
        u.earn(Json.i(t, "content"));
        return true;
    }

    boolean taskDone(User u, String kind) {
        if (kind.equals("sign")) {
            return u.signedToday();
        }
        return u.tasksDone.contains(kind + ":" + Json.today());
    }

    /** A new account for a phone or a WeChat openid. */
    User newUser(String phone, String openid) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.openid = openid;
        String tail = !phone.isEmpty() ? phone.substring(Math.max(0, phone.length() - 4)) : String.valueOf(u.id);
        u.nickname = "熊猫用户" + tail;
        u.headUrl = IMG + "head_default.png";
        u.backUrl = IMG + "back_default.png";
        u.addTime = Json.now();
        users.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        String token = randomHex(16);
        tokens.put(token, u.id);
        return token;
    }

    // ---- hooks for the tests -------------------------------------------------------------------

    /** A membership until endTime ("yyyy-MM-dd HH:mm:ss"); the only way VIP is granted. */
    public synchronized void grantVip(int userId, String endTime) {
        users.get(userId).endTime = endTime;
    }

    /** The version the update check announces (the seed holds the app's own, 3.6.2); isForce 1 forces it. */
    public synchronized void setAppVersion(String appVersion, int isForce) {
        app.addProperty("appVersion", appVersion);
        app.addProperty("isForce", isForce);
    }

    /** Signs in a phone as the login call does (creating the account if new) and returns its token. */
    public synchronized String signIn(String phone) {
        User u = userByPhone(phone);
        if (u == null) {
            u = newUser(phone, "");
        }
        return newToken(u);
    }

    /** The account id of a phone, or -1. */
    public synchronized int userId(String phone) {
        User u = userByPhone(phone);
        return u == null ? -1 : u.id;
    }

    /** The account id of a token, or -1. */
    public synchronized int userIdOfToken(String token) {
        User u = userOfToken(token);
        return u == null ? -1 : u.id;
    }

    /** The points balance (爱心) of an account. */
    public synchronized int integral(int userId) {
        return users.get(userId).integral;
    }

    /** The membership end time of an account. */
    public synchronized String vipEndTime(int userId) {
        return users.get(userId).endTime;
    }

    /** The states of an account's WeChat orders, oldest first ("NOTPAY" until paid; nothing pays here). */
    public synchronized List<String> orderStates(int userId) {
        List<String> l = new ArrayList<>();
        for (JsonObject o : orders) {
            if (Json.i(o, "userId") == userId) {
                l.add(Json.s(o, "state"));
            }
        }
        return l;
    }

    /** Answers the account's latest unanswered feedback, as the support desk would; its id, or -1. */
    public synchronized int replyFeedback(int userId, String reply) {
        for (int i = feedbacks.size() - 1; i >= 0; i--) {
            JsonObject f = feedbacks.get(i);
            JsonElement r = f.get("replayContent");
            if (Json.i(f, "userId") == userId && (r == null || r.isJsonNull())) {
                f.addProperty("replayContent", reply);
                f.addProperty("handleTime", Json.now());
                return Json.i(f, "id");
            }
        }
        return -1;
    }

    /** The feedback texts an account has sent, oldest first. */
    public synchronized List<String> feedbackTexts(int userId) {
        List<String> l = new ArrayList<>();
        for (JsonObject f : feedbacks) {
            if (Json.i(f, "userId") == userId) {
                l.add(Json.s(f, "content"));
            }
        }
        return l;
    }

    /** Whether an account has collected a work (typeId 0 magazine, 1 cartoon, 2 news). */
    public synchronized boolean collected(int userId, int typeId, int workId) {
        return users.get(userId).collection(typeId).contains(workId);
    }

    /** Whether an account follows an author. */
    public synchronized boolean follows(int userId, int authorId) {
        return users.get(userId).follows.contains(authorId);
    }

    /** Whether an account subscribes to a press. */
    public synchronized boolean subscribes(int userId, int pressId) {
        return users.get(userId).subs.contains(pressId);
    }

    /** The like count of a work (typeId 2 news: chapterId 0), and whether the account has liked it. */
    public synchronized int likeCount(int typeId, int workId, int chapterId) {
        return likes(typeId + ":" + workId + ":" + chapterId);
    }

    public synchronized boolean liked(int userId, int typeId, int workId, int chapterId) {
        return users.get(userId).likes.contains(typeId + ":" + workId + ":" + chapterId);
    }

    /** How often a news article has been shared (information/share). */
    public synchronized int shareNumber(int newsId) {
        return Json.i(find(news, newsId), "shareNumber");
    }

    /** The WeChat openid and the phone bound to an account ("" when none). */
    public synchronized String openid(int userId) {
        return users.get(userId).openid;
    }

    public synchronized String phone(int userId) {
        return users.get(userId).phone;
    }
}
