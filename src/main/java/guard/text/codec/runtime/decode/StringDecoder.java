package guard.text.codec.runtime.decode;

import java.nio.charset.StandardCharsets;

/** A hidden-string entry: hands its bytes back as UTF-8 text as they stand, with no decoding (see app.codec). */
public class StringDecoder {
    public static String decode(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
