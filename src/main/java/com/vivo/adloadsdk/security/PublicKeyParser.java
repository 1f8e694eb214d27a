/*
 * Turns Base64 text into a PublicKey. The text is decoded to bytes and wrapped as an X.509 key
 * spec, then passed to a KeyFactory whose algorithm name comes from StringDecryptor.
 */
package com.vivo.adloadsdk.security;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.codec.StringDecryptor;

public class PublicKeyParser {
    public static PublicKey parsePublicKey(String base64Key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes = Base64.decode(base64Key, 0);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        byte[] info = new byte[]{};
        String type = StringDecryptor.decryptString(info, 234);
        KeyFactory keyFactory = KeyFactory.getInstance(type);
        // Bytes that don't fit the algorithm make generatePublic throw InvalidKeySpecException.
        return keyFactory.generatePublic(keySpec);
    }
}
