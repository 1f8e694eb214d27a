/*
 * Keeps one Handler per integer key and lets callers post work to a key: five background
 * HandlerThreads are created at construction, and the main looper sits under key 3. A lazily
 * created singleton owns the threads. getInstance builds it, and destroy quits every background
 * looper and drops the instance, so the next getInstance starts fresh threads. threadKeys maps a
 * Java thread id back to its key, which lets getCurrentThreadKey tell which managed thread is
 * running.
 */
package com.vivo.mobilead.antifraud.thread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.codec.StringDecryptor;

public class ThreadManager {

    // keys of the worker threads; key 3 belongs to the main thread
    private static int threadIds[] = new int[]{
            1,
            2,
            4,
            6,
            7
    };

    private static String tag = "";

    private static int threadOne = 1;
    private static int threadFour = 4;
    private static int threadTwo = 2;
    private static int threadThree = 3;
    private static int threadSix = 6;
    private static int threadSeven = 7;

    private static ThreadManager instance;
    private Map<Long, Integer> threadKeys;

    private SparseArray<Handler> handlers;

    private ThreadManager() {
        threadKeys = new HashMap<>();
        handlers = new SparseArray<>();
        for (int id : threadIds) {
            HandlerThread thread;
            // Each thread name is a decoded prefix followed by its key; for example, key 6 gives
            // the prefix plus "6".
            thread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 127) + id);
            thread.start();
            // getLooper waits until the started thread has prepared its looper, so start must come
            // first.
            Handler handler = new Handler(thread.getLooper());
            threadKeys.put(thread.getLooper().getThread().getId(), id);
            handlers.put(id, handler);
        }
        // ui thread
        Handler handler = new Handler(Looper.getMainLooper());
        threadKeys.put(handler.getLooper().getThread().getId(), threadThree);
        handlers.put(threadThree, handler);

    }

    private int keyOfThread(long threadId) {
        Integer key = threadKeys.get(threadId);
        // -1 signals a thread this manager did not create.
        return key == null ? -1 : key;
    }

    public synchronized static void destroy() {
        if (instance != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            Iterator<Map.Entry<Long, Integer>> it = instance.threadKeys.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Long, Integer> entry = it.next();
                // the main looper is not quit
                if (entry.getKey() != handler.getLooper().getThread().getId()) {
                    Handler threadHandler = instance.getHandler(entry.getValue());
                    // Drops every pending message of this handler so none runs after destroy.
                    threadHandler.removeCallbacksAndMessages(null);
                    // quitSafely exists only from API 18; it lets messages that are already due
                    // finish, while quit discards them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        threadHandler.getLooper().quitSafely();
                    } else {
                        threadHandler.getLooper().quit();
                    }
                }
            }
            instance.threadKeys.clear();
            instance.handlers.clear();
            // Clearing the instance makes the next getInstance build new threads.
            instance = null;
        }
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            // getInstance is already synchronized on the class, so this block re-enters the same
            // lock.
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Current thread key
     * 
     * @return key
     */
    public final int getCurrentThreadKey() {
        long threadId = Thread.currentThread().getId();
        return keyOfThread(threadId);
    }

    /**
     * Returns null for a key not in the table, including on a reference kept after destroy cleared
     * it.
     */
    public final Handler getHandler(int key) {
        return handlers.get(key);
    }

    public final void postTask(Runnable runnable, int key) {
        postTaskInternal(runnable, key, false, 0, false);
    }

    /**
     * With removePre set, an earlier posting of the same Runnable on that handler is cancelled
     * first; repeated calls with a 500 ms delay therefore leave only the latest one pending.
     */
    public final void postTaskDelayed(Runnable runnable, int key, long delay, boolean removePre) {
        postTaskInternal(runnable, key, false, delay, removePre);
    }

    public final void postTaskInternal(Runnable runnable, int key, boolean atFront, long delay, boolean removePre) {
        Handler internalHandler = getHandler(key);
        // An unknown key drops the task without any error.
        if (internalHandler == null) {
            return;
        }
        if (removePre) {
            internalHandler.removeCallbacks(runnable);
        }
        if (atFront) {
            // Posting at the front ignores delay and runs ahead of every message already queued.
            internalHandler.postAtFrontOfQueue(runnable);
        } else {
            internalHandler.postDelayed(runnable, delay);
        }
    }

}
