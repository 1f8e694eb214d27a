/*
 * A Runnable with a native run that holds two final Strings, value and extra, each set once in the
 * constructor.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkCallTask42 implements Runnable {
    public final String value;
    public final String extra;

    static {
        krPFq.classes3Init0(211);
    }

    public SdkCallTask42(String value, String extra) {
        this.value = value;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public native void run();
}
