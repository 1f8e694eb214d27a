package com.vivo.mobilead.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/** Small HTTP helpers of the SDK's requests. */
public class HttpUtils {
    /** HTTPS connections use the platform's TLS defaults. */
    public static void setupHttps(HttpsURLConnection connection) {
        try {
            connection.setSSLSocketFactory(SSLContext.getDefault().getSocketFactory());
        } catch (NoSuchAlgorithmException ignored) {
        }
    }

    /** The first value of each named header. */
    public static Map<String, String> toHeaderMap(Map<String, List<String>> fields) {
        Map<String, String> headers = new HashMap<>();
        if (fields != null) {
            for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
                List<String> values = entry.getValue();
                if (entry.getKey() != null && values != null && !values.isEmpty()) {
                    headers.put(entry.getKey(), values.get(0));
                }
            }
        }
        return headers;
    }

    /** A URL with its blanks trimmed and inner spaces escaped. */
    public static String formatUrl(String url) {
        return url == null ? null : url.trim().replace(" ", "%20");
    }

    /** A parameter value as it goes into a URL; null becomes empty. */
    public static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
