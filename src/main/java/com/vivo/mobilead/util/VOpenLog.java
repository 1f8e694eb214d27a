package com.vivo.mobilead.util;

import android.util.Log;

/** The SDK's open log: debug and warning lines only while its own switch is open; errors hand on to {@link VADLog}. */
public class VOpenLog {
    private static volatile boolean logCtrlOpen;

    public static void setLogCtrlOpen(boolean open) {
        logCtrlOpen = open;
    }

    public static void d(String tag, String msg) {
        if (logCtrlOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (logCtrlOpen) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        VADLog.e(tag, msg);
    }
}
