package com.vivo.mobilead.util;

/** Builds a line of text from its parts. */
public class TextComposer {
    /** The parts one after the other; null parts are left out. */
    public static String compose(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
