/*
 * Stand-in for the vivo "ic" base library's log helper: hands on to android.util.Log.
 */
package com.vivo.ic;

import android.util.Log;

public class VLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
