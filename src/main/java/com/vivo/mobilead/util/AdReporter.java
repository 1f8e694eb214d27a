/*
 * Every public method is a thin wrapper that picks an ad, a position, a source and an ordered list
 * of values and forwards them to send or sendExtra, and both of those end in sendTo. The class
 * keeps no fields of its own, so calls are independent and may come in any order. Null arguments
 * are tolerated throughout: a null ad falls back to the report server URL and no position, and
 * null values are left out of the URL.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.CommAdInfo;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.DatabaseManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ReportEvent;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.model.event.EventType;

import java.util.List;

/**
 * Reports ad events to the ad server through the SDK's own report path: each report is a
 * {@link AdInfo} record, kept in the report queue ({@link DatabaseManager}) and handed to
 * {@link ReportManager#submitReport}, which sends it with a {@code ReportRequest}. The URL is the
 * ad's tracking URL where the ad holds one, else {@link RequestUrls#REPORT_URL}; the values follow
 * with {@link ReportManager#appendEncodedParam}. Position, source and extra go in the record's own
 * fields, which ReportManager adds under their names.
 */
public class AdReporter {
    /** The report parameters' names are not in the first commit. */
    private static final String PARAM = "";

    /**
     * The boolean is appended as its String.valueOf form, true or false, followed by the action
     * number; the position comes from the ad.
     */
    public static void report(AdModel ad, boolean clickable, int action) {
        send(ad, null, null, clickable, action);
    }

    /**
     * A non-null positionId here takes the place of the ad's own position; type and code follow as
     * two URL values in that order.
     */
    public static void reportError(AdModel ad, String positionId, int type, int code) {
        send(ad, positionId, null, type, code);
    }

    /**
     * Appends only the report id; when it is null nothing is appended and the URL is the base URL
     * unchanged.
     */
    public static void reportLinkClick(AdModel ad, String reportId) {
        send(ad, null, null, reportId);
    }

    public static void reportActionStyle(AdModel ad, int style, int mode) {
        send(ad, null, null, style, mode);
    }

    public static void reportPrivacyClick(AdModel ad, String adId) {
        send(ad, null, null, adId);
    }

    /**
     * Appends adId, scene and action in that order; a null adId is skipped, so the URL values then
     * begin with the scene.
     */
    public static void reportClick(AdModel ad, String adId, int scene, int action) {
        send(ad, null, null, adId, scene, action);
    }

    /**
     * No values at all: the report carries the ad's base URL unchanged, the ad's position and the
     * given source name.
     */
    public static void reportClick(AdModel ad, String sourceAppend) {
        send(ad, null, sourceAppend);
    }

    /**
     * Builds the same record as reportShow: the ad's base URL with no values, plus the given
     * position or, when that is null, the ad's.
     */
    public static void reportDismiss(AdModel ad, String positionId) {
        send(ad, positionId, null);
    }

    public static void reportShow(AdModel ad, String positionId) {
        send(ad, positionId, null);
    }

    /**
     * Win is appended as true or false, then price and reason, then the request id unless it is
     * null; reportWinLoss builds the same record from the same arguments.
     */
    public static void reportBidNotice(AdModel ad, boolean win, int price, int reason, String requestId) {
        send(ad, null, null, win, price, reason, requestId);
    }

    /**
     * As reportBidNotice, with the second price and ad id placed before the request id; a null
     * adId is dropped and moves the request id one place forward.
     */
    public static void reportBidNoticeDetail(AdModel ad, boolean win, int price, int reason, int secondPrice,
                                             String adId, String requestId) {
        send(ad, null, null, win, price, reason, secondPrice, adId, requestId);
    }

    public static void reportElementClick(AdModel ad, String sourceTag) {
        send(ad, null, null, sourceTag);
    }

    public static void reportWinLoss(AdModel ad, boolean win, int price, int reason, String requestId) {
        send(ad, null, null, win, price, reason, requestId);
    }

    public static void reportBiddingResult(AdModel ad, boolean win, int price, int reason, int secondPrice,
                                           String adId, String requestId) {
        send(ad, null, null, win, price, reason, secondPrice, adId, requestId);
    }

    /**
     * No ad is passed, so the URL is always the report server's and the record has no position;
     * source becomes the record's source name rather than a URL value, and bidding is appended
     * last.
     */
    public static void reportResponse(int reportType, String bidId, String status, String message, String source,
                                      String token, String label, String value, String detail, boolean bidding) {
        send(null, null, source, reportType, bidId, status, message, token, label, value, detail, bidding);
    }

    public static void reportRequest(int priority, String eventId, String slotId, String positionId, int funcType,
                                     String requestId, boolean requestP3, String extra) {
        // The extra string goes into the record's extra field, not the URL; positionId is the only
        // position since no ad is given, and the int and boolean values are always appended
        // because boxed primitives are never null.
        sendExtra(null, positionId, null, extra, priority, eventId, slotId, funcType, requestId, requestP3);
    }

