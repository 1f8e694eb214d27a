/*
 * Builds a read-only set of action settings from one JSON object, reading each integer under a key
 * produced by ByteCodec or StringDecryptor with a fixed fallback. The getters return these values
 * directly or derive small results from them, such as clamping at zero or comparing against fixed
 * constants.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class ActionConfig implements Serializable {
    private int actionType;
    private int minCount;
    private int maxCount;
    private int enabledFlag;
    private int targetType;

    public ActionConfig(JSONObject obj) {
        // Each read passes a fallback, so a missing key yields 0 or 2 here instead of failing the
        // constructor.
        this.actionType = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 85), obj, 0);
        this.minCount = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 72), obj, 2);
        this.targetType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 106), obj, 2);
        this.enabledFlag = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 85), obj, 0);
        this.maxCount = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 183), obj, 0);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        // Negative values are clamped to zero, so a stored -3 returns 0 while 4 returns 4.
        return Math.max(minCount, 0);
    }

    public int getActionType() {
        return actionType;
    }

    public boolean isTargetApp() {
        // Only the value 2 counts, which is also the constructor's fallback, so an object without
        // this key reports true.
        return targetType == 2;
    }

    public boolean isEnabled() {
        // Only exactly 1 counts, so the fallback of 0 reports false.
        return enabledFlag == 1;
    }

    public int getCount() {
        return maxCount;
    }

    public int getInterval() {
        return 0;
    }

    public boolean isModeEnabled() {
        return false;
    }

    public boolean isFlagSet() {
        return false;
    }

    public boolean isSupported() {
        return false;
    }

    public boolean isDownloadAction(){
        // Types 1 and 2 qualify; the fallback 0 does not.
        return actionType == 1 || actionType == 2;
    }
}
