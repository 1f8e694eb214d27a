package ads.vivo.view;

import android.support.util.krPFq;
import android.view.View;

import ad.core.AdData;

public class InterstitialClickListener implements View.OnClickListener {
    public final InterstitialAdController controller;
    public final AdData adData;
    public final boolean flag;

    static {
        krPFq.classes3Init0(79);
    }

    public InterstitialClickListener(InterstitialAdController controller, AdData adData, boolean flag) {
        this.controller = controller;
        this.adData = adData;
        this.flag = flag;
    }

    @Override
    public native void onClick(View v);
}
