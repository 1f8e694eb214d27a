/*
 * One process-wide executor with two fixed threads; a third task waits in the executor's queue
 * until a thread is free.
 */
package com.vivo.mobilead.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The pool that sends reports. */
public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
