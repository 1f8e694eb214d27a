package com.vivo.mobilead.net;

import java.io.InputStream;
import java.util.Map;

/** A server answer: its body stream and its headers. */
public class NetResponse {
    public final InputStream data;
    public final Map<String, String> headers;

    public NetResponse(InputStream data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
