package com.vivo.mobilead.stats;

import com.vivo.mobilead.util.VADLog;

/** Log of the open-identifier client: hands on to {@link VADLog}. */
public class Logger {
    public static void info(String tag, String msg) {
        VADLog.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        VADLog.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        VADLog.e(tag, msg);
    }
}
