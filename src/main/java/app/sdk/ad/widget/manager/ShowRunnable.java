/*
 * Captures a manager, ad data, container and view listener in final fields, so that one show
 * request can be queued and run later as a Runnable.
 */
package app.sdk.ad.widget.manager;

import android.support.util.krPFq;

import ad.core.AdContainer;
import ad.core.AdData;
import app.sdk.ad.widget.view.AdViewListener;

public class ShowRunnable implements Runnable {
    static {
        krPFq.classes3Init0(352);
    }

    public ShowRunnable(NativeAdManager adManager, AdData adData, AdContainer adContainer, AdViewListener adViewListener) {
        this.manager = adManager;
        this.adData = adData;
        this.container = adContainer;
        this.listener = adViewListener;
    }

    public final NativeAdManager manager;
    public final AdData adData;
    public final AdContainer container;
    public final AdViewListener listener;

    /**
     * The run body is native and works from the four fields set in the constructor.
     */
    @Override
    public native void run();
}
