/*
 * Writes Android log entries only while the static debug flag is set, prefixing each caller's tag
 * with a fixed decoded string.
 */
package com.vivo.ad.token;

import android.util.Log;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdLog {

    /**
     * False by default, so both methods do nothing until a caller sets it.
     */
    public static boolean debug;

    public static void info(String bucket, String text) {
        if (debug) {
            Log.i(ByteCodec.decode(new byte[]{}, 81)+bucket, text);
        }
    }

    public static void error(String bucket, String text, Throwable throwable) {
        if (debug) {
            Log.e(StringDecryptor.decryptString(new byte[]{}, 203)+bucket, text, throwable);
        }
    }

}
