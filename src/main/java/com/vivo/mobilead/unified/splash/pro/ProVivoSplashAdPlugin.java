package com.vivo.mobilead.unified.splash.pro;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the ad SDK's own ad object: the vivo ad service is not rebuilt here, so every load is
 * answered "not loaded" through the listener's onAdFailed (code 1).
 */
public class ProVivoSplashAdPlugin {
    private ProVivoSplashAdListener listener;

    public ProVivoSplashAdPlugin(Context context, ProVivoSplashAdListener listener, AdParams adParams) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(1, "ad service not available"));
        }
    }

    public void destroy() {
        listener = null;
    }
}
