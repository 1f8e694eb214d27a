package ad.launch.report;

import android.net.Uri;

import java.util.Map;

import ad.launch.net.RequestCallback;
import ad.launch.net.RequestManager;
import ad.launch.net.RequestPriority;
import ad.launch.net.request.BaseRequest;
import ad.launch.net.request.Request;
import ad.launch.net.request.Response;

/**
 * Hands on the SDK's report events, in order, to the report server through the launch utilities'
 * request queue, as a plain low-priority GET (not a monitored request, which would report itself):
 * the event's fields in order ("" when unset), then its named parameters, in the request's query.
 */
public class ReportDispatcher {
    /** The report server's address is not in the first commit. */
    public static String REPORT_URL = "";
    /** The names of the event's own fields are not in the first commit. */
    private static final String FIELD = "";

    public static void dispatch(ReportEvent event) {
        if (event.timestamp == 0) {
            event.timestamp = System.currentTimeMillis();
        }
        Uri.Builder url = Uri.parse(REPORT_URL).buildUpon();
        for (Object value : new Object[]{event.code, event.networkType, event.seconds, event.timestamp,
                event.param1, event.param2}) {
            url.appendQueryParameter(FIELD, value == null ? "" : String.valueOf(value));
        }
        if (event.params != null) {
            for (Map.Entry<String, String> param : event.params.entrySet()) {
                url.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        RequestManager.getInstance().enqueue(new BaseRequest(url.build().toString(), Request.Method.GET, null),
                RequestPriority.Level.Low, new RequestCallback() {
                    @Override
                    public void onSuccess(Request request, Response response) {
                    }

                    @Override
                    public void onFailure(Request request, Exception exception) {
                    }
                });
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
