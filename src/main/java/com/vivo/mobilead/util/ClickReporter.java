package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.ReportInfo;

/**
 * Reports ad clicks to the ad server through the SDK's report path (see {@link AdReporter}): to
 * the report URL the caller hands in, else the ad's.
 */
public class ClickReporter {

    public static void report(AdModel ad, ReportInfo.Source source, String positionId, String clickId,
                              String trackInfo, String extra, String reportUrl) {
        String url = TextUtils.isEmpty(reportUrl) ? AdReporter.baseUrl(ad) : reportUrl;
        AdReporter.sendTo(url, positionId, null, extra, source, clickId, trackInfo);
    }
}
