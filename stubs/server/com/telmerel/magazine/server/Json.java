package com.telmerel.magazine.server;

// Stand-in for the app's backend (stubs/server): small helpers that build the Gson trees of the answers.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Json {

    private Json() {
    }

    /** {"k1": v1, "k2": v2, ...} */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            return arr((Collection<?>) v);
        } else if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), el(e.getValue()));
            }
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(el(item));
        }
        return a;
    }

    /** A copy of o without the given keys. */
    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String d : drop) {
            c.remove(d);
        }
        return c;
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        return num(e.getAsString(), 0);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.getAsString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<JsonObject> list(JsonElement e) {
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(x.getAsJsonObject());
            }
        }
        return l;
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(num(x.getAsString(), 0));
            }
        }
        return l;
    }

    /** "12", "12.0" and " 12 " all give 12; anything else gives def. */
    static int num(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return new java.math.BigDecimal(s.trim()).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Page p (from 1; 0 or less counts as 1) of size n (0 or less: everything). */
    static <T> List<T> page(List<T> all, int p, int n) {
        if (n <= 0) {
            return new ArrayList<>(all);
        }
        int from = (Math.max(p, 1) - 1) * n;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
