/*
 * Singleton that runs work in two ways: a shared pool of PriorityThread workers, and named
 * HandlerThreads that are each served by an IdleQuitHandler. getHandler creates a named thread on
 * first use and caches its handler. That handler quits itself after idle time and calls
 * removeHandler, so a later request with the same name builds a fresh thread. postMessage and
 * postMessageDelayed cancel any pending message with the same id on that handler before queuing
 * the new one.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ThreadManager {

    private final ExecutorService executor;
    private final ConcurrentHashMap<String, IdleQuitHandler> handlers = new ConcurrentHashMap<>();
    private static ThreadManager instance;
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_SECONDS = 10;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    private ThreadManager() {
        // A SynchronousQueue holds no tasks, so each execute either starts a new worker, up to
        // MAX_POOL_SIZE, or hands the task directly to an idle one. allowCoreThreadTimeOut lets
        // even the four core workers exit after ten idle seconds.
        SynchronousQueue<Runnable> sPoolWorkQueue = new SynchronousQueue<>();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, sPoolWorkQueue, THREAD_FACTORY);
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
    }

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {

        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public java.lang.Thread newThread(Runnable r) {
            // The atomic counter numbers workers from 1, so names stay distinct even when threads
            // are created concurrently.
            return new PriorityThread(r, StringDecryptor.decryptString(new byte[]{}, 64) + count.getAndIncrement());
        }
    };

    private static final String THREAD_NAME_PREFIX = StringDecryptor.decryptString(new byte[]{}, 161);

    /**
     * This method and removeHandler are synchronized on the same instance. A lookup therefore
     * cannot overlap the removal and quit of that name, and two callers asking for the same new
     * name share one thread.
     */
    private synchronized Handler getHandler(String name) {
        IdleQuitHandler idleQuitHandler = handlers.get(name);
        if (idleQuitHandler == null) {
            VLog.d(ByteCodec.decode(new byte[]{}, 220), StringDecryptor.decryptString(new byte[]{}, 127) + name);
            HandlerThread handlerThread = new PriorityHandlerThread(name);
            // Started first because getLooper blocks until the new thread has prepared its looper.
            handlerThread.start();
            idleQuitHandler = new IdleQuitHandler(name, handlerThread.getLooper());
            handlers.put(name, idleQuitHandler);
            return idleQuitHandler;
        }
        return idleQuitHandler;
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    public void post(Runnable r, String key) {
        getHandler(key).post(r);
    }

    public void postMessage(Runnable callable, String key, int msgId) {
        Handler handler = getHandler(key);
        handler.removeMessages(msgId);
        Message message = Message.obtain(handler, callable);
        message.what = msgId;
        message.sendToTarget();
    }

    public void postMessageDelayed(Runnable callable, String key, int msgId, long delay) {
        Handler handler = getHandler(key);
        handler.removeMessages(msgId);
        Message message = Message.obtain(handler, callable);
        message.what = msgId;
        handler.sendMessageDelayed(message, delay);
    }

    public void postDelayed(Runnable r, String key, long delay) {
        getHandler(key).postDelayed(r, delay);
    }

    public synchronized void removeHandler(String name) {
        VLog.d(StringDecryptor.decryptString(new byte[]{}, 174), ByteCodec.decode(new byte[]{}, 19) + name);
        Handler handler = handlers.remove(name);
        // Quitting the looper ends the HandlerThread, and any messages still queued on it are
        // discarded.
        if (handler != null && handler.getLooper() != null) {
            handler.getLooper().quit();
        }
    }
}
