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

    /** The SDK's other ad events, by name, with the fields they carry. */
    public static void report(Object... fields) {
        log("report", fields);
    }

    public static void reportBidNotice(Object... fields) {
        log("reportBidNotice", fields);
    }

    public static void reportBidNoticeDetail(Object... fields) {
        log("reportBidNoticeDetail", fields);
    }

    public static void reportBiddingResult(Object... fields) {
        log("reportBiddingResult", fields);
    }

    public static void reportClick(Object... fields) {
        log("reportClick", fields);
    }

    public static void reportClickDetail(Object... fields) {
        log("reportClickDetail", fields);
    }

    public static void reportClickEvent(Object... fields) {
        log("reportClickEvent", fields);
    }

    public static void reportClickInfo(Object... fields) {
        log("reportClickInfo", fields);
    }

    public static void reportClose(Object... fields) {
        log("reportClose", fields);
    }

    public static void reportConfig(Object... fields) {
        log("reportConfig", fields);
    }

    public static void reportDismiss(Object... fields) {
        log("reportDismiss", fields);
    }

    public static void reportDownloadResult(Object... fields) {
        log("reportDownloadResult", fields);
    }

    public static void reportDownloadResume(Object... fields) {
        log("reportDownloadResume", fields);
    }

    public static void reportDownloadStart(Object... fields) {
        log("reportDownloadStart", fields);
    }

    public static void reportElementClick(Object... fields) {
        log("reportElementClick", fields);
    }

    public static void reportEvent(Object... fields) {
        log("reportEvent", fields);
    }

    public static void reportInstallCheck(Object... fields) {
        log("reportInstallCheck", fields);
    }

    public static void reportInstallStart(Object... fields) {
        log("reportInstallStart", fields);
    }

    public static void reportInstallState(Object... fields) {
        log("reportInstallState", fields);
    }

    public static void reportList(Object... fields) {
        log("reportList", fields);
    }

    public static void reportLoadResult(Object... fields) {
        log("reportLoadResult", fields);
    }

    public static void reportPrepareEvent(Object... fields) {
        log("reportPrepareEvent", fields);
    }

    public static void reportPrivacyClick(Object... fields) {
        log("reportPrivacyClick", fields);
    }

    public static void reportRequest(Object... fields) {
        log("reportRequest", fields);
    }

    public static void reportResponse(Object... fields) {
        log("reportResponse", fields);
    }

    public static void reportShow(Object... fields) {
        log("reportShow", fields);
    }

    public static void reportShowEnd(Object... fields) {
        log("reportShowEnd", fields);
    }

    public static void reportShowStart(Object... fields) {
        log("reportShowStart", fields);
    }

    public static void reportStatusChanged(Object... fields) {
        log("reportStatusChanged", fields);
    }

    public static void reportVideoPlay(Object... fields) {
        log("reportVideoPlay", fields);
    }

    public static void reportWinLoss(Object... fields) {
        log("reportWinLoss", fields);
    }

    /** Starts a new load's reports. */
    public static void reset() {
        VADLog.d("AdReporter", "reset");
    }

    private static void log(String event, Object[] fields) {
        VADLog.d("AdReporter", event + " " + java.util.Arrays.toString(fields));
    }
}
