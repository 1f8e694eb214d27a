package com.vivo.mobilead.util;

import org.json.JSONObject;

/** Reads a string out of a JSON object, with a default when the key is missing or empty. */
public class JsonValueUtil {
    public static String getString(String key, JSONObject json, String def) {
        if (json == null || key == null || json.isNull(key)) {
            return def;
        }
        String value = json.optString(key, def);
        return value == null || value.isEmpty() ? def : value;
    }
}
