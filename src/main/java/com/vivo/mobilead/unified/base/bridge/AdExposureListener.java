package com.vivo.mobilead.unified.base.bridge;

/** Told when an ad view is shown on screen. */
public interface AdExposureListener {
    void onExposure();
}
