package com.vivo.mobilead.util;

/**
 * Encrypts report URLs with the SDK's key. The cipher (SecBox) and its key are the native
 * library's, which the project does not hold: here there is no key and the URL is handed on as it is.
 */
public class EncryptHelper {
    private static final EncryptHelper INSTANCE = new EncryptHelper();

    public static EncryptHelper getInstance() {
        return INSTANCE;
    }

    public String getKey() {
        return "";
    }

    public int getKeyVersion() {
        return 0;
    }

    public int getKeyType() {
        return 0;
    }

    public String encrypt(String text, String key) {
        return text;
    }
}
