/*
 * Returns true only when a class named by a ByteCodec string loads and the device runs API 14 or
 * higher. A missing class yields false.
 */
package ad.launch.util;

import android.os.Build;

import app.codec.ByteCodec;

public class ClassChecker {
    public static boolean hasRequiredClass() {
        boolean available = false;
        try {
            Class.forName(ByteCodec.decode(new byte[]{}, 17));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                available = true;
            }
        } catch (ClassNotFoundException e) {
        }
        return available;
    }
}
