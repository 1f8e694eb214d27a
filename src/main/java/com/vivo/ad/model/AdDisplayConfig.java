/*
 * Holds display tuning values for an ad. The JSON constructor fills each field using a default
 * that matches that field's initializer, so both constructors start from the same values. scale
 * and displayLimit are never read from JSON; they are set afterwards through setters. scale then
 * feeds getScaledWidth and getScaledHeight. threshold and maxDistance default to -1 rather than to
 * a positive number.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdDisplayConfig implements Serializable {
    private float closeButtonSize = 30.0f;
    private int displayLimit = 1;
    private long interval = 100;
    private float margin = 5.0f;
    private float maxDistance = -1.0f;
    private float maxWidth = 15.0f;
    private float minHeight = 10.0f;
    private float minWidth = 10.0f;
    /**
     * A scale of 0 means no scaling, since the scaled getters treat any value below 0.01 as
     * unscaled.
     */
    private float scale = 0.0f;
    private float spacing = 5.0f;
    private long timeout = 500;
    private float threshold = -1.0f;

    public AdDisplayConfig() {
    }

    /**
     * Each default argument mirrors the field initializer, e.g. 500 for timeout and 100 for
     * interval, so a missing key leaves the same value the no-arg constructor would.
     */
    public AdDisplayConfig(JSONObject json) {
        this.timeout = JsonParserUtil.getLong(StringDecryptor.decryptString(new byte[]{}, 224), json, 500L);
        this.interval = JsonParserUtil.getLong(StringDecryptor.decryptString(new byte[]{}, 90), json, 100L);
        this.maxWidth = JsonParserUtil.getFloat(ByteCodec.decodeString(new byte[]{}, 174), json, 15.0f);
        this.minHeight = JsonParserUtil.getFloat(ByteCodec.decodeString(new byte[]{}, 163), json, 10.0f);
        this.minWidth = JsonParserUtil.getFloat(StringDecryptor.decryptString(new byte[]{}, 112), json, 10.0f);
        this.margin = JsonParserUtil.getFloat(StringDecryptor.decryptString(new byte[]{}, 192), json, 5.0f);
        this.spacing = JsonParserUtil.getFloat(ByteCodec.decodeString(new byte[]{}, 181), json, 5.0f);
        this.closeButtonSize = JsonParserUtil.getFloat(StringDecryptor.decryptString(new byte[]{}, 246), json, 30.0f);
        this.threshold = JsonParserUtil.getFloat(ByteCodec.decodeString(new byte[]{}, 148), json, -1.0f);
        this.maxDistance = JsonParserUtil.getFloat(ByteCodec.decodeString(new byte[]{}, 252), json, -1.0f);
    }

    public float getMaxWidth() {
        return this.maxWidth;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
    }

    public float getMargin() {
        return this.margin;
    }

    public long getTimeout() {
        return this.timeout;
    }

    /**
     * Returns minWidth unchanged while scale is below 0.01, otherwise minWidth times scale. For
     * example, minWidth 10 with scale 1.5 gives 15, and scale 0.005 gives 10. Negative scales also
     * fall below 0.01 and return the raw minWidth.
     */
    public float getScaledWidth() {
        return this.scale < 0.01d ? this.minWidth : this.minWidth * this.scale;
    }

    /**
     * Same rule as getScaledWidth, applied to minHeight: the default minHeight of 10 with scale 2
     * gives 20.
     */
    public float getScaledHeight() {
        return this.scale < 0.01d ? this.minHeight : this.minHeight * this.scale;
    }

    public float getMinWidth() {
        return this.minWidth;
    }

    public int getDisplayLimit() {
        return this.displayLimit;
    }

    public float getThreshold() {
        return this.threshold;
    }

    public float getMaxDistance() {
        return this.maxDistance;
    }

    public float getCloseButtonSize() {
        return this.closeButtonSize;
    }

    public float getMinHeight() {
        return this.minHeight;
    }

    public float getSpacing() {
        return this.spacing;
    }

    public long getInterval() {
        return this.interval;
    }
}
