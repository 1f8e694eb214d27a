package ads.vivo.view;

import android.support.util.krPFq;

public class InterstitialShowTask implements Runnable {
    public final InterstitialAdListener listener;

    static {
        krPFq.classes3Init0(796);
    }

    public InterstitialShowTask(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
