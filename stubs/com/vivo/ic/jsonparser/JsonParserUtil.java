/*
 * Stand-in for the vivo "ic" JSON helper library (com.vivo.ic.jsonparser): reads values out of an
 * org.json object, answering the default when the key is missing or of another type.
 */
package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads typed values from an org.json object through its opt methods, giving the default (zero, or
 * null for strings, objects and arrays) when the object or key is null. getString also gives null
 * for an explicit JSON null, and getStringArray converts each element with optString.
 */
public class JsonParserUtil {

    public static String getString(String key, JSONObject json) {
        if (json == null || key == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }

    public static int getInt(String key, JSONObject json) {
        return getInt(key, json, 0);
    }

    public static int getInt(String key, JSONObject json, int def) {
        return json == null || key == null ? def : json.optInt(key, def);
    }

    public static long getLong(String key, JSONObject json) {
        return getLong(key, json, 0L);
    }

    public static long getLong(String key, JSONObject json, long def) {
        return json == null || key == null ? def : json.optLong(key, def);
    }

    public static float getFloat(String key, JSONObject json) {
        return getFloat(key, json, 0f);
    }

    public static float getFloat(String key, JSONObject json, float def) {
        return json == null || key == null ? def : (float) json.optDouble(key, def);
    }

    public static JSONObject getObject(String key, JSONObject json) {
        return json == null || key == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getJSONArray(String key, JSONObject json) {
        return json == null || key == null ? null : json.optJSONArray(key);
    }

    public static List<String> getStringArray(String key, JSONObject json) {
        JSONArray array = getJSONArray(key, json);
        if (array == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            result.add(array.optString(i));
        }
        return result;
    }
}
