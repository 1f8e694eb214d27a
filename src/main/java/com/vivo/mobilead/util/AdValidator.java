package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Whether an ad takes taps. */
public class AdValidator {

    public static boolean isClickable(AdModel ad) {
        return AdClickUtils.isClickable(ad);
    }
}
