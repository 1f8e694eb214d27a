package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.listener.AdEventListener;
import com.vivo.mobilead.unified.base.bridge.AdRequestListener;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of one type a loader got: it tells its loader core (unified load) or its request holder
 * (bidding load) once it has them, and delivers them to the publisher's listener when chosen.
 */
public class AdDataHolder {
    private final int adType;
    private final List<AdModel> ads = new ArrayList<>();
    private AdLoaderCore loaderCore;
    private AdRequestHolder requestHolder;
    private String positionId;
    private String slotId;
    private String requestId;
    private String adToken;
    private boolean autoShow = true;
    private long loadTime;
    private long startTime;
    private AdEventListener eventListener;
    private BaseAdListener adListener;
    private boolean delivered;

    public AdDataHolder(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public void setLoaderCore(AdLoaderCore loaderCore) {
        this.loaderCore = loaderCore;
    }

    public void setRequestHolder(AdRequestHolder requestHolder) {
        this.requestHolder = requestHolder;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setAdToken(String adToken) {
        this.adToken = adToken;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    /** The ads arrived: the loader core hears of it. */
    public void onAdsLoaded(List<AdModel> list, long ttl) {
        ads.clear();
        if (list != null) ads.addAll(list);
        if (loaderCore != null) loaderCore.onHolderLoaded(this);
    }

    /**
     * Bidding load: asks the ad server for this type's ads; the request holder hears once they are
     * in. A failed request tells no one: the request holder's timeout answers (40213).
     */
    public void load() {
        new AdRequestBuilder().setAdType(adType).setPositionId(positionId).setTraceId(requestId)
                .request(new AdRequestListener() {
                    @Override
                    public void onAdListLoaded(List<AdModel> adList, long costTime) {
                        onAdsLoaded(adList, costTime);
                        if (requestHolder != null) requestHolder.onHolderLoaded(AdDataHolder.this);
                    }

                    @Override
                    public void onError(AdError error) {
                    }
                });
    }

    public void deliverAd() {
        if (delivered) return;
        delivered = true;
        if (ads.isEmpty() && adListener != null) {
            adListener.onAdFailed(new VivoAdError(40218, ""));
        }
    }
}
