package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.bidding.BaseAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.error2.AdErrorDispatcher;

/**
 * The SDK's own interstitial ad object, which {@code com.galbetec.adplugin} wraps: a load goes through
 * the SDK's ad-load pipeline ({@link BaseAd}: ad request, materials, bid price), and a failed load
 * reaches the publisher's listener through {@link AdErrorDispatcher}.
 */
public class UnifiedVivoInterstitialAdPlugin extends BaseAd {
    private UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAdPlugin(Activity context, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        super(context, adParams);
        this.listener = listener;
    }

    /** Type 3: of the ad positions that {@code AdModel} names (2, 3, 4, 5, 9), the one whose request takes a landscape orientation ({@code UnifiedAdLoader}). */
    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public void onLoadFailed(VivoAdError error) {
        AdErrorDispatcher.dispatchInterstitialError(listener, error);
    }

    @Override
    public void setAdListener(AdModel adModel) {
        super.setAdListener(adModel);
        if (listener != null) {
            listener.onAdReady();
        }
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
        loadAd();
    }

    /** No view renders a loaded ad here; showing is the game's native side. */
    public void showAd() {
    }

    public void showVideoAd(Activity activity) {
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }
}
