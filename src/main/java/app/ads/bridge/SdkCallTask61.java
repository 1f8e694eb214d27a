/*
 * Captures a name and four ints in the order of the five-argument openYsAd, for a Runnable whose
 * run is native. Each parameter goes to its same-named field.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask61 implements Runnable {
    public final int num;
    public final String name;
    public final int num2;
    public final int num3;
    public final int num4;

    static {
        krPFq.classes3Init0(776);
    }

    public SdkCallTask61(String name, int num, int num2, int num3, int num4) {
        this.name = name;
        this.num = num;
        this.num2 = num2;
        this.num3 = num3;
        this.num4 = num4;
    }

    @Override // java.lang.Runnable
    public native void run();
}
