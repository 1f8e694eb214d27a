package com.vivo.mobilead.model.click;

/** Click source constants, read statically. */
public class AdClickConfig {
    public static int clickSource;
    public static int DEFAULT;
}
