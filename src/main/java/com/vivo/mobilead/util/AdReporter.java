package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/**
 * Reports ad events to the ad server. The ad service is not rebuilt (a plain stand-in): the reports
 * are logged and not sent.
 */
public class AdReporter {

    public static void report(AdModel ad, boolean clickable, int action) {
        VADLog.d("AdReporter", "report " + action);
    }

    public static void reportError(AdModel ad, String positionId, int type, int code) {
        VADLog.d("AdReporter", "error " + type + "/" + code);
    }

    public static void reportLinkClick(AdModel ad, String reportId) {
        VADLog.d("AdReporter", "link " + reportId);
    }

    public static void reportActionStyle(AdModel ad, int style, int mode) {
        VADLog.d("AdReporter", "action style " + style + "/" + mode);
    }
}
