/*
 * Holds a label's text and integer index, each read once in the constructor from the given JSON
 * object under an encoded key; there are no setters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdLabelInfo implements Serializable {
    private String text;
    private int index;

    public AdLabelInfo(JSONObject jsonObject) {
        text = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 190), jsonObject);
        index = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[]{}, 108), jsonObject);
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }
}
