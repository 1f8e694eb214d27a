package ads.vivo.view;

import android.support.util.krPFq;

import app.image.loader.screen.listener.callback.PercentListener;

public class InterstitialProgressCallback implements PercentListener {
    public final InterstitialAdController controller;

    static {
        krPFq.classes3Init0(975);
    }

    public InterstitialProgressCallback(InterstitialAdController controller) {
        this.controller = controller;
    }

    @Override
    public native void ooooO(int percent);
}
