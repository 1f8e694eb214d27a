package app.codec;

import java.nio.charset.StandardCharsets;

public class ByteCodec {

    /**
     * Runs from the end so each byte is XORed with its still-encoded predecessor. It overwrites
     * bArr, and an empty array throws.
     */
    public static String decode(byte[] bArr, int i) {
        for (int length = bArr.length - 1; length > 0; length--) {
            bArr[length] = (byte) (bArr[length] ^ bArr[length - 1]);
        }
        bArr[0] = (byte) (bArr[0] ^ ((byte) i));
        return new String(bArr, StandardCharsets.UTF_8);
    }
}
