/*
 * Holds an int id, price and payType plus a String userData, matching orderPay(int, int, int,
 * String), for a Runnable whose run is native.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask02 implements Runnable {
    public final int id;
    public final int price;
    public final int payType;
    public final String userData;

    static {
        krPFq.classes3Init0(1010);
    }

    public SdkCallTask02(int id, int price, int payType, String userData) {
        this.id = id;
        this.price = price;
        this.payType = payType;
        this.userData = userData;
    }

    @Override // java.lang.Runnable
    public native void run();
}
