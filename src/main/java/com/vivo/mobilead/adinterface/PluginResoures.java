package com.vivo.mobilead.adinterface;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads drawables bundled with the ad plug-in (here: the app's own resources). */
public class PluginResoures {
    private static final PluginResoures INSTANCE = new PluginResoures();

    public static PluginResoures getInstance() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id, context.getTheme());
    }
}
