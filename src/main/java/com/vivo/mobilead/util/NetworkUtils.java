/*
 * Sorts the active network into the codes above and reports whether background data is restricted,
 * using one ConnectivityManager cached from the application context. The first call with a
 * non-null context fills the cache, and getNetworkType, isNetworkUnavailable and isBlocked all
 * share it. release clears it, and the next call with a context fetches it again.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/** The device's network: its type (0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G, 5 5G, 6 other mobile) and restrictions. */
public class NetworkUtils {
    /**
     * Shared by all callers; reads and writes go only through the synchronized methods.
     */
    private static ConnectivityManager connectivityManager;

    private static synchronized ConnectivityManager manager(Context context) {
        if (connectivityManager == null && context != null) {
            // Taken from the application context so that the cache never holds on to an activity.
            connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /** Drops the cached system service (the last activity is gone). */
    public static synchronized void release() {
        connectivityManager = null;
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = manager(context);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing manager (null context and nothing cached), no active network, or a network not
        // yet connected all count as 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any transport other than Wi-Fi or mobile gives 6.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 6;
        }
        // Mobile subtypes map by generation, for example HSPAP gives 3 and LTE gives 4; a subtype
        // not listed falls through to 6.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 6;
        }
    }

    public static boolean isNetworkUnavailable(Context context) {
        return getNetworkType(context) == 0;
    }

    /** True when the system restricts this app's background data. */
    public static boolean isBlocked(Context context) {
        ConnectivityManager manager = manager(context);
        // The restriction status exists only from Android 7.0 (API 24); older releases and a
        // missing manager give false.
        return manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && manager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }
}
