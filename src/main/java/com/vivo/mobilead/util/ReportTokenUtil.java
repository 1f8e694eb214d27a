package com.vivo.mobilead.util;

import java.util.UUID;

/** A token that ties one download's reports together. */
public class ReportTokenUtil {
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
