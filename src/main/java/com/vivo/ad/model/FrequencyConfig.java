/*
 * Reads four integer limits on how often an ad is shown and clicked from one JSON object. The
 * constructor is the only place they are written, and the getters return them unchanged.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class FrequencyConfig implements Serializable {
    private int maxShowCount;
    private int showInterval;
    private int maxClickCount;
    private int clickInterval;

    /**
     * The fallbacks differ by pair: a missing show count or show interval becomes 0, while a
     * missing click count or click interval becomes 5.
     */
    public FrequencyConfig(JSONObject obj) {
        this.maxShowCount = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 185), obj, 0);
        this.showInterval = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 117), obj, 0);
        this.maxClickCount = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 182), obj, 5);
        this.clickInterval = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 5), obj, 5);
    }

    public int getShowInterval() {
        return this.showInterval;
    }

    public int getClickInterval() {
        return this.clickInterval;
    }

    public int getMaxClickCount() {
        return this.maxClickCount;
    }

    public int getMaxShowCount() {
        return this.maxShowCount;
    }
}