    public static void reportRequest(String resultType, String adTypes, String requestId, String positionId,
                                     String extra) {
        sendExtra(null, positionId, null, extra, resultType, adTypes, requestId);
    }

    public static void reportRequest(String reportKey, String traceId, String positionId, String sourceAppend,
                                     int channelType, int maxLoadNum, int loadStage, int loadMode, int imageWidth,
                                     int templateType, int floorPrice, int configValue, boolean preload) {
        // The nine primitive values are always appended, while reportKey and traceId drop out of
        // the URL when null; sourceAppend is kept as the record's source name.
        send(null, positionId, sourceAppend, reportKey, traceId, channelType, maxLoadNum, loadStage, loadMode,
                imageWidth, templateType, floorPrice, configValue, preload);
    }

    public static void reportLoadResult(String resultType, String requestTag, String code, String message, int price,
                                        String token, String materialId, int adType, String detail, boolean bidding) {
        send(null, null, null, resultType, requestTag, code, message, price, token, materialId, adType, detail,
                bidding);
    }

    public static void reportLoadResult(String reportKey, AdModel ad, String traceId, long startTime, int result) {
        // startTime is appended as its decimal text from String.valueOf, between traceId and
        // result.
        send(ad, null, null, reportKey, traceId, startTime, result);
    }

    public static void reportClose(AdModel ad, String sourceAppend, String reportKey, int x, int y, int type) {
        send(ad, null, sourceAppend, reportKey, x, y, type);
    }

    public static void reportClickInfo(AdModel ad, AdClickInfo clickInfo) {
        // Only the click result is appended; a null clickInfo or a null result appends nothing and
        // leaves the ad's base URL.
        send(ad, null, null, clickInfo == null ? null : clickInfo.getClickResult());
    }

    public static void reportClickDetail(AdModel ad, AdClickInfo clickInfo) {
        send(ad, null, null, clickInfo == null ? null : clickInfo.getClickResult());
    }

    public static void reportClickEvent(AdModel ad, EventType type, int downX, int downY, int upX, int upY,
                                        CommAdInfo adInfo, int x, int y, int width, int height, String sourceAppend,
                                        String extra, String clickResult) {
        // Extra rides in the record's extra field; the event type is appended as its
        // String.valueOf text, followed by the touch points and the view's bounds.
        sendExtra(ad, null, sourceAppend, extra, type, downX, downY, upX, upY, x, y, width, height, clickResult);
    }

    public static void reportShowStart(AdClickInfo clickInfo, AdModel ad, int x, int y, int width, int height,
                                       String reportKey, String sourceAppend, int stage) {
        // The click result comes first and is dropped when clickInfo or its result is null, in
        // which case x leads the values; reportShowEnd builds the same record.
        send(ad, null, sourceAppend, clickInfo == null ? null : clickInfo.getClickResult(), x, y, width, height,
                reportKey, stage);
    }

    public static void reportShowEnd(AdClickInfo clickInfo, AdModel ad, int x, int y, int width, int height,
                                     String reportKey, String sourceAppend, int stage) {
        send(ad, null, sourceAppend, clickInfo == null ? null : clickInfo.getClickResult(), x, y, width, height,
                reportKey, stage);
    }

    public static void reportEvent(AdModel ad, EventType type, int downX, int downY, int upX, int upY, int x, int y,
                                   int width, int height, String sourceAppend, String extra, String clickResult) {
        sendExtra(ad, null, sourceAppend, extra, type, downX, downY, upX, upY, x, y, width, height, clickResult);
    }

    public static void reportEvent(String reportKey, AdModel ad, int stage, int result, String message) {
        send(ad, null, null, reportKey, stage, result, message);
    }

    public static void reportPrepareEvent(String reportKey, AdModel ad, int stage, int result, String message) {
        send(ad, null, null, reportKey, stage, result, message);
    }

    public static void reportConfig(AdModel ad, AdClickInfo clickInfo, int mode) {
        send(ad, null, null, clickInfo == null ? null : clickInfo.getClickResult(), mode);
    }

    public static void reportList(List<AdModel> ads, String reportKey, String sourceAppend, int channelType,
                                  int loadStage, int loadMode, int configValue, int adNum, boolean preload) {
        // Only the first ad supplies the URL and position; a null or empty list gives a null ad,
        // so the report goes to the report server URL and the count appended below is 0.
        AdModel first = ads == null || ads.isEmpty() ? null : ads.get(0);
        // The list's size follows reportKey, so a list of three ads appends 3 ahead of the other
        // counters.
        send(first, null, sourceAppend, reportKey, ads == null ? 0 : ads.size(), channelType, loadStage, loadMode,
                configValue, adNum, preload);
    }

