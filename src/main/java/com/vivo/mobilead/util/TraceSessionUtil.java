package com.vivo.mobilead.util;

import java.util.UUID;

/** Ids that tie one ad load's reports together. */
public class TraceSessionUtil {
    public static String generateTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateSessionId() {
        return String.valueOf(System.currentTimeMillis()) + Math.abs(UUID.randomUUID().hashCode() % 1000);
    }
}
