/*
 * Wraps one four-thread scheduled pool and a main-thread handler. Timeouts that can be cancelled
 * are kept in TIMEOUTS, keyed by the task itself, so start and cancel must be given the same
 * Runnable object.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The SDK's worker pool: runs tasks now, later or as timeouts that can be cancelled; posts to the main thread. */
public class TimerUtils {
    /**
     * Four core threads; tasks beyond that wait in the pool's queue.
     */
    private static final ScheduledThreadPoolExecutor EXECUTOR = new ScheduledThreadPoolExecutor(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Runnable, ScheduledFuture<?>> TIMEOUTS = new ConcurrentHashMap<>();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void start(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return EXECUTOR.submit(task);
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /**
     * Not recorded in TIMEOUTS, so cancel cannot stop this task.
     */
    public static void runDelayed(Runnable task, long delayMillis) {
        EXECUTOR.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** Runs the task once the delay has passed, unless it is cancelled first. */
    public static void start(final Runnable task, long delayMillis) {
        // Scheduling a task that is already pending replaces it, so its delay starts over.
        cancel(task);
        TIMEOUTS.put(task, EXECUTOR.schedule(new Runnable() {
            @Override
            public void run() {
                // Removed before the task runs, so a later cancel finds nothing, and the task can
                // schedule itself again from run.
                TIMEOUTS.remove(task);
                task.run();
            }
        }, delayMillis, TimeUnit.MILLISECONDS));
    }

    public static void startTimeout(Runnable task, long delayMillis) {
        start(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        if (task == null) {
            return;
        }
        ScheduledFuture<?> future = TIMEOUTS.remove(task);
        if (future != null) {
            // false lets a task that is already running finish; only a pending one is stopped.
            future.cancel(false);
        }
    }
}
