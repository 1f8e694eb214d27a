package com.vivo.unionsdk.security;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import com.vivo.unionsdk.ssl.StrictHostnameVerifier;

/** The SDK's hostname check: strict (exact and wildcard) when asked, else the platform default. */
public class SdkHostnameVerifier implements HostnameVerifier {
    private final HostnameVerifier delegate;

    public SdkHostnameVerifier(boolean strict) {
        delegate = strict ? new StrictHostnameVerifier(true) : HttpsURLConnection.getDefaultHostnameVerifier();
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return delegate.verify(hostname, session);
    }
}
