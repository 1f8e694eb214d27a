/*
 * Builds an ad configuration from one server JSON object and exposes it through getters. The
 * constructor reads each setting with a fallback value and turns nested objects and arrays into
 * helper objects, lists and maps. It also pushes some values into shared singletons: the config
 * time into ConfigManager, three cache limits into FileCacheManager, and the title and description
 * into ConfigUtil. Building an instance therefore changes shared SDK state as well as filling
 * fields. Most getters return a stored value or compare a stored int with 1. clearCacheByType
 * copies one of two stored values into ConfigManager on demand.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.download.task.FileCacheManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.ConfigUtil;
import com.vivo.mobilead.util.JsonMapUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable, so serializing an instance also writes every nested object, list entry
 * and map value it holds; each of those must itself be serializable or Java serialization throws
 * at runtime.
 */
public class AdConfig implements Serializable {
    /**
     * The constructor always reassigns adSwitch, pageStyle and directDownload, so these
     * initializers have no lasting effect; the values that apply when keys are missing are the
     * constructor's fallbacks (0 for adSwitch, 1 for pageStyle, 0 for directDownload).
     */
    private int adSwitch = 0;
    private int pageStyle = 0;
    private int directDownload = 0;
    private int interactive;
    private int adType;
    private int skipType;
    private int clickType;
    private int maxRetryCount;
    private int pollInterval;
    private int minDuration;
    private int maxDuration;
    private int playMode;
    private int frequency;
    private int reportInterval;
    private int retryTimes;
    private int autoPlay;
    private int type5Value;
    private int timeout;
    private int skipSeconds;
    private int loadMode;
    private int hideFlag;
    private int cacheSize;
    private int pollIntervalValue;
    private int needLogin;
    /**
     * Never null once the constructor returns; a missing or empty source array leaves one fallback
     * coupon, and a non-empty array whose entries all fail to parse leaves it empty.
     */
    private List<CouponItem> couponList;
    private int templateType;
    private int countdown;
    private int waitSeconds;
    private int showSeconds;
    private int maxCount;
    private String tagUrl;
    private long expireTime;
    private int sdkFlag;
    private int loopCount;
    private int offsetX;
    private int volumeLevel;
    private int channel;
    private int sortMode;
    private int resetFlag;
    private int fullScreen;
    private int layoutType;
    private int typeCode;
    private int imageStyle;
    private int bidFloor;
    private int pageCount;
    private AppInfo appInfo;
    private List<ItemInfo> itemList;
    private int bannerStyle;
    private int priority;
    private AdSizeInfo endCard;
    /**
     * Stays null unless the source array exists and has at least one entry; it can still end up
     * empty if no entry carries a size object.
     */
    private HashMap<Integer, AdSizeInfo> endCardMap;
    private int splashMode;
    /**
     * Null when the source string is absent or empty; getLabel checks for that before reading it.
     */
    private Map<String, Object> extraParams;
    /**
     * The constructor falls back to an empty HashMap, so getRawParams never returns null.
     */
    private Map<String, Object> rawParams;
    private int cacheTime;
    private int showMode;
    private int closeDelay;
    private int maxWidth;
    private int maxHeight;
    private FrequencyConfig videoConfig;
    private int borderWidth;
    private int loadCount;
    private int autoRefresh;
    private int recordTime;
    private int ignoreFlag;
    private int fetchTimeout;
    private int requestTimeout;
    private int cacheDuration;
    /**
     * Always created by the constructor and keyed by MaterialConfig.getType(), so a later template
     * with the same type replaces an earlier one.
     */
    private HashMap<Integer, MaterialConfig> templateMap;
    private String adTitle;
    private String desc;
    private int adCount;
    private String coverUrl;
    private AdSwitchConfig banner;
    private ButtonInfo playConfig;
    private String iconUrl;
    /**
     * Null when the source array is absent, but an empty map when the array is present with no
     * usable entries; getSlotConfig handles the null case.
     */
    private HashMap<Integer, TimeSpanInfo> slotConfigMap;
    private int playCount;
    private int maxPlayCount;
    private int preloadCount;
    private int delayCount;
    private List<RangeInfo> rewardList;
    private List<ValueListInfo> clickList;
    private int bidTimeout;
    private int styleCode;
    private int preloadFlag;
    private int countdownType;
    private int orientationType;
    private int sourceType;
    private int bufferSize;
    private int subType;
    private MaterialInfo dialogConfig;
    /**
     * An Integer rather than an int so that null can stand for a value the server did not send.
     */
    private Integer version;
    private ExposureConfig deviceConfig;
    private AdResult adExtra;
    private int adSource;

