package com.vivo.mobilead.unified.vnative;

import android.content.Context;

import com.vivo.mobilead.bidding.BaseAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error2.AdErrorDispatcher;

/**
 * The SDK's own native ad object, which {@code com.galbetec.adplugin} wraps: a load goes through
 * the SDK's ad-load pipeline ({@link BaseAd}: ad request, materials, bid price), and a failed load
 * reaches the publisher's listener through {@link AdErrorDispatcher}.
 */
public class ProVivoNativeAdPlugin extends BaseAd {
    private ProVivoNativeAdListener listener;

    public ProVivoNativeAdPlugin(Context context, AdParams adParams, ProVivoNativeAdListener listener) {
        super(context, adParams);
        this.listener = listener;
    }

    /** Native ads are type 5, like the small card and the exit float ad ({@code adbase.BaseAd.loadAd}). */
    @Override
    public int getAdType() {
        return 5;
    }

    @Override
    public void onLoadFailed(VivoAdError error) {
        AdErrorDispatcher.dispatchNativeError(listener, error);
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }
}
