package com.vivo.mobilead.util;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/** The device's OS version, model, screen size and ROM version, as reports carry them. */
public class SystemInfo {
    private static final SystemInfo INSTANCE = new SystemInfo();

    public static SystemInfo getInstance() {
        return INSTANCE;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    /** Width and height in pixels, "widthxheight". */
    public String getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public String getRomVersion() {
        return RomUtils.getRomVersion();
    }
}
