/*
 * Reads a code, an int array, a text string and a level from JSON, with defaults of 0 for code and
 * 1 for level. parseList turns a JSON array into a list of such entries. parseIntArray returns
 * either the whole array or null, never a partial one.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class ValueListInfo implements Serializable {

    private int code;
    private int[] values;
    private String text;
    private int level;

    public ValueListInfo(JSONObject json) {
        code = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 125), json, 0);
        values = parseIntArray(ByteCodec.decode(new byte[]{}, 65), json);
        text = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 233), json);
        level = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 137), json, 1);
    }

    public static List<ValueListInfo> parseList(JSONArray array) {
        List<ValueListInfo> valueInfoList = null;
        // Null or empty input gives null. Otherwise each element is parsed on its own and a
        // failing one is skipped, so the list may end up empty.
        if (array != null && array.length() != 0) {
            valueInfoList = new ArrayList<ValueListInfo>();
            for (int index = 0; index < array.length(); index++) {
                try {
                    ValueListInfo valueInfo = new ValueListInfo(array.getJSONObject(index));
                    valueInfoList.add(valueInfo);
                } catch (Throwable e) {
                }
            }
        }
        return valueInfoList;
    }

    private int[] parseIntArray(String name, JSONObject json) {
        // org.json's isNull is true both for a missing key and for an explicit JSON null, so
        // either case gives null rather than an empty array.
        if (TextUtils.isEmpty(name) || json == null || json.isNull(name)) {
            return null;
        }

        // Example: [1, 2, 3] becomes {1, 2, 3}. If the value is not an array, or any element
        // cannot be read as an int, the exception is logged and null is returned, dropping
        // elements already copied.
        try {
            JSONArray jsonArray = json.getJSONArray(name);
            int[] ints = new int[jsonArray.length()];
            for (int index = 0; index < jsonArray.length(); index++) {
                int i = jsonArray.getInt(index);
                ints[index] = i;
            }
            return ints;

        } catch (Exception e) {
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 127), ByteCodec.decode(new byte[]{}, 168));
        }

        return null;
    }

    public String getText() {
        return text;
    }

    public int getLevel() {
        return level;
    }

    public int getCode() {
        return code;
    }

    public int[] getValues() {
        return values;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Arrays.toString prints null when values is null, so a missing array does not break this
        // method.
        sb.append(ByteCodec.decode(new byte[]{}, 52)).append(code).append(StringDecryptor.decryptString(new byte[]{}, 98)).append(Arrays.toString(values)).append(ByteCodec.decode(new byte[]{}, 75)).append(text).append('\'').append(StringDecryptor.decryptString(new byte[]{}, 181)).append(level).append('}');
        return sb.toString();
    }


}
