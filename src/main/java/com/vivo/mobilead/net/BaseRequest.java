/*
 * A base for requests sent by the HTTP executor. Method, URL and policy are fixed at construction.
 * A null policy makes a request unrestricted and always allowed. Subclasses supply parseResponse,
 * and override getParams or onResult when they need them.
 */
package com.vivo.mobilead.net;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** A request to a URL by a method (1 GET, 2 POST), sent if its policy allows it. */
public abstract class BaseRequest implements RequestParams {
    private final int method;
    private final String url;
    private final RequestPolicy policy;
    private boolean hasEntity;
    private boolean shouldCache;

    protected BaseRequest(int method, String url, RequestPolicy policy) {
        this.method = method;
        this.url = url;
        this.policy = policy;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public Map<String, String> getParams() {
        // Null here means the request has no body or query parameters; subclasses that send
        // parameters override this.
        return null;
    }

    @Override
    public String getCharset() {
        return StandardCharsets.UTF_8.name();
    }

    @Override
    public boolean isRestricted() {
        return policy != null;
    }

    @Override
    public boolean isAllowed() {
        // A null policy short-circuits to true. Otherwise the policy decides each time this is
        // called, so the answer can change between calls.
        return policy == null || policy.isAllowed();
    }

    @Override
    public void setupConnection(HttpURLConnection connection) {
        connection.setDoInput(true);
        // shouldCache is false unless setShouldCache(true) was called before the connection is set
        // up.
        connection.setUseCaches(shouldCache);
    }

    @Override
    public void onResult(Object result) {
    }

    public void setHasEntity(boolean hasEntity) {
        this.hasEntity = hasEntity;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }
}
