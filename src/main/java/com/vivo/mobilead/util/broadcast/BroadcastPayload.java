/*
 * Carries a message code and a listener key, built either directly or by reading two extras from a
 * received Intent.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.Intent;

import app.codec.ByteCodec;

public class BroadcastPayload {
    // 消息类型
    public int code;
    // 对应监听者的key
    public String message;

    public BroadcastPayload(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * A null intent, or missing extras, leaves code at 0 and message at null.
     */
    public BroadcastPayload(Intent intent) {
        if (intent != null) {
            this.code = intent.getIntExtra(ByteCodec.decode(new byte[]{}, 161), 0);
            this.message = intent.getStringExtra(ByteCodec.decode(new byte[]{}, 234));
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


}
