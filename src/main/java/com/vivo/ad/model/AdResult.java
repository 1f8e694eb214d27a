/*
 * Splits a response JSON into two optional sections: one nested object becomes a StrategyInfo and
 * another becomes an AdTimingInfo. Each is built only when its object is present. A getter returns
 * null when its section was absent, so callers check before use.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdResult implements Serializable {
    private StrategyInfo bannerConfig;
    private AdTimingInfo videoConfig;

    public AdResult(JSONObject json) {
        JSONObject bannerJson = JsonParserUtil.getObject(ByteCodec.decodeString(new byte[]{}, 60), json);
        if (bannerJson != null) {
            this.bannerConfig = new StrategyInfo(bannerJson);
        }
        JSONObject videoJson = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 199), json);
        if (videoJson != null) {
            this.videoConfig = new AdTimingInfo(videoJson);
        }
    }

    public StrategyInfo getBannerConfig() {
        return this.bannerConfig;
    }

    public AdTimingInfo getVideoConfig() {
        return this.videoConfig;
    }
}
