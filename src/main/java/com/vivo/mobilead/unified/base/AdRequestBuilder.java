/*
 * Collects request values in one string-keyed map through chained setters, each call replacing
 * that key's earlier value. request() stores the listener and hands the builder to TimerUtils,
 * after which run() builds, sends and parses the request. All setters must therefore be called
 * before request(). The listener hears the answer on the thread that runs the task, and a null
 * listener makes the whole exchange silent.
 */
package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdRequestException;
import com.vivo.mobilead.net.EntityRequest;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.unified.base.bridge.AdRequestListener;
import com.vivo.mobilead.util.TimerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An ad request: what to ask the ad server for, and who hears the answer. Run, it POSTs to
 * {@link RequestUrls#AD_REQUEST_URL} through {@link EntityRequest} and {@link AdHttpExecutor},
 * parses the answer with {@link AdListParser}, and hands the listener the ads or the request's
 * error. The first commit names no request parameters, so only the parameters that come with their
 * names (the server's, {@link #setParams}, and the caller's extras) are sent; the other values are
 * held under the builder's names.
 */
public class AdRequestBuilder implements Runnable {
    /**
     * Every value sits under its setter's key with its boxed type, so setTimeout stores a Long and
     * setAdType an Integer, which matters to intField.
     */
    private final Map<String, Object> fields = new HashMap<>();
    private AdRequestListener listener;

    public AdRequestBuilder() {
    }

    /**
     * The context is not kept; only adType and the params' positionId (an empty string for null
     * params) are stored.
     */
    public AdRequestBuilder(Context context, AdParams params, int adType) {
        fields.put("adType", adType);
        fields.put("positionId", params == null ? "" : params.getPositionId());
    }

    public static AdRequestBuilder obtain() {
        return new AdRequestBuilder();
    }

    /**
     * Shared by all setters: puts or overwrites one key and returns this for chaining.
     */
    private AdRequestBuilder set(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    public AdRequestBuilder setTraceId(String traceId) {
        return set("traceId", traceId);
    }

    public AdRequestBuilder setAdType(int adType) {
        return set("adType", adType);
    }

    public AdRequestBuilder setAdNum(int adNum) {
        return set("adNum", adNum);
    }

    public AdRequestBuilder setPositionId(String positionId) {
        return set("positionId", positionId);
    }

    public AdRequestBuilder setPackageName(String packageName) {
        return set("packageName", packageName);
    }

    public AdRequestBuilder setTimeout(long timeout) {
        return set("timeout", timeout);
    }

    public AdRequestBuilder setTemplateType(int templateType) {
        return set("templateType", templateType);
    }

    public AdRequestBuilder setSourceAppend(String sourceAppend) {
        return set("sourceAppend", sourceAppend);
    }

    public AdRequestBuilder setAdWidth(int adWidth) {
        return set("adWidth", adWidth);
    }

    public AdRequestBuilder setAppKey(String appKey) {
        return set("appKey", appKey);
    }

    public AdRequestBuilder setPreloadEnabled(boolean preloadEnabled) {
        return set("preloadEnabled", preloadEnabled);
    }

    public AdRequestBuilder setFloorPrice(int floorPrice) {
        return set("floorPrice", floorPrice);
    }

    public AdRequestBuilder setWxAppId(String wxAppId) {
        return set("wxAppId", wxAppId);
    }

    public AdRequestBuilder setAppVersionCode(int versionCode) {
        return set("appVersionCode", versionCode);
    }

    public AdRequestBuilder setExtras(Map<String, String> extras) {
        return set("extras", extras);
    }

    public AdRequestBuilder setLoadMode(int loadMode) {
        return set("loadMode", loadMode);
    }

    public AdRequestBuilder setAdCount(int adCount) {
        return set("adCount", adCount);
    }

    public AdRequestBuilder setBlocked(boolean blocked) {
        return set("blocked", blocked);
    }

    public AdRequestBuilder setSlotId(String slotId) {
        return set("slotId", slotId);
    }

    /**
     * Stores the four display values under their own keys and the map under "params"; of these,
     * only that map later reaches the request entity.
     */
    public AdRequestBuilder setParams(int orientation, int patternType, int loop, boolean autoPlay, HashMap<String, String> params) {
        set("orientation", orientation);
        set("patternType", patternType);
        set("loop", loop);
        set("autoPlay", autoPlay);
        return set("params", params);
    }

    /**
     * Sets the listener without sending; request() replaces it with its own argument.
     */
    public AdRequestBuilder setListener(AdRequestListener listener) {
        this.listener = listener;
        return this;
    }

    /** Sends the request on a worker thread, answering the listener. */
    public void request(AdRequestListener listener) {
        this.listener = listener;
        TimerUtils.submit(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // Taken before the entity is built, so costTime spans building, the HTTP exchange and
        // parsing.
        long start = System.currentTimeMillis();
        HashMap<String, String> entity = new HashMap<>();
        // The params map is added before the extras, so on a shared key the extra wins: params
        // {a=1} with extras {a=2} sends a=2.
        if (fields.get("params") instanceof Map) entity.putAll((Map<String, String>) fields.get("params"));
        if (fields.get("extras") instanceof Map) entity.putAll((Map<String, String>) fields.get("extras"));
        EntityRequest request = new EntityRequest(2, RequestUrls.AD_REQUEST_URL, entity, null,
                new AdListParser(intField("adType"), intField("templateType")));
        try {
            List<AdModel> ads = (List<AdModel>) new AdHttpExecutor(request).execute();
            if (listener != null) listener.onAdListLoaded(ads, System.currentTimeMillis() - start);
        } catch (AdRequestException e) {
            if (listener != null) {
                // The error carries the exception's code and message plus the traceId, which is
                // null when setTraceId was never called.
                listener.onError(new AdError(e.getErrorCode(), e.getErrorMsg(), (String) fields.get("traceId"), null));
            }
        }
    }

    /**
     * Returns 0 for a missing key or any non-Integer value, so a Long or Boolean stored under the
     * key also reads as 0.
     */
    private int intField(String key) {
        Object value = fields.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }
}
