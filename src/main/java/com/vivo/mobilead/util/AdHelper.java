package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** The image a native card shows. */
public class AdHelper {

    public static String getImageUrl(AdModel ad) {
        return AdCheckUtils.getIconUrl(ad);
    }
}
