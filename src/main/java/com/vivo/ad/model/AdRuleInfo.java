/*
 * Rule settings on top of ActionConfig. The constructor reads four integers with defaults (count
 * 2, limit 15, mode 2, flag 0), and the overrides expose them to code that calls the ActionConfig
 * methods. A rule without the mode and flag keys is therefore mode-enabled and not flagged.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdRuleInfo extends ActionConfig implements Serializable {

    private int count;
    private int limit;
    private int mode;
    private int flag;

    public AdRuleInfo(JSONObject jsonObject) {
        super(jsonObject);
        count = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 13), jsonObject, 2);
        limit = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[]{}, 149), jsonObject, 15);
        mode = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[]{}, 113), jsonObject, 2);
        flag = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 134), jsonObject, 0);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getInterval() {
        // Keeps the interval at 1 or more, so a parent value of 0 becomes 1 while 5 stays 5.
        return Math.max(super.getInterval(), 1);
    }

    @Override
    public boolean isModeEnabled() {
        return mode == 2;
    }


    @Override
    public boolean isFlagSet() {
        return flag == 1;
    }

    @Override
    public boolean isSupported() {
        // Returns true whatever the parsed JSON holds.
        return true;
    }

    public int getLimit() {
        return limit;
    }
}
