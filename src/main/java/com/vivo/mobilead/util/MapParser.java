/*
 * Reads a JSON object's top-level keys into a map of strings; text that is null or is no JSON
 * object gives an empty map.
 */
package com.vivo.mobilead.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/** The top-level values of a JSON object as text. */
public class MapParser {
    public static HashMap<String, String> parse(String json) {
        HashMap<String, String> params = new HashMap<>();
        if (json == null) {
            return params;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString renders numbers, booleans and nested objects or arrays as their text,
                // so {"n":1} gives n mapped to "1".
                params.put(key, object.optString(key));
            }
        } catch (JSONException ignored) {
        }
        return params;
    }
}
