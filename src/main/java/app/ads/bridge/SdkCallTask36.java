/*
 * Carries the eight arguments of the eight-parameter String-id orderPay form as final fields, for
 * a Runnable whose run body is native.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask36 implements Runnable {
    public final String id;
    public final int price;
    public final String userData;
    public final String desc;
    public final int payType;
    public final String param1;
    public final String param2;
    public final String param3;

    static {
        krPFq.classes3Init0(572);
    }

    /**
     * Stores each argument in its same-named field; the fields are final, so they stay fixed for
     * the task's lifetime.
     */
    public SdkCallTask36(String id, int price, String userData, String desc, int payType, String param1, String param2, String param3) {
        this.id = id;
        this.price = price;
        this.userData = userData;
        this.desc = desc;
        this.payType = payType;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    @Override // java.lang.Runnable
    public native void run();
}
