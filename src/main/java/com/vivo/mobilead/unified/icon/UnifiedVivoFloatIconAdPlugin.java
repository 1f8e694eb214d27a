package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.bidding.BaseAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error2.AdErrorDispatcher;

/**
 * The SDK's own float icon ad object, which {@code com.galbetec.adplugin} wraps: a load goes through
 * the SDK's ad-load pipeline ({@link BaseAd}: ad request, materials, bid price), and a failed load
 * reaches the publisher's listener through {@link AdErrorDispatcher}.
 */
public class UnifiedVivoFloatIconAdPlugin extends BaseAd {
    private UnifiedVivoFloatIconAdListener listener;

    public UnifiedVivoFloatIconAdPlugin(Activity context, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        super(context, adParams);
        this.listener = listener;
    }

    /** A floating native ad: type 5, like the exit float ad ({@code adbase.BaseAd.loadAd}). */
    @Override
    public int getAdType() {
        return 5;
    }

    @Override
    public void onLoadFailed(VivoAdError error) {
        AdErrorDispatcher.dispatchFloatIconError(listener, error);
    }

    /** No view renders a loaded ad here; showing is the game's native side. */
    public void showAd(Activity activity) {
    }

    public void showAd(Activity activity, int x, int y) {
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }
}
