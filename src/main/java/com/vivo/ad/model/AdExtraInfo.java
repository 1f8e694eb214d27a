/*
 * Extends the base ad parse with duration, retry and size-rule fields read from the same JSON
 * object, after the superclass constructor has filled the common fields. fitsWithin then compares
 * the main material inherited from BaseAd against this size rule.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdExtraInfo extends BaseAd {
    private int maxDuration;
    private int minDuration;
    private int retryCount;
    private SizeConfig sizeRule;
    private int skipDuration;

    public AdExtraInfo(JSONObject json) {
        super(json);
        // Only the reads below are skipped when json is null; the superclass constructor has
        // already run with the same argument.
        if (json != null) {
            // read but not kept
            JsonParserUtil.getInt(ByteCodec.decodeString(new byte[]{}, 253), json);
            this.minDuration = JsonParserUtil.getInt(ByteCodec.decodeString(new byte[]{}, 80), json);
            this.maxDuration = JsonParserUtil.getInt(ByteCodec.decodeString(new byte[]{}, 122), json);
            this.skipDuration = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 142), json);
            // read but not kept
            JsonParserUtil.getInt(ByteCodec.decodeString(new byte[]{}, 108), json);
            // retryCount is the only integer here read with an explicit default, 0.
            this.retryCount = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 192), json, 0);
            JSONObject rule = JsonParserUtil.getObject(ByteCodec.decodeString(new byte[]{}, 144), json);
            if (rule != null) {
                this.sizeRule = new SizeConfig(rule);
            }
        }
    }

    /**
     * Narrows the base rule to types 1, 2 and 9. The base isInteractiveType also accepts 12, 13,
     * 15, 16, 19 and 20, which this subclass reports as not interactive.
     */
    @Override
    public boolean isInteractiveAd() {
        return getAdType() == 1 || getAdType() == 2 || getAdType() == 9;
    }

    public int getMaxDuration() {
        return this.maxDuration;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public SizeConfig getSizeRule() {
        return this.sizeRule;
    }

    public int getMinDuration() {
        return this.minDuration;
    }

    public int getSkipDuration() {
        return this.skipDuration;
    }

    /**
     * True only when the main material and the size rule both exist and both have a width. The
     * main material's scaled max width and height must also each be no larger than the rule's.
     * Equal sizes pass: main 100x50 against rule 100x60 gives true.
     */
    public boolean fitsWithin() {
        SizeConfig main = getMainMaterial();
        SizeConfig rule = getSizeRule();
        return main != null && main.hasWidth() && rule != null && rule.hasWidth() && main.getScaledMaxWidth() <= rule.getScaledMaxWidth() && main.getScaledMaxHeight() <= rule.getScaledMaxHeight();
    }
}
