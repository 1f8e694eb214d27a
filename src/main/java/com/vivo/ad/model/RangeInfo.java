/*
 * Reads a start, an end and a text string from JSON, with 0 as the default for both bounds.
 * parseList turns a JSON array into a list of such ranges.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class RangeInfo implements Serializable {

    private int start;
    private int end;
    private String text;

    public RangeInfo(JSONObject json) {
        start = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 240), json,0);
        end = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 245), json,0);
        text = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 222), json);
    }

    public static List<RangeInfo> parseList(JSONArray array) {
        List<RangeInfo> rangeInfoList = null;
        // A null or empty array yields null rather than an empty list, so callers must check for
        // null.
        if (array != null && array.length() != 0) {
            rangeInfoList = new ArrayList<RangeInfo>();
            for (int index = 0; index < array.length(); index++) {
                // A failing element is skipped and the loop goes on. If every element fails, the
                // result is an empty, non-null list.
                try {
                    RangeInfo valueInfo = new RangeInfo(array.getJSONObject(index));
                    rangeInfoList.add(valueInfo);
                } catch (Throwable e) {
                }
            }
        }
        return rangeInfoList;
    }

    public String getText() {
        return text;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decryptString(new byte[]{}, 136)).append(start).append(ByteCodec.decode(new byte[]{}, 56)).append(end).append(ByteCodec.decode(new byte[]{}, 196)).append(text).append('\'').append('}');
        return sb.toString();
    }

}
