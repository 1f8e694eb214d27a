/*
 * Captures a String name and three ints for a Runnable with a native run; each value is stored in
 * its same-named final field.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask49 implements Runnable {
    public final int num;
    public final String name;
    public final int num2;
    public final int num3;

    static {
        krPFq.classes3Init0(937);
    }

    public SdkCallTask49(String name, int num, int num2, int num3) {
        this.name = name;
        this.num = num;
        this.num2 = num2;
        this.num3 = num3;
    }

    @Override // java.lang.Runnable
    public native void run();
}
