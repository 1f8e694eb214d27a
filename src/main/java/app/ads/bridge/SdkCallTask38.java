/*
 * A Runnable with a native run that keeps one raw HashMap. The caller's map reference is stored,
 * not a copy.
 */
package app.ads.bridge;

import android.support.util.krPFq;

import java.util.HashMap;

public class SdkCallTask38 implements Runnable {
    public final HashMap params;

    static {
        krPFq.classes3Init0(124);
    }

    public SdkCallTask38(HashMap params) {
        this.params = params;
    }

    @Override // java.lang.Runnable
    public native void run();
}
