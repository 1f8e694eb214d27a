/*
 * Counts down from a total in fixed steps on the main looper. start posts a tick; each tick
 * subtracts one interval, then either reports the time left and reposts itself, or on reaching
 * zero stops and reports finish once. pause removes the pending tick but keeps the time left, so
 * start resumes from there; cancel also zeroes it, after which start does nothing.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/** A pausable countdown that ticks on the main thread. */
public class CountdownTimer {

    /** Told each tick with the time left, and once at the end. */
    public interface TickListener {
        void onTick(long remaining);

        void onFinish();
    }

    private final long interval;
    private final TickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Drops a tick that runs after pause has cleared the flag.
            if (!running) return;
            remaining -= interval;
            // Example: 5000 ms in 1000 ms steps reports 4000, 3000, 2000 and 1000, then finishes.
            if (remaining <= 0) {
                remaining = 0;
                running = false;
                listener.onFinish();
            } else {
                listener.onTick(remaining);
                handler.postDelayed(this, interval);
            }
        }
    };

    public CountdownTimer(long totalMillis, long interval, TickListener listener) {
        this.remaining = totalMillis;
        this.interval = interval;
        this.listener = listener;
    }

    public void start() {
        if (running || remaining <= 0) return;
        running = true;
        handler.postDelayed(tick, interval);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void cancel() {
        pause();
        remaining = 0;
    }
}
