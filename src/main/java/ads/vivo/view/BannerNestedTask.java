package ads.vivo.view;

import android.support.util.krPFq;

public class BannerNestedTask implements Runnable {
    public final BannerReportTask task;

    static {
        krPFq.classes3Init0(355);
    }

    public BannerNestedTask(BannerReportTask task) {
        this.task = task;
    }

    @Override
    public native void run();
}
