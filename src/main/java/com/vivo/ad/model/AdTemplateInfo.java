/*
 * Parses one flat JSON object into strings and integers describing an app ad template. There are
 * no nested objects and no setters, so an instance cannot change once built. Only level passes an
 * explicit default of 0; the other integer reads use the two-argument overload.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdTemplateInfo implements Serializable {
    private String appName;
    private int bitrate;
    private String clickUrl;
    private String coverUrl;
    private int height;
    private String iconUrl;
    private int level;
    private String packageName;
    private int sortOrder;
    private int width;

    /**
     * Each line reads its own key independently of the others, so the order of these reads has no
     * effect on the result, and no field depends on another.
     */
    public AdTemplateInfo(JSONObject json) {
        this.appName = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 235), json);
        this.packageName = JsonParserUtil.getString(ByteCodec.decodeString(new byte[]{}, 135), json);
        this.width = JsonParserUtil.getInt(ByteCodec.decodeString(new byte[]{}, 181), json);
        this.height = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 134), json);
        // read but not kept
        JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 7), json);
        this.sortOrder = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 221), json);
        this.bitrate = JsonParserUtil.getInt(ByteCodec.decodeString(new byte[]{}, 203), json);
        this.iconUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 8), json);
        this.coverUrl = JsonParserUtil.getString(ByteCodec.decodeString(new byte[]{}, 169), json);
        this.clickUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 79), json);
        // level is the only field here with an explicit default, so a missing key reliably yields
        // 0 from getLevel.
        this.level = JsonParserUtil.getInt(ByteCodec.decodeString(new byte[]{}, 232), json, 0);
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public int getWidth() {
        return this.width;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public int getHeight() {
        return this.height;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getLevel() {
        return this.level;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }
}
