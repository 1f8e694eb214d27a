package com.vivo.mobilead.util;

import android.content.Context;

import java.util.Map;

/** Keeps the default ad title and description that the latest ad config brought. */
public class ConfigUtil {
    private static String defaultTitle;
    private static String defaultDesc;

    public static void apply(Context context, String title, String desc, Map<String, Object> extras) {
        defaultTitle = title;
        defaultDesc = desc;
    }
}
