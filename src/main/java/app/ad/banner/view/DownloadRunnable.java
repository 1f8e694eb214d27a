/*
 * Runnable that keeps a DownloadAdView in a final field; the body of run is native.
 */
package app.ad.banner.view;

import android.support.util.krPFq;

public class DownloadRunnable implements Runnable {
    public final DownloadAdView owner;

    static {
        krPFq.classes3Init0(398);
    }

    public DownloadRunnable(DownloadAdView owner) {
        this.owner = owner;
    }

    @Override
    public native void run();
}
