/*
 * Serializes ReceiverInfo entries as objects holding a name and a metaValues array, and parses
 * them back. A null input gives null. Any failure returns null for the whole list.
 */
package com.vivo.adloadsdk.manager.entity;

import com.vivo.adloadsdk.loader.ReceiverInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stores a plugin's receivers (name and meta values) as a JSON array text. */
public class StringGroupConverter {
    public String toJson(List<ReceiverInfo> receivers) {
        if (receivers == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray();
            for (ReceiverInfo receiver : receivers) {
                JSONObject json = new JSONObject();
                json.put("name", receiver.name);
                // A null metaValues drops the key, and fromJson then leaves that receiver's
                // metaValues unassigned.
                json.put("metaValues", receiver.metaValues == null ? null : new JSONArray(receiver.metaValues));
                array.put(json);
            }
            return array.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public List<ReceiverInfo> fromJson(String text) {
        if (text == null) {
            return null;
        }
        List<ReceiverInfo> receivers = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                ReceiverInfo receiver = new ReceiverInfo();
                receiver.name = json.optString("name", null);
                JSONArray values = json.optJSONArray("metaValues");
                if (values != null) {
                    // Each receiver gets its own list. An empty array gives an empty list, unlike
                    // an absent key.
                    receiver.metaValues = new ArrayList<>();
                    for (int j = 0; j < values.length(); j++) {
                        receiver.metaValues.add(values.getString(j));
                    }
                }
                receivers.add(receiver);
            }
        } catch (Exception e) {
            return null;
        }
        return receivers;
    }
}
