package com.vivo.mobilead.util;

/**
 * Load and error reports to the ad server. The ad service is not rebuilt (as in {@link AdReporter}):
 * the reports are logged and not sent.
 */
public class ReportUtil {
    private static final String TAG = "ReportUtil";

    public static void report(String... fields) {
        VADLog.d(TAG, "report " + String.join(",", fields));
    }

    public static void reportError(String positionId, String requestId, String message, String type, String subType, String adType) {
        VADLog.d(TAG, "error " + positionId + "/" + requestId + "/" + adType);
    }
}
