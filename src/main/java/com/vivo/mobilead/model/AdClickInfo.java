package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.mobilead.unified.base.template.AdInfo;

/** Where and how an ad was tapped: press and release points, hot area, jump parameters, and click kind. */
public class AdClickInfo {
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private boolean isButton;
    public int clickSource;
    public int area;
    public String jumpParams = "";
    public boolean iconClicked;
    private View view;
    private double offsetX;
    private double offsetY;
    private double screenX;
    private double screenY;
    private int clickType;
    private double slideValue;
    private int jumpType;
    private int clickScene;
    private int clickX;
    private int clickY;
    private AdInfo adInfo;

    /** A click from the press (x1, y1) to the release (x2, y2). */
    public static AdClickInfo create(int x1, int y1, int x2, int y2, boolean isButton, int clickSource) {
        AdClickInfo info = new AdClickInfo();
        info.downX = x1;
        info.downY = y1;
        info.upX = x2;
        info.upY = y2;
        info.isButton = isButton;
        info.clickSource = clickSource;
        return info;
    }

    public AdClickInfo setArea(int area) {
        this.area = area;
        return this;
    }

    public AdClickInfo setHandlerJump(String jumpParams) {
        this.jumpParams = jumpParams;
        return this;
    }

    public AdClickInfo setView(View view) {
        this.view = view;
        return this;
    }

    public AdClickInfo setOffsetX(double offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public AdClickInfo setOffsetY(double offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public AdClickInfo setScreenX(double screenX) {
        this.screenX = screenX;
        return this;
    }

    public AdClickInfo setScreenY(double screenY) {
        this.screenY = screenY;
        return this;
    }

    public AdClickInfo setClickType(int clickType) {
        this.clickType = clickType;
        return this;
    }

    public AdClickInfo setClickSource(int clickSource) {
        this.clickSource = clickSource;
        return this;
    }

    public AdClickInfo setSlideValue(double slideValue) {
        this.slideValue = slideValue;
        return this;
    }

    public AdClickInfo setJumpType(int jumpType) {
        this.jumpType = jumpType;
        return this;
    }

    public AdClickInfo setClickScene(int clickScene) {
        this.clickScene = clickScene;
        return this;
    }

    public AdClickInfo setClickX(int clickX) {
        this.clickX = clickX;
        return this;
    }

    public AdClickInfo setClickY(int clickY) {
        this.clickY = clickY;
        return this;
    }

    public AdClickInfo setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        return this;
    }
}
