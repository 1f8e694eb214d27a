/*
 * Decodes Base64 by passing the bytes and flags to Android's Base64.decode.
 */
package app.codec;

import android.util.Base64;

public class Base64Decoder {

    public static byte[] decode(byte[] src, int flags) {
        return Base64.decode(src, flags);
    }
}
