/*
 * Builds a ReportEvent for a fixed event type id, sets its network type and timestamp, and hands
 * it to ReportDispatcher.dispatch. Four methods differ only in the id they give reportEvent. The
 * duration variant also fills the seconds field.
 */
package ad.launch.util;

import ad.launch.report.NetworkTypeCode;
import ad.launch.report.ReportDispatcher;
import ad.launch.report.ReportEvent;

public class EventReporter {

    public static void reportStartEvent(NetworkTypeCode networkType, long timestamp) {
        reportEvent(2300006, networkType, timestamp);
    }

    public static void reportStopEvent(NetworkTypeCode networkType, long timestamp) {
        reportEvent(2300003, networkType, timestamp);
    }

    public static void reportShowEvent(NetworkTypeCode networkType, long timestamp) {
        reportEvent(2300004, networkType, timestamp);
    }

    public static void reportHideEvent(NetworkTypeCode networkType, long timestamp) {
        reportEvent(2300002, networkType, timestamp);
    }

    public static void reportDurationEvent(NetworkTypeCode networkType, long duration, long timestamp) {
        ReportEvent event = new ReportEvent(2300005);
        event.setNetworkType(networkType);
        // The value is stored as seconds with no unit conversion, and the int cast keeps only its
        // low 32 bits.
        event.setSeconds((int) duration);
        event.setTimestamp(timestamp);
        ReportDispatcher.dispatch(event);
    }

    /**
     * Shared path for the single-timestamp events; networkType is passed through unchanged,
     * including null.
     */
    public static void reportEvent(int eventType, NetworkTypeCode networkType, long timestamp) {
        ReportEvent event = new ReportEvent(eventType);
        event.setNetworkType(networkType);
        event.setTimestamp(timestamp);
        ReportDispatcher.dispatch(event);
    }
}
