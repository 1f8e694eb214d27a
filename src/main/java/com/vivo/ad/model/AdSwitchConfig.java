/*
 * Reads three integer switches from JSON; closeEnabled and autoPlay default to 0 and rate defaults
 * to 1. The boolean getters treat only the value 1 as on, so 2 or -1 read as off. rate is returned
 * raw.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdSwitchConfig implements Serializable {
    private int autoPlay;
    private int closeEnabled;
    private int rate;

    public AdSwitchConfig(JSONObject json) {
        this.closeEnabled = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 154), json, 0);
        this.rate = JsonParserUtil.getInt(ByteCodec.decodeString(new byte[]{}, 85), json, 1);
        this.autoPlay = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 244), json, 0);
    }

    public int getRate() {
        return this.rate;
    }

    public boolean isAutoPlay() {
        return this.autoPlay == 1;
    }

    public boolean isCloseEnabled() {
        return this.closeEnabled == 1;
    }
}
