/*
 * Holds two integer thresholds, a visible ratio and a duration, read once from JSON.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;

import org.json.JSONObject;

public class ExposureConfig implements Serializable {
    private int minVisibleRatio = 0;
    private int minDuration = 0;

    public ExposureConfig(JSONObject object) {
        // Both reads fall back to 0, the value the fields start with, so a missing key leaves the
        // field at 0.
        minVisibleRatio = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 22), object, 0);
        minDuration = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 128), object, 0);
    }

    public int getMinVisibleRatio() {
        return minVisibleRatio;
    }

    public int getMinDuration() {
        return minDuration;
    }
}
