/*
 * Converts between a list of Integer and its JSON array text, for example [1, 2] to "[1,2]" and
 * back. A null input gives null in both directions.
 */
package com.vivo.adloadsdk.manager.entity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** Stores a list of ints as a JSON array text. */
public class IntegerListConverter {
    public String toJsonString(List<Integer> list) {
        return list == null ? null : new JSONArray(list).toString();
    }

    public List<Integer> parseIntegerList(String text) {
        if (text == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getInt(i));
            }
        } catch (Exception e) {
            // Malformed text, or an element that cannot be read as an int, gives null, not a
            // partial list.
            return null;
        }
        return list;
    }
}
