package com.vivo.mobilead.util;

/** Text of a throwable for a log line. */
public class ThrowableUtils {
    public static String getMessage(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        String message = throwable.getMessage();
        return message == null ? throwable.getClass().getName() : message;
    }
}
