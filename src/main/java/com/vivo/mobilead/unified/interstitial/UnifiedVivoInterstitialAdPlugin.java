package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the ad SDK's own ad object: the vivo ad service is not rebuilt here, so every load is
 * answered "not loaded" through the listener's onAdFailed (code 1), and there is no bid price (-1001).
 */
public class UnifiedVivoInterstitialAdPlugin {
    private UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAdPlugin(Activity context, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(1, "ad service not available"));
        }
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public int getPrice() {
        return -1001;
    }

    public String getPriceLevel() {
        return "";
    }

    /** No bid was made, so there is no one to tell. */
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int winPrice, int price, int adnType, String reason) {
    }

    public void loadVideoAd() {
        loadAd();
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void showAd() {
    }

    public void showVideoAd(Activity activity) {
    }
}
