/*
 * Builds GET requests and enqueues them through RequestManager. request checks the URL and copies
 * headers, then optionally enables a request hook. It adds params when a switch is on or i1 is 2
 * or 3, and enqueues at High or Low priority. When no callback is given, it supplies one that only
 * logs. The three helpers all call request with no headers, no hook and i1 of 0, so only the
 * switch can add params.
 */
package ad.launch.util;

import java.util.HashMap;
import java.util.Map;

import ad.launch.net.RequestCallback;
import ad.launch.net.RequestManager;
import ad.launch.net.RequestPriority;
import ad.launch.net.constant.NetConstants;
import ad.launch.net.monitor.EventReporter;
import ad.launch.net.monitor.SwitchManager;
import ad.launch.net.request.BaseRequest;
import ad.launch.net.request.Request;
import ad.launch.net.request.Response;
import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class HttpRequester {
    public static void request(String url, boolean highPriority, Map<String, String> headers, RequestCallback callback, boolean hookEnabled, RequestHook.Listener listener, int hookFlags, int i1) {
        // A null or empty URL is logged and dropped, and the callback is never invoked.
        if (url == null || url.isEmpty()) {
            Logger.debug(StringDecryptor.decode(new byte[]{}, 197));
            return;
        }
        Logger.debug(ByteCodec.decode(new byte[]{}, 247) + url);
        Request request = new BaseRequest(url, Request.Method.GET, null);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Logger.log(StringDecryptor.decode(new byte[]{}, 177), Logger.toText(request));
        // The listener and hookFlags take effect only when hookEnabled is true.
        if (hookEnabled) {
            request.setHookEnabled(true);
            request.setHookListener(listener);
            request.setHookFlags(hookFlags);
        }
        // When the switch, queried with 3, is on, a fixed name and value pair is added and event 3
        // is reported.
        if (SwitchManager.getInstance().isEnabled(StringDecryptor.decode(new byte[]{}, 94), 3)) {
            Map<String, String> params = request.getParams();
            // A fresh request may have no param map, so one is created and attached before the
            // put.
            if (params == null) {
                params = new HashMap<>();
                request.setParams(params);
            }
            params.put(ByteCodec.decode(new byte[]{}, 45), ByteCodec.decode(new byte[]{}, 111));
            EventReporter.report(3, 0, null);
        }
        if (i1 == 2 || i1 == 3) {
            Map<String, String> params = request.getParams();
            if (params == null) {
                params = new HashMap<>();
                request.setParams(params);
            }
            String value;
            // i1 of 3 and i1 of 2 pick different fixed values under the same key. Any other i1
            // adds nothing here.
            if (i1 == 3) {
                value = StringDecryptor.decode(new byte[]{117, 81, 61, 61, 10}, 136);
            } else {
                value = StringDecryptor.decode(new byte[]{65, 103, 61, 61, 10}, 48);
            }
            Logger.log(NetConstants.LOG_TAG, StringDecryptor.decode(new byte[]{}, 13) + (i1 == 3));
            params.put(StringDecryptor.decode(new byte[]{}, 180), value);
        }
        // A supplied callback is used as given. The default one only logs the URL with the status
        // code or the exception message.
        RequestManager.getInstance().enqueue(request, highPriority ? RequestPriority.Level.High : RequestPriority.Level.Low, callback == null ? new RequestCallback() {
            @Override
            public void onSuccess(Request finishedRequest, Response response) {
                Logger.debug(StringDecryptor.decode(new byte[]{}, 239) + url + StringDecryptor.decode(new byte[]{}, 86) + response.getStatusCode());
            }

            @Override
            public void onFailure(Request failedRequest, Exception exception) {
                Logger.logError(StringDecryptor.decode(new byte[]{}, 35) + url + ByteCodec.decode(new byte[]{}, 193) + exception.getMessage());
            }
        } : callback);
    }

    public static void requestHighPriority(String url) {
        // This sends at high priority with no callback.
        requestWithCallback(url, true, null);
    }

    public static void requestWithCallback(String url, boolean highPriority, RequestCallback callback) {
        request(url, highPriority, null, callback, false, null, 0, 0);
    }

    public static void requestWithPriority(String url, boolean highPriority) {
        // This is the same as requestWithCallback with the default logging callback.
        requestWithCallback(url, highPriority, null);
    }
}
