/*
 * Adds one integer code to the label data parsed by AdLabelInfo; the code is read under an encoded
 * key and is 0 when absent.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.codec.ByteCodec;

import org.json.JSONObject;

public class AdExtraInfo2 extends AdLabelInfo {
    private int extraCode;

    public AdExtraInfo2(JSONObject jsonObject) {
        super(jsonObject);
        extraCode = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 133), jsonObject, 0);
    }

    public int getExtraCode() {
        return extraCode;
    }
}
