/*
 * Pairs a tracking URL with an integer count, both read once from JSON in the constructor. The
 * class has no setters and, unlike the other models here, is not Serializable.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.codec.ByteCodec;

import org.json.JSONObject;

public class AdTrackingInfo {
    private int count;
    private String url;

    public AdTrackingInfo(JSONObject json) {
        this.count = JsonParserUtil.getInt(ByteCodec.decodeString(new byte[]{}, 114), json);
        this.url = JsonParserUtil.getString(ByteCodec.decodeString(new byte[]{}, 120), json);
    }

    public String getUrl() {
        return this.url;
    }

    public int getCount() {
        return this.count;
    }
}
