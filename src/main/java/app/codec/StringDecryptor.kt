package app.codec

import app.codec.Base64Decoder

object StringDecryptor {
    // Base64-decodes the input, then decrypts the bytes with the given key.
    @JvmStatic
    fun decryptString(src: ByteArray, key: Int): String {
        val b = Base64Decoder.decode(src, 0)
        // Decryption must follow decoding, since the cipher receives the decoded bytes.
        val s = StringCipher.decrypt(b, key)
        return s
    }

    // The other names callers use for the same entry.
    @JvmStatic
    fun decode(src: ByteArray, key: Int): String = decryptString(src, key)

    @JvmStatic
    fun decodeStr(src: ByteArray, key: Int): String = decryptString(src, key)

    @JvmStatic
    fun decrypt(src: ByteArray, key: Int): String = decryptString(src, key)
}
