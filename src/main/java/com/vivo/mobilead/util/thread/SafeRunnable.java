package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.VADLog;

/** A Runnable whose failures are logged instead of crashing the thread that runs it. */
public abstract class SafeRunnable implements Runnable {

    @Override
    public void run() {
        try {
            safelyRun();
        } catch (Throwable e) {
            VADLog.print(e);
        }
    }

    public abstract void safelyRun();
}
