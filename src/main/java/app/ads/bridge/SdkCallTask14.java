/*
 * A Runnable with a native run and one final String set from the constructor's value argument.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask14 implements Runnable {
    public final String value;

    static {
        krPFq.classes3Init0(550);
    }

    public SdkCallTask14(SdkBridge sdkBridge, String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}
