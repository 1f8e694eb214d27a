package ads.vivo.view;

import android.support.util.krPFq;
import android.view.View;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

import ad.core.AdContainer;
import ad.core.AdData;

public class BannerAdListener implements UnifiedVivoBannerAdListener {
    public final BannerAdController controller;
    public final AdData adData;
    public final AdContainer container;

    static {
        krPFq.classes3Init0(468);
    }

    public BannerAdListener(BannerAdController controller, AdData adData, AdContainer container) {
        this.controller = controller;
        this.adData = adData;
        this.container = container;
    }

    @Override
    public native void onAdReady(View view);
    @Override
    public native void onAdClick();
    @Override
    public native void onAdShow();
    @Override
    public native void onAdClose();
    @Override
    public native void onAdFailed(VivoAdError error);
}
