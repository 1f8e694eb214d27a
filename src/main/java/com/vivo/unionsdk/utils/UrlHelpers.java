package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.net.Uri;

import com.vivo.unionsdk.dynamic.client.internal.ClientContext;
import com.vivo.unionsdk.web.UrlParamSigner;

import java.util.HashMap;
import java.util.Map;

/** Builds and takes apart the SDK's URLs. */
public class UrlHelpers {
    /** The name of the signature parameter added to signed requests. */
    public static final String SIGN_PARAM = "s";

    /** The url with the params appended to its query. */
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build().toString();
    }

    /** The url without its query and fragment. */
    public static String getPureUrl(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) end = q;
        if (h >= 0 && h < end) end = h;
        return url.substring(0, end);
    }

    /** The query parameters of the url, by name; null when the url can't be read. */
    public static HashMap<String, String> getUriQueryMap(String url) {
        try {
            Uri uri = Uri.parse(url);
            HashMap<String, String> map = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                map.put(name, uri.getQueryParameter(name));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /** The signature parameter of a POST request: {name, value}. */
    public static String[] getSignParamForPostRequest(HashMap<String, String> params) {
        return new String[]{SIGN_PARAM, UrlParamSigner.signParams(ClientContext.getContext(), params)};
    }

    /** Adds the parameters every account request carries: the app's package and version. */
    public static void appendAccountGeneralParams(Activity activity, HashMap<String, String> params) {
        params.put("pkgName", activity.getPackageName());
        params.put("appVersion", Helpers.formatPackageVersion(activity));
    }
}
