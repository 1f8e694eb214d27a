package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs an ad's delayed exposure task once the ad has been visible for the configured time. A task
 * is keyed by its show time (the view's tag); it can be paused (while a tap is handled) or cancelled.
 */
public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, Runnable> tasks = new ConcurrentHashMap<>();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /** Runs the task after the ad's minimum exposure time (its exposure config, in seconds). */
    public void schedule(View view, AdConfig config, Runnable task, AdModel ad) {
        Object tag = view == null ? null : view.getTag(538120228);
        long key = tag instanceof Long ? (Long) tag : System.currentTimeMillis();
        long delay = 0;
        if (config != null && config.getDeviceConfig() != null) {
            delay = config.getDeviceConfig().getMinDuration() * 1000L;
        }
        tasks.put(key, task);
        handler.postDelayed(task, delay);
    }

    /** Holds the task back; it does not run unless scheduled again. */
    public void pause(long key) {
        Runnable task = tasks.get(key);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    public void cancel(long key) {
        Runnable task = tasks.remove(key);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
