package com.vivo.unionsdk.utils;

import android.util.Log;

/**
 * The SDK's log: hands on to android.util.Log, with the tag prefixed by the side of the SDK that
 * writes it.
 */
public class LOG {
    public static boolean DEBUG = false;

    /** Which side of the SDK writes the log. */
    public enum LopPrefix {
        SDK, SDKTOAPK
    }

    private static LopPrefix prefix = LopPrefix.SDK;

    public static void init(LopPrefix lopPrefix) {
        prefix = lopPrefix;
    }

    private static String tag(String tag) {
        return prefix.name() + "-" + tag;
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag(tag), String.valueOf(msg), t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable t) {
        Log.i(tag(tag), String.valueOf(msg), t);
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag(tag), String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag(tag), String.valueOf(msg), t);
    }
}
