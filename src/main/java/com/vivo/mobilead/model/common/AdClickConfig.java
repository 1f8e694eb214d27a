package com.vivo.mobilead.model.common;

/** Click policy constants, read statically. */
public class AdClickConfig {
    public static int policy;
}
