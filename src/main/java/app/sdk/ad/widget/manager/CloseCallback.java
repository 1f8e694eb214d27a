/*
 * Holds a NativeAdManager and the AdData it concerns, so a later close event can be handled with
 * both.
 */
package app.sdk.ad.widget.manager;

import android.support.util.krPFq;

import ad.core.AdData;
import app.sdk.ad.widget.view.CloseListener;

public class CloseCallback implements CloseListener {
    public final NativeAdManager manager;
    public final AdData adData;

    static {
        krPFq.classes3Init0(621);
    }

    public CloseCallback(NativeAdManager adManager, AdData adData) {
        this.manager = adManager;
        this.adData = adData;
    }

    /**
     * The body is native, so the close handling reaches Java only through the manager and adData
     * set in the constructor.
     */
    @Override
    public native void onClose();
}
