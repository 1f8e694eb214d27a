/*
 * Stand-in for the report cipher of the app's native library (SecBox) and its key, which the
 * project does not hold: there is no key, so nothing can be encrypted and encrypt() throws the
 * cipher's failure, which ReportManager catches and takes its own failure path.
 */
package com.vivo.mobilead.util;

import com.vivo.secboxsdk.SecBoxCipherException;

public class EncryptHelper {
    private static final EncryptHelper INSTANCE = new EncryptHelper();

    public static EncryptHelper getInstance() {
        return INSTANCE;
    }

    public String getKey() {
        return null;
    }

    public int getKeyVersion() {
        return 0;
    }

    public int getKeyType() {
        return 0;
    }

    public String encrypt(String text, String key) throws SecBoxCipherException {
        throw new SecBoxCipherException("no key", -1);
    }
}
