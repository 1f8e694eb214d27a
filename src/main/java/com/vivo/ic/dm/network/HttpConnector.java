package com.vivo.ic.dm.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens the download manager's connections, through the given proxy when there is one.
 */
public class HttpConnector {
    private static final HttpConnector INSTANCE = new HttpConnector();

    public static HttpConnector getInstance() {
        return INSTANCE;
    }

    /** {@code mode} is the caller's network mode; the connection itself is the same for each. */
    public URLConnection openConnection(URL url, Proxy proxy, int mode) throws IOException {
        return proxy == null ? url.openConnection() : url.openConnection(proxy);
    }
}
