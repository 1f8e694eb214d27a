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
}
