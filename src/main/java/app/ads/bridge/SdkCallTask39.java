/*
 * A Runnable with a native run that holds two final Strings, value and extra, set from the
 * constructor's last two arguments.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask39 implements Runnable {
    public final String value;
    public final String extra;

    static {
        krPFq.classes3Init0(218);
    }

    public SdkCallTask39(SdkBridge sdkBridge, String value, String extra) {
        this.value = value;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public native void run();
}
