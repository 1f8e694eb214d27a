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
}
