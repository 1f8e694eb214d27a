package decoder.core.text.core.core;

import java.nio.charset.StandardCharsets;

/** Hidden-string entry: hands the bytes back as they stand (no decoding). */
public class StringDecoder {
    public static String decode(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
