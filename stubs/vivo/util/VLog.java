/*
 * Stand-in for the vivo system log class (present on vivo phones' framework only): hands on to
 * android.util.Log.
 */
package vivo.util;

import android.util.Log;

public class VLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
