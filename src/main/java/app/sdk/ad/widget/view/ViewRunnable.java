/*
 * Wraps one BaseAdView in a final field so that native work on it can be posted and run later as a
 * Runnable.
 */
package app.sdk.ad.widget.view;

import android.support.util.krPFq;

public class ViewRunnable implements Runnable {
    static {
        krPFq.classes3Init0(301);
    }

    public ViewRunnable(BaseAdView baseAdView) {
        this.adView = baseAdView;
    }

    @Override
    public native void run();

    public final BaseAdView adView;
}
