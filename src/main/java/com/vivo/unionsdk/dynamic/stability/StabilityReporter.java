/*
 * Turns start-up timings, load errors and plugin install steps into named events for ReportSender,
 * each with its values flattened into a string array.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.report.ReportSender;

/** Reports how loading the client and installing its plugin went. */
public class StabilityReporter {

    /** Durations of one SDK start. */
    public static class StabilityRecord {
        public long loadDurationMillis;
        public long initDurationMillis;
        public long totalDurationMillis;

        @Override
        public String toString() {
            // Gives for example "load=12 init=30 total=42", which travels as a single array entry.
            return "load=" + loadDurationMillis + " init=" + initDurationMillis + " total=" + totalDurationMillis;
        }
    }

    public static void report(Context context, int installTargetId, StabilityRecord record) {
        // String.valueOf writes "null" for a null record instead of throwing.
        ReportSender.reportEvent(context, "client_load", new String[]{String.valueOf(installTargetId), String.valueOf(record)});
    }

    /**
     * Shares its name with the timing report; the argument types pick which event is sent.
     */
    public static void report(Context context, int errorCount, String key, int kind) {
        ReportSender.reportEvent(context, "client_load_error", new String[]{String.valueOf(errorCount), key, String.valueOf(kind)});
    }

    public static void reportStart(Context context, String version) {
        ReportSender.reportEvent(context, "plugin_install_start", new String[]{version});
    }

    /**
     * All three values go out as strings, in the order failed, code, version.
     */
    public static void reportResult(Context context, int failed, int code, String version) {
        ReportSender.reportEvent(context, "plugin_install_result", new String[]{String.valueOf(failed), String.valueOf(code), version});
    }
}
