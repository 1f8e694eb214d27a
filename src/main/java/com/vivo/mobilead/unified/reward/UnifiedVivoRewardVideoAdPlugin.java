package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.bidding.BaseAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.error2.AdErrorDispatcher;

/**
 * The SDK's own reward video ad object, which {@code com.galbetec.adplugin} wraps: a load goes through
 * the SDK's ad-load pipeline ({@link BaseAd}: ad request, materials, bid price), and a failed load
 * reaches the publisher's listener through {@link AdErrorDispatcher}.
 */
public class UnifiedVivoRewardVideoAdPlugin extends BaseAd {
    private UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAdPlugin(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        super(context, adParams);
        this.listener = listener;
    }

    /** Type 9: of the ad positions that {@code AdModel} names (2, 3, 4, 5, 9), the full-screen one that shares the half splash's countdown ({@code AdConfig}). */
    @Override
    public int getAdType() {
        return 9;
    }

    @Override
    public void onLoadFailed(VivoAdError error) {
        AdErrorDispatcher.dispatchRewardVideoError(listener, error);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** No view renders a loaded ad here; showing is the game's native side. */
    public void showAd(Activity activity) {
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }
}
