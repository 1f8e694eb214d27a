/*
 * Captures an int id and a String userData, the shape of orderPay(int, String), for a Runnable
 * with a native run.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask09 implements Runnable {
    public final int id;
    public final String userData;

    static {
        krPFq.classes3Init0(294);
    }

    public SdkCallTask09(int id, String userData) {
        this.id = id;
        this.userData = userData;
    }

    @Override // java.lang.Runnable
    public native void run();
}
