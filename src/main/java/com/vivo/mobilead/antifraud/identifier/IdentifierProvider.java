package com.vivo.mobilead.antifraud.identifier;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** Reads the device's OAID from one vendor's source. */
public abstract class IdentifierProvider {
    public abstract String getOaid();

    /** The OAID, read on a worker thread; "" when it fails or takes longer than the timeout. */
    public final String getOaid(long timeoutMillis) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<String> future = executor.submit((java.util.concurrent.Callable<String>) this::getOaid);
            String oaid = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
            return oaid == null ? "" : oaid;
        } catch (Throwable e) {
            return "";
        } finally {
            executor.shutdownNow();
        }
    }
}
