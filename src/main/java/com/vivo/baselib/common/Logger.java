/*
 * Sends error and warning messages to the Android log only while the static enabled flag is true.
 * Each tag gets a fixed prefix from ByteCodec.
 */
package com.vivo.baselib.common;

import android.util.Log;

import app.codec.ByteCodec;

public class Logger {
    private static boolean enabled = false;

    private static String withTag(String msg) {
        byte[] enc = new byte[]{};
        String prefix = ByteCodec.decode(enc, 186);
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(msg);
        return sb.toString();
    }

    public static void error(String tag, String msg) {
        // The check comes before withTag, so disabled logging never builds the prefixed tag.
        if (enabled) {
            Log.e(withTag(tag), msg);
        }
    }

    public static void warning(String tag, String msg) {
        if (enabled) {
            Log.w(withTag(tag), msg);
        }
    }
}
