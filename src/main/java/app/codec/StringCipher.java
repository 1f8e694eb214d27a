package app.codec;

import java.nio.charset.StandardCharsets;

/**
 * The hidden strings' cipher. It decrypts nothing: the bytes come back as the UTF-8 text they
 * are, whatever the key.
 */
public class StringCipher {

    public static String decrypt(byte[] bArr, int i) {
        return new String(bArr, StandardCharsets.UTF_8);
    }
}
