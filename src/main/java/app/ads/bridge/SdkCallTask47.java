/*
 * Holds two ints and a String, the (int, int, String) shape of orderPay, in fields named id, price
 * and userData, for a Runnable with a native run.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask47 implements Runnable {
    public final int id;
    public final int price;
    public final String userData;

    static {
        krPFq.classes3Init0(34);
    }

    public SdkCallTask47(int id, int price, String userData) {
        this.id = id;
        this.price = price;
        this.userData = userData;
    }

    @Override // java.lang.Runnable
    public native void run();
}
