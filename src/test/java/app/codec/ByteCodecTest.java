/*
 * Checks that ByteCodec decodes an empty byte array to an empty string.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteCodecTest {

    @Test
    public void emptyArrayGivesEmptyString() {
        assertEquals("", ByteCodec.decode(new byte[]{}, 194));
    }
}
