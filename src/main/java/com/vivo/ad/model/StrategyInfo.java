/*
 * Parses a default ThresholdInfo from a nested JSON object and a list of further ThresholdInfo
 * entries from a JSON array; the getters return those results. The list starts empty, so
 * getThresholds never returns null. getDefaultThreshold is null when the nested object is absent
 * or parsing failed before reaching it.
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

public class StrategyInfo implements Serializable {
    private ThresholdInfo defaultThreshold;
    private List<ThresholdInfo> thresholds = new ArrayList<>();

    public StrategyInfo(JSONObject object) {
        try {
            JSONObject jsonObject = JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{66, 87, 107,
                    65, 89, 119, 104, 76, 74, 69, 111, 115, 82, 83, 73, 61, 10}, 102), object);
            if (jsonObject != null) {
                defaultThreshold = new ThresholdInfo(jsonObject);
            }
            JSONArray array = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[]{}, 38), object);
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws for a non-object entry; the catch below then logs the
                    // error and keeps the thresholds added so far.
                    JSONObject thresholdObj = array.getJSONObject(i);
                    if (thresholdObj != null) {
                        thresholds.add(new ThresholdInfo(thresholdObj));
                    }
                }
            }
        } catch (Throwable throwable) {
            VOpenLog.e(StringDecryptor.decode(new byte[]{}, 14), StringDecryptor.decode(new byte[]{}, 122) + throwable.getMessage());
        }
    }

    public ThresholdInfo getDefaultThreshold() {
        return defaultThreshold;
    }

    public List<ThresholdInfo> getThresholds() {
        return thresholds;
    }
}
