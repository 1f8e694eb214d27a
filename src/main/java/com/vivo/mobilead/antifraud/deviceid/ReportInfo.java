/*
 * A plain record of one anti-fraud report, filled field by field through setters. Any field not
 * set stays null. It carries the event, the source, the OS version, the model, the media and app
 * ids, three device ids and a stack trace.
 */
package com.vivo.mobilead.antifraud.deviceid;

/** One anti-fraud report: what happened, on which device and app, with its ids and stack trace. */
public class ReportInfo {
    private String reportType;
    private String sourceName;
    private String eventName;
    private String osVersion;
    private String model;
    private String mediaId;
    private String appId;
    private String prefixedId;
    private String externalId;
    private String combinedId;
    /**
     * The whole stack trace is kept as one string.
     */
    private String stackTrace;

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPrefixedId(String prefixedId) {
        this.prefixedId = prefixedId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setCombinedId(String combinedId) {
        this.combinedId = combinedId;
    }

    /**
     * This is the only getter, so combinedId is the one field this class lets callers read back.
     */
    public String getCombinedId() {
        return combinedId;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }
}
