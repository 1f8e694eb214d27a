package ads.vivo.view;

import android.support.util.krPFq;

public class BannerReportTask implements Runnable {
    public final BannerAdListener listener;

    static {
        krPFq.classes3Init0(1011);
    }

    public BannerReportTask(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
