package com.vivo.mobilead.antifraud.dfp;

/**
 * Device-fingerprint helper. Turning a stored id back into its value is the native library's,
 * which the project does not hold; here the stored value is handed back as it is.
 */
public class SMSDK {
    public static String xx6(String value, String name) {
        return value;
    }
}
