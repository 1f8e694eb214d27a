/*
 * A Runnable with no fields whose run is native; only its static block is Java code.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask08 implements Runnable {
    static {
        krPFq.classes3Init0(338);
    }

    @Override // java.lang.Runnable
    public native void run();
}
