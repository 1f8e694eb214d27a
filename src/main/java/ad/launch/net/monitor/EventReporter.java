package ad.launch.net.monitor;

import ad.launch.report.ReportDispatcher;
import ad.launch.report.ReportParams;

/** Reports network-layer events with the SDK's other reports. */
public class EventReporter {
    /** Network-layer events are reported under this code, with their own type and value. */
    public static final int NET_EVENT = 2300100;

    public static void report(int type, int value, ReportParams params) {
        ReportDispatcher.report(NET_EVENT, null, type, value, params);
    }
}
