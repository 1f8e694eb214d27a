/*
 * Captures an int id and an int price, the shape of orderPay(int, int), for a Runnable with a
 * native run.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask59 implements Runnable {
    public final int id;
    public final int price;

    static {
        krPFq.classes3Init0(853);
    }

    public SdkCallTask59(int id, int price) {
        this.id = id;
        this.price = price;
    }

    @Override // java.lang.Runnable
    public native void run();
}
