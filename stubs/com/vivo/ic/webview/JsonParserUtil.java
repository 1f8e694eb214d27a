/*
 * Stand-in for the JSON helper of the vivo "ic" web-view library (com.vivo.ic.webview): reads values
 * out of an org.json object, answering the default when the key is missing.
 */
package com.vivo.ic.webview;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParserUtil {

    public static String getString(String key, JSONObject json) {
        return com.vivo.ic.jsonparser.JsonParserUtil.getString(key, json);
    }

    public static int getInt(String key, JSONObject json) {
        return com.vivo.ic.jsonparser.JsonParserUtil.getInt(key, json);
    }

    public static long getLong(String key, JSONObject json) {
        return com.vivo.ic.jsonparser.JsonParserUtil.getLong(key, json);
    }

    public static JSONObject getObject(String key, JSONObject json) {
        return com.vivo.ic.jsonparser.JsonParserUtil.getObject(key, json);
    }

    public static JSONArray getJSONArray(String key, JSONObject json) {
        return com.vivo.ic.jsonparser.JsonParserUtil.getJSONArray(key, json);
    }
}
