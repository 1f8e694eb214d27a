package com.vivo.mobilead.net;

import android.net.Uri;

import java.util.Map;

/** Request parameters: the common ones every request carries, and GET query building. */
public class ParamUtils {
    /** The common parameters' names are not in the first commit; a request keeps its own. */
    public static void addCommonParams(Map<String, String> params) {
    }

    public static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
