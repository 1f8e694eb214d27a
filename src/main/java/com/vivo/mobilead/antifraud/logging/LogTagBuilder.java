package com.vivo.mobilead.antifraud.logging;

/** The anti-fraud module's log tag. */
public class LogTagBuilder {
    public static String build(String name) {
        return name;
    }
}
