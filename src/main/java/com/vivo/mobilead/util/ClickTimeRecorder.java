package com.vivo.mobilead.util;

/** Remembers when the ad and its action were last clicked. */
public class ClickTimeRecorder {
    private static final ClickTimeRecorder INSTANCE = new ClickTimeRecorder();
    private volatile long adClickTime;
    private volatile long actionClickTime;

    public static ClickTimeRecorder getInstance() {
        return INSTANCE;
    }

    public void recordAdClick(long time) {
        adClickTime = time;
    }

    public void recordActionClick(long time) {
        actionClickTime = time;
    }
}
