package com.vivo.advv;

import android.content.res.Resources;

/** Stand-in for the virtual-view library's (com.vivo.advv) helpers: dp conversion and expression check. */
public class Utils {
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    /** An attribute value written as an expression "${...}". */
    public static boolean isEL(String value) {
        return value != null && value.startsWith("${") && value.endsWith("}");
    }
}
