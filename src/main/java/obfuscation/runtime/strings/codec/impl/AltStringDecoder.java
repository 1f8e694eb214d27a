package obfuscation.runtime.strings.codec.impl;

import java.nio.charset.StandardCharsets;

/** Hands a hidden string's bytes back as UTF-8 text, as they stand (no decoding). */
public class AltStringDecoder {
    public static String decode(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
