/*
 * Parses an ad's timing and placement settings from JSON: six long time values, four float ratios,
 * an optional nested AdPolicy and three integer counters that default to 0. Everything is read
 * once in the constructor, and the class offers only getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdTimingInfo implements Serializable {

    private long showDelay;
    private long endTime;
    private long loadTime;
    private long expireTime;
    private long minDuration;
    private long maxDuration;
    private float ratioX;
    private float ratioY;
    private float widthRatio;
    private float heightRatio;
    /**
     * Stays null when the JSON has no object under its key, so callers of getInteractInfo must
     * check for null.
     */
    private AdPolicy interactInfo;
    /**
     * The constructor replaces these initial zeros, and its parsed default is also 0.
     */
    private int repeatCount = 0;
    private int maxCount = 0;
    private int retryCount = 0;

    public AdTimingInfo(JSONObject jsonObject) {
        // The long and float reads pass no default, so a missing key gets whatever JsonParserUtil
        // returns for it.
        showDelay = JsonParserUtil.getLong(ByteCodec.decode(new byte[]{}, 213), jsonObject);
        expireTime = JsonParserUtil.getLong(ByteCodec.decode(new byte[]{}, 150), jsonObject);
        loadTime = JsonParserUtil.getLong(ByteCodec.decode(new byte[]{}, 115), jsonObject);
        endTime = JsonParserUtil.getLong(StringDecryptor.decrypt(new byte[]{}, 57), jsonObject);
        minDuration = JsonParserUtil.getLong(StringDecryptor.decrypt(new byte[]{}, 47), jsonObject);
        maxDuration = JsonParserUtil.getLong(StringDecryptor.decrypt(new byte[]{}, 242), jsonObject);
        ratioX = JsonParserUtil.getFloat(ByteCodec.decode(new byte[]{}, 60), jsonObject);
        ratioY = JsonParserUtil.getFloat(StringDecryptor.decrypt(new byte[]{}, 181), jsonObject);
        widthRatio = JsonParserUtil.getFloat(ByteCodec.decode(new byte[]{}, 182), jsonObject);
        heightRatio = JsonParserUtil.getFloat(StringDecryptor.decrypt(new byte[]{}, 105), jsonObject);
        JSONObject interactObject = JsonParserUtil.getObject(ByteCodec.decode(new byte[]{}, 183), jsonObject);
        if (interactObject != null) {
            interactInfo = new AdPolicy(interactObject);
        }
        repeatCount = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 253), jsonObject, 0);
        maxCount = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[]{}, 56), jsonObject, 0);
        retryCount = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[]{}, 140), jsonObject, 0);
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getLoadTime() {
        return showDelay;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getMinDuration() {
        return minDuration;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public float getRatioX() {
        return ratioX;
    }

    public float getRatioY() {
        return ratioY;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public long getStartTime() {
        return loadTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public AdPolicy getInteractInfo() {
        return interactInfo;
    }

}
