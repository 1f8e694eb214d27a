/*
 * Forwards each call straight to android.util.Log at the matching level, with no tag prefix or
 * level check of its own.
 */
package com.vivo.adloadsdk;

import android.util.Log;

/** Log of the plugin loader. */
public class AdLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * The overloads taking a Throwable let Log append its stack trace after the message.
     */
    public static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
