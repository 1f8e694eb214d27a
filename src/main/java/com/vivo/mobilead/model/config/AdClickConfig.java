package com.vivo.mobilead.model.config;

/** Click scene constants, read statically. */
public class AdClickConfig {
    public static int clickScene;
    public static int source;
}
