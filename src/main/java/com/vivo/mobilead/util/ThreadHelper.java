/*
 * Posts tasks through one shared main-looper handler; post queues the task behind pending
 * messages, even when called on the main thread.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public class ThreadHelper {
    private static final ThreadHelper INSTANCE = new ThreadHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
