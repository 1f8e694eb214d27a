package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.ReportInfo;

/**
 * Reports ad clicks to the ad server. The ad service is not rebuilt (a plain stand-in): the reports
 * are logged and not sent.
 */
public class ClickReporter {

    public static void report(AdModel ad, ReportInfo.Source source, String positionId, String clickId,
                              String trackInfo, String extra, String reportUrl) {
        VADLog.d("ClickReporter", source + " " + clickId);
    }
}
