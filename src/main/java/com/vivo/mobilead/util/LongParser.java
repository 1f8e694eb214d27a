package com.vivo.mobilead.util;

import java.util.HashMap;

/** Parses numbers from server text. */
public class LongParser {
    /** The value, or 0 when the text is not a number. */
    public static Long parse(String text) {
        try {
            return Long.valueOf(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** An empty code-to-message map. */
    public static HashMap<Integer, String> createMap() {
        return new HashMap<>();
    }
}
