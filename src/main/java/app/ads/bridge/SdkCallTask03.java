/*
 * A Runnable with a native run that keeps one raw HashMap. The constructor stores the caller's map
 * reference, not a copy.
 */
package app.ads.bridge;

import android.support.util.krPFq;

import java.util.HashMap;

public class SdkCallTask03 implements Runnable {
    public final HashMap params;

    static {
        krPFq.classes3Init0(800);
    }

    public SdkCallTask03(HashMap params) {
        this.params = params;
    }

    @Override // java.lang.Runnable
    public native void run();
}
