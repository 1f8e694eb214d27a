/*
 * A process-wide singleton that holds foreground state, the current activity and a list of Task
 * listeners. notifyForeground and notifyBackground set foregroundState and then hand
 * MainThreadHelper.runAtFrontOfQueue a sweep. That sweep removes each task whose isExpired returns
 * true on foreground, or whose isFinished returns true on background. addListener and
 * removeListener change the list only inside runnables given to MainThreadHelper, so list changes
 * and sweeps run as separate queued steps.
 */
package ad.launch.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppStateManager {
    public Context appContext = ad.launch.context.AppContextHolder.getInstance().getContext();
    public volatile Activity currentActivity;
    // true while listeners are being notified, so list changes are posted instead of run in place
    public volatile boolean postImmediately;
    /**
     * This is set only by ActivityTracker's first resume: 1 if the intent had source bounds, 0 if
     * not.
     */
    public volatile int sourceBoundsState = -1;
    public final List<Task> listeners = new ArrayList<>();
    // hash of the activity in the foreground, 0 when none
    public int foregroundActivityHash;
    /**
     * This stays UNKNOWN until a notification sets it or isForeground first computes it.
     */
    public volatile int foregroundState = State.UNKNOWN;

    public static class InstanceHolder {
        public static final AppStateManager INSTANCE = new AppStateManager();

        public static AppStateManager getInstance() {
            return INSTANCE;
        }
    }

    public interface Task {
        boolean isExpired();

        boolean isFinished();
    }

    public static class State {
        /**
         * BACKGROUND has no initializer, so it is 0, distinct from FOREGROUND 1 and UNKNOWN -1.
         */
        public static int BACKGROUND;
        public static int FOREGROUND = 1;
        public static int UNKNOWN = -1;
    }

    public final void notifyBackground() {
        foregroundState = State.BACKGROUND;
        MainThreadHelper.runAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                Iterator<Task> it = listeners.iterator();
                while (it.hasNext()) {
                    Task task = it.next();
                    // The flag is true only while a task is being asked, so addListener or
                    // removeListener called from inside isFinished queues its change with post,
                    // away from this loop's iterator.
                    postImmediately = true;
                    if (task.isFinished()) {
                        // Removal goes through the iterator, because removing from the list
                        // directly during iteration would throw ConcurrentModificationException.
                        it.remove();
                    }
                    postImmediately = false;
                }
            }
        });
    }

    public static AppStateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public final void notifyForeground() {
        foregroundState = State.FOREGROUND;
        MainThreadHelper.runAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                Iterator<Task> it = listeners.iterator();
                while (it.hasNext()) {
                    Task task = it.next();
                    postImmediately = true;
                    if (task.isExpired()) {
                        it.remove();
                    }
                    postImmediately = false;
                }
            }
        });
    }

    public final void logEvent(String message, Activity activity) {
    }

    public void addListener(final Task task) {
        if (task != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The contains check keeps duplicates out, so adding a task already present
                    // does nothing.
                    if (!listeners.contains(task)) {
                        listeners.add(task);
                    }
                }
            };
            if (postImmediately) {
                MainThreadHelper.post(runnable);
            } else {
                MainThreadHelper.runAtFrontOfQueue(runnable);
            }
        }
    }

    public boolean isForeground() {
        // The first query made before any notification asks ProcessChecker and caches the answer.
        // Later notify calls overwrite it.
        if (foregroundState == State.UNKNOWN) {
            foregroundState = ProcessChecker.isAppForeground(appContext) ? State.FOREGROUND : State.BACKGROUND;
        }
        return foregroundState == State.FOREGROUND;
    }

    public void removeListener(final Task task) {
        if (task != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Removing a task that is absent leaves the list unchanged.
                    listeners.remove(task);
                }
            };
            if (postImmediately) {
                MainThreadHelper.post(runnable);
            } else {
                MainThreadHelper.runAtFrontOfQueue(runnable);
            }
        }
    }

    public AppStateManager() {
    }
}
