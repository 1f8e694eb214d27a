package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Reads what a native card shows of its ad. */
public class AdDataUtils {
    public static String getTitle(AdModel ad) {
        return ad == null ? "" : ad.getTitle();
    }

    /** The ad's template type: its channel's level when it has a channel, else 0. */
    public static int getTemplateType(AdModel ad) {
        return ad == null || ad.getAdChannelInfo() == null ? 0 : ad.getAdChannelInfo().getLevel();
    }

    public static String getMaterialUrl(AdModel ad) {
        return ad == null ? "" : ad.getMaterialUrl();
    }
}
