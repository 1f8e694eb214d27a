/*
 * Parses one message from the page's JavaScript bridge into name, data, callback id and event id,
 * each read by a fixed key from the given JSON. getEvent and getData feed AdWebView's bridge
 * handlers.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import com.vivo.ic.webview.JsonParserUtil;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class JsMessage {

    private String name;

    private String callbackId;
    private String event;
    private JSONObject data;

    public JsMessage(JSONObject json) {
        this.name = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 251), json);
        this.data = JsonParserUtil.getObject(ByteCodec.decode(new byte[]{}, 182), json);
        this.callbackId = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 255), json);
        this.event = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 31), json);
    }

    public String getEvent() {
        return event;
    }

    public JSONObject getData() {
        return data;
    }

    @Override
    public String toString() {
        // Builds a readable text of all four fields for logging; name, event and callback id are
        // quoted.
        return StringDecryptor.decode(new byte[]{}, 133) + name + "'" + StringDecryptor.decode(new byte[]{}, 225) + data +
                ByteCodec.decode(new byte[]{}, 69) + event + "'" + ByteCodec.decode(new byte[]{}, 125) + callbackId + '\'' + '}';
    }
}
