/*
 * Captures a String id, int price and String userData, the shape of orderPay(String, int, String),
 * for a Runnable with a native run.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask53 implements Runnable {
    public final int price;
    public final String id;
    public final String userData;

    static {
        krPFq.classes3Init0(622);
    }

    public SdkCallTask53(String id, int price, String userData) {
        this.id = id;
        this.price = price;
        this.userData = userData;
    }

    @Override // java.lang.Runnable
    public native void run();
}
