/*
 * Holds one ad creative's text and URLs, read from a JSON object under keys produced at run time
 * by ByteCodec.decode or StringDecryptor.decryptString. Apart from the field initialisers, the
 * constructor is the only place the fields are set. The getters return the stored values and list
 * instances directly.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdMaterialInfo implements Serializable {

    private String title;
    private String desc;
    private String iconUrl;
    private String landingUrl;
    /**
     * These empty-list initialisers run first. The constructor then overwrites both fields with
     * whatever getStringArray returns.
     */
    private List<String> imageUrls = new ArrayList<String>();
    private List<String> clickUrls = new ArrayList<String>();

    public AdMaterialInfo(JSONObject json) {
        title = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 193), json);
        desc = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 105), json);
        iconUrl = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 254), json);
        landingUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 242), json);
        imageUrls = JsonParserUtil.getStringArray(ByteCodec.decode(new byte[]{}, 208), json);
        clickUrls = JsonParserUtil.getStringArray(StringDecryptor.decryptString(new byte[]{}, 44), json);
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only the four text fields go into the result; the image, click and video lists are left
        // out.
        sb.append(StringDecryptor.decryptString(new byte[]{}, 228)).append(this.title).append('\'').append(StringDecryptor.decryptString(new byte[]{}, 216)).append(this.desc).append('\'').append(StringDecryptor.decryptString(new byte[]{}, 62)).append(this.iconUrl).append('\'').append(ByteCodec.decode(new byte[]{}, 111)).append(this.landingUrl).append('\'').append('}');
        return sb.toString();
    }

    /**
     * This list is final and created with the object. getVideoUrls returns this same instance, so
     * entries a caller adds stay in the object.
     */
    private final List<String> videoUrls = new java.util.ArrayList<>();

    public List<String> getVideoUrls() {
        return videoUrls;
    }
}
