package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdModel;

/** The text of an ad's action button: the config's title when there is one. */
public class ButtonTextUtil {

    public static String getButtonText(Context context, AdModel ad) {
        if (ad == null || ad.getAdExtra() == null || ad.getAdExtra().getAdTitle() == null) return "";
        return ad.getAdExtra().getAdTitle();
    }
}
