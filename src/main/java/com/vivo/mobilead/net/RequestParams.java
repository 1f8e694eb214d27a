package com.vivo.mobilead.net;

import java.net.HttpURLConnection;
import java.util.Map;

/** What {@link AdHttpExecutor} needs of a request: where, how, with what, and how to read the answer. */
public interface RequestParams {
    String getUrl();

    int getMethod();

    Map<String, String> getParams();

    String getCharset();

    boolean isRestricted();

    boolean isAllowed();

    void setupConnection(HttpURLConnection connection);

    Object parseResponse(NetResponse response) throws AdRequestException;

    void onResult(Object result);
}
