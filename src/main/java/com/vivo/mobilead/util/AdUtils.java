package com.vivo.mobilead.util;

/** Ad helpers. */
public class AdUtils {

    /** The report name of an action-bar style. */
    public static String toActionStyleName(int style) {
        return String.valueOf(style);
    }

    /** Whether the SDK runs as itself (not inside the plug-in host) and so tracks the app's lifecycle. */
    public static boolean shouldInitPlugin() {
        return com.vivo.mobilead.manager.GalbeTecHelper.from().getSdkMode() == 0;
    }

    /** The host that loaded the plug-in; none when the SDK runs in the app itself. */
    public static com.vivo.mobilead.bridge.HostInterface getHostInterface() {
        return null;
    }

    /** The app key the requests carry: the media id the SDK was started with. */
    public static String getAppKey() {
        return com.vivo.mobilead.manager.GalbeTecHelper.from().getMediaId();
    }

    /** An int of the server configuration, 0 when it has none. */
    public static int getConfigInt(android.content.Context context, String key) {
        return com.vivo.mobilead.manager.ConfigManager.getPrefs().getInt(key, 0);
    }

    /** The source type of ads whose slot sets none. */
    public static int getDefaultSourceType() {
        return 1;
    }

    /** The SDK mode flag reports carry. */
    public static int getFlag() {
        return com.vivo.mobilead.manager.GalbeTecHelper.from().getSdkMode();
    }

    /** A view visibility as reports carry it: 1 visible, 0 invisible, 2 gone. */
    public static int formatVisibility(int visibility) {
        return visibility == android.view.View.VISIBLE ? 1 : visibility == android.view.View.INVISIBLE ? 0 : 2;
    }

    /** The report type of an ad type. */
    public static int getReportType(int adType) {
        return adType;
    }

    public static String toTypeString(int adType) {
        return String.valueOf(adType);
    }

    /** Keeps a loaded holder for a later show, by its ad type. */
    public static void cache(com.vivo.mobilead.unified.base.AdDataHolder holder, java.util.HashMap<Integer, Object> cacheMap) {
        if (holder != null && cacheMap != null) {
            cacheMap.put(holder.getAdType(), holder);
        }
    }

    /** Drops the holders that were not chosen. */
    public static void release(java.util.HashMap<Integer, com.vivo.mobilead.unified.base.AdDataHolder> holders) {
        if (holders != null) {
            holders.clear();
        }
    }

    /** Hands the chosen holder's events to the loader's event callback. */
    public static void bindCallback(com.vivo.mobilead.unified.base.AdDataHolder holder, Object callback) {
        if (holder != null && callback instanceof com.vivo.mobilead.listener.AdEventListener) {
            holder.setEventListener((com.vivo.mobilead.listener.AdEventListener) callback);
        }
    }

    /** The request report's extra: the parameters sent, as JSON text. */
    public static String buildExtra(int adType, java.util.HashMap<String, String> params,
            com.vivo.ad.model.ReportInfo device, com.vivo.ad.model.ReportInfo network, com.vivo.ad.model.ReportInfo app) {
        return new org.json.JSONObject(params == null ? new java.util.HashMap<String, String>() : params).toString();
    }

    /** The swipe direction from the press to the release: 1 up, 2 down, 3 left, 4 right (0 for none). */
    public static int computeDirection(float downX, float downY, float upX, float upY) {
        float dx = upX - downX;
        float dy = upY - downY;
        if (dx == 0 && dy == 0) return 0;
        if (Math.abs(dy) >= Math.abs(dx)) return dy < 0 ? 1 : 2;
        return dx < 0 ? 3 : 4;
    }

    /** Whether (x, y) lies within the circle of the given radius around (centerX, centerY). */
    public static boolean isInCircle(float x, float y, float centerX, float centerY, float radius) {
        float dx = x - centerX;
        float dy = y - centerY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
