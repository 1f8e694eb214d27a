/*
 * Parses a response object into one SizeMatcher, built from a nested object, and a list of
 * AdRangeList entries, built from a JSON array. Both are set during construction and exposed
 * through getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponse implements Serializable {
    private SizeMatcher config;
    private List<AdRangeList> items = new ArrayList<>();

    public AdResponse(JSONObject obj) {
        JSONObject configObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 118), obj);
        // A SizeMatcher is created even when the nested lookup finds nothing, so getConfig never
        // returns null.
        config = new SizeMatcher(configObj);

        // Any Throwable while reading the array is logged and swallowed, so items keeps what was
        // added before the failure; a failure at index 3 leaves entries 0 to 2.
        try {
            JSONArray jsonArray = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[]{111, 6, 117, 30, 76, 41, 74, 62, 77}, 29), obj);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject rangeListObj = jsonArray.getJSONObject(i);
                    // Null elements are skipped rather than added as empty entries.
                    if (rangeListObj != null) {
                        items.add(new AdRangeList(rangeListObj));
                    }
                }
            }
        } catch (Throwable e) {
            String msg = StringDecryptor.decryptString(new byte[]{}, 6) + e.getMessage();
            VOpenLog.e(ByteCodec.decode(new byte[]{}, 131), msg);
        }
    }

    public SizeMatcher getConfig() {
        return config;
    }

    public List<AdRangeList> getItems() {
        // Returns the live list, so changes a caller makes appear in this object.
        return items;
    }
}
