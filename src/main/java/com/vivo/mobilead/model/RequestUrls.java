package com.vivo.mobilead.model;

/** The SDK's server addresses; none is in the first commit, so each is "". */
public class RequestUrls {
    /** The report server, for reports whose ad holds no tracking URL; not in the first commit. */
    public static String REPORT_URL = "";
    public static String PLUGIN_UPDATE_URL = "";
    public static String AD_REQUEST_URL = "";
}
