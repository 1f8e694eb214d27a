package com.vivo.mobilead.small;

/** Told of a small-card ad: ready, shown, tapped, closed. */
public interface VivoNativeSmallCardListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
