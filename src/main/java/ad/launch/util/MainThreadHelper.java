/*
 * Runs or schedules Runnables on the main looper. A call made on the main thread runs inline, and
 * one made from any other thread goes through a single Handler that is created on first use.
 */
package ad.launch.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHelper {
    public static final Looper mainLooper;
    public static Handler handler;

    static {
        mainLooper = Looper.getMainLooper();
    }

    /**
     * A null runnable returns false and posts nothing. From another thread the result is whatever
     * post returns.
     */
    public static boolean runOnMainThread(Runnable r) {
        if (r == null) {
            return false;
        }
        if (Thread.currentThread() == mainLooper.getThread()) {
            r.run();
            return true;
        }
        return post(r);
    }

    /**
     * Off the main thread, the runnable is queued ahead of any messages already waiting.
     */
    public static final boolean runAtFrontOfQueue(Runnable r) {
        if (Thread.currentThread() == mainLooper.getThread()) {
            r.run();
            return true;
        }
        return getHandler().postAtFrontOfQueue(r);

    }

    public static final boolean post(Runnable r) {
        return getHandler().post(r);
    }

    public static final boolean postDelayed(Runnable runnable, long delay) {
        return getHandler().postDelayed(runnable, delay);
    }

    public static Handler getHandler() {
        // The Handler is created once and then reused by every post and remove, so removeCallback
        // can find runnables posted earlier.
        if (handler == null) {
            handler = new Handler(mainLooper);
        }
        return handler;

    }

    public static final void removeCallback(Runnable r) {
        if (r == null) {
            return;
        }
        getHandler().removeCallbacks(r);
    }

    /**
     * A null token removes every pending callback and message on this handler.
     */
    public static final void removeAllCallbacks(Object token) {
        getHandler().removeCallbacksAndMessages(token);
    }
}
