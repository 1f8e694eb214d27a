/*
 * A Runnable with a native run and one final String field set in the constructor.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask13 implements Runnable {
    public final String value;

    static {
        krPFq.classes3Init0(26);
    }

    public SdkCallTask13(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}
