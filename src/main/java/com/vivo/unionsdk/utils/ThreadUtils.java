/*
 * Work is posted either to a main-looper Handler made on first use or to a cached pool whose
 * threads, named union-1, union-2 and so on, are created on demand and reused when idle.
 */
package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's two places to run work: the main (UI) thread, and a shared pool of worker threads.
 */
public class ThreadUtils {
    public static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "union-" + count.incrementAndGet());
        }
    };

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(sThreadFactory);
    private static Handler uiHandler;

    private static synchronized Handler ui() {
        // The Handler is made under the class lock, so every caller shares one.
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public static void runOnUiThread(Runnable task) {
        ui().post(task);
    }

    public static void runOnUiThread(long delayMs, Runnable task) {
        ui().postDelayed(task, delayMs);
    }

    public static void removeFromUiThread(Runnable task) {
        // This removes only pending posts of this very Runnable.
        ui().removeCallbacks(task);
    }

    public static void runOnWorkerThread(Runnable task) {
        WORKERS.execute(task);
    }
}
