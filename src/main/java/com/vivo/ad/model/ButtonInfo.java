/*
 * Reads a label, an icon URL and an enabled flag from one JSON object for a button.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class ButtonInfo implements Serializable{

    private int enabledFlag;
    private String label;
    private String iconUrl;

    public ButtonInfo(JSONObject jsonObject) {
        this.enabledFlag = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 244), jsonObject, 0);
        this.label = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 44), jsonObject);
        this.iconUrl = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 225), jsonObject);
    }

    public String getLabel() {
        return label;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Only a flag of exactly 1 counts as enabled, and the fallback 0 used when reading makes a
     * missing flag read as disabled.
     */
    public boolean isEnabled() {
        return enabledFlag == 1;
    }
}
