package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/** Screen helpers of the ad views. */
public class NetworkUtils2 {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** True for a screen at least 1440 pixels wide. */
    public static boolean isLargeScreen(Context context) {
        return getScreenWidth(context) >= 1440;
    }

    /** The network type as reports carry it (see {@link NetworkUtils#getNetworkType}). */
    public static String getNetworkType() {
        return String.valueOf(NetworkUtils.getNetworkType(com.vivo.mobilead.manager.GalbeTecHelper.from().getContext()));
    }

    /** 1 while a network is connected, else 0. */
    public static int getState() {
        return isNetworkConnected(com.vivo.mobilead.manager.GalbeTecHelper.from().getContext()) ? 1 : 0;
    }

    /** A new request id. */
    public static String getRequestId() {
        return java.util.UUID.randomUUID().toString();
    }

    /** The view's position on screen, {x, y}. */
    public static int[] getViewLocation(android.view.View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    /** The view's size, {width, height}. */
    public static int[] getViewSize(android.view.View view) {
        return view == null ? new int[2] : new int[]{view.getWidth(), view.getHeight()};
    }

    /** The network state code of a report: the current network type. */
    public static class State {
        public static int getCode() {
            return NetworkUtils.getNetworkType(com.vivo.mobilead.manager.GalbeTecHelper.from().getContext());
        }
    }
}
