/*
 * Runs work on one shared background looper thread that is started once when the class loads, and
 * every entry point ends up on the same Handler. postWithWhat cancels any pending message with the
 * same what code before queuing its task. The priority methods, which post also uses with normal
 * priority, first set the shared thread's Java priority and then either run the task or post it.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import app.codec.StringDecryptor;

public class BackgroundTasks {

    private static HandlerThread thread = new PriorityHandlerThread(StringDecryptor.decryptString(new byte[]{}, 202));


    static {
        // The thread has to be started before getLooper, which waits until the thread has prepared
        // its looper.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private static Handler handler;

    public static void postWithWhat(int what, Runnable runnable) {
        handler.removeMessages(what);
        Message msg = Message.obtain(handler, runnable);
        msg.what = what;
        msg.sendToTarget();
    }

    public static void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }


    public static void runWithPriority(Runnable runnable, int priority) {
        postDelayedWithPriority(runnable, 0, priority);
    }

    // Runs inline when already on the background thread with no delay, otherwise posts to it.
    public static void postDelayedWithPriority(Runnable runnable, long delayMills, int priority) {
        thread.setPriority(priority);
        if (delayMills <= 0 && thread.getThreadId() == Process.myTid()) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, delayMills);
        }
    }

    public static void post(Runnable runnable) {
        runWithPriority(runnable, Thread.NORM_PRIORITY);
    }

    public interface ResultCallback {
        void onResult(Object result);
    }
}
