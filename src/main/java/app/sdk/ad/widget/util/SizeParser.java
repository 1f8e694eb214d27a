/*
 * Turns a size string into a Pair of two Integers through one static native method.
 */
package app.sdk.ad.widget.util;

import android.support.util.krPFq;
import android.util.Pair;

public class SizeParser {

    static {
        krPFq.classes3Init0(407);
    }

    public static native Pair<Integer, Integer> ooooO(String size);
}
