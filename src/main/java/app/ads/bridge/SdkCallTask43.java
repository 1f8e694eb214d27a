/*
 * Captures a boolean flag and a String id, matching orderPay(boolean, String), for a Runnable with
 * a native run.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask43 implements Runnable {
    public final boolean flag;
    public final String id;

    static {
        krPFq.classes3Init0(695);
    }

    public SdkCallTask43(boolean flag, String id) {
        this.flag = flag;
        this.id = id;
    }

    @Override // java.lang.Runnable
    public native void run();
}
