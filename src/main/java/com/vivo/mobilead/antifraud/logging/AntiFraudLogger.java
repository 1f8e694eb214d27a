/*
 * Formats and writes log lines to Android's Log, gated by a shared on/off flag and a minimum
 * level. Each level method checks both, then formatMessage expands array arguments, applies the
 * pattern and prefixes the calling thread's id; errorAlways checks only the level.
 */
package com.vivo.mobilead.antifraud.logging;

import android.util.Log;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class AntiFraudLogger {
    public static String TAG = LogTagBuilder.build(StringDecryptor.decrypt(new byte[]{}, 186));
    /**
     * Starts false, so every gated method, logThrowable included, writes nothing until
     * setEnabled(true) runs.
     */
    private static boolean enabled = false;
    /**
     * Minimum priority; a call passes when logLevel <= its level. With the default WARN (5), warn
     * and error pass while info (4), debug (3) and verbose (2) are dropped.
     */
    private static int logLevel = Log.WARN;

    // Logs at error level whenever the level allows it, even if logging is disabled.
    private static void errorAlways(String tag, String messagePattern, Object... args) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, formatMessage(messagePattern, args));
        }
    }

    private static void setEnabled(boolean value) {
        enabled = value;
    }

    private static void setLogLevel(int newLogLevel) {
        logLevel = newLogLevel;
    }

    private static String formatMessage(String messagePattern, Object... args) {
        String formatted;
        // Replaces each String[] argument in place with its joined text, so %s prints the elements
        // rather than an array reference; the caller's array is changed if one was passed
        // directly.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String[]) {
                args[i] = join((String[]) args[i]);
            }
        }
        // String.format throws if the pattern and arguments do not match.
        formatted = String.format(messagePattern, args);
        return new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 87)).append(Thread.currentThread().getId()).append(StringDecryptor.decrypt(new byte[]{}, 167)).append(formatted).toString();
    }

    private static String join(String[] array) {
        if (array.length == 0) {
            return StringDecryptor.decrypt(new byte[]{}, 57);
        }
        StringBuilder sb = new StringBuilder(ByteCodec.decode(new byte[]{}, 132));
        // The last element is appended after the loop so no separator follows it; for ["a","b"]
        // the loop adds "a" and one separator, then "b" and the closing text.
        int last = array.length - 1;
        for (int i = 0; i < last; i++) {
            sb.append(array[i]).append(ByteCodec.decode(new byte[]{}, 145));
        }
        return sb.append(array[last]).append(StringDecryptor.decrypt(new byte[]{}, 164)).toString();
    }

    public static void debug(String tag, String messagePattern, Object... args) {
        if (enabled && logLevel <= Log.DEBUG) {
            Log.d(tag, formatMessage(messagePattern, args));
        }
    }

    private static void verbose(String tag, String messagePattern, Object... args) {
        if (enabled && logLevel <= Log.VERBOSE) {
            Log.v(tag, formatMessage(messagePattern, args));
        }
    }

    public static void info(String tag, String messagePattern, Object... args) {
        if (enabled && logLevel <= Log.INFO) {
            Log.i(tag, formatMessage(messagePattern, args));
        }
    }

    public static void warn(String tag, String messagePattern, Object... args) {
        if (enabled && logLevel <= Log.WARN) {
            Log.w(tag, formatMessage(messagePattern, args));
        }
    }

    public static void error(String tag, String messagePattern, Object... args) {
        if (enabled && logLevel <= Log.ERROR) {
            Log.e(tag, formatMessage(messagePattern, args));
        }
    }

    public static void logThrowable(Throwable throwable) {
        if (enabled) {
            throwable.printStackTrace();
        }
    }
}
