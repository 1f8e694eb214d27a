/*
 * Carries the nine arguments of the nine-parameter String-id orderPay form as final fields, for a
 * Runnable whose run body is native.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask01 implements Runnable {
    public final String id;
    public final int price;
    public final String userData;
    public final String desc;
    public final int payType;
    public final String param1;
    public final String param2;
    public final String param3;
    public final String param4;

    static {
        krPFq.classes3Init0(506);
    }

    /**
     * Stores every argument in its same-named final field; none of them can be reassigned after
     * construction.
     */
    public SdkCallTask01(String id, int price, String userData, String desc, int payType, String param1, String param2, String param3, String param4) {
        this.id = id;
        this.price = price;
        this.userData = userData;
        this.desc = desc;
        this.payType = payType;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }

    @Override // java.lang.Runnable
    public native void run();
}
