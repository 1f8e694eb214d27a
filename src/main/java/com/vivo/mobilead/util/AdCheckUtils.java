package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdModel;

/** Reads the texts and images an ad view shows, with the app's detail taking precedence for app ads. */
public class AdCheckUtils {

    public static String getIconUrl(AdModel ad) {
        if (ad == null) return "";
        AdDetailInfo detail = ad.getAdDetail();
        if (detail != null && !TextUtils.isEmpty(detail.getAppIconUrl())) return detail.getAppIconUrl();
        return ad.getIconUrl();
    }

    public static String getTitle(AdModel ad) {
        return ad == null ? "" : ad.getTitle();
    }

    public static String getDescription(AdModel ad) {
        return ad == null ? "" : ad.getDescription();
    }

    public static String getAppName(AdModel ad) {
        if (ad == null) return "";
        AdDetailInfo detail = ad.getAdDetail();
        if (detail != null && !TextUtils.isEmpty(detail.getAppName())) return detail.getAppName();
        return ad.getAppName();
    }

    /** The title row of an app card: the app's name for app ads, else the ad's title. */
    public static String getAppTitle(AdModel ad) {
        if (ad == null) return "";
        return ad.isAppAd() ? getAppName(ad) : ad.getTitle();
    }

    public static String getCategory(AdDetailInfo detail) {
        return detail == null ? "" : detail.getCategory();
    }

    public static boolean isVideoAd(AdModel ad) {
        return ad != null && ad.isVideoType();
    }

    public static boolean isConfigValid(AdConfig config) {
        return config != null;
    }

    /** The card background: the ad's channel (template) info colour is not given, so white. */
    public static int getBackgroundColor(AdModel ad) {
        return android.graphics.Color.WHITE;
    }

    /** The action button colour set by the ad's config; empty when the default gradient is used. */
    public static String getButtonBgColor(AdModel ad) {
        return "";
    }

    /** Which text a template text node shows: 1 title, 2 description, 3 the config's text. */
    public static int getTextState(Context context, AdModel ad) {
        if (ad == null) return 3;
        if (!TextUtils.isEmpty(ad.getTitle())) return 1;
        if (!TextUtils.isEmpty(ad.getDescription())) return 2;
        return 3;
    }

    public static int getAdType(AdModel ad) {
        return ad == null ? 0 : ad.getAdType();
    }

    /** The ad's first image: its material's first image URL, else its detail's image. */
    public static String getImageUrl(AdModel ad) {
        if (ad == null) return "";
        if (ad.getMaterialInfo() != null && ad.getMaterialInfo().getImageUrls() != null
                && !ad.getMaterialInfo().getImageUrls().isEmpty()) {
            return ad.getMaterialInfo().getImageUrls().get(0);
        }
        return ad.getAdDetail() == null ? "" : ad.getAdDetail().getImageUrl();
    }

    public static String getMaterialUrl(AdModel ad) {
        return ad == null ? "" : ad.getMaterialUrl();
    }

    /** The ad's size rule: the one its config keeps for its ad type, else the config's default one. */
    public static com.vivo.ad.model.AdSizeInfo resolveSizeInfo(AdModel ad, java.util.Map<String, Object> rawParams) {
        if (ad == null || ad.getAdExtra() == null) return null;
        java.util.Map<Integer, com.vivo.ad.model.AdSizeInfo> byType = ad.getAdExtra().getEndCardMap();
        com.vivo.ad.model.AdSizeInfo info = byType == null ? null : byType.get(ad.getAdType());
        return info != null ? info : ad.getAdExtra().getEndCard();
    }
}
