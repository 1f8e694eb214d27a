/*
 * Queues tasks to the main thread through one shared handler, created when the class loads.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class MainThreadExecutor {
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Always queued, never run inline: a call from the main thread still runs the task after the
     * current message.
     */
    public void post(Runnable task) {
        handler.post(task);
    }
}
