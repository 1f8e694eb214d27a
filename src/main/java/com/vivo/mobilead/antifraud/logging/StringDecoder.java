package com.vivo.mobilead.antifraud.logging;

/** The anti-fraud module's string entry: hands the text on as it stands (see app.codec). */
public class StringDecoder {
    public static String decode(String value) {
        return value;
    }

    /** A value that must not be stored: null, empty or blank. */
    public static boolean isInvalid(String value) {
        return value == null || value.trim().isEmpty();
    }
}
