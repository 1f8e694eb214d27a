/*
 * Holds one selectable choice, an integer id and its display text, both read from a JSON object.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class Option implements Serializable {
    private int optionId;
    private String optionText;

    public Option(JSONObject obj) {
        // A missing id becomes -1; the text has no fallback and is whatever the parser returns for
        // an absent key.
        optionId = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 193), obj, -1);
        optionText = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 235), obj);
    }

    public int getOptionId() {
        return optionId;
    }

    public String getOptionText() {
        return optionText;
    }
}
