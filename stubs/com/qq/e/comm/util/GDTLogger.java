/*
 * Stand-in for the GDT ad SDK's logger (com.qq.e.comm.util.GDTLogger): writes to the Android log.
 */
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    private static final String TAG = "gdt_ad_mob";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
