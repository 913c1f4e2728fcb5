/*
 * Converts a JSON object string into nested LinkedHashMaps by Gson parsing and recursion. toValue
 * sends objects and arrays back into objectToMap and arrayToMap and turns every other value into a
 * string or null.
 */
package com.telmerel.magazine.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * json 转 Map：对象为 Map，数组为以 "0","1",... 为键的 Map，其余值为字符串（数字保持原文），null 为 null。
 */
public class jsonmapUtil {

    public static Map jsonToMap(String json) {
        // The top level must be an object; Gson throws for a malformed string or an array or
        // primitive at the root.
        JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
        return objectToMap(jsonObject);
    }

    private static Map<String, Object> objectToMap(JsonObject jsonObject) {
        // Keeps the keys in document order.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }

    private static Map<String, Object> arrayToMap(JsonArray jsonArray) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            // Index keys keep array order: ["a",["b"]] becomes {"0":"a","1":{"0":"b"}}.
            map.put(String.valueOf(i), toValue(jsonArray.get(i)));
        }
        return map;
    }

    private static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        } else if (element.isJsonObject()) {
            return objectToMap(element.getAsJsonObject());
        } else if (element.isJsonArray()) {
            return arrayToMap(element.getAsJsonArray());
        } else {
            // Booleans become "true" or "false", numbers their source text.
            return element.getAsString();
        }
    }
}
