package com.vivo.mobilead.model;

/** The SDK's server addresses. The plug-in update address is not in the first commit; a setting sets it. */
public class RequestUrls {
    /** The report server, for reports whose ad holds no tracking URL; not in the first commit. */
    public static String REPORT_URL = "";
    public static String PLUGIN_UPDATE_URL = "";
}
