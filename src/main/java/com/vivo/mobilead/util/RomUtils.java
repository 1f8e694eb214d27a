package com.vivo.mobilead.util;

import android.os.Build;

/** The ROM's name (its display build) and version (its incremental build). */
public class RomUtils {
    public static String getRomName() {
        return Build.DISPLAY;
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }
}
