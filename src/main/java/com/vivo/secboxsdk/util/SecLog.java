/*
 * Forwards info and error messages to the Android Log class, with every tag prefixed by a decoded
 * constant, and returns Log's result.
 */
package com.vivo.secboxsdk.util;

import android.util.Log;

import app.codec.StringDecryptor;

public final class SecLog {
    public static int logInfo(String tag, String msg) {
        return Log.i(addTagPrefix(tag), msg);
    }

    public static int logError(String tag, String msg) {
        return Log.e(addTagPrefix(tag), msg);
    }

    public static int logErrorWithThrowable(String tag, String msg, Throwable tr) {
        return Log.e(addTagPrefix(tag), msg, tr);
    }

    private static String addTagPrefix(String tag) {
        // String.valueOf turns a null tag into "null", so concat never receives null.
        return StringDecryptor.decryptString(new byte[]{}, 35).concat(String.valueOf(tag));
    }
}
