/*
 * Captures an int id and a raw HashMap, the shape of orderPay(int, HashMap), for a native run. The
 * map is kept by reference.
 */
package app.ads.bridge;

import android.support.util.krPFq;

import java.util.HashMap;

public class SdkCallTask27 implements Runnable {
    public final int id;
    public final HashMap params;

    static {
        krPFq.classes3Init0(615);
    }

    public SdkCallTask27(int id, HashMap params) {
        this.id = id;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public native void run();
}
