/*
 * Holds a start second, an end second and an interval read from JSON into public, mutable fields.
 */
package com.vivo.ad.model;

import com.vivo.ic.webview.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class TimeSpanInfo implements Serializable {
    public int startSecond;
    public int endSecond;
    public int interval;

    public TimeSpanInfo(JSONObject jo) {
        try {
            // The reads run in order, so if one throws, the fields already set keep their values
            // and the rest stay 0.
            startSecond = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 232), jo);
            endSecond = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 239), jo);
            interval = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 218), jo);
        } catch (Exception e) {
            // values that fail to parse keep their defaults
        }

    }
}
