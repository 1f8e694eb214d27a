/*
 * Puts a switch in front of android.util.Log: one volatile flag decides debug, info and warning
 * output, while e and print write every time. Messages pass through String.valueOf, so a null
 * message logs as "null".
 */
package com.vivo.mobilead.util;

import android.util.Log;

/**
 * The ad SDK's log. Debug, info and warning lines are written only while the log switch is open;
 * errors and printed throwables always are.
 */
public final class VADLog {
    private static final String TAG = "VADLog";
    /**
     * volatile, so a change made on one thread is seen by logging on others; it stays off until
     * setLogCtrlOpen(true).
     */
    private static volatile boolean logCtrlOpen;

    private VADLog() {
    }

    public static void setLogCtrlOpen(boolean open) {
        logCtrlOpen = open;
    }

    public static void d(String tag, String msg) {
        if (logCtrlOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (logCtrlOpen) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (logCtrlOpen) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (logCtrlOpen) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (logCtrlOpen) {
            Log.w(tag, String.valueOf(msg), tr);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void print(Throwable tr) {
        print(TAG, tr);
    }

    public static void print(String tag, Throwable tr) {
        // The message is the throwable's toString, followed by its stack trace; a null throwable
        // logs as "null".
        Log.e(tag, String.valueOf(tr), tr);
    }
}
