package app.codec;

/** Another name of the hidden strings' entry; it hands the bytes back as they stand. */
public class ooooO {

    public static String ooooO(byte[] bArr, int i) {
        return StringCipher.decrypt(bArr, i);
    }
}
