package com.vivo.mobilead.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Turns a JSON object text into plain maps and lists. */
public class JsonMapUtil {
    /**
     * The object's entries as a map; nested objects become maps and arrays lists, down to
     * {@code maxDepth} levels (deeper values stay JSON). Text that is no JSON object gives null.
     */
    public static Map<String, Object> toMap(String json, int maxDepth) {
        try {
            return toMap(new JSONObject(json), maxDepth);
        } catch (JSONException e) {
            return null;
        }
    }

    private static Map<String, Object> toMap(JSONObject object, int depth) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.opt(key), depth - 1));
        }
        return map;
    }

    private static Object toValue(Object value, int depth) {
        if (depth <= 0 || value == null || value == JSONObject.NULL) {
            return value == JSONObject.NULL ? null : value;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value, depth);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.opt(i), depth - 1));
            }
            return list;
        }
        return value;
    }
}
