/*
 * A mutable record of one tap on an ad. create builds it from the press and release points, the
 * button flag and the click source. The chainable setters then add the view, offsets, jump and
 * report details, and callers also write the public fields directly. getClickResult turns the
 * matched anti-fraud rule into the text that reports carry.
 */
package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.mobilead.unified.base.template.AdInfo;

/** Where and how an ad was tapped: press and release points, hot area, jump parameters, and click kind. */
public class AdClickInfo {
    /**
     * The coordinates are floats, but create takes ints and widens them, so a record built by
     * create always holds whole-pixel values here.
     */
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public long downTime;
    public long upTime;
    public String trace;
    public int finished;
    public int valid;
    public long duration;
    public double distance;
    public org.json.JSONArray compntInfos;
    public org.json.JSONArray closeCompntInfos;
    public org.json.JSONArray btnCompntInfos;
    public String closeRectStr;
    /**
     * The list is final, so callers can add to or clear it but never replace it. It starts empty,
     * not null.
     */
    public final java.util.List<String> closeRects = new java.util.ArrayList<>();
    public android.graphics.Rect globalRect;
    /** The anti-fraud rule the tap matched, and its type (-1 for the default rule). */
    public int matchedType;
    public com.vivo.ad.model.ThresholdInfo matchedThreshold;
    /** Time from the ad's load to the tap. */
    public long loadTime;
    public boolean checkSiblings;
    /** Taps allowed for this ad; -1 for no limit. */
    public int frequencyLimit = -1;
    /**
     * Only create sets this flag; no setter changes it later.
     */
    private boolean isButton;
    public int clickSource;
    public int area;
    /**
     * It defaults to "" rather than null, so readers get a string unless setHandlerJump is passed
     * null.
     */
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

    /**
     * Each setX method stores its value and returns this, so a caller can build in one expression,
     * e.g. create(...).setArea(2).setView(v).setClickType(1).
     */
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

    /**
     * This overwrites the click source that create stored, so the last call wins.
     */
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

    /** Where the card's root layer saw the touch go down and up. */
    public int touchDownX;
    public int touchDownY;
    public int touchUpX;
    public int touchUpY;
    public String clickData;
    public String clickExtra;
    private String sourceAppend;
    private String reportKey;
    private com.vivo.mobilead.model.BackUrlInfo backUrlInfo;
    private int clickMode;
    private int position;
    private int jumpResult;

    public AdClickInfo setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdClickInfo setReportKey(String reportKey) {
        this.reportKey = reportKey;
        return this;
    }

    public AdClickInfo setBackUrlInfo(com.vivo.mobilead.model.BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        return this;
    }

    public AdClickInfo setClickMode(int clickMode) {
        this.clickMode = clickMode;
        return this;
    }

    public AdClickInfo setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Unlike the other setters it returns void, so it cannot sit in the middle of a chain.
     */
    public void setJumpResult(int jumpResult) {
        this.jumpResult = jumpResult;
    }

    /** The anti-fraud rule type the tap matched, as reports carry it; null when none matched. */
    public String getClickResult() {
        // The test is on matchedThreshold, not on matchedType. With a threshold set and
        // matchedType -1 the result is "-1"; with no threshold it is null even if matchedType is
        // 5.
        return matchedThreshold == null ? null : String.valueOf(matchedType);
    }

    private String token;
    private com.vivo.ad.model.BaseAd ad;
    private boolean clicked;
    private int adType;
    private int direction;
    private String clickTag;

    public AdClickInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public AdClickInfo setAd(com.vivo.ad.model.BaseAd ad) {
        this.ad = ad;
        return this;
    }

    public AdClickInfo setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public AdClickInfo setClickTag(String clickTag) {
        this.clickTag = clickTag;
        return this;
    }

    public AdClickInfo setClicked(boolean clicked) {
        this.clicked = clicked;
        return this;
    }

    public AdClickInfo setAdType(int adType) {
        this.adType = adType;
        return this;
    }
}
