/*
 * Serializes a list of ActivityConfig to a JSON array with one object of eight keys per config,
 * and parses it back. A null input gives null. Any failure discards the whole list and returns
 * null. On reading, a missing int key becomes 0 and a missing string key becomes null.
 */
package com.vivo.adloadsdk.manager.entity;

import com.vivo.adloadsdk.loader.ActivityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stores a plugin's activity configs as a JSON array text. */
public class ResourceConverter {
    public String toJson(List<ActivityConfig> configs) {
        if (configs == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray();
            for (ActivityConfig config : configs) {
                JSONObject json = new JSONObject();
                // A null name or processName drops its key, and fromJson restores it as null.
                json.put("name", config.name);
                json.put("launchMode", config.launchMode);
                json.put("theme", config.theme);
                json.put("softInputMode", config.softInputMode);
                json.put("configChanges", config.configChanges);
                json.put("screenOrientation", config.screenOrientation);
                json.put("processName", config.processName);
                // These key names must match the ones fromJson reads, or the field silently comes
                // back as its default.
                json.put("flags", config.flags);
                array.put(json);
            }
            return array.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public List<ActivityConfig> fromJson(String text) {
        if (text == null) {
            return null;
        }
        List<ActivityConfig> configs = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                // A non-object element makes getJSONObject throw, so one bad element loses the
                // whole list.
                JSONObject json = array.getJSONObject(i);
                ActivityConfig config = new ActivityConfig();
                config.name = json.optString("name", null);
                config.launchMode = json.optInt("launchMode");
                config.theme = json.optInt("theme");
                config.softInputMode = json.optInt("softInputMode");
                config.configChanges = json.optInt("configChanges");
                config.screenOrientation = json.optInt("screenOrientation");
                config.processName = json.optString("processName", null);
                config.flags = json.optInt("flags");
                configs.add(config);
            }
        } catch (Exception e) {
            return null;
        }
        return configs;
    }
}
