package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.bidding.BaseAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error2.AdErrorDispatcher;

/**
 * The SDK's own banner ad object, which {@code com.galbetec.adplugin} wraps: a load goes through
 * the SDK's ad-load pipeline ({@link BaseAd}: ad request, materials, bid price), and a failed load
 * reaches the publisher's listener through {@link AdErrorDispatcher}.
 */
public class UnifiedVivoBannerAdPlugin extends BaseAd {
    private UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAdPlugin(Activity context, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        super(context, adParams);
        this.listener = listener;
    }

    /** Type 2: of the ad positions that {@code AdModel} names (2, 3, 4, 5, 9), the one with its own channel config ({@code adbase.BaseAd.getChannelType}). */
    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public void onLoadFailed(VivoAdError error) {
        AdErrorDispatcher.dispatchBannerError(listener, error);
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }
}
