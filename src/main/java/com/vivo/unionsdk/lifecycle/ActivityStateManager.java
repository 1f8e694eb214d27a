/*
 * Holds one process-wide integer state and passes each change to registered listeners, replaying
 * the path from state 1 to the current state to any listener when it is added. The single instance
 * is created through the nested holder on first access. init registers the foreground collector
 * with the application and merges earlier activity records into it. The collector then subscribes
 * to this manager and drives later state changes from activity events.
 */
package com.vivo.unionsdk.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.lifecycle.collect.ForegroundActivityCollector;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ActivityStateManager {
    /**
     * Starts at 1. The collector treats 1 as the state in which activity events must not change
     * this value.
     */
    private int state = 1;

    private List<LifecycleListener> listeners = new ArrayList<>();

    private ForegroundActivityCollector activityCollector = new ForegroundActivityCollector();

    private ActivityStateManager() {
    }

    public int getState() {
        return state;
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    // Replays the states leading up to the current one to a newly added listener
    private void dispatchCurrentState(LifecycleListener listener) {
        // The state is captured before posting, so the replay shows the state at add time even if
        // setState runs before the UI task. For example, state 4 replays 1, 2, 3, 4, while 7 or
        // any unlisted value replays only 1.
        final int currentState = state;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                listener.onStateChanged(1);
                if (currentState == 2 || currentState == 6) {
                    listener.onStateChanged(2);
                }
                if (currentState == 3 || currentState == 5) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                }
                if (currentState == 4) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                    listener.onStateChanged(4);
                }
            }
        });
    }

    public void init(Context context,SparseArray<ActivityInfo> historyActivity){
        activityCollector.register(context);
        activityCollector.mergeActivities(historyActivity);
    }

    public Activity getCurrentActivity(){
        return activityCollector.getTopActivity();
    }

    public void addListener(LifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The replay runs even for a listener that is already registered, so adding it again
        // delivers the sequence again.
        dispatchCurrentState(listener);
    }

    public void setState(int state) {
        // A repeated value is logged and dropped, so listeners see only real transitions.
        if (this.state == state) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 134), ByteCodec.decode(new byte[]{}, 154) + state);
            return;
        }

        this.state = state;
        LOG.d(ByteCodec.decode(new byte[]{}, 196), ByteCodec.decode(new byte[]{}, 178) + state);
        // Looping over a copy lets a listener remove itself inside its callback without a
        // ConcurrentModificationException; the collector does this on state 2. These callbacks run
        // on the caller's thread, unlike the replay.
        List<LifecycleListener> listenerStub = new ArrayList<>(listeners);
        for (LifecycleListener listener : listenerStub) {
            listener.onStateChanged(state);
        }
    }

    public static class Holder {
        private static final ActivityStateManager INSTANCE = new ActivityStateManager();

        public static ActivityStateManager getInstance() {
            return INSTANCE;
        }

    }

    public static ActivityStateManager getInstance() {
        return Holder.getInstance();
    }
}
