/*
 * Splits the text on '&' and each pair at its first '='; values are kept as they stand, with no
 * decoding.
 */
package com.vivo.mobilead.util;

import java.util.HashMap;

/** Parses "name=value&..." parameter text, at most maxCount pairs. */
public class ParamUtils {
    public static HashMap<String, String> parse(String text, int maxCount) {
        HashMap<String, String> params = new HashMap<>();
        if (text == null) {
            return params;
        }
        for (String pair : text.split("&")) {
            // Checked before each pair, so the map never exceeds maxCount keys; a repeated key
            // overwrites the earlier value without adding a key.
            if (params.size() >= maxCount) {
                break;
            }
            int eq = pair.indexOf('=');
            // eq > 0 drops pairs with no '=' or an empty name, so "=x" and "c" are skipped, while
            // "k=a=b" gives k mapped to "a=b".
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
