/*
 * Loads ads for one slot. loadAds checks the main config entry, merges parameters from the device,
 * network and app entries that are enabled and present, sends a request, starts a timer on the
 * core helper and reports the request. When the list arrives, requestListener groups the models by
 * ad type, creates one holder per type and passes each group to its holder. loadListener is
 * registered on the core helper and receives bidding results, the chosen type or a failure. showAd
 * delivers the chosen holder and releases the others. The callbacks share the adType, adsByType
 * and currentAd fields.
 */
package com.vivo.mobilead.bidding;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ReportInfo;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.parser.Constants;
import com.vivo.mobilead.model.AdItem;
import com.vivo.mobilead.unified.base.AdBiddingSupport;
import com.vivo.mobilead.unified.base.AdDataHolder;
import com.vivo.mobilead.unified.base.AdLoaderBase;
import com.vivo.mobilead.unified.base.AdLoaderCore;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestBuilder;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.bridge.AdRequestListener;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.error2.AdRequestFactory;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DeviceUtils;
import com.vivo.mobilead.util.LongParser;
import com.vivo.mobilead.util.MapParser;
import com.vivo.mobilead.util.ParamUtils;
import com.vivo.mobilead.util.TimerUtils;
import com.vivo.mobilead.util.UrlParamParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class UnifiedAdLoader extends AdLoaderBase {

    /**
     * Core helper shared by all holders; its timer is started in loadAds and cancelled on error,
     * and its expected count is set to the number of holders created.
     */
    private AdLoaderCore adRequestHelper;

    /**
     * Holder taken out of adsByType by showAd, then delivered and cached.
     */
    private AdDataHolder currentAd;
    /**
     * Set from the response in loadAds; used when creating holders and when picking the report
     * type.
     */
    private int adType;
    private HashMap<Integer, AdDataHolder> adsByType;// 请求到的广告 key-adtype value-广告类的具体对象
    /**
     * Receives the result of the request sent in configureRequest.
     */
    private AdRequestListener requestListener = new AdRequestListener() {
        @Override
        public void onError(AdError error) {
            // Stops the timer started in loadAds; the empty-result path below also reaches this
            // through onError.
            TimerUtils.cancel(adRequestHelper);
            if (listener != null) {
                listener.onAdFailed(new VivoAdError(error.getErrorCode(), error.getErrorMsg()));
            }
        }

        @Override
        public void onAdListLoaded(List<AdModel> list, long ttl) {
            // Groups models by type, and only for types whose holder was created. Example: two
            // type-3 models and one type-5 model, with the factory returning null for type 5, give
            // configMode {3:[a,b]} and one holder; the type-5 model is dropped.
            HashMap<Integer, ArrayList<AdModel>> configMode = new HashMap<>();
            for (AdModel adModel : list) {
                if (adModel == null) continue;
                int key = AdCheckUtils.getAdType(adModel);
                ArrayList<AdModel> adModels = configMode.get(key);
                // No list yet means either a new type or one whose holder creation failed, so the
                // factory is tried again for each such model.
                if (adModels == null) {
                    AdDataHolder adDataHolder = AdRequestFactory.create(context, adType, key, loadingMap, params);
                    if (adDataHolder != null) {
                        adModels = new ArrayList<>();
                        configMode.put(key, adModels);
                        adDataHolder.setLoaderCore(adRequestHelper);
                        adDataHolder.setPositionId(params.getPositionId());
                        adDataHolder.setSlotId(slotId);
                        // Each holder's token comes from the material URL of the first model of
                        // its type.
                        adDataHolder.setAdToken(adModel.getMaterialUrl());
                        adsByType.put(key, adDataHolder);
                    }
                }
                if (adModels != null) {
                    adModels.add(adModel);
                }
            }
            // Reached when the list is empty, or when every model was null or no holder could be
            // created; reported as 40218.
            if (adsByType.isEmpty()) {
                String slotTag = slotId;
                String message = StringDecryptor.decryptString(new byte[]{}, 17);
                AdError error = new AdError(40218, message, slotTag, null, null);
                onError(error);
            } else {
                // One result is expected per holder, and the count is set before any holder
                // receives its models.
                adRequestHelper.setExpectedCount(adsByType.size());
                for (int key : configMode.keySet()) {
                    ArrayList<AdModel> adModels = configMode.get(key);
                    AdDataHolder adDataHolder = adsByType.get(key);
                    if (adDataHolder != null) {
                        adDataHolder.onAdsLoaded(adModels, ttl);
                    }
                }
            }
        }

    };

    public UnifiedAdLoader(Context context, AdParams params, BaseAdListener listener) {
        super(context, params, listener);
        // Uses loadingMap and slotId from the base class, so it must come after super. The
        // listener fields are already initialized at this point, even though loadListener is
        // declared below.
        this.adRequestHelper = new AdLoaderCore(loadingMap, slotId, params.getPositionId());
        this.adRequestHelper.setListener(loadListener);
        this.adsByType = new HashMap<Integer, AdDataHolder>();
    }

    private final AdBiddingSupport loadListener = new AdBiddingSupport() {
        @Override
        public void onBiddingResult(AdItem adItem) {
            // An empty token keeps the value held before.
            if (!TextUtils.isEmpty(adItem.token)) {
                adToken = adItem.token;
            }
            AdReporter.reportResponse(AdUtils.getReportType(adType), adItem.bidId, String.valueOf(adItem.status), adItem.message, adItem.source, adItem.token, adItem.label, adItem.value, adItem.detail, true);
        }

        @Override
        public void showAd(Integer adType) {
            // Guards against a call that reaches this listener before the map exists.
            if (adsByType == null) return;
            // Removing the chosen holder keeps it out of the release below; only the other types
            // remain in the map.
            currentAd = adsByType.remove(adType);
            if (currentAd != null) {
                currentAd.setAdToken(adToken);
                // Drops the event listener and attaches the app listener with a fresh load time,
                // all before deliverAd.
                currentAd.setEventListener(null);
                currentAd.setLoadTime(System.currentTimeMillis());
                currentAd.setAdListener(listener);
                currentAd.deliverAd();

                //把没回调完的，装到缓存起来
                AdUtils.cache(currentAd, cacheMap);

            }

            //释放其他类型资源
            AdUtils.release(adsByType);
        }

        @Override
        public void onLoadFailed(int errorCode, String errorMsg) {
            // Passes the core helper's error code and message straight to the app listener.
            if (listener != null) {
                listener.onAdFailed(new VivoAdError(errorCode, errorMsg));
            }
            //释放所有类型资源
            AdUtils.release(adsByType);
        }


    };


    @Override
    public void loadAds(AdResponse adResponse) {
        // Returns without notifying the listener when there is nothing to load.
        if (adResponse == null || loadingMap == null || loadingMap.isEmpty()) {
            return;
        }
        adType = adResponse.adType;
        ReportInfo serverReportInfo = loadingMap.get(Constants.ConfigKeys.MAIN);
        // A missing main entry, or one with an empty title, ends the load with error 40212.
        if (serverReportInfo == null || TextUtils.isEmpty(serverReportInfo.title)) {
            if (listener != null) {
                listener.onAdFailed(new VivoAdError(40212, StringDecryptor.decryptString(new byte[]{}, 157)));
            }
            return;
        }
        HashMap<String, String> allParams = new HashMap<>();
        // Builds the report event id: MAIN, then a separator and key for each included source, in
        // the order device, network, app. Because putAll runs in that order, a key repeated by a
        // later source overwrites the earlier value.
        StringBuilder devicePath = new StringBuilder();
        devicePath.append(Constants.ConfigKeys.MAIN);
        ReportInfo deviceReportInfo = loadingMap.get(Constants.ConfigKeys.DEVICE);
        if (DeviceUtils.isDeviceEnabled() && deviceReportInfo != null) {
            devicePath.append(ByteCodec.decode(new byte[]{125}, 81));
            devicePath.append(Constants.ConfigKeys.DEVICE);
            allParams.putAll(ParamUtils.parse(deviceReportInfo.title, 5));
        }
        ReportInfo networkReportInfo = loadingMap.get(Constants.ConfigKeys.NETWORK);
        if (DeviceUtils.isNetworkEnabled() && networkReportInfo != null) {
            devicePath.append(ByteCodec.decode(new byte[]{93}, 113));
            devicePath.append(Constants.ConfigKeys.NETWORK);
            allParams.putAll(UrlParamParser.parse(networkReportInfo.title));
        }
        ReportInfo appAndThemeReportInfo = loadingMap.get(Constants.ConfigKeys.APP);
        if (DeviceUtils.isAppEnabled() && appAndThemeReportInfo != null) {
            devicePath.append(StringDecryptor.decryptString(new byte[]{}, 131));
            devicePath.append(Constants.ConfigKeys.APP);
            allParams.putAll(MapParser.parse(appAndThemeReportInfo.title));
        }
        configureRequest(adResponse, allParams);
        // The timer starts after the request is issued, with the response's timeout parsed as a
        // long.
        TimerUtils.start(this.adRequestHelper, LongParser.parse(adResponse.getTimeout()).longValue());
        int priority = AdUtils.getReportType(adResponse.adType);
        String eventId = devicePath.toString();
        boolean isRequestP3 = true;
        int funcType = 1;
        // funcType 1 and isRequestP3 true are fixed for every request from this loader.
        AdReporter.reportRequest(priority, eventId, slotId, params.getPositionId(), funcType, requestId, isRequestP3,
                AdUtils.buildExtra(adResponse.adType, allParams, deviceReportInfo, networkReportInfo, appAndThemeReportInfo));
    }

    /**
     * Maps the ad type to builder settings. Example: type 54 gives orientation 1, patternType 4,
     * loop 43 and autoPlay true; type 3 in landscape gives orientation 2; other types keep 1, 1,
     * -1 and true.
     */
    public void configureRequest(AdResponse adResponse, HashMap<String, String> params){
        AdRequestBuilder builder = new AdRequestBuilder(context, this.params, adResponse.adType);
        int orientation = 1;
        int patternType = 1;
        int loop = -1;
        boolean autoPlay = true;
        switch (adResponse.adType) {
        case 3:
            if (adResponse.isLandscape()) {
                orientation = 2;
            }
            break;
        case 5:
            patternType = 2;
            break;
        case 51:
            autoPlay = false;
            break;
        case 52:
            patternType = 3;
            break;
        case 54:
            patternType = 4;
            loop = 43;
            break;
        default:
            break;
        }
        builder.setSlotId(slotId);
        builder.setParams(orientation, patternType, loop, autoPlay, params);
        // The outcome comes back through requestListener.
        builder.request(requestListener);
    }

}
