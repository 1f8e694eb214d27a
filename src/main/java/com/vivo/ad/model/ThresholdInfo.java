/*
 * Holds a minimum, a maximum and a step value read from one JSON object, stored as read with no
 * ordering between them enforced.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class ThresholdInfo implements Serializable {
    private int minValue;
    private int maxValue;
    private int stepValue;

    /**
     * The three kept values are read without a fallback argument, so what a missing key yields
     * depends on JsonParserUtil's own default.
     */
    public ThresholdInfo(JSONObject object) {
        minValue = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 47), object);
        maxValue = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 93), object);
        stepValue = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 17), object);
        JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 218), object, -1);
    }

    public int getStepValue() {
        return stepValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }
}
