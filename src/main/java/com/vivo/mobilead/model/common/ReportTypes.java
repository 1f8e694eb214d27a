package com.vivo.mobilead.model.common;

/** Kinds of ad reports. */
public enum ReportTypes {
    VIDEO_PLAY
}
