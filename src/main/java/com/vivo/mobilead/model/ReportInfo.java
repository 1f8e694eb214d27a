package com.vivo.mobilead.model;

/** A report about an ad event. */
public class ReportInfo {
}
