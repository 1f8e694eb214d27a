package com.vivo.mobilead.util;

/** Ad helpers. */
public class AdUtils {

    /** The report name of an action-bar style. */
    public static String toActionStyleName(int style) {
        return String.valueOf(style);
    }
}
