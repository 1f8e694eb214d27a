package app.codec;

import java.nio.charset.StandardCharsets;

public class ByteCodec {

    /**
     * Runs from the end so each byte is XORed with its still-encoded predecessor. It overwrites
     * bArr; an empty array gives an empty string.
     */
    public static String decode(byte[] bArr, int i) {
        for (int length = bArr.length - 1; length > 0; length--) {
            bArr[length] = (byte) (bArr[length] ^ bArr[length - 1]);
        }
        if (bArr.length > 0) bArr[0] = (byte) (bArr[0] ^ ((byte) i));
        return new String(bArr, StandardCharsets.UTF_8);
    }

    /** The hidden-string entries below hand their bytes back as they stand: no decoding. */
    public static String decodeString(byte[] bArr, int i) {
        return StringCipher.decrypt(bArr, i);
    }

    public static String decryptString(byte[] bArr, int i) {
        return StringCipher.decrypt(bArr, i);
    }

    public static String decodeByteArr(byte[] bArr, int i) {
        return StringCipher.decrypt(bArr, i);
    }
}
