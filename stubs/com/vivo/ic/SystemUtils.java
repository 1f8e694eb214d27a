/*
 * Stand-in for the vivo "ic" base library's device helper: whether the phone is made by vivo, and
 * its product (model) name, read from android.os.Build.
 */
package com.vivo.ic;

import android.os.Build;

public class SystemUtils {

    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static String getProductName() {
        return Build.MODEL;
    }
}
