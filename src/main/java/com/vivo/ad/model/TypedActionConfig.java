/*
 * Extends ActionConfig with an extra count, a limit and a label, all parsed from the same JSON
 * object. The material type passed in only chooses the label's fallback. getEffectiveCount
 * combines the extra count with the inherited, clamped minimum.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonValueUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class TypedActionConfig extends ActionConfig implements Serializable {
    private int extraCount = 0;
    private int limit;
    private String label;

    public TypedActionConfig(JSONObject obj, int type) {
        // super(obj) reads the shared fields first, so getMinCount already holds parsed data when
        // getEffectiveCount uses it.
        super(obj);
        extraCount = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 235), obj, 0);
        String defLabel = resolveLabel(type);
        // JsonValueUtil takes an explicit default, so a missing key yields the label chosen by
        // type.
        label = JsonValueUtil.getString(StringDecryptor.decryptString(new byte[]{}, 45), obj, defLabel);
        // A missing limit becomes 6.
        limit = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 211), obj, 6);
    }

    // Default label used when the JSON carries none; depends on the material type
    private String resolveLabel(int type) {
        // Types 3 and 4 share one label, and types outside 2 to 5 get an empty string.
        String defLabel;
        switch (type) {
            case 2:
                defLabel = ByteCodec.decode(new byte[]{}, 205);
                break;
            case 3:
            case 4:
                defLabel = ByteCodec.decode(new byte[]{}, 163);
                break;
            case 5:
                defLabel = StringDecryptor.decryptString(new byte[]{}, 50);
                break;
            default:
                defLabel = "";
        }
        return defLabel;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getEffectiveCount() {
        // Takes the smaller of extraCount and the non-negative minimum: extraCount 3 with minCount
        // 5 gives 3, and a minCount of -2 is clamped to 0, giving 0 unless extraCount is negative.
        return Math.min(extraCount, getMinCount());
    }

    public int getLimit() {
        return limit;
    }
}
