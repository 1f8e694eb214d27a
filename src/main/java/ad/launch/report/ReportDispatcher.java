package ad.launch.report;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Collects the SDK's report events, in order, for the uploader to send. */
public class ReportDispatcher {
    public static final List<ReportEvent> pending = new CopyOnWriteArrayList<>();

    public static void dispatch(ReportEvent event) {
        if (event.timestamp == 0) {
            event.timestamp = System.currentTimeMillis();
        }
        pending.add(event);
    }

    public static void report(int code, NetworkTypeCode networkType, Integer param1, Integer param2, ReportParams params) {
        ReportEvent event = new ReportEvent(code);
        event.networkType = networkType;
        event.param1 = param1;
        event.param2 = param2;
        event.params = params;
        dispatch(event);
    }

    public static void report(int code, NetworkTypeCode networkType) {
        report(code, networkType, null, null, null);
    }

    public static void reportWithCode(int code, NetworkTypeCode networkType, int subCode) {
        report(code, networkType, null, subCode, null);
    }

    public static void reportWithParams(int code, NetworkTypeCode networkType, int param, ReportParams params) {
        report(code, networkType, param, null, params);
    }
}
