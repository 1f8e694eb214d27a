/*
 * Checks a Base64 signature over a byte array against a public key held in the code as text, which
 * PublicKeyParser turns into a key. Separately, it reads a whole file into a byte array.
 */
package com.vivo.adloadsdk.security;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import app.codec.StringDecryptor;

public class SignatureUtils {
    public static boolean verify(byte[] input, String signed) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        byte[] info = new byte[]{};
        String temp = StringDecryptor.decryptString(info, 249);
        // The key text and the signature algorithm name both come from StringDecryptor. Parse or
        // lookup failures propagate as the declared exceptions.
        PublicKey key = PublicKeyParser.parsePublicKey(temp);
        info = new byte[]{};
        Signature suite = Signature.getInstance(StringDecryptor.decryptString(info, 216));
        suite.initVerify(key);
        suite.update(input);
        // verify returns false for a signature that doesn't match. Malformed Base64 makes
        // Base64.decode throw IllegalArgumentException.
        return suite.verify(Base64.decode(signed.getBytes(), 0));
    }

    public static byte[] readFile(File file) throws IOException {
        try (InputStream is = new FileInputStream(file);
             ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            // Reads in 1 KB chunks until read returns -1. Try-with-resources closes both streams
            // even when a read throws.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }
            return baos.toByteArray();
        }
    }

}
