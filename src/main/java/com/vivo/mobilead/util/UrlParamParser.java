/*
 * Collects a URL's query parameters into a map, with names and values decoded by Uri.
 */
package com.vivo.mobilead.util;

import android.net.Uri;

import java.util.HashMap;

/** The query parameters of a URL. */
public class UrlParamParser {
    public static HashMap<String, String> parse(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        // Opaque URIs (no slash after the scheme) have no query to read and give an empty map; a
        // name that repeats keeps its first value.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }
}
