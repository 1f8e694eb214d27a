package com.vivo.ad.model;

/** A click event's ad data for reports: the ad's size and where the touch went down. */
public class CommAdInfo {
    private final AdSizeInfo sizeInfo;
    private float downX;
    private float downY;

    public CommAdInfo(AdSizeInfo sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }
}
