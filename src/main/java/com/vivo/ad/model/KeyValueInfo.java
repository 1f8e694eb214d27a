/*
 * Reads one key/value pair of strings from a JSON object, each under a name produced at run time
 * by ByteCodec.decode, into public fields.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;

import org.json.JSONObject;

public class KeyValueInfo implements Serializable {

    public String key;
    public String value;

    public KeyValueInfo(JSONObject jsonObject) {
        this.key = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 231), jsonObject);
        this.value = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 133), jsonObject);
    }

}
