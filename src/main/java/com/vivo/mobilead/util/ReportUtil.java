package com.vivo.mobilead.util;

/** Load and error reports to the ad server, through the SDK's report path (see {@link AdReporter}). */
public class ReportUtil {

    public static void report(String positionId, String... fields) {
        AdReporter.send(null, positionId, null, (Object[]) fields);
    }

    public static void reportError(String positionId, String requestId, String message, String type, String subType, String adType) {
        AdReporter.send(null, positionId, null, requestId, message, type, subType, adType);
    }
}
