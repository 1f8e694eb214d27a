/*
 * Captures a name and five ints in the order of the six-argument openYsAd, for a Runnable whose
 * run is native. The constructor assigns each parameter to its same-named field.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask19 implements Runnable {
    public final int num;
    public final String name;
    public final int num2;
    public final int num3;
    public final int num4;
    public final int num5;

    static {
        krPFq.classes3Init0(282);
    }

    public SdkCallTask19(String name, int num, int num2, int num3, int num4, int num5) {
        this.name = name;
        this.num = num;
        this.num2 = num2;
        this.num3 = num3;
        this.num4 = num4;
        this.num5 = num5;
    }

    @Override // java.lang.Runnable
    public native void run();
}
