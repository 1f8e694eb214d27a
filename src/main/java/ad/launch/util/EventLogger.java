/*
 * Thin wrappers over ReportDispatcher.report. Each passes the event type and the given values, and
 * null for every other argument.
 */
package ad.launch.util;

import ad.launch.report.ReportDispatcher;
import ad.launch.report.ReportParams;

public class EventLogger {

    public static void reportWithCode(int eventType, int code) {
        // The code goes into the fourth argument, while reportWithParam puts its value into the
        // third.
        ReportDispatcher.report(eventType, null, null, code, null);
    }

    public static void reportWithParam(int eventType, int param) {
        ReportDispatcher.report(eventType, null, param, null, null);
    }

    public static void reportWithCallback(int eventType, int param1, int param2, ReportParams callback) {
        ReportDispatcher.report(eventType, null, param1, param2, callback);
    }

    public static void reportWithTwoParams(int eventType, int param1, int param2) {
        ReportDispatcher.report(eventType, null, param1, param2, null);
    }
    public static void reportSimple(int eventType) {
        // Passes code 0 rather than null, so the fourth argument is always set.
        reportWithCode(eventType, 0);
    }



}
