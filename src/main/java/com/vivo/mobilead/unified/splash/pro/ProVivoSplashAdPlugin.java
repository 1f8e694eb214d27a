package com.vivo.mobilead.unified.splash.pro;

import android.content.Context;

import com.vivo.mobilead.bidding.BaseAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error2.AdErrorDispatcher;

/**
 * The SDK's own splash ad object, which {@code com.galbetec.adplugin} wraps: a load goes through
 * the SDK's ad-load pipeline ({@link BaseAd}: ad request, materials, bid price), and a failed load
 * reaches the publisher's listener through {@link AdErrorDispatcher}.
 */
public class ProVivoSplashAdPlugin extends BaseAd {
    private ProVivoSplashAdListener listener;

    public ProVivoSplashAdPlugin(Context context, ProVivoSplashAdListener listener, AdParams adParams) {
        super(context, adParams);
        this.listener = listener;
    }

    /** Type 4: of the ad positions that {@code AdModel} names (2, 3, 4, 5, 9), the one with a half-screen splash ({@code AdConfig}). */
    @Override
    public int getAdType() {
        return 4;
    }

    @Override
    public void onLoadFailed(VivoAdError error) {
        AdErrorDispatcher.dispatchSplashError(listener, error);
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }
}
