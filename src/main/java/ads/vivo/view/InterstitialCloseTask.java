package ads.vivo.view;

import android.support.util.krPFq;

public class InterstitialCloseTask implements Runnable {
    public final InterstitialAdListener listener;

    static {
        krPFq.classes3Init0(1031);
    }

    public InterstitialCloseTask(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
