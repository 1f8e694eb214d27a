/*
 * Captures a single int id, the shape of orderPay(int), for a Runnable with a native run.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask54 implements Runnable {
    public final int id;

    static {
        krPFq.classes3Init0(561);
    }

    public SdkCallTask54(int id) {
        this.id = id;
    }

    @Override // java.lang.Runnable
    public native void run();
}
