/*
 * Builds an ad response model from one JSON object. Text, links, expiry and limits are read as
 * flat fields. An ad-level array is split into a splash BaseAd and a banner BaseAd by priority. A
 * grouped array becomes an ordered map of AdExtraInfo lists plus one flat list of their non-empty
 * titles. When an AdConfig is given, its orientation type is pushed into every parsed BaseAd and
 * AdExtraInfo. After construction only style, clickable, dismissed and loadStatus change, and
 * style decides which text and link pair getText and getLink return.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonArrayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfo implements Serializable {
    private String desc = "";
    private boolean dismissed = false;
    private String title;
    private String subtitle;
    private String primaryText;
    private String secondaryText;
    private long expireTime;
    private String primaryLink;
    private String secondaryLink;
    private int maxCount;
    private int style = 1;
    private int loadStatus;
    private boolean clickable = true;
    private String rawJson;
    private List<Integer> typeList;
    private ArrayList<String> exposureUrls;
    private String code;

    private BaseAd splashAd;
    private BaseAd bannerAd;

    /**
     * Keyed by each group's type, in the order the groups appear; stays null unless the group
     * array is present and non-empty.
     */
    private LinkedHashMap<Integer, LinkedList<AdExtraInfo>> adGroups;

    public AdInfo(JSONObject json, AdConfig adConfig) {
        // The whole input is kept as a string so the raw response can be read back through
        // getRawJson.
        this.rawJson = json.toString();
        title  = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 82), json);
        subtitle  = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 102), json);
        primaryText  = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 48), json);
        secondaryText  = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 131), json);
        expireTime  = JsonParserUtil.getLong(ByteCodec.decode(new byte[]{}, 196), json, 0);
        secondaryLink  = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 39), json);
        primaryLink  = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 228), json);
        desc = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 49), json);
        loadStatus = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 171), json, 0);
        code  = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 79), json);
        // Falls back to 5, unlike loadStatus and expireTime, which fall back to 0.
        maxCount = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 130), json, 5);
        JSONArray skipJsonArr = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[]{}, 14), json);
        // typeList is left null rather than empty when the array is absent.
        if (skipJsonArr != null) {
            typeList = JsonArrayUtils.toIntegerList(skipJsonArr);
        }

        // Parse ad level info
        JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[]{}, 242), json);
        if (jsonArray != null && jsonArray.length() > 0) {
            BaseAd baseAd;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.optJSONObject(i);
                if (jo == null) {
                    continue;
                }
                // Every object entry is parsed, but only priorities 0, 1 and 2 are stored; if
                // several entries land in the same slot, the last one overwrites the earlier ones.
                baseAd = new BaseAd(jo);
                // priority 0 or 1 is the splash ad, 2 the banner ad
                if (baseAd.getPriority() != 0 && baseAd.getPriority() != 1) {
                    if (baseAd.getPriority() == 2) {
                        bannerAd = baseAd;
                    } else {
                        baseAd.getPriority();
                    }
                } else {
                    splashAd = baseAd;
                }

                // The display limit is applied to every parsed ad, including ones with other
                // priorities that are not kept.
                if (adConfig != null) {
                    baseAd.setDisplayLimit(adConfig.getOrientationType());
                }
            }
        }

        JSONArray adGroupsArray = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[]{}, 87), json);
        if (adGroupsArray != null && adGroupsArray.length() > 0) {
            // Both collections are created only here, so getAdGroups and getExposureUrls return
            // null when the group array is missing or empty.
            adGroups = new LinkedHashMap<>();
            exposureUrls = new ArrayList<>();
            for (int i = 0; i < adGroupsArray.length(); i++) {
                JSONObject adGroupObj = adGroupsArray.optJSONObject(i);
                int type = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 252), adGroupObj);
                JSONArray group = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[]{}, 207), adGroupObj);

                LinkedList<AdExtraInfo> adInfoList = new LinkedList<>();
                // A group without an item array is not put in the map at all, while a group with
                // an empty array maps to an empty list.
                if (group != null) {
                    for (int j = 0; j < group.length(); j++) {
                        JSONObject adItem = group.optJSONObject(j);
                        AdExtraInfo extra = new AdExtraInfo(adItem);

                        String exposureId = extra.getTitle();
                        if (!TextUtils.isEmpty(exposureId)) {
                            // exposureUrls is one list shared by all groups, so titles from every
                            // group end up together in group order.
                            exposureUrls.add(exposureId);
                        }

                        adInfoList.add(extra);

                        if (adConfig != null) {
                            extra.setDisplayLimit(adConfig.getOrientationType());
                        }
                    }
                    // If two groups share a type, put replaces the earlier list, while the earlier
                    // group's titles stay in exposureUrls.
                    adGroups.put(type, adInfoList);
                }
            }
        }
    }

    public BaseAd getSplashAd() {
        return splashAd;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public List<Integer> getTypeList() {
        return typeList;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<String> getExposureUrls() {
        return exposureUrls;
    }

    public String getCode() {
        return code;
    }

    public LinkedHashMap<Integer, LinkedList<AdExtraInfo>> getAdGroups() {
        return adGroups;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public BaseAd getBannerAd() {
        return bannerAd;
    }

    /**
     * Sets loadStatus to 1 whatever it held before and returns that 1.
     */
    public int markLoaded() {
        loadStatus = 1;
        return loadStatus;
    }

    public String getRawJson() {
        return rawJson;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        // style starts at 1, so until setStyle is called this returns primaryText; any style other
        // than 1 or 2 gives an empty string.
        if (style == 1) {
            return primaryText;
        } else if (style == 2) {
            return secondaryText;
        }
        return "";
    }

    public String getLink() {
        // Mirrors getText: style 1 picks primaryLink, style 2 picks secondaryLink, and anything
        // else gives an empty string.
        if (style == 1) {
            return primaryLink;
        } else if (style == 2) {
            return secondaryLink;
        }
        return "";
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
