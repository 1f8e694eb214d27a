/*
 * Holds the text, image links, duration and size of one ad creative, all read from a single JSON
 * object in the constructor. getDescription turns the stored HTML description into plain text each
 * time it is called. toString joins labels from ByteCodec and StringDecryptor with each field's
 * value for logging.
 */
package com.vivo.ad.model;

import android.text.Html;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdDetail implements Serializable {
    private long duration;
    private int size;
    private String headline;
    private String imageUrl;
    private String iconUrl;
    private String htmlDesc;

    /**
     * None of the values is checked, so each getter returns whatever the parser gave for its key,
     * including for missing keys.
     */
    public AdDetail(JSONObject obj) {
        this.duration = JsonParserUtil.getLong(ByteCodec.decode(new byte[]{}, 134), obj);
        this.headline = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 151), obj);
        this.iconUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 120), obj);
        this.imageUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 53), obj);
        this.size = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 202), obj);
        this.htmlDesc = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 104), obj);
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getDescription() {
        // Null or empty HTML gives an empty string rather than null, so callers can use the result
        // without a null check.
        if(TextUtils.isEmpty(htmlDesc)){
            return "";
        }else {
            // Html.fromHtml drops the tags and decodes entities, so "<b>a &amp; b</b>" becomes "a
            // & b".
            return Html.fromHtml(htmlDesc).toString();
        }
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getHeadline() {
        return this.headline;
    }

    @Override
    public String toString() {
        // Numbers are appended bare, a quote character follows each string field, and a closing
        // brace ends the text, so each label must supply the separator and any opening quote for
        // the field after it.
        return ByteCodec.decode(new byte[]{}, 21) + this.duration + ByteCodec.decode(new byte[]{}, 192) + this.headline + '\'' + StringDecryptor.decryptString(new byte[]{}, 240) + this.iconUrl + '\'' + ByteCodec.decode(new byte[]{}, 135) + this.imageUrl + '\'' + ByteCodec.decode(new byte[]{}, 41) + this.size + ByteCodec.decode(new byte[]{}, 238) + this.htmlDesc + '}';
    }
}
