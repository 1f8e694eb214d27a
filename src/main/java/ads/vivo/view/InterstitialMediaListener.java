package ads.vivo.view;

import android.support.util.krPFq;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import ad.core.AdData;

public class InterstitialMediaListener implements MediaListener {
    public final InterstitialAdController controller;
    public final AdData adData;

    static {
        krPFq.classes3Init0(1042);
    }

    public InterstitialMediaListener(InterstitialAdController controller, AdData adData) {
        this.controller = controller;
        this.adData = adData;
    }

    @Override
    public native void onVideoCompletion();
    @Override
    public native void onVideoError(VivoAdError error);
    @Override
    public native void onVideoStart();
    @Override
    public native void onVideoPause();
    @Override
    public native void onVideoCached();
    @Override
    public native void onVideoPlay();
}
