/*
 * Turns a DownloadInfo2.Policy into one JSON object and back. codes is nested as the text
 * IntegerListConverter writes, so inside the object it is a string, not an array. A null input or
 * any failure gives null.
 */
package com.vivo.adloadsdk.manager.entity;

import org.json.JSONObject;

/** Stores a plugin policy as a JSON object text. */
public class PolicyConfigConverter {
    private final IntegerListConverter codes = new IntegerListConverter();

    public String toJson(DownloadInfo2.Policy policy) {
        if (policy == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("delay", policy.delay);
            json.put("interval", policy.interval);
            // org.json's put with a null value removes the key. A null codes, title or description
            // is therefore left out, and fromJson reads it back as null through its null defaults.
            json.put("codes", codes.toJsonString(policy.codes));
            json.put("title", policy.title);
            json.put("description", policy.description);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public DownloadInfo2.Policy fromJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            DownloadInfo2.Policy policy = new DownloadInfo2.Policy();
            // A missing delay or interval reads as 0.
            policy.delay = json.optLong("delay");
            policy.interval = json.optLong("interval");
            policy.codes = codes.parseIntegerList(json.optString("codes", null));
            policy.title = json.optString("title", null);
            policy.description = json.optString("description", null);
            return policy;
        } catch (Exception e) {
            return null;
        }
    }
}
