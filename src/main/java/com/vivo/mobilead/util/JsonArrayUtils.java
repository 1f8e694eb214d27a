package com.vivo.mobilead.util;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** JSON array helpers. */
public class JsonArrayUtils {
    /** The numbers of the array, in order; entries that are no number are left out. */
    public static List<Integer> toIntegerList(JSONArray array) {
        List<Integer> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            if (value instanceof Number) {
                list.add(((Number) value).intValue());
            } else if (value instanceof String) {
                try {
                    list.add(Integer.parseInt(((String) value).trim()));
                } catch (NumberFormatException e) {
                    // not a number: left out
                }
            }
        }
        return list;
    }
}
