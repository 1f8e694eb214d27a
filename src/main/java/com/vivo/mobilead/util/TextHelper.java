/*
 * Concatenates up to four parts in order, skipping null ones; four nulls give an empty string.
 */
package com.vivo.mobilead.util;

/** Joins text parts into one line. */
public class TextHelper {

    public static String buildText(String first, String second, String third, String fourth) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{first, second, third, fourth}) {
            if (part != null) sb.append(part);
        }
        return sb.toString();
    }
}
