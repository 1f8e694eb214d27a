/*
 * Holds one ad parsed from a server JSON object, together with runtime flags that callers set
 * while the ad is loaded, shown and clicked. The JSONObject constructor reads scalar fields first,
 * then builds a nested info object for each sub-object present. It sorts one array into five
 * BaseAd slots by priority and groups another array's AdExtraInfo lists by priority in an
 * insertion-ordered map. Parse order matters: AdDetailInfo and AdConfig take adSource, AdConfig is
 * told whether template info exists, and both array passes apply AdConfig's orientation type to
 * their entries. Most getters return stored fields or delegate to AdConfig (adExtra), falling back
 * to null, 0 or false when it is absent.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdModel implements Serializable {

    /**
     * Epoch milliseconds, stamped near the end of the JSON constructor and replaceable through
     * setCreateTime; it stays 0 after the no-arg constructor.
     */
    private long createTime;
    /**
     * 标题
     */
    private String title;

    /**
     * Never read from JSON; only setSourceType assigns it.
     */
    private int sourceType;

    private int platformId;
    /**
     * 广告包名
     */
    private String packageName;

    private int adChannel;

    private int adSource;

    private int adType;
    /**
     * 广告分类
     */
    private int adCategory;

    private String adFormat;

    private String appName;

    private String description;

    private String iconUrl;

    /**
     * Its mere presence makes isTemplateAd true, and the constructor passes that fact to AdConfig.
     */
    private AdTemplateInfo adChannelInfo;

    private int minSize;

    /**
     * Also read as a LabelInfo in isValidated, whose status decides validation.
     */
    private AdHeadConfig adHeadConfig;

    /**
     * Built with adSource, and its package name, not the packageName field, keys the count that
     * loadBlockStatus reads.
     */
    private AdDetailInfo adDetail;

    /**
     * Starts at 0 and changes only through setShowCount.
     */
    private long showCount = 0;

    /**
     * Created eagerly, so getAdMetaData sees an instance unless setAdConfig(AdMetaInfo) replaces
     * it with null.
     */
    private AdMetaInfo adConfig = new AdMetaInfo();

    public AdMetaInfo getAdConfig() {
        return adConfig;
    }

    /**
     * Overloaded with setAdConfig(AdConfig): this version replaces the AdMetaInfo field, while the
     * other replaces adExtra.
     */
    public void setAdConfig(AdMetaInfo adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * 最大失败重试次数
     */
    private int maxRetry = 3;
    /**
     * Falls back to 0 when the JSON key is missing.
     */
    private int skipTime;
    private String prefix;
    private int adHeight;
    private int adWidth;
    /**
     * Stored as a long, but getVideoDuration narrows it to int.
     */
    private long videoDuration;
    private int cacheSize;
    private String videoUrl;

    private String subtitle;
    /**
     * 广告位id
     */
    private String adId;

    private String posId;

    /**
     * Not parsed from JSON; startTime and endTime are written only through their setters.
     */
    private long startTime;

    private long endTime;
    /**
     * Forced to 10800 after parsing when missing, zero or negative, so any value read later is
     * positive.
     */
    private long cacheDuration;

    /**
     * Defaults to 1 when the JSON key is missing.
     */
    private int loadType;

    /**
     * isSplashType treats only the value 1 as splash.
     */
    private int splashType;
    private AdTrackingInfo trackingInfo;
    private AdMaterialInfo imageMaterial;
    private ExtraConfig extraConfig;
    /**
     * Always a list after the JSON constructor, even an empty one, but null after the no-arg
     * constructor.
     */
    private List<PriorityInfo> adItems;

    /**
     * Unlike adItems, this stays null when its JSON array is absent.
     */
    private ArrayList<AdCategory> adImages;
    private AdConfig adExtra;
    /**
     * Null when the array is missing or empty; otherwise it has one entry per element.
     */
    private int[] imageSizes;
    private AdExtraInfo2 extraInfo2;
    /**
     * The five BaseAd slots below are filled by the priority of each element of one JSON array, as
     * mapped in the constructor.
     */
    private BaseAd landingPage;
    private BaseAd videoInfo;
    private BaseAd nativeInfo;
    private BaseAd richInfo;
    private BaseAd baseAdInfo;
    private AdReportInfo reportInfo;
    private ActionInfo splashInfo;
    private AdInfo adInfo;
    private KeyValueInfo keyValueInfo;
    /**
     * Priority to AdExtraInfo list, kept in first-insertion order of the priorities; null when the
     * source array is missing or empty.
     */
    private LinkedHashMap<Integer, LinkedList<AdExtraInfo>> adItemMap;

    /**
     * Derived from adSource at the end of the constructor, only for sources 2, 3, 4, 5 and 9; any
     * other source leaves it null.
     */
    private String adTypeName;

    private long lastLoadTime;

    private VideoCacheInfo videoCache;

    private boolean resolved;

    private boolean expanded = false;

    private boolean verified = false;

    private long lastExposeTime = 0;

    /**
     * Non-empty AdExtraInfo titles from every group, in parse order; null when adItemMap is not
     * built.
     */
    private ArrayList<String> tagList;

    private boolean preloaded = false;

    private String landingUrl;

    /**
     * Starts at 1 and is replaced only by loadBlockStatus.
     */
    private int playCount = 1;

    private boolean clickable = false;

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    private boolean exposed = false;

    private String adUrl;

    /**
     * -1 means not yet set, the same convention as slotIndex.
     */
    private int interactCount = -1;

    private int slotIndex = -1;

    public int getSlotIndex() {
        return slotIndex;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public int getInteractCount() {
        return interactCount;
    }

    public void setInteractCount(int interactCount) {
        this.interactCount = interactCount;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public ArrayList<String> getTagList() {
        return tagList;
    }

    public long getLastExposeTime() {
        return lastExposeTime;
    }

    public void setLastExposeTime(long lastExposeTime) {
        this.lastExposeTime = lastExposeTime;
    }

    public boolean isVerified() {
        return verified;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    /**
     * Refreshes playCount from the shared count manager; when the condition below is false,
     * playCount keeps its previous value, 1 by default.
     */
    public void loadBlockStatus() {
        // 开屏或非vivo设备时才读取播放次数
        if(((adExtra != null && adExtra.isSplashMode()) || !SystemUtils.isVivoPhone()) && adDetail != null) {
            // The count is looked up by adDetail's package name through the shared AdCountManager
            // instance, so adDetail must be non-null, as the condition checks.
            playCount = com.vivo.mobilead.cache.AdCountManager.getInstance().getCount(adDetail.getPackageName());
        }
    }

    public boolean isResolved() {
        return resolved;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public int getPlatformId() {
        return platformId;
    }

    public AdHeadConfig getAdHeadConfig() {
        return adHeadConfig;
    }

    /**
     * Leaves parsed fields at Java defaults, so nested info objects and adItems are null, while
     * initialized fields keep maxRetry 3, playCount 1, interactCount -1, slotIndex -1 and a fresh
     * AdMetaInfo.
     */
    public AdModel() {
    }

    public AdModel(JSONObject object) {
        // Each JSON key comes from a codec call; getters given a third argument fall back to it
        // when the key is missing, such as skipTime 0, maxRetry 3 and loadType 1.
        title = JsonParserUtil.getString(ByteCodec.decode(new byte[] {}, 61), object);
        platformId = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[] {}, 51), object);
        packageName = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[] {}, 76), object);
        adSource = JsonParserUtil.getInt(ByteCodec.decode(new byte[] {}, 94), object);
        adChannel = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[] {}, 145), object);
        adType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[] {}, 147), object);
        adCategory = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[] {}, 149), object);

        adFormat = JsonParserUtil.getString(ByteCodec.decode(new byte[] {}, 161), object);
        appName = JsonParserUtil.getString(ByteCodec.decode(new byte[] {}, 163), object);
        description = JsonParserUtil.getString(ByteCodec.decode(new byte[] {}, 51), object);
        minSize = JsonParserUtil.getInt(ByteCodec.decode(new byte[] {}, 49), object);
        skipTime = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[] {}, 123), object, 0);
        prefix = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[] {}, 83), object);
        adHeight = JsonParserUtil.getInt(ByteCodec.decode(new byte[] {}, 49), object, 0);
        iconUrl = JsonParserUtil.getString(ByteCodec.decode(new byte[] {}, 149), object);
        adWidth = JsonParserUtil.getInt(ByteCodec.decode(new byte[] {}, 134), object, 0);
        videoDuration = JsonParserUtil.getLong(ByteCodec.decode(new byte[] {}, 56), object, 0L);
        cacheSize = JsonParserUtil.getInt(ByteCodec.decode(new byte[] {}, 55), object, 0);
        videoUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[] {}, 56), object);

        subtitle = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[] {}, 39), object);
        // A missing or empty subtitle is replaced by a fixed string from the codec, so getSubtitle
        // is non-empty whenever that string is.
        if(TextUtils.isEmpty(subtitle)) {
            subtitle = ByteCodec.decode(new byte[] {}, 156);
        }
        adId = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[] {}, 2), object);
        posId = JsonParserUtil.getString(ByteCodec.decode(new byte[] {}, 200), object);
        // The fallback 3 matches the field initializer, so an absent key keeps the same retry
        // limit as a default-constructed model.
        maxRetry = JsonParserUtil.getInt(ByteCodec.decode(new byte[] {}, 83), object, 3);
        cacheDuration = JsonParserUtil.getLong(StringDecryptor.decryptString(new byte[] {}, 129), object);
        // Logs the parsed retry limit through VADLog at error level.
        VADLog.e(ByteCodec.decode(new byte[] {}, 78), ByteCodec.decode(new byte[] {}, 149) + maxRetry);
        loadType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[] {}, 53), object, 1);
        splashType = JsonParserUtil.getInt(ByteCodec.decode(new byte[] {}, 159), object);

        // Each nested object below is built only when its sub-object exists; otherwise the field
        // stays null and its getter returns null.
        JSONObject adTrackObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[] {}, 197), object);
        if(adTrackObj != null) {
            trackingInfo = new AdTrackingInfo(adTrackObj);
        }
        JSONObject adHeadObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[] {}, 253), object);
        if(adHeadObj != null) {
            adHeadConfig = new AdHeadConfig(adHeadObj);
        }
        JSONObject videoCacheObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[] {}, 60), object);
        if(videoCacheObj != null) {
            videoCache = new VideoCacheInfo(videoCacheObj);
        }
        JSONObject imageMaterialObj = JsonParserUtil.getObject(ByteCodec.decode(new byte[] {}, 31), object);
        if(imageMaterialObj != null) {
            imageMaterial = new AdMaterialInfo(imageMaterialObj);
        }

        JSONObject adDetailObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[] {}, 48), object);
        if(adDetailObj != null) {
            // Needs adSource, which is parsed above.
            adDetail = new AdDetailInfo(adDetailObj, adSource);
        }
        JSONObject extraConfigObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[] {}, 191), object);
        if(extraConfigObj != null) {
            extraConfig = new ExtraConfig(extraConfigObj);
        }

        // Allocated before the check, so callers get an empty list rather than null when the array
        // is absent.
        adItems = new ArrayList<PriorityInfo>();
        JSONArray adItemArr = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[] {}, 28), object);
        if(adItemArr != null) {
            for(int i = 0; i < adItemArr.length(); i++) {
                // A malformed element is printed and skipped, and parsing continues with the next
                // one, so one bad entry does not drop the rest.
                try {
                    adItems.add(new PriorityInfo(adItemArr.getJSONObject(i)));
                } catch(JSONException e) {
                    e.printStackTrace();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
        JSONArray img = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[] {}, 158), object);
        if (img != null) {
            adImages = new ArrayList<>();
            for (int i = 0; i < img.length(); i++) {
                // optJSONObject yields null for entries that are not objects, and those are
                // skipped.
                JSONObject imgObject = img.optJSONObject(i);
                if (imgObject != null) {
                    AdCategory adImage = new AdCategory(imgObject);
                    adImages.add(adImage);
                }
            }
        }
        JSONObject adChnnelObj = JsonParserUtil.getObject(ByteCodec.decode(new byte[] {}, 253), object);
        if(adChnnelObj != null) {
            adChannelInfo = new AdTemplateInfo(adChnnelObj);
        }
        JSONObject adExtraObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[] {}, 220), object);
        if(adExtraObj != null) {
            // Parsed after adChannelInfo because its constructor takes whether template info
            // exists; adSource is passed in and also set again right after.
            adExtra = new AdConfig(adExtraObj, adSource, adChannelInfo != null);
            adExtra.setAdSource(adSource);
        }

        // Stamped after the nested objects are built, so it marks the end of parsing rather than
        // its start.
        createTime = System.currentTimeMillis();

        // 未配置时使用默认缓存时长
        if(cacheDuration <= 0) {
            cacheDuration = 10800L;
        }

        JSONArray imgSizeObj = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[] {}, 140), object);
        // An empty array leaves imageSizes null; optInt turns non-numeric entries into 0.
        if(imgSizeObj != null && imgSizeObj.length() > 0) {
            imageSizes = new int[imgSizeObj.length()];
            for(int i = 0; i < imgSizeObj.length(); i++) {
                imageSizes[i] = imgSizeObj.optInt(i);
            }
        }
        JSONObject info2 = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[] {}, 51), object);
        if(info2 != null) {
            extraInfo2 = new AdExtraInfo2(info2);
        }
        // Sorts entries into slots by priority; a later entry with the same priority overwrites an
        // earlier one. For priorities [1, 3, 3], baseAdInfo gets the first entry and videoInfo the
        // third.
        JSONArray adsArr = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[] {}, 90), object);
        if(adsArr != null && adsArr.length() > 0) {
            for (int i = 0; i < adsArr.length(); i++) {
                JSONObject jo = adsArr.optJSONObject(i);
                if (jo != null) {
                    BaseAd baseInfo = new BaseAd(jo);

                    // Priorities 0 and 1 share the base slot, and values outside 0 to 5 are parsed
                    // but kept in no slot.
                    if (baseInfo.getPriority() == 0 || baseInfo.getPriority() == 1) {
                        baseAdInfo = baseInfo;
                    } else if (baseInfo.getPriority() == 2) {
                        landingPage = baseInfo;
                    } else if (baseInfo.getPriority() == 3) {
                        videoInfo = baseInfo;
                    } else if (baseInfo.getPriority() == 4) {
                        nativeInfo = baseInfo;
                    } else if (baseInfo.getPriority() == 5) {
                        richInfo = baseInfo;
                    }
                    // Applied to every parsed entry, slotted or not, which is why adExtra has to
                    // be parsed before this loop.
                    if(adExtra != null)
                        baseInfo.setDisplayLimit(adExtra.getOrientationType());
                }
            }
        }
        JSONObject adReportObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[] {}, 54), object);
        if(adReportObj != null) {
            reportInfo = new AdReportInfo(adReportObj);
        }
        JSONObject splashObj = JsonParserUtil.getObject(ByteCodec.decode(new byte[] {}, 125), object);
        if(splashObj != null) {
            splashInfo = new ActionInfo(splashObj);
        }
        JSONObject adInfoObj = JsonParserUtil.getObject(ByteCodec.decode(new byte[] {}, 83), object);
        if(adInfoObj != null) {
            adInfo = new AdInfo(adInfoObj, adExtra);
        }
        JSONObject keyValueObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[] {}, 0), object);
        if(keyValueObj != null) {
            keyValueInfo = new KeyValueInfo(keyValueObj);
        }
        // Groups AdExtraInfo lists by priority. For groups {1: two items} then {1: one item}, the
        // map ends as {1: one-item list}, but tagList keeps every non-empty title from all three
        // items.
        JSONArray adArr = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[] {}, 123), object);
        if(adArr != null && adArr.length() > 0) {
            adItemMap = new LinkedHashMap<Integer, LinkedList<AdExtraInfo>>();

            tagList = new ArrayList<String>();
            for(int k = 0; k < adArr.length(); k++) {
                JSONObject tempJsonObject = adArr.optJSONObject(k);
                int priority = JsonParserUtil.getInt(ByteCodec.decode(new byte[] {}, 68), tempJsonObject);
                JSONArray adInfoArr = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[] {}, 141), tempJsonObject);

                // A group without an inner array adds nothing to the map or to tagList.
                LinkedList<AdExtraInfo> adExtraInfoList = new LinkedList<AdExtraInfo>();
                if(adInfoArr != null) {
                    for(int i = 0; i < adInfoArr.length(); i++) {
                        JSONObject adInfoJson = adInfoArr.optJSONObject(i);

                        AdExtraInfo adExtraInfo = new AdExtraInfo(adInfoJson);
                        String adkey = adExtraInfo.getTitle();
                        if(!TextUtils.isEmpty(adkey)) {
                            tagList.add(adkey);
                        }
                        adExtraInfoList.add(adExtraInfo);
                        if(adExtra != null)
                            adExtraInfo.setDisplayLimit(adExtra.getOrientationType());
                    }
                    // put replaces any earlier list with the same priority, while LinkedHashMap
                    // keeps that priority at its first position.
                    adItemMap.put(priority, adExtraInfoList);
                }
            }
        }

        // Maps adSource to a display name; for example, a source of 4 takes the name from the
        // StringDecryptor call, and unlisted sources leave adTypeName null.
        int source = adSource;
        if(source == 3) {
            adTypeName = ByteCodec.decode(new byte[]{}, 120);
        } else if(source == 4) {
            adTypeName = StringDecryptor.decryptString(new byte[] {}, 22);
        } else if(source == 5) {
            adTypeName = ByteCodec.decode(new byte[] {}, 97);
        } else if(source == 9) {
            adTypeName = ByteCodec.decode(new byte[] {}, 197);
        } else if(source == 2) {
            adTypeName = StringDecryptor.decryptString(new byte[] {}, 213);
        }
    }

    public String getAdId() {
        return adId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * 获取广告位类型
     */
    public int getAdChannel() {
        return adChannel;
    }

    public AdTemplateInfo getAdChannelInfo() {
        return adChannelInfo;
    }

    /**
     * 获取广告源类型
     */
    public int getAdSource() {
        return adSource;
    }

    public boolean isVideoAdType() {
        // Broader than isVideoType: channels 2 and 12 count here, but only 5 and 6 count there.
        return adChannel == 2 || adChannel == 5 || adChannel == 6 || adChannel == 12;
    }

    public boolean isVideoType() {return adChannel == 5 || adChannel == 6;}

    public boolean isHorizontalDoubleCreativeType() {
        return adChannel == 8;
    }

    public boolean isSplashType() {return splashType == 1;}

    public boolean isInterstitial() {
        return adChannel == 11;
    }

    public boolean isRewardType() {
        // Channel 11 is also the interstitial channel, so an interstitial ad answers true here as
        // well.
        return adChannel == 1 || adChannel == 10 || adChannel == 11;
    }

    /**
     * 图片url
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    /**
     * 视频url
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * 摘要
     */
    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVideoDuration() {
        // Values beyond the int range wrap when narrowed.
        return (int) videoDuration;
    }

    public String getDescription() {
        return description;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getMinSize() {
        return minSize;
    }

    public String getTitle() {
        return title;
    }

    public AdDetailInfo getAdDetail() {
        return adDetail;
    }

    public long getShowCount() {
        return showCount;
    }

    public void setShowCount(long showCount) {
        this.showCount = showCount;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public AdTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public AdMaterialInfo getMaterialInfo() {
        return imageMaterial;
    }

    public List<PriorityInfo> getAdItems() {
        return adItems;
    }

    public ArrayList<AdCategory> getAdImages() {
        return adImages;
    }

    public void setAdImages(ArrayList<AdCategory> adImages) {
        this.adImages = adImages;
    }

    public AdConfig getAdExtra() {
        return adExtra;
    }

    public long getCreateTime() {
        return createTime;
    }

    public VideoCacheInfo getVideoCache() {
        return videoCache;
    }

    /**
     * 是否为html广告类型
     */
    public boolean isHtmlAd() {
        return adChannel == 9;
    }

    public ExtraConfig getExtraConfig() {
        return extraConfig;
    }

    public AdExtraInfo2 getExtraInfo2() {
        return extraInfo2;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Silently does nothing when adExtra or its dialog config is null; getAdStatus reads the same
     * value back.
     */
    public void setMaterialType(int materialType) {
        if (adExtra != null) {
            MaterialInfo dialogConfig = adExtra.getDialogConfig();
            if (dialogConfig != null) {
                dialogConfig.setMaterialType(materialType);
            }
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isInteractionAd() {
        // False when no AdConfig was parsed or set.
        return getAdExtra() == null ? false : getAdExtra().isInteractive();
    }

    public boolean isSdkReady() {
        // Depends only on the shared helper's state, not on this ad's data.
        return com.vivo.mobilead.manager.GalbeTecHelper.from().isInitialized();
    }

    public boolean isClickable() {
        return clickable;
    }

    public ActionConfig getPayload() {
        if (adExtra != null && adExtra.getDialogConfig() != null) {
            return adExtra.getDialogConfig().getMaterial();
        }
        return null;
    }

    public String getAdMetaData() {
        // Returns an empty string only when the AdMetaInfo was replaced by null.
        return adConfig != null ? adConfig.getMetaData() : "";
    }

    public int getAdTypeValue() {
        return adExtra != null ? adExtra.getAdType() : 0;
    }

    public int getLoopCountValue() {
        return getAdExtra() == null ? 0 : getAdExtra().getLoopCount();
    }

    public BaseAd getLandingPage() {
        return landingPage;
    }

    /**
     * Never returns null: on first call with no priority-3 entry it creates a type-3 BaseAd with a
     * fresh display config and stores it, so later calls return the same object.
     */
    public BaseAd getVideo() {
        if (videoInfo == null) {
            videoInfo = new BaseAd();
            videoInfo.setAdType(3);
            videoInfo.setDisplayConfig(new AdDisplayConfig());
        }
        return videoInfo;
    }

    public BaseAd getNativeInfo() {
        return nativeInfo;
    }

    public BaseAd getRichInfo() {
        return richInfo;
    }

    public BaseAd getBaseAdInfo() {
        return baseAdInfo;
    }

    public AdReportInfo getReportInfo() {
        return reportInfo;
    }
    public ActionInfo getSplashInfo() {
        return splashInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public KeyValueInfo getKeyValueInfo() {
        return keyValueInfo;
    }

    public LinkedHashMap<Integer, LinkedList<AdExtraInfo>> getAdItemsMap() {
        return adItemMap;
    }

    public boolean hasImage() {
        // True only when the first image URL exists and is non-empty; later URLs are not checked.
        return getMaterialInfo() != null &&
                getMaterialInfo().getImageUrls() != null && getMaterialInfo().getImageUrls().size() > 0 && !TextUtils.isEmpty(getMaterialInfo().getImageUrls().get(0));
    }

    public int[] getImageSizes() {
        return imageSizes;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isValidated() {
        // adHeadConfig is viewed as a LabelInfo, and only status 1 validates; a missing config
        // yields false.
        LabelInfo labelInfo = adHeadConfig;
        return labelInfo != null && labelInfo.getStatus() == 1;
    }

    public boolean isNativeType() {
        // Type 20 is also one of the types isAppAd accepts.
        return adType == 20;
    }

    public boolean isTemplateAd() {
        return adChannelInfo != null;
    }

    public String getDeepLink() {
        // Null when no splash action info was parsed.
        return splashInfo != null ? splashInfo.getDeeplink() : null;
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getAdStatus() {
        // 0 when there is no AdConfig or no dialog config; otherwise whatever setMaterialType last
        // stored there.
        if (adExtra != null && adExtra.getDialogConfig() != null) {
            return adExtra.getDialogConfig().getMaterialType();
        }
        return 0;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    public void setAdTypeName(String adTypeName) {
        this.adTypeName = adTypeName;
    }

    public String getMaterialUrl() {
        // Returns the same field as getAdFormat.
        return adFormat;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public AdSizeInfo getSizeInfo() {
        // Recomputed on every call through AdCheckUtils with AdConfig's raw params, or null params
        // without AdConfig, and logged when a result exists.
        AdSizeInfo sizeInfo = com.vivo.mobilead.util.AdCheckUtils.resolveSizeInfo(this, adExtra != null ? adExtra.getRawParams() : null);
        if (sizeInfo != null) {
            VADLog.d(StringDecryptor.decryptString(new byte[] {}, 51), sizeInfo.toString());
        }
        return sizeInfo;
    }

    public AdSizeInfo getExtraSizeInfo() {
        // Null without AdConfig; otherwise AdConfig's end-card size.
        return adExtra != null ? adExtra.getEndCard() : null;
    }

    public int getOffsetX() {
        return getAdExtra() == null ? 0 : getAdExtra().getOffsetX();
    }

    public int getPlayCount() {
        return playCount;
    }

    public long getLastLoadTime() {
        return lastLoadTime;
    }

    public int getLoadType() {
        return loadType;
    }

    /**
     * Replaces the template info, not the int ad channel, so it changes isTemplateAd but none of
     * the channel checks.
     */
    public void setAdChannel(AdTemplateInfo adChannel) {
        this.adChannelInfo = adChannel;
    }

    /**
     * Replaces adExtra; the constructor's setAdSource call and the orientation limits already
     * applied to parsed entries do not run again for the new value.
     */
    public void setAdConfig(AdConfig adConfig) {
        this.adExtra = adConfig;
    }

    public void setImageMaterial(AdMaterialInfo imageMaterial) {
        this.imageMaterial = imageMaterial;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setLastLoadTime(long lastLoadTime) {
        this.lastLoadTime = lastLoadTime;
    }

    @Override public String toString() {
        // Concatenates codec-produced labels with the fields; quoted fields get a closing
        // apostrophe and the string ends with a brace.
        return StringDecryptor.decryptString(new byte[] {}, 173) + title + '\'' +
                ByteCodec.decode(new byte[] {}, 239) + platformId +
                ByteCodec.decode(new byte[] {}, 71) + packageName + '\'' +
                StringDecryptor.decryptString(new byte[] {}, 73) + adSource +
                ByteCodec.decode(new byte[] {}, 53) + adChannel +
                ByteCodec.decode(new byte[] {}, 181)  + adType + ByteCodec.decode(new byte[] {}, 69) + adCategory +
                StringDecryptor.decryptString(new byte[] {}, 73) + adFormat + '\'' +
                StringDecryptor.decryptString(new byte[] {}, 203) + appName + '\'' +
                StringDecryptor.decryptString(new byte[] {}, 151) + description + '\'' +
                StringDecryptor.decryptString(new byte[] {}, 121) + adChannelInfo +
                StringDecryptor.decryptString(new byte[] {}, 190) + minSize +
                ByteCodec.decode(new byte[] {}, 72) + adHeadConfig +
                StringDecryptor.decryptString(new byte[] {}, 141) + adDetail +
                ByteCodec.decode(new byte[] {}, 103) + showCount +
                ByteCodec.decode(new byte[] {}, 105) + adConfig +
                StringDecryptor.decryptString(new byte[] {}, 189) + maxRetry +
                StringDecryptor.decryptString(new byte[] {}, 203) + skipTime +
                StringDecryptor.decryptString(new byte[] {}, 15) + cacheDuration +
                ByteCodec.decode(new byte[] {}, 62) + imageSizes +
                StringDecryptor.decryptString(new byte[] {}, 171) + adWidth +
                StringDecryptor.decryptString(new byte[] {}, 89)  + cacheSize +
                ByteCodec.decode(new byte[] {}, 47) + adInfo
                + '}';
    }

    private int interactionType;

    /** The promoted app's info (package, name, developer), from the ad's extra config. */
    public AppInfo getAppInfo() {
        // Null when no AdConfig is present.
        return adExtra != null ? adExtra.getExtraInfo() : null;
    }

    /** A download (app) ad, by the same ad types as {@link BaseAd#isDownloadAd()}. */
    public boolean isAppAd() {
        return adType == 2 || adType == 20 || adType == 16 || adType == 13;
    }

    public boolean isFeedAd() {
        // Delegates the feed-type rule to BaseAd's static check on adType.
        return BaseAd.isFeedType(adType);
    }

    /** The ad logo (tag) image. */
    public String getAdLogo() {
        // Null when no AdConfig is present.
        return adExtra != null ? adExtra.getTagUrl() : null;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    private int actionMode;
    private String actionStyleName;

    /** How the ad's action bar was shown, for the action-style report. */
    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
    }

    public void setActionStyleName(String actionStyleName) {
        this.actionStyleName = actionStyleName;
    }

    private String token;
    private String wxAppId;

    /** The server's token for this ad, handed back in its reports. */
    public String getToken() {
        return token;
    }

    /** The mini-program app the ad opens, from the slot's parameters. */
    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setCreateTime(long createTime) {
        // Overrides the stamp taken at the end of parsing.
        this.createTime = createTime;
    }
}
