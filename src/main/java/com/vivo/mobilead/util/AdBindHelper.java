package com.vivo.mobilead.util;

/** Ad SDK helper. */
public class AdBindHelper {
}
