package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.bidding.BaseAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error2.AdErrorDispatcher;

/**
 * The SDK's own native express ad object, which {@code com.galbetec.adplugin} wraps: a load goes through
 * the SDK's ad-load pipeline ({@link BaseAd}: ad request, materials, bid price), and a failed load
 * reaches the publisher's listener through {@link AdErrorDispatcher}.
 */
public class UnifiedVivoNativeExpressAdPlugin extends BaseAd {
    private UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAdPlugin(Activity context, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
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
        AdErrorDispatcher.dispatchNativeExpressError(listener, error);
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }
}
