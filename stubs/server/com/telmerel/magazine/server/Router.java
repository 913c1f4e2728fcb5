package com.telmerel.magazine.server;

// Stand-in for the app's backend (stubs/server): maps "METHOD /path" to a handler, reads the request
// (JSON body, query or form parameters, multipart file, `token` header) and wraps the handler's data
// in the app's envelope {"errno","errmsg","data"}.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

class Router {

    interface Handler {
        /** Returns the envelope's data (a JsonElement, null for {}) or a whole NanoHTTPD.Response. */
        Object handle(Req q) throws ApiError;
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    final Store store;

    Router(Store store) {
        this.store = store;
    }

    void get(String path, Handler h) {
        routes.put("GET " + path, h);
    }

    void post(String path, Handler h) {
        routes.put("POST " + path, h);
    }

    /** Any GET whose path starts with the prefix. */
    void getPrefix(String prefix, Handler h) {
        prefixes.put("GET " + prefix, h);
    }

    NanoHTTPD.Response answer(NanoHTTPD.IHTTPSession s) {
        String key = s.getMethod().name() + " " + s.getUri();
        Req q;
        try {
            q = Req.read(s, store);
        } catch (IOException e) {
            return json(envelope("400", "请求无法读取", null));
        }
        Handler h = routes.get(key);
        if (h == null) {
            String best = null;
            for (String p : prefixes.keySet()) {
                if (key.startsWith(p) && (best == null || p.length() > best.length())) {
                    best = p;
                }
            }
            if (best != null) {
                h = prefixes.get(best);
            }
        }
        if (h == null) {
            return json(envelope("404", "接口不存在", null));
        }
        try {
            Object out;
            synchronized (store) {
                out = h.handle(q);
            }
            if (out instanceof NanoHTTPD.Response) {
                return (NanoHTTPD.Response) out;
            }
            return json(envelope("0", "成功", (JsonElement) out));
        } catch (ApiError e) {
            return json(envelope(e.errno, e.errmsg, null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return json(envelope("500", "服务器内部错误", null));
        }
    }

    static JsonObject envelope(String errno, String errmsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("errmsg", errmsg);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static NanoHTTPD.Response json(JsonElement body) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                "application/json; charset=utf-8", body.toString());
    }

    /** One request: its parameters from the JSON body, the form body or the query string. */
    static class Req {
        final Store store;
        final String path;
        final String token;
        final JsonObject body;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        private Req(Store store, String path, String token, JsonObject body) {
            this.store = store;
            this.path = path;
            this.token = token;
            this.body = body;
        }

        static Req read(NanoHTTPD.IHTTPSession s, Store store) throws IOException {
            String token = s.getHeaders().get("token");
            String type = s.getHeaders().getOrDefault("content-type", "");
            JsonObject body = new JsonObject();
            Map<String, String> files = new HashMap<>();
            Map<String, String> form = new HashMap<>();
            if (type.startsWith("multipart/form-data")) {
                try {
                    s.parseBody(files);
                } catch (NanoHTTPD.ResponseException e) {
                    throw new IOException(e);
                }
            } else {
                String text = readBody(s);
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    decodeInto(text, form);
                } else if (text.trim().startsWith("{")) {
                    try {
                        body = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        body = new JsonObject();
                    }
                }
            }
            Req q = new Req(store, s.getUri(), token, body);
            decodeInto(s.getQueryParameterString(), q.params);
            q.params.putAll(form);
            for (Map.Entry<String, List<String>> e : s.getParameters().entrySet()) {
                if (!e.getValue().isEmpty() && !q.params.containsKey(e.getKey())) {
                    q.params.put(e.getKey(), e.getValue().get(0));
                }
            }
            for (Map.Entry<String, String> e : files.entrySet()) {
                if (!e.getKey().equals("postData")) {
                    q.files.put(e.getKey(), e.getValue());
                    q.fileNames.put(e.getKey(), q.params.getOrDefault(e.getKey(), e.getKey()));
                }
            }
            return q;
        }

        private static String readBody(NanoHTTPD.IHTTPSession s) throws IOException {
            String len = s.getHeaders().get("content-length");
            int n = len == null ? 0 : Json.num(len, 0);
            if (n <= 0) {
                return "";
            }
            InputStream in = s.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (n > 0) {
                int r = in.read(buf, 0, Math.min(buf.length, n));
                if (r < 0) {
                    break;
                }
                out.write(buf, 0, r);
                n -= r;
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        private static void decodeInto(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    if (eq < 0) {
                        into.put(URLDecoder.decode(pair, "UTF-8"), "");
                    } else {
                        into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                } catch (Exception ignored) {
                    // a malformed pair is left out
                }
            }
        }

        /** The value as text (numbers and strings alike); null when absent or JSON null. */
        String s(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return params.get(k);
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        int i(String k) {
            return i(k, 0);
        }

        int i(String k, int def) {
            return Json.num(s(k), def);
        }

        boolean has(String k) {
            return s(k) != null;
        }

        /** A JSON array of ids (numbers or strings), or a comma list in a parameter. */
        List<Integer> ids(String k) {
            List<Integer> l = new ArrayList<>();
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (!x.isJsonNull()) {
                        l.add(Json.num(x.getAsString(), 0));
                    }
                }
            } else {
                String v = s(k);
                if (v != null) {
                    for (String p : v.replace("[", "").replace("]", "").split(",")) {
                        if (!p.trim().isEmpty()) {
                            l.add(Json.num(p, 0));
                        }
                    }
                }
            }
            return l;
        }

        /** The signed-in user of the token header; errno 501 when the token is absent or unknown. */
        User user() throws ApiError {
            User u = store.userOfToken(token);
            if (u == null) {
                throw new ApiError("501", "未登录");
            }
            return u;
        }

        /** The signed-in user, or null. */
        User viewer() {
            return store.userOfToken(token);
        }
    }
}
