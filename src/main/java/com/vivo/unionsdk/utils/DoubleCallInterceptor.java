package com.vivo.unionsdk.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops a call that repeats the same method within a short time (a double tap on a login or pay
 * button): intercept answers true for such a repeat.
 */
public class DoubleCallInterceptor {
    private static final long INTERVAL_MS = 500;
    private static final Map<String, Long> LAST_CALLS = new HashMap<>();

    public static synchronized boolean intercept(String method) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CALLS.put(method, now);
        return last != null && now - last < INTERVAL_MS;
    }
}
