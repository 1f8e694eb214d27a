package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Whether an ad takes taps. */
public class ClickChecker {

    public static boolean canClick(AdModel ad) {
        return AdClickUtils.isClickable(ad);
    }
}
