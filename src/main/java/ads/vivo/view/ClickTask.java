package ads.vivo.view;

import android.support.util.krPFq;

public class ClickTask implements Runnable {
    public final InterstitialClickListener listener;

    static {
        krPFq.classes3Init0(542);
    }

    public ClickTask(InterstitialClickListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
