package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** The material image a splash card shows. */
public class AdModelUtils {

    public static String getImageUrl(AdModel ad) {
        return ad == null ? "" : ad.getMaterialUrl();
    }

    public static String getAppName(AdModel ad) {
        return AdCheckUtils.getAppName(ad);
    }

    /** 4 for a video ad's material, 0 for an image. */
    public static int getMaterialType(AdModel ad) {
        return ad != null && ad.isVideoType() ? 4 : 0;
    }

    public static String getIconUrl(AdModel ad) {
        return AdCheckUtils.getIconUrl(ad);
    }
}
