package com.vivo.mobilead.unified.exitFloat;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.AdRequestBuilder;
import com.vivo.mobilead.unified.base.bridge.AdRequestListener;

import java.util.List;

/**
 * Remembers whether an exit floating ad is available; loading one is asked for with each ad load.
 * The exit float ad is ad type 5 with 43 ({@code adbase.BaseAd.loadAd}, {@code AdListParser}).
 */
public class UnifiedVivoExitFloadAdManager {
    private static final UnifiedVivoExitFloadAdManager INSTANCE = new UnifiedVivoExitFloadAdManager();
    private volatile boolean hasAd;
    private volatile boolean loading;

    public static UnifiedVivoExitFloadAdManager from() {
        return INSTANCE;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
        this.loading = false;
    }

    /** Asks the ad server for an exit floating ad unless one is there or on its way. */
    public void loadAd() {
        if (hasAd || loading) return;
        loading = true;
        AdRequestBuilder.obtain().setAdType(5).setTemplateType(43).request(new AdRequestListener() {
            @Override
            public void onAdListLoaded(List<AdModel> adList, long costTime) {
                setHasAd(!adList.isEmpty());
            }

            @Override
            public void onError(AdError error) {
                setHasAd(false);
            }
        });
    }
}
