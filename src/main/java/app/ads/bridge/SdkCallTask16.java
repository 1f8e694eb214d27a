/*
 * Captures a String id and an int price, the shape of orderPay(String, int), for a Runnable with a
 * native run.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask16 implements Runnable {
    public final int price;
    public final String id;

    static {
        krPFq.classes3Init0(172);
    }

    public SdkCallTask16(String id, int price) {
        this.id = id;
        this.price = price;
    }

    @Override // java.lang.Runnable
    public native void run();
}
