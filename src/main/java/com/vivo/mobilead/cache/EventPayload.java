/*
 * Collects one event's action, detail, timestamp and error code through setters and turns them
 * into a four-key JSONObject.
 */
package com.vivo.mobilead.cache;

import com.vivo.mobilead.util.VADLog;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class EventPayload {

    //动作
    private String action;

    //详情String
    private String detail;

    //时间戳
    private String timestamp = "";

    //错误码
    private String errorCode = "";

    public EventPayload() {
    }

    /**
     * Returns null instead of throwing if building fails, so callers must check the result. Since
     * org.json removes a key when the value put is null, an unset action or detail is left out.
     * Timestamp and errorCode start as "" and so always appear unless set to null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(ByteCodec.decode(new byte[]{}, 31), action);
            jsonObject.put(StringDecryptor.decrypt(new byte[]{}, 250), detail);
            jsonObject.put(ByteCodec.decode(new byte[]{}, 117), timestamp);
            jsonObject.put(ByteCodec.decode(new byte[]{}, 241), errorCode);
        } catch (Exception e) {
            VADLog.e(StringDecryptor.decrypt(new byte[]{}, 183), StringDecryptor.decrypt(new byte[]{}, 102) + e);
            return null;
        }
        return jsonObject;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
