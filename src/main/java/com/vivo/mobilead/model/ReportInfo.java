package com.vivo.mobilead.model;

/** A report about an ad event: where the event came from. */
public class ReportInfo {

    /** Where a reported click came from. */
    public enum Source {
        WEB_VIEW
    }
}
