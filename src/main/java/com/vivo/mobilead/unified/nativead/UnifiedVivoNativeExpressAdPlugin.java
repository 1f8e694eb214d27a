package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the ad SDK's own ad object: the vivo ad service is not rebuilt here, so every load is
 * answered "not loaded" through the listener's onAdFailed (code 1), and there is no bid price (-1001).
 */
public class UnifiedVivoNativeExpressAdPlugin {
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAdPlugin(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(1, "ad service not available"));
        }
    }
}
