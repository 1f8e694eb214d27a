package ads.vivo.view;

import android.support.util.krPFq;

import app.image.loader.screen.listener.callback.PercentListener;

public class InterstitialStateCallback implements PercentListener {
    public final InterstitialAdController controller;

    static {
        krPFq.classes3Init0(1008);
    }

    public InterstitialStateCallback(InterstitialAdController controller) {
        this.controller = controller;
    }

    @Override
    public native void ooooO(int percent);
}
