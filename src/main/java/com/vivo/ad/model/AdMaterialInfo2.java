/*
 * Parses an ad material record from JSON. ActionConfig's constructor reads its own fields first,
 * then this class reads a show count, which is 0 when absent, and five strings, each with an
 * encoded fallback value. The getters return the parsed values unchanged, except getMaxShowCount,
 * which caps the show count by the inherited getCount().
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonValueUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdMaterialInfo2 extends ActionConfig implements Serializable {
    private String title;
    private String iconUrl;
    private String desc;
    private String link;
    private String imageUrl;
    private int showCount;

    public AdMaterialInfo2(JSONObject jsonObject) {
        super(jsonObject);
        showCount = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[]{}, 6), jsonObject, 0);
        title = JsonValueUtil.getString(StringDecryptor.decrypt(new byte[]{}, 149), jsonObject, ByteCodec.decode(new byte[]{}, 68));
        iconUrl = JsonValueUtil.getString(StringDecryptor.decrypt(new byte[]{}, 117), jsonObject, ByteCodec.decode(new byte[]{}, 170));
        desc = JsonValueUtil.getString(StringDecryptor.decrypt(new byte[]{}, 206), jsonObject, ByteCodec.decode(new byte[]{}, 129));
        link = JsonValueUtil.getString(ByteCodec.decode(new byte[]{}, 189), jsonObject, StringDecryptor.decrypt(new byte[]{}, 70));
        imageUrl = JsonValueUtil.getString(ByteCodec.decode(new byte[]{}, 138), jsonObject, StringDecryptor.decrypt(new byte[]{}, 148));
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Takes the smaller limit, e.g. showCount 3 with getCount() 5 gives 3, and a missing show
     * count (0) gives 0 whenever getCount() is not negative.
     */
    public int getMaxShowCount() {
        return Math.min(showCount, getCount());
    }
}
