package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the ad SDK's own ad object: the vivo ad service is not rebuilt here, so every load is
 * answered "not loaded" through the listener's onAdFailed (code 1), and there is no bid price (-1001).
 */
public class UnifiedVivoFloatIconAdPlugin {
    private UnifiedVivoFloatIconAdListener listener;

    public UnifiedVivoFloatIconAdPlugin(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(1, "ad service not available"));
        }
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void showAd(Activity activity) {
    }

    public void showAd(Activity activity, int x, int y) {
    }

    public void destroy() {
        listener = null;
    }
}
