package com.vivo.unionsdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The SDK's server addresses and texts. The addresses of vivo's servers are not part of this
 * project: they are left empty, so requests to them fail at once.
 */
public class Urls {
    public static final String CONFIG_URL = "";
    public static final String REAL_NAME_INFO = "";
    public static final String PAY_COOKIE_URL = "";
    public static final String COMPLETE_ORDER_URL = "";
    public static final String MISS_ORDER_URL = "";
    public static String reportUrl = "";

    /** The text shown for a key; the key is the text. */
    public static String getUrl(String key) {
        return key;
    }

    /** The value URL-encoded as UTF-8; "" for null. */
    public static String encode(String value) {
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
