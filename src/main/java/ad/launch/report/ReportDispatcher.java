package ad.launch.report;

import android.util.Log;

/**
 * Hands on the SDK's report events, in order. Uploading them is the ad service's work, which this
 * project does not hold, so each event is written to the Android log.
 */
public class ReportDispatcher {
    private static final String TAG = "AdReport";

    public static void dispatch(ReportEvent event) {
        if (event.timestamp == 0) {
            event.timestamp = System.currentTimeMillis();
        }
        Log.i(TAG, event.toString());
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