    public static void report(String adTypeName, AdModel ad, String metaData, long timeStamp, int result,
                              String resourceUrl, long duration) {
        send(ad, null, null, adTypeName, metaData, timeStamp, result, resourceUrl, duration);
    }

    public static void report(AdModel ad, String reportKey, String sessionId, long startTime, long duration,
                              String message, int result) {
        send(ad, null, null, reportKey, sessionId, startTime, duration, message, result);
    }

    public static void report(AdError error, String positionId, String sourceAppend, String reportKey,
                              int channelType, int loadStage, int loadMode, int width, int configValue, int adNum,
                              boolean preload) {
        // Each error field is null-guarded, so a null error drops its code, message and request id
        // from the URL and the values start at reportKey.
        send(null, positionId, sourceAppend, error == null ? null : error.getErrorCode(),
                error == null ? null : error.getErrorMsg(), error == null ? null : error.getRequestId(), reportKey,
                channelType, loadStage, loadMode, width, configValue, adNum, preload);
    }

    public static void report(AdModel ad, ReportEvent.Type type, String sourceAppend, String extra) {
        // Only the event type is appended; extra stays in the record's extra field.
        sendExtra(ad, null, sourceAppend, extra, type);
    }

    public static void reportVideoPlay(String target, String source, int scene, String reportKey, int action,
                                       int position, String media, String extra, String error, String tag) {
        // Without an ad the report always uses the report server URL and carries no position;
        // source becomes the source name and extra the extra field, while target leads the URL
        // values.
        sendExtra(null, null, source, extra, target, scene, reportKey, action, position, media, error, tag);
    }

    public static void reportStatusChanged(AdModel ad, String token) {
        send(ad, null, null, token);
    }

    public static void reportInstallState(AdModel ad, int state) {
        send(ad, null, null, state);
    }

    public static void reportInstallCheck(AdModel ad, int state) {
        send(ad, null, null, state);
    }

    public static void reportInstallStart(AdModel ad) {
        // Appends no values: the record is just the ad's base URL and position.
        send(ad, null, null);
    }

    public static void reportDownloadResume(AdModel ad, int type, String token) {
        send(ad, null, null, type, token);
    }

    public static void reportDownloadStart(AdModel ad, int type, int source, String token) {
        send(ad, null, null, type, source, token);
    }

    public static void reportDownloadResult(AdModel ad, int success, int result, String token) {
        // success is an int here and is appended as its number, ahead of the result and the token.
        send(ad, null, null, success, result, token);
    }

    /** Starts a new load's reports; the reports keep no state between loads. */
    public static void reset() {
    }

    /** The ad's tracking URL, else the report server's. */
    public static String baseUrl(AdModel ad) {
        // Either a null ad or an ad without tracking info gives a null url, which falls through to
        // the report server URL below.
        String url = ad == null || ad.getTrackingInfo() == null ? null : ad.getTrackingInfo().getUrl();
        // TextUtils.isEmpty treats null and an empty string alike, so an ad whose tracking URL is
        // empty also reports to RequestUrls.REPORT_URL.
        return TextUtils.isEmpty(url) ? RequestUrls.REPORT_URL : url;
    }

    /** Sends one report: the ad's (or the given) position and source, then the values in order. */
    public static void send(AdModel ad, String positionId, String sourceName, Object... values) {
        // Passes a null extra, so the record's extra field is set to null.
        sendExtra(ad, positionId, sourceName, null, values);
    }

    /** As {@link #send}, with the report's extra field, which ReportManager adds under its own name. */
    public static void sendExtra(AdModel ad, String positionId, String sourceName, String extra, Object... values) {
        // An explicit positionId wins; only when it is null and an ad is present does the ad's own
        // position fill in, so send(ad, null, null) takes ad.getPosId() while send(null, null,
        // null) leaves the position null.
        sendTo(baseUrl(ad), positionId != null || ad == null ? positionId : ad.getPosId(), sourceName, extra, values);
    }

    public static void sendTo(String url, String positionId, String sourceName, String extra, Object... values) {
        // Values are appended in argument order, each onto the URL the previous step produced; for
        // values (true, null, 7) two parameters are added, true and then 7, because the null is
        // skipped.
        for (Object value : values) {
            if (value != null) {
                url = ReportManager.appendEncodedParam(url, PARAM, String.valueOf(value));
            }
        }
        // IdGenerator.generate supplies the record's id; the finished URL is given both here and
        // to setReportUrl.
        AdInfo report = new AdInfo(url, IdGenerator.generate());
        report.setReportUrl(url);
        report.setPosId(positionId);
        report.setSourceName(sourceName);
        report.setExtra(extra);
        // The record is inserted before submitReport runs, so the stored record already exists
        // when submission starts.
        DatabaseManager.getInstance().insert(report);
        ReportManager.getInstance().submitReport(report);
    }
}
