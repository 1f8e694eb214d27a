/*
 * Holds a request's URL, method, ordered headers and optional query parameters for RequestManager,
 * plus hook settings that appear only in toString.
 */
package ad.launch.net.request;

import java.util.LinkedHashMap;
import java.util.Map;

import ad.launch.util.RequestHook;

/** A plain request: URL, method, headers and query parameters; the only caller passes no body. */
public class BaseRequest implements Request {
    private final String url;
    private final Method method;
    /**
     * Insertion order is kept, so headers reach the connection in the order added; adding a name
     * again replaces its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Null until setParams, and RequestManager then adds no query parameters. The map is kept by
     * reference, so later changes to it reach the URL built when the request runs.
     */
    private Map<String, String> params;
    private boolean hookEnabled;
    private RequestHook.Listener hookListener;
    private int hookFlags;

    public BaseRequest(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Method getMethod() {
        return method;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public void setHookEnabled(boolean enabled) {
        hookEnabled = enabled;
    }

    @Override
    public void setHookListener(RequestHook.Listener listener) {
        hookListener = listener;
    }

    @Override
    public void setHookFlags(int flags) {
        hookFlags = flags;
    }

    @Override
    public String toString() {
        // The hook part is appended only when the hook is enabled.
        return method + " " + url + " headers=" + headers + " params=" + params
                + (hookEnabled ? " hook=" + hookFlags + "/" + hookListener : "");
    }
}
