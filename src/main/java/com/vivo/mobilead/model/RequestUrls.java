package com.vivo.mobilead.model;

/** The SDK's server addresses. The plug-in update address is not in the first commit; a setting sets it. */
public class RequestUrls {
    public static String PLUGIN_UPDATE_URL = "";
    public static String AD_REQUEST_URL = "";
}
