package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** What network the device is on. */
public class NetworkUnit {

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The type name of the connected network ("WIFI", "MOBILE", ...), or "NONE". */
    public static String getConnectionType(Context context) {
        NetworkInfo info = active(context);
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
