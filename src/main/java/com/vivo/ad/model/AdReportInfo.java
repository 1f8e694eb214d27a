/*
 * Wraps a result code and message parsed from a JSON object. The code is read with 0 as its
 * default argument and stored in an Integer field.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdReportInfo implements Serializable {
    private Integer code;
    public boolean enabled;
    private String message;

    public AdReportInfo(JSONObject json) {
        this.code = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 35), json, 0);
        this.message = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 115), json);
    }

    public String getMessage() {
        return this.message;
    }

    public Integer getCode() {
        return this.code;
    }
}
