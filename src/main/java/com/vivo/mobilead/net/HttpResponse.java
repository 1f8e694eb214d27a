package com.vivo.mobilead.net;

import java.io.InputStream;
import java.util.Map;

/** The answer of an HTTP connection. */
public class HttpResponse extends NetResponse {
    public HttpResponse(InputStream data, Map<String, String> headers) {
        super(data, headers);
    }
}
