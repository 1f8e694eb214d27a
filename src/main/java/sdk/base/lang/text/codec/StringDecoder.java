package sdk.base.lang.text.codec;

import java.nio.charset.StandardCharsets;

/** A hidden-string entry, like app.codec.ByteCodec: it hands the bytes back as UTF-8 text. */
public class StringDecoder {
    public static String decode(byte[] bytes, int key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