    /**
     * Reads every setting from jsonObject; pos and isHalfSplash affect only the countdown fallback
     * and whether dialogConfig is built. Each getInt, getLong and getFloat call passes a fallback
     * as its last argument, which is the value stored when the key is missing. The calls to
     * ConfigManager, FileCacheManager and ConfigUtil run during construction, so each new instance
     * reconfigures those shared objects.
     */
    public AdConfig(JSONObject jsonObject, int pos, boolean isHalfSplash) {
        this.interactive = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 79), jsonObject, 0);
        this.adType = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 54), jsonObject, 0);
        this.skipType = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 242), jsonObject, 0);
        this.clickType = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 240), jsonObject, 0);
        this.maxRetryCount = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 125), jsonObject, 2);
        JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 202), jsonObject, 0);
        this.pollInterval = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 186), jsonObject, 0);
        this.minDuration = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 181), jsonObject, 15);
        this.maxDuration = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 205), jsonObject, 15);
        JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 87), jsonObject, 0);
        JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 192), jsonObject, 0);
        JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 95), jsonObject, 0);
        JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 59), jsonObject, 300000);
        JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 235), jsonObject, 0);
        JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 43), jsonObject, 0);
        JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 154), jsonObject, 0);
        this.playMode = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 237), jsonObject, 1);
        this.frequency = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 106), jsonObject, 80);
        this.reportInterval = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 5), jsonObject, 5);
        this.retryTimes = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 190), jsonObject, 0);
        this.autoPlay = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 3), jsonObject, 1);
        this.type5Value = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 162), jsonObject, 180);
        this.timeout = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 104), jsonObject, 60);
        this.skipSeconds = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 152), jsonObject, 0);
        this.loadMode = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 148), jsonObject, 0);
        this.hideFlag = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 57), jsonObject, 0);
        this.cacheSize = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 193), jsonObject, 0);
        this.pollIntervalValue = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 239), jsonObject, 0);
        JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 45), jsonObject, 0);
        this.needLogin = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 78), jsonObject, 0);
        // When the coupon array has entries, each one becomes a CouponItem; otherwise a single
        // fallback coupon is added below.
        JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[]{}, 196), jsonObject);
        this.couponList = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // getJSONObject throws JSONException for an entry that is not an object; the
                    // empty catch skips that entry and keeps the rest.
                    JSONObject item = jsonArray.getJSONObject(i);
                    // Per-entry fallbacks are 10 for the amount and 6 for the count, matching the
                    // single fallback coupon built below.
                    int amount = item.optInt(ByteCodec.decode(new byte[]{}, 174), 10);
                    int count = item.optInt(ByteCodec.decode(new byte[]{}, 84), 6);
                    String text = item.optString(StringDecryptor.decode(new byte[]{}, 21),
                            StringDecryptor.decode(new byte[]{}, 37));
                    // The constructor takes amount, then text, then count, which is not the order
                    // in which the values are read.
                    this.couponList.add(new CouponItem(amount, text, count));
                } catch (JSONException e) {
                }
            }
        } else {
            // Used only when the array is missing or has zero length; it has the same 10 and 6 as
            // the per-entry fallbacks.
            this.couponList.add(new CouponItem(10, ByteCodec.decode(new byte[]{}, 159), 6));
        }
        // Default countdown depends on the ad position
        int defaultCountdown = 511;
        // Worked cases: pos 2 gives 383; pos 4 with isHalfSplash true gives 447; pos 4 with
        // isHalfSplash false stays at 511; pos 9 gives 447 whatever isHalfSplash is; any other pos
        // keeps 511.
        if (pos == 2) {
            defaultCountdown = 383;
        } else if (pos == 4 && isHalfSplash || pos == 9) {
            defaultCountdown = 447;
        }
        this.templateType = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 112), jsonObject, 0);
        // The position-based value is only a fallback; a countdown present in the JSON always
        // wins.
        this.countdown = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 104), jsonObject, defaultCountdown);
        String showSecondsKey;
        int defaultShowSeconds;
        // templateType must be read before this branch, because it picks both the key and the
        // fallback for two settings: type 1 gives waitSeconds 15 and showSeconds 10, any other
        // type gives 30 and 12.
        if (this.templateType == 1) {
            this.waitSeconds = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 164), jsonObject, 15);
            showSecondsKey = ByteCodec.decode(new byte[]{}, 198);
            defaultShowSeconds = 10;
        } else {
            this.waitSeconds = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 120), jsonObject, 30);
            showSecondsKey = ByteCodec.decode(new byte[]{}, 65);
            defaultShowSeconds = 12;
        }
        // The key and fallback were chosen in the branch above, so showSeconds comes from a
        // different JSON key depending on templateType.
        this.showSeconds = JsonParserUtil.getInt(showSecondsKey, jsonObject, defaultShowSeconds);
        this.maxCount = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 120), jsonObject, 3);
        this.tagUrl = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 125), jsonObject);
        // Read as a long with a fallback of 1800, unlike the int settings around it.
        this.expireTime = JsonParserUtil.getLong(ByteCodec.decode(new byte[]{}, 128), jsonObject, 1800L);
        this.sdkFlag = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 144), jsonObject, 0);
        this.loopCount = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 190), jsonObject, 0);
        this.offsetX = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 207), jsonObject, 0);
        this.volumeLevel = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 248), jsonObject, 0);
        this.channel = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 65), jsonObject, 0);
        JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 26), jsonObject, 200);
        this.sortMode = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 42), jsonObject, 0);
        this.resetFlag = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 74), jsonObject, 1);
        this.fullScreen = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 119), jsonObject, 0);
        this.layoutType = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 34), jsonObject, 0);
        this.typeCode = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 29), jsonObject, 1);
        this.imageStyle = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 39), jsonObject, 0);
        this.bidFloor = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 152), jsonObject, 0);
        this.pageCount = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 241), jsonObject, 5);
        // appInfo stays null when the object is absent; getExtraInfo returns it as is.
        JSONObject appInfoObject = JsonParserUtil.getObject(ByteCodec.decode(new byte[]{}, 3), jsonObject);
        if (appInfoObject != null) {
            this.appInfo = new AppInfo(appInfoObject);
        }
        // itemList stays null when the array is missing or empty; otherwise it is sized to the
        // array length before the loop.
        JSONArray itemArray = JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[]{}, 10), jsonObject);
        if (itemArray != null && itemArray.length() > 0) {
            this.itemList = new ArrayList<>(itemArray.length());
            for (int i = 0; i < itemArray.length(); i++) {
                try {
                    JSONObject itemObject = itemArray.getJSONObject(i);
                    if (itemObject != null) {
                        // Entries are added in array order; an entry that fails with JSONException
                        // is logged and skipped, so the list can be shorter than the array.
                        this.itemList.add(new ItemInfo(itemObject));
                    }
                } catch (JSONException e) {
                    VADLog.e(ByteCodec.decode(new byte[]{}, 248), "", e);
                }
            }
        }
        this.bannerStyle = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 149), jsonObject, 0);
        this.priority = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 83), jsonObject, 0);
        JSONObject endCardObject = JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 202), jsonObject);
        if (endCardObject != null) {
            this.endCard = new AdSizeInfo(endCardObject);
        }
        // Each array entry gives an int key and a nested size object; only entries that have both
        // an object form and a size object are stored.
        JSONArray endCardArray = JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[]{}, 111), jsonObject);
        if (endCardArray != null && endCardArray.length() > 0) {
            this.endCardMap = new HashMap<>();
            for (int i = 0; i < endCardArray.length(); i++) {
                // optJSONObject returns null instead of throwing for a non-object entry, so this
                // loop needs no try block.
                JSONObject entry = endCardArray.optJSONObject(i);
                if (entry != null) {
                    int key = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 100), entry);
                    JSONObject sizeObject = JsonParserUtil.getObject(ByteCodec.decode(new byte[]{}, 55), entry);
                    if (sizeObject != null) {
                        AdSizeInfo adSizeInfo = new AdSizeInfo(sizeObject);
                        // HashMap.put replaces an earlier entry with the same key, so the last
                        // entry in the array wins.
                        this.endCardMap.put(key, adSizeInfo);
                    }
                }
            }
        }
        this.splashMode = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 228), jsonObject, 0);
        // Both parameter maps are parsed from JSON strings rather than nested objects; an empty or
        // missing string leaves the map unparsed.
        String extraString = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 89), jsonObject);
        if (!TextUtils.isEmpty(extraString)) {
            this.extraParams = JsonMapUtil.toMap(extraString, 10);
        }
        String rawString = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 79), jsonObject);
        if (!TextUtils.isEmpty(rawString)) {
            this.rawParams = JsonMapUtil.toMap(rawString, 10);
        }
        // Also covers the case where toMap returns null, so rawParams is never null after this
        // point.
        if (this.rawParams == null) {
            this.rawParams = new HashMap<>();
        }
        // Records the config time in the shared ConfigManager, with -1 when the key is absent;
        // this runs on every construction.
        ConfigManager.getInstance()
                .setConfigTime(JsonParserUtil.getLong(ByteCodec.decode(new byte[]{}, 228), jsonObject, -1L));
        this.cacheTime = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 47), jsonObject, 0);
        this.showMode = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 22), jsonObject, 1);
        this.closeDelay = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 131), jsonObject, 0);
        this.maxWidth = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 33), jsonObject, 0);
        this.maxHeight = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 11), jsonObject, 0);
        JSONObject videoObject = JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 194), jsonObject);
        if (videoObject != null) {
            this.videoConfig = new FrequencyConfig(videoObject);
        }
        this.borderWidth = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 19), jsonObject, 0);
        this.loadCount = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 15), jsonObject, 0);
        this.autoRefresh = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 76), jsonObject, 1);
        JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 194), jsonObject, -1);
        this.recordTime = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 31), jsonObject, 6);
        this.ignoreFlag = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 4), jsonObject, 0);
        this.fetchTimeout = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 166), jsonObject, 10);
        // fetchTimeout (fallback 10) is passed to the shared cache as its maximum number of
        // concurrent downloads.
        FileCacheManager.getInstance().setMaxConcurrentDownloads(this.fetchTimeout);
        this.requestTimeout = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 139), jsonObject, 3000);
        // requestTimeout (fallback 3000) becomes the shared cache's maximum size, and
        // cacheDuration (fallback 4320) below becomes its maximum age.
        FileCacheManager.getInstance().setMaxSize(this.requestTimeout);
        this.cacheDuration = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 199), jsonObject, 4320);
        FileCacheManager.getInstance().setMaxAge(this.cacheDuration);
        this.templateMap = new HashMap<>();
        JSONArray templateArray = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[]{}, 17), jsonObject);
        // An absent array leaves templateMap as the empty map created above; entries that throw
        // JSONException are skipped silently.
        if (templateArray != null) {
            int length = templateArray.length();
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject templateObject = templateArray.getJSONObject(i);
                    if (templateObject != null) {
                        MaterialConfig materialConfig = new MaterialConfig(templateObject);
                        this.templateMap.put(materialConfig.getType(), materialConfig);
                    }
                } catch (JSONException e) {
                }
            }
        }
        this.adTitle = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 239), jsonObject);
        this.desc = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 181), jsonObject);
        this.adCount = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 141), jsonObject, 0);
        this.coverUrl = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 82), jsonObject);
        JSONObject bannerObject = JsonParserUtil.getObject(ByteCodec.decode(new byte[]{}, 203), jsonObject);
        if (bannerObject != null) {
            this.banner = new AdSwitchConfig(bannerObject);
        }
        JSONObject buttonObject = JsonParserUtil.getObject(ByteCodec.decode(new byte[]{}, 193), jsonObject);
        if (buttonObject != null) {
            this.playConfig = new ButtonInfo(buttonObject);
        }
        this.iconUrl = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 229), jsonObject);
        this.pageStyle = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 31), jsonObject, 1);
        // Must run after adTitle and desc are read, since it receives both; a missing title or
        // description is passed as whatever getString returned.
        ConfigUtil.apply(GalbeTecHelper.from().getContext(), this.adTitle, this.desc, null);
        this.adSwitch = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 110), jsonObject, 0);
        JSONArray slotArray = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[]{}, 202), jsonObject);
        // Slots are keyed by their startSecond, so two slots with the same start keep only the
        // later one; parse failures are printed and skipped.
        if (slotArray != null) {
            this.slotConfigMap = new HashMap<>();
            for (int i = 0; i < slotArray.length(); i++) {
                try {
                    JSONObject slotObject = slotArray.getJSONObject(i);
                    if (slotObject != null) {
                        TimeSpanInfo timeSpanInfo = new TimeSpanInfo(slotObject);
                        this.slotConfigMap.put(timeSpanInfo.startSecond, timeSpanInfo);
                    }
                } catch (JSONException e) {
                    VADLog.print(e);
                }
            }
        }
        this.playCount = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 10), jsonObject, 0);
        this.maxPlayCount = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 18), jsonObject, 0);
        this.preloadCount = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 132), jsonObject, 0);
        this.delayCount = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 175), jsonObject, 0);
        // Both lists are built by the helper classes' parseList methods from arrays that may be
        // absent; what they return for a missing array is decided there.
        this.rewardList = RangeInfo.parseList(JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[]{}, 188), jsonObject));
        this.clickList = ValueListInfo.parseList(JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[]{}, 130), jsonObject));
        this.directDownload = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 173), jsonObject, 0);
        // Fallback bid timeout of 1552 when the key is missing.
        this.bidTimeout = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 226), jsonObject, 1552);
        this.styleCode = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 102), jsonObject, 0);
        this.preloadFlag = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 112), jsonObject, 1);
        JsonParserUtil.getFloat(ByteCodec.decode(new byte[]{}, 71), jsonObject, 1.5f);
        this.countdownType = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 248), jsonObject, 0);
        this.orientationType = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 244), jsonObject, 1);
        this.sourceType = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 2), jsonObject, 0);
        this.bufferSize = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 74), jsonObject, 0);
        this.subType = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 212), jsonObject, 0);
        JSONObject dialogObject = JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 242), jsonObject);
        // Built only for pos 9, and then even when the dialog object was absent, in which case
        // MaterialInfo receives null; for any other pos dialogConfig stays null.
        if (pos == 9) {
            this.dialogConfig = new MaterialInfo(dialogObject);
        }
        // JSONObject.isNull is true for both a missing key and an explicit JSON null, and either
        // case leaves version null; otherwise the value is read with getInt.
        this.version = jsonObject.isNull(StringDecryptor.decode(new byte[]{}, 62)) ? null
                : Integer.valueOf(JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 247), jsonObject));
        // deviceConfig and adExtra each stay null when their object is absent.
        JSONObject deviceObject = JsonParserUtil.getObject(ByteCodec.decode(new byte[]{}, 206), jsonObject);
        if (deviceObject != null) {
            this.deviceConfig = new ExposureConfig(deviceObject);
        }
        JSONObject resultObject = JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 28), jsonObject);
        if (resultObject != null) {
            this.adExtra = new AdResult(resultObject);
        }
    }

    public int getTimeout() {
        return this.timeout;
    }

    /**
     * True only for 1; the fallback of 1 makes auto refresh on when the key is missing, and any
     * other value such as 2 reads as off.
     */
    public boolean isAutoRefresh() {
        return this.autoRefresh == 1;
    }

    public int getMaxDuration() {
        return this.maxDuration;
    }

    /**
     * True only when the flag is exactly 1; the fallback of 0 gives false.
     */
    public boolean isIgnore() {
        return this.ignoreFlag == 1;
    }

    public int getMinDuration() {
        return this.minDuration;
    }

    /**
     * clickType can match at most one of this method and isClickTypeOne; its fallback of 0 matches
     * neither.
     */
    public boolean isClickTypeTwo() {
        return this.clickType == 2;
    }

    public int getImageStyle() {
        return this.imageStyle;
    }

    /**
     * Returns a boolean derived from skipType, true only for 1; with the fallback of 0 it returns
     * false.
     */
    public boolean getRewardList() {
        return this.skipType == 1;
    }

    public int getWaitSeconds() {
        return this.waitSeconds;
    }

    public boolean isFullScreen() {
        return this.fullScreen == 1;
    }

    /**
     * Returns "" in three cases: no extra parameters were parsed, the key is missing, or its value
     * is not a String (a number, for example).
     */
    public String getLabel() {
        if (this.extraParams != null) {
            Object obj = this.extraParams.get(StringDecryptor.decode(new byte[]{}, 188));
            if (obj != null && (obj instanceof String)) {
                return (String) obj;
            }
        }
        return "";
    }

    public boolean isInteractive() {
        return this.interactive == 1;
    }

    public boolean isAutoPlay() {
        return this.autoPlay == 1;
    }

    /**
     * Unlike the other flags this one tests != 0, so any non-zero value, including the fallback 1,
     * enables preloading.
     */
    public boolean isPreloadEnabled() {
        return this.preloadFlag != 0;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    /**
     * The fallback is 1, so this reads true when the key is missing.
     */
    public boolean isResetFlag() {
        return this.resetFlag == 1;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    /**
     * True only for 1; the fallback of 0 gives false.
     */
    public boolean isSplashMode() {
        return this.splashMode == 1;
    }

    public String getAdTitle() {
        return this.adTitle;
    }

    /**
     * The fallback of 1 makes this true when the key is missing.
     */
    public boolean isShowMode() {
        return this.showMode == 1;
    }

    public String getDesc() {
        return this.desc;
    }

    public boolean isNeedLogin() {
        return this.needLogin == 1;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getMaxPlayCountValue() {
        return this.maxPlayCount;
    }

    public int getAdType() {
        return this.adType;
    }

    public int getVolumeLevel() {
        return this.volumeLevel;
    }

    public AdSwitchConfig getBanner() {
        return this.banner;
    }

    public int getStyleCode() {
        return this.styleCode;
    }

    public int getPlayMode() {
        return this.playMode;
    }

    public int getBannerStyle() {
        return this.bannerStyle;
    }

    public int getPageStyle() {
        return this.pageStyle;
    }

    public int getBidFloor() {
        return this.bidFloor;
    }

    public String getIconUrlValue() {
        return this.iconUrl;
    }

    public List<ValueListInfo> getClickList() {
        return this.clickList;
    }

    public List<RangeInfo> getRewardListValue() {
        return this.rewardList;
    }

    public int getMaxRetryCount() {
        return this.maxRetryCount;
    }

    public int getFrequency() {
        return this.frequency;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    /**
     * Returns null when no slot array was sent or no slot starts at that second; the int is boxed
     * to match the map's Integer keys.
     */
    public TimeSpanInfo getSlotConfig(int startSecond) {
        return this.slotConfigMap != null ? this.slotConfigMap.get(startSecond) : null;
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    /**
     * Copies one stored value into the shared ConfigManager: type 9 pushes retryTimes (fallback
     * 0), type 5 pushes type5Value (fallback 180), and any other type does nothing.
     */
    public void clearCacheByType(int type) {
        if (type == 9) {
            ConfigManager.getInstance().setRetryTimes(this.retryTimes);
        } else if (type == 5) {
            ConfigManager.getInstance().setType5Value(this.type5Value);
        }
    }

    public int getPreloadCount() {
        return this.preloadCount;
    }

    public AdResult getAdExtra() {
        return this.adExtra;
    }

    public FrequencyConfig getVideoConfig() {
        return this.videoConfig;
    }

    /**
     * Returns the list parsed from the item array, which is null when that array was missing or
     * empty.
     */
    public List<ItemInfo> getCouponList() {
        return this.itemList;
    }

    public int getChannel() {
        return this.channel;
    }

    public int getLayoutType() {
        return this.layoutType;
    }

    public int getCacheTime() {
        return this.cacheTime;
    }

    public int getTypeCode() {
        return this.typeCode;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public MaterialInfo getDialogConfig() {
        return this.dialogConfig;
    }

    public int getPollInterval() {
        return this.pollInterval;
    }

    /**
     * True only for 1; the fallback of 0 gives false.
     */
    public boolean isDirectDownload() {
        return this.directDownload == 1;
    }

    public String getTagUrl() {
        return this.tagUrl;
    }

    public int getSubType() {
        return this.subType;
    }

    /**
     * Returns the AppInfo built from the nested object, or null when that object was absent.
     */
    public AppInfo getExtraInfo() {
        return this.appInfo;
    }

    public int getCountdownType() {
        return this.countdownType;
    }

    public int getPollIntervalValue() {
        return this.pollIntervalValue;
    }

    public int getHideFlag() {
        return this.hideFlag;
    }

    /**
     * Either a value from the JSON or the position-based fallback chosen in the constructor (383,
     * 447 or 511).
     */
    public int getCountdown() {
        return this.countdown;
    }

    /**
     * Its key and fallback depend on templateType: 10 for type 1, 12 otherwise.
     */
    public int getShowSeconds() {
        return this.showSeconds;
    }

    public int getPlayCount() {
        return this.playCount;
    }

    public int getTemplateType() {
        return this.templateType;
    }

    public AdSizeInfo getEndCard() {
        return this.endCard;
    }

    public int getAdCount() {
        return this.adCount;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public int getLoadCount() {
        return this.loadCount;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    public int getLoadMode() {
        return this.loadMode;
    }

    public ExposureConfig getDeviceConfig() {
        return this.deviceConfig;
    }

    public int getOrientationType() {
        return this.orientationType;
    }

    public int getSkipSeconds() {
        return this.skipSeconds;
    }

    /**
     * Null when no usable array was sent; callers must check before looking up a key.
     */
    public HashMap<Integer, AdSizeInfo> getEndCardMap() {
        return this.endCardMap;
    }

    public ButtonInfo getPlayConfig() {
        return this.playConfig;
    }

    /**
     * Never null, though it may be empty.
     */
    public HashMap<Integer, MaterialConfig> getTemplateMap() {
        return this.templateMap;
    }

    public int getCacheSize() {
        return this.cacheSize;
    }

    public int getDelayCount() {
        return this.delayCount;
    }

    public int getSortMode() {
        return this.sortMode;
    }

    public int getCloseDelay() {
        return this.closeDelay;
    }

    /**
     * Never null; when no parameter string was sent it is an empty map.
     */
    public Map<String, Object> getRawParams() {
        return this.rawParams;
    }

    /**
     * Null when the server sent no value or an explicit JSON null.
     */
    public Integer getVersion() {
        return this.version;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getSdkFlag() {
        return this.sdkFlag;
    }

    public int getReportInterval() {
        return this.reportInterval;
    }

    public int getBidTimeout() {
        return this.bidTimeout;
    }

    public int getRecordTime() {
        return this.recordTime;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    /**
     * True only for 1; the fallback of 0 leaves the switch off when the key is missing.
     */
    public boolean isAdSwitchOn() {
        return this.adSwitch == 1;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    /**
     * True only for 1, exclusive with isClickTypeTwo.
     */
    public boolean isClickTypeOne() {
        return this.clickType == 1;
    }

    private DeepLinkInfo deepLinkInfo;

    /** The deep-link page to prefetch, when the server sends one. */
    public DeepLinkInfo getDeepLinkInfo() {
        return deepLinkInfo;
    }
}
