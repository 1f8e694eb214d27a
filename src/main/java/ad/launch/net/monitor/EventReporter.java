package ad.launch.net.monitor;

import ad.launch.report.ReportDispatcher;
import ad.launch.report.ReportParams;

/** Reports network-layer events with the SDK's other reports. */
public class EventReporter {
    public static void report(int code, int value, ReportParams params) {
        ReportDispatcher.report(code, null, null, value, params);
    }
}
