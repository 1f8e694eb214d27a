/*
 * Common ad model. The JSON constructor reads a title, a numeric ad type, up to three SizeConfig
 * materials, a display config, a weight and a priority. The static and instance is...() predicates
 * classify ads purely by the numeric type. isRenderable combines the type with material
 * completeness and hasValidSize to decide whether an ad has what its type needs. Subclasses such
 * as AdExtraInfo call this constructor first and may override isInteractiveAd.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class BaseAd implements Serializable {
    /**
     * -1 marks an unknown type: it matches none of the type sets below, so isValid, isRenderable
     * and every is...Ad predicate return false until a real type is set.
     */
    private int adType = -1;
    private AdDisplayConfig displayConfig;
    private SizeConfig extraMaterial;
    private SizeConfig mainMaterial;
    private int priority;
    private SizeConfig secondMaterial;
    private String title;
    private int weight;

    public BaseAd() {
    }

    public BaseAd(JSONObject json) {
        this.title = JsonParserUtil.getString(ByteCodec.decodeString(new byte[]{}, 252), json);
        // The -1 default keeps the same unknown-type marker as the field initializer.
        this.adType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 184), json, -1);
        // Each material and the display config stay null when their nested object is absent, which
        // is why isRenderable and hasValidSize null-check them.
        JSONObject mainJson = JsonParserUtil.getObject(ByteCodec.decodeString(new byte[]{}, 11), json);
        if (mainJson != null) {
            this.mainMaterial = new SizeConfig(mainJson);
        }
        JSONObject secondJson = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 24), json);
        if (secondJson != null) {
            this.secondMaterial = new SizeConfig(secondJson);
        }
        JSONObject extraJson = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 91), json);
        if (extraJson != null) {
            this.extraMaterial = new SizeConfig(extraJson);
        }
        JSONObject displayJson = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 33), json);
        if (displayJson != null) {
            this.displayConfig = new AdDisplayConfig(displayJson);
        }
        this.weight = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 140), json);
        // priority uses 1 as its default argument while weight uses the two-argument overload.
        this.priority = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 119), json, 1);
    }

    public void setDisplayConfig(AdDisplayConfig displayConfig) {
        this.displayConfig = displayConfig;
    }

    public void setMainMaterial(SizeConfig mainMaterial) {
        this.mainMaterial = mainMaterial;
    }

    public boolean isValid() {
        return isValidType(this.adType);
    }

    public SizeConfig getMainMaterial() {
        return this.mainMaterial;
    }

    public void setSecondMaterial(SizeConfig secondMaterial) {
        this.secondMaterial = secondMaterial;
    }

    public SizeConfig getSecondMaterial() {
        return this.secondMaterial;
    }

    /**
     * Unlike the instance predicates, this takes the type as a parameter instead of reading the
     * field. Its set equals isInteractiveType without type 9.
     */
    public boolean isWebType(int adType) {
        return adType == 1 || adType == 2 || adType == 13 || adType == 12 || adType == 20 || adType == 19 || adType == 16 || adType == 15;
    }

    public void setExtraMaterial(SizeConfig extraMaterial) {
        this.extraMaterial = extraMaterial;
    }

    public int getWeight() {
        return this.weight;
    }

    public int getPriority() {
        return this.priority;
    }

    public SizeConfig getExtraMaterial() {
        return this.extraMaterial;
    }

    public AdDisplayConfig getDisplayConfig() {
        return this.displayConfig;
    }

    /**
     * Does nothing when no display config was parsed, so the limit is not kept anywhere in that
     * case.
     */
    public void setDisplayLimit(int displayLimit) {
        if (this.displayConfig != null) {
            this.displayConfig.setDisplayLimit(displayLimit);
        }
    }

    public int getAdType() {
        return this.adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Accepts 0, 4, 7, 9 and every native type (12, 13, 14, 18, 19, 20, 21); types such as 1 and 5
     * are rejected.
     */
    public static boolean isValidType(int adType) {
        return adType == 0 || adType == 4 || adType == 7 || adType == 9 || isNativeType(adType);
    }

    /**
     * The download set (2, 13, 16, 20) and the link set (1, 12, 15, 19) share no type. Together
     * with 9, they make up exactly isInteractiveType.
     */
    public boolean isDownloadAd() {
        return this.adType == 2 || this.adType == 20 || this.adType == 16 || this.adType == 13;
    }

    public boolean isLinkAd() {
        return this.adType == 1 || this.adType == 19 || this.adType == 15 || this.adType == 12;
    }

    public boolean isFormAd() {
        return this.adType == 1 || this.adType == 2 || this.adType == 9 || this.adType == 11 || this.adType == 3 || this.adType == 7;
    }

    public static boolean isSplashType(int adType) {
        return adType == 5;
    }

    public static boolean isNativeType(int adType) {
        return adType == 13 || adType == 18 || adType == 12 || adType == 14 || adType == 21 || adType == 19 || adType == 20;
    }

    /**
     * Types 18 to 21 are both feed and native, so one ad can satisfy several predicates at once.
     */
    public static boolean isFeedType(int adType) {
        return adType == 3 || adType == 4 || adType == 7 || adType == 15 || adType == 16 || adType == 17 || adType == 18 || adType == 19 || adType == 20 || adType == 21;
    }

    public boolean isSplashAd() {
        return isSplashType(this.adType);
    }

    public boolean isNativeAd() {
        return isNativeType(this.adType);
    }

    public boolean isFeedAd() {
        return isFeedType(this.adType);
    }

    /**
     * True when the extra material exists and either both dimensions are positive or both are
     * exactly -1. Mixed values, such as width 100 with height -1, give false, as does zero in
     * either dimension.
     */
    public boolean hasValidSize() {
        if (this.extraMaterial != null && ((this.extraMaterial.getMaxWidth() > 0.0f && this.extraMaterial.getMaxHeight() > 0.0f) || (this.extraMaterial.getMaxWidth() == -1.0f && this.extraMaterial.getMaxHeight() == -1.0f))) {
            return true;
        }
        return false;
    }

    public static boolean isInteractiveType(int adType) {
        return adType == 1 || adType == 2 || adType == 9 || adType == 13 || adType == 12 || adType == 20 || adType == 19 || adType == 16 || adType == 15;
    }

    public boolean isInteractiveAd() {
        return isInteractiveType(this.adType);
    }

    public boolean isCardAd() {
        return this.adType == 11;
    }

    /**
     * Requires a non-empty title, then checks by type. Types 0, 4, 7 and 18 need complete main and
     * second materials. Types 1, 2, 6 and 15 to 17 need a complete main material plus
     * hasValidSize. Types 3, 5 and 9 need only a complete main material. Types 12 to 14 and 19 to
     * 21 need all three checks. Any other type, including 8, 10, 11 and -1, returns false. For
     * example, type 2 with a complete main material but no extra material fails on hasValidSize.
     */
    public boolean isRenderable() {
        if (TextUtils.isEmpty(this.title)) {
            return false;
        }
        if (this.adType == 0 || this.adType == 4 || this.adType == 7) {
            if (this.mainMaterial == null || !this.mainMaterial.isComplete() || this.secondMaterial == null || !this.secondMaterial.isComplete()) {
                return false;
            }
            return true;
        } else if (this.adType == 1 || this.adType == 2) {
            if (this.mainMaterial == null || !this.mainMaterial.isComplete() || !hasValidSize()) {
                return false;
            }
            return true;
        } else if (this.adType == 3 || this.adType == 5) {
            if (this.mainMaterial == null || !this.mainMaterial.isComplete()) {
                return false;
            }
            return true;
        } else if (this.adType == 6) {
            if (this.mainMaterial == null || !this.mainMaterial.isComplete() || !hasValidSize()) {
                return false;
            }
            return true;
        } else if (this.adType == 9) {
            if (this.mainMaterial == null || !this.mainMaterial.isComplete()) {
                return false;
            }
            return true;
        } else if (this.adType == 18) {
            if (this.mainMaterial == null || !this.mainMaterial.isComplete() || this.secondMaterial == null || !this.secondMaterial.isComplete()) {
                return false;
            }
            return true;
        } else if (this.adType == 12 || this.adType == 13 || this.adType == 14 || this.adType == 19 || this.adType == 20 || this.adType == 21) {
            if (this.mainMaterial == null || !this.mainMaterial.isComplete() || this.secondMaterial == null || !this.secondMaterial.isComplete() || !hasValidSize()) {
                return false;
            }
            return true;
        } else if (this.adType == 15 || this.adType == 16 || this.adType == 17) {
            if (this.mainMaterial == null || !this.mainMaterial.isComplete() || !hasValidSize()) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every type listed here falls in an isRenderable branch that checks hasValidSize, so a video
     * template without a usable extra material never renders.
     */
    public boolean isVideoTemplate() {
        return this.adType == 6 || this.adType == 14 || this.adType == 21 || this.adType == 17;
    }
}
