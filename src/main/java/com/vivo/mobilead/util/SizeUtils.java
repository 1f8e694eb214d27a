package com.vivo.mobilead.util;

/** Parses a size from server text: its leading digits, 0 when there are none. */
public class SizeUtils {
    public static int parseSize(String text) {
        if (text == null) {
            return 0;
        }
        int end = 0;
        String trimmed = text.trim();
        while (end < trimmed.length() && Character.isDigit(trimmed.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(trimmed.substring(0, end));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
