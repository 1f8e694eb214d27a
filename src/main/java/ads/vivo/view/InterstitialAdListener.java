package ads.vivo.view;

import android.support.util.krPFq;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import ad.core.AdData;

public class InterstitialAdListener implements UnifiedVivoInterstitialAdListener {
    public final InterstitialAdController controller;
    public final AdData adData;

    static {
        krPFq.classes3Init0(694);
    }

    public InterstitialAdListener(InterstitialAdController controller, AdData adData) {
        this.controller = controller;
        this.adData = adData;
    }

    @Override
    public native void onAdReady();
    @Override
    public native void onAdClick();
    @Override
    public native void onAdShow();
    @Override
    public native void onAdClose();
    @Override
    public native void onAdFailed(VivoAdError error);
}
