package com.vivo.mobilead.util;

/**
 * Click and event reports of native ads. The ad service is not rebuilt (as in {@link AdReporter}):
 * the reports are logged and not sent.
 */
public class ReportHelper {
    public static void report(Object... fields) {
        VADLog.d("ReportHelper", "report " + java.util.Arrays.toString(fields));
    }

    public static void reportEvent(Object... fields) {
        VADLog.d("ReportHelper", "event " + java.util.Arrays.toString(fields));
    }
}
