package com.vivo.unionsdk.utils;

/**
 * A unit of work that never lets a throwable escape the thread it runs on: whatever doTask throws
 * is logged and dropped.
 */
public abstract class SafetyTask implements Runnable {

    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable t) {
            LOG.e("SafetyTask", "task failed", t);
        }
    }
}
