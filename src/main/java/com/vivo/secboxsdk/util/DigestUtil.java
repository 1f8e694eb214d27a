/*
 * Computes message digests of byte arrays and file contents and renders them as upper-case hex.
 * Both digest methods take the algorithm name from a decoded constant and pass the raw digest
 * through toHex. Failures are logged through SecLog and turned into an empty string rather than
 * thrown. Small null/empty checks and a helper that splits the class loader's text form into
 * entries sit alongside.
 */
package com.vivo.secboxsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class DigestUtil {
    /**
     * Hashes the whole array in one update call. A missing algorithm and any other exception each
     * log with their own message prefix and return "". A real digest is never empty, so callers
     * can treat "" as failure.
     */
    public static String digestMd5(byte[] data) {
        String message;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(ByteCodec.decode(new byte[]{}, 214));
            messageDigest.update(data);
            return toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            message = new StringBuilder(ByteCodec.decode(new byte[]{}, 20)).append(e.getMessage()).toString();
            SecLog.logErrorWithThrowable(ByteCodec.decode(new byte[]{}, 113), message, e);
            return "";
        } catch (Exception e) {
            message = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 167)).append(e.getMessage()).toString();
            SecLog.logErrorWithThrowable(ByteCodec.decode(new byte[]{}, 123), message, e);
            return "";
        }
    }

    // Returns "" when the path is not a file or reading fails.
    public static String fileMd5(File file) {
        if (!file.isFile()) {
            return "";
        }
        // The file is read in fixed 20480-byte chunks, so memory use does not grow with file size.
        // Only the first read bytes of each chunk are hashed, because the final read usually fills
        // the buffer only partly.
        byte[] buffer = new byte[20480];
        FileInputStream stream = null;
        MessageDigest messageDigest;
        try {
            try {
                // The algorithm is looked up before the stream is opened. If the lookup fails,
                // stream is still null and the close step in the handler is skipped.
                messageDigest = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[]{}, 73));
                stream = new FileInputStream(file);
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    messageDigest.update(buffer, 0, read);
                }
            } catch (Exception e) {
                // Any Exception while looking up, opening or reading closes the stream if it was
                // opened, logs the error and returns "".
                SecLog.logErrorWithThrowable(ByteCodec.decode(new byte[]{}, 116), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 242)).append(e.getMessage()).toString(), e);
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        String closeMessage = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 49)).append(closeError.getMessage()).toString();
                        SecLog.logErrorWithThrowable(StringDecryptor.decryptString(new byte[]{}, 47), closeMessage, closeError);
                    }
                }
                return "";
            }
        } catch (Throwable t) {
            // Only two kinds of throwable reach here: Errors from the read, and anything thrown
            // inside the inner handler itself. The stream is closed and the throwable is rethrown
            // unchanged.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    String closeMessage = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 228)).append(closeError.getMessage()).toString();
                    SecLog.logErrorWithThrowable(ByteCodec.decode(new byte[]{}, 244), closeMessage, closeError);
                }
            }
            throw t;
        }
        try {
            // After a complete read the stream is closed here. A close failure is only logged, and
            // the digest is still returned.
            stream.close();
        } catch (IOException closeError) {
            String closeMessage = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 119)).append(closeError.getMessage()).toString();
            SecLog.logErrorWithThrowable(ByteCodec.decode(new byte[]{}, 196), closeMessage, closeError);
        }
        return toHex(messageDigest.digest());
    }

    // Upper-case hex, two digits per byte.
    private static String toHex(byte[] data) {
        // Masking with 255 stops sign extension, so byte -1 gives "ff" and not "ffffffff". A byte
        // below 16, such as 0x0A, gives the single digit "a", so the decoded pad string is
        // appended before it to keep every byte the same width. The whole result is then
        // upper-cased, so "ff" becomes "FF".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            String hexString = Integer.toHexString(data[i] & 255);
            if (hexString.length() == 1) {
                stringBuffer.append(StringDecryptor.decryptString(new byte[]{}, 118));
            }
            stringBuffer.append(hexString);
        }
        return stringBuffer.toString().toUpperCase();
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Works on the toString text of the class loader that defined this class. It returns null when
     * there is no loader or when the decoded marker is absent. Otherwise it keeps the text from
     * the marker onward and removes one decoded substring literally. It then removes every match
     * of a decoded regular expression and splits on a decoded regex separator.
     */
    public static String[] getClassLoaderEntries() {
        ClassLoader classLoader = DigestUtil.class.getClassLoader();
        if (classLoader == null) {
            return null;
        }
        String text = classLoader.toString();
        int index = text.indexOf(StringDecryptor.decryptString(new byte[]{}, 83));
        if (index != -1) {
            return text.substring(index).replace(StringDecryptor.decryptString(new byte[]{}, 68), "").replaceAll(StringDecryptor.decryptString(new byte[]{}, 164), "").split(ByteCodec.decode(new byte[]{}, 84));
        }
        return null;
    }

    public static boolean isEmptyBytes(byte[] data) {
        return data == null || data.length == 0;
    }
}
