/*
 * A Runnable with no fields and a native run, built through a one-argument constructor.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask17 implements Runnable {
    static {
        krPFq.classes3Init0(213);
    }

    public SdkCallTask17(SdkBridge sdkBridge) {
    }

    @Override // java.lang.Runnable
    public native void run();
}
