package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Whether an ad takes taps. */
public class AdClickUtils {

    public static boolean isClickable(AdModel ad) {
        return ad != null && ad.isClickable();
    }
}
