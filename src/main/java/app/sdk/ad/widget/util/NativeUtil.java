/*
 * Exposes one static native method that returns an int, with no Java state.
 */
package app.sdk.ad.widget.util;

import android.support.util.krPFq;

public class NativeUtil {

    static {
        krPFq.classes3Init0(579);
    }

    public static native int ooooO();

}
