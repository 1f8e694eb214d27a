/*
 * All callers share one main-thread Handler and one background pool. cancel() can remove only
 * tasks still waiting in the Handler's queue, that is, tasks queued by post(), postDelayed() or an
 * off-main runOnMainThread() that have not run yet.
 */
package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on the main thread or on a background thread. */
public class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A cached pool makes new threads as tasks need them and reuses idle ones, with no upper
     * limit.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static void runOnMainThread(Runnable task) {
        // On the main thread the task runs inline and finishes before this call returns; it never
        // passes through the queue, so cancel() cannot stop it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
