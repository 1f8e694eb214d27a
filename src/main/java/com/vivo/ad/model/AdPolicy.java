/*
 * Parses a list of default AdRangeList items and a list of AdResponse rules from JSON.
 * getItemsForRange then picks which item list to use for four given sizes. Both lists start empty
 * and are never null after construction.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.codec.ByteCodec;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPolicy implements Serializable {
    private List<AdRangeList> items = new ArrayList<>();
    private List<AdResponse> rules = new ArrayList<>();

    public AdPolicy(JSONObject object) {
        // Any failure, such as a non-object entry making getJSONObject throw, is logged and stops
        // parsing, keeping whatever was added before it.
        try {
            JSONArray itemsArray = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[]{
                    49, 88, 43, 64, 18, 119, 20, 96, 19}, 67), object);
            if (itemsArray != null && itemsArray.length() > 0) {
                for (int i = 0; i < itemsArray.length(); i++) {
                    JSONObject item = itemsArray.getJSONObject(i);
                    if (item != null) {
                        items.add(new AdRangeList(item));
                    }
                }
            }

            JSONArray rulesArray = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[]{}, 116), object);
            if (rulesArray != null && rulesArray.length() > 0) {
                for (int i = 0; i < rulesArray.length(); i++) {
                    JSONObject rule = rulesArray.getJSONObject(i);
                    if (rule != null) {
                        rules.add(new AdResponse(rule));
                    }
                }
            }

        } catch (Throwable throwable) {
            VOpenLog.e(ByteCodec.decode(new byte[]{}, 208), ByteCodec.decode(new byte[]{}, 25) + throwable.getMessage());
        }
    }

    public List<AdRangeList> getItemsForRange(int screenWidth, int imgWidth, int width, int height) {
        // If either size is below its reference, the defaults are used without checking rules; for
        // example, width 600 against screenWidth 720 returns items directly.
        if (width < screenWidth || height < imgWidth) {
            return items;
        }

        if (rules == null || rules.isEmpty()) {
            return items;
        }

        // the first rule without a config or with a matching config wins
        for (AdResponse rule : rules) {
            // A rule with no config matches any size, so rule order matters: a config-less rule
            // placed first hides every rule after it.
            if (rule == null || rule.getConfig() == null) {
                return rule == null ? null : rule.getItems();
            } else {
                if (rule.getConfig().matchesSize(screenWidth, imgWidth, width, height)) {
                    return rule == null ? null : rule.getItems();
                }
            }
        }

        // Reached only when no rule matched.
        return items;

    }
}
