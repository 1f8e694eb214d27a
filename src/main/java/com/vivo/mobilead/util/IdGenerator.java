package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/** View ids and the plain window backgrounds of the ad dialogs. */
public class IdGenerator {

    /** A fresh view id that does not clash with aapt ids. */
    public static int generateId() {
        return View.generateViewId();
    }

    /** A transparent window background, so the dialog draws its own card. */
    public static Drawable createWindowBackground(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /** A new random id (a UUID without dashes). */
    public static String generate() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /** Gives the ad (and its listed ads) their per-show ids, see {@link com.vivo.mobilead.util.broadcast.AdIdUtil}. */
    public static void assignIds(com.vivo.ad.model.AdModel ad, java.util.List<com.vivo.ad.model.AdModel> ads) {
        if (ad != null) {
            com.vivo.mobilead.util.broadcast.AdIdUtil.fillAdIds(ad);
        }
        if (ads != null) {
            com.vivo.mobilead.util.broadcast.AdIdUtil.fillAdListIds(ads);
        }
    }
}
