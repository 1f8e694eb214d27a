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
    public volatile int lastActivityHash = -1;
    public final List<Task> listeners = new ArrayList<>();
    // hash of the activity in the foreground, 0 when none
    public int startedCount;
    public volatile int networkState = State.UNKNOWN;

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
        public static int OFFLINE;
        public static int ONLINE = 1;
        public static int UNKNOWN = -1;
    }

    public final void notifyBackground() {
        networkState = State.OFFLINE;
        MainThreadHelper.runAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                Iterator<Task> it = listeners.iterator();
                while (it.hasNext()) {
                    Task task = it.next();
                    postImmediately = true;
                    if (task.isFinished()) {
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
        networkState = State.ONLINE;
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

    public boolean isOnline() {
        if (networkState == State.UNKNOWN) {
            networkState = ProcessChecker.isAppForeground(appContext) ? State.ONLINE : State.OFFLINE;
        }
        return networkState == State.ONLINE;
    }

    public void removeListener(final Task task) {
        if (task != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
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
