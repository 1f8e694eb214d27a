package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Decides which parts of an ad the views may show. */
public class AdChecker {

    public static boolean isValid(AdModel ad) {
        return ad != null;
    }

    public static boolean isAppAd(AdModel ad) {
        return ad != null && ad.isAppAd();
    }

    public static boolean hasAppDetail(AdModel ad) {
        return ad != null && ad.getAdDetail() != null;
    }

    /** The compliance strip (name, developer, version, links) needs an app ad with its detail. */
    public static boolean canShowAdInfo(AdModel ad) {
        return isAppAd(ad) && hasAppDetail(ad);
    }

    /** Whether the card shows the ad's info row (app ads with their detail). */
    public static boolean isLayoutEnabled(AdModel ad) {
        return isAppAd(ad) && hasAppDetail(ad);
    }
}
