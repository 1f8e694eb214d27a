package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Whether the status tip line of a big card is shown: only for app ads with their detail. */
public class AdDisplayChecker {

    public static boolean canShowTip(AdModel ad) {
        return AdChecker.canShowAdInfo(ad);
    }
}
