package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdModel;

/** The action text of an ad card. */
public class ActionTextUtils {

    public static String getActionText(Context context, AdModel ad) {
        return ButtonTextUtil.getButtonText(context, ad);
    }
}
