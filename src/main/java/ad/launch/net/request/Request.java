/*
 * What RequestManager reads from a request, and the setters that build one.
 */
package ad.launch.net.request;

import java.util.Map;

import ad.launch.util.RequestHook;

/** An HTTP request the RequestManager runs. */
public interface Request {
    /**
     * RequestManager passes each constant's name to setRequestMethod, so every name must be a
     * valid HTTP method.
     */
    enum Method {
        GET
    }

    String getUrl();

    Method getMethod();

    Map<String, String> getHeaders();

    void addHeader(String name, String value);

    Map<String, String> getParams();

    void setParams(Map<String, String> params);

    void setHookEnabled(boolean enabled);

    void setHookListener(RequestHook.Listener listener);

    void setHookFlags(int flags);
}
