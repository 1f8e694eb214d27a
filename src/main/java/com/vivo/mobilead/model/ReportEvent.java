package com.vivo.mobilead.model;

/** Kinds of ad events that are reported. */
public class ReportEvent {
    public enum Type {
        LOADED
    }
}
