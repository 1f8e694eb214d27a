/*
 * Static helpers that write to the Android log under one fixed tag, at debug, info, warning or
 * error level.
 */
package ad.launch.util;

import android.util.Log;

/** The launch utilities' log, written to the Android log. */
public class Logger {
    private static final String TAG = "AdLaunch";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        // The caller's tag cannot replace the fixed one, so it is put at the front of the message.
        Log.d(TAG, tag + " " + message);
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void logFormat(String tag, String format, Object... args) {
        try {
            log(tag, String.format(format, args));
        } catch (RuntimeException e) {
            // A bad format or a missing argument throws, as with "%d" given a string; the raw
            // format is then logged instead.
            log(tag, format);
        }
    }

    public static void logThrowable(String tag, String message, Throwable throwable) {
        Log.w(TAG, tag + " " + message, throwable);
    }

    public static String toText(Object value) {
        return String.valueOf(value);
    }
}
