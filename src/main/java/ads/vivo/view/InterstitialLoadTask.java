package ads.vivo.view;

import android.support.util.krPFq;

import ad.core.AdData;

public class InterstitialLoadTask implements Runnable {
    public final InterstitialAdController controller;
    public final AdData adData;

    static {
        krPFq.classes3Init0(691);
    }

    public InterstitialLoadTask(InterstitialAdController controller, AdData adData) {
        this.controller = controller;
        this.adData = adData;
    }

    @Override
    public native void run();
}
