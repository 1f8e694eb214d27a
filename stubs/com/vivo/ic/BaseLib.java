/*
 * Stand-in for the vivo "ic" base library's entry: keeps the application context and the log tag
 * that the library's helpers are initialised with.
 */
package com.vivo.ic;

import android.content.Context;

public class BaseLib {
    private static Context context;
    private static String tag;

    public static void init(Context ctx, String logTag) {
        context = ctx == null ? null : ctx.getApplicationContext();
        tag = logTag;
    }
}
