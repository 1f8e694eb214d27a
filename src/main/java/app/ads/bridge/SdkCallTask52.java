/*
 * Holds a String id, int price, int payType and String userData, matching orderPay(String, int,
 * int, String), for a Runnable with a native run.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask52 implements Runnable {
    public final int price;
    public final String id;
    public final String userData;
    public final int payType;

    static {
        krPFq.classes3Init0(242);
    }

    public SdkCallTask52(String id, int price, int payType, String userData) {
        this.id = id;
        this.price = price;
        this.payType = payType;
        this.userData = userData;
    }

    @Override // java.lang.Runnable
    public native void run();
}
