/*
 * Holds report fields that callers set directly through public fields. toJson copies them into a
 * new JSONObject under keys from ByteCodec and StringDecryptor.
 */
package com.vivo.ad.model;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportInfo {
    public String title;
    public int adType;
    public int clickType = 0;
    public double ratio = 0.0;
    public float scale = 0.0f;
    /**
     * Starts at -1, so isValid stays false until a caller sets the status to 1.
     */
    public int status = -1;

    public boolean isValid(){
        return status == 1;
    }

    /**
     * A fresh object is built on each call, so later field changes need another call; ratio and
     * scale go through put with a double, which throws JSONException if either is NaN or infinite.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(StringDecryptor.decryptString(new byte[]{}, 247), adType);
        obj.put(ByteCodec.decode(new byte[]{}, 134), title);
        obj.put(ByteCodec.decode(new byte[]{}, 19), status);
        obj.put(ByteCodec.decode(new byte[]{}, 245), clickType);
        obj.put(StringDecryptor.decryptString(new byte[]{}, 187), ratio);
        obj.put(StringDecryptor.decryptString(new byte[]{}, 155), scale);
        return obj;
    }
}
