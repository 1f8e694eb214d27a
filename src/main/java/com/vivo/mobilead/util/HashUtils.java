/*
 * Hashes a text to the 32 lowercase hex characters of the MD5 of its UTF-8 bytes.
 */
package com.vivo.mobilead.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hex MD5 of a text, used as a cache key. */
public class HashUtils {
    public static String hash(String text) {
        // A null text gives an empty string rather than a hash.
        if (text == null) {
            return "";
        }
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Masking with 0xff prints a negative byte as two hex digits; for example, byte -1
                // becomes ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the key falls back to the decimal String.hashCode, which is not hex.
            return String.valueOf(text.hashCode());
        }
    }
}
