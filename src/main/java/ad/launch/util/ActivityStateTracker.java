/*
 * Records, per Android task, the latest lifecycle state of each activity, as application-wide
 * activity callbacks arrive. Each callback writes a numeric state into a per-task LinkedHashMap
 * keyed by the activity's hash code, and getTaskMap creates that map on first use. When an
 * activity is created, getLastEntry inspects the newest key in the task. An entry left by a
 * configuration-change destroy is dropped. A stopped entry makes the new activity's hash become
 * lastStoppedActivityHash, which is cleared when that activity is destroyed.
 */
package ad.launch.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.LinkedHashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ActivityStateTracker  implements Application.ActivityLifecycleCallbacks {
    // Per task id: activity hash code to its last lifecycle state
    // (1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed for a configuration change).
    public SparseArray<LinkedHashMap<Integer, Integer>> taskStates = new SparseArray<>();
    /**
     * Hash code of an activity that was created while the newest entry in its task was stopped; 0
     * means none is recorded.
     */
    public int lastStoppedActivityHash;

    public static volatile ActivityStateTracker instance = null;

    /**
     * Double-checked lazy singleton; because the field is volatile, another thread that skips the
     * lock sees a fully built instance.
     */
    public static ActivityStateTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    instance = new ActivityStateTracker();
                }
            }
        }
        return instance;
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Returns the key inserted most recently, not the one updated most recently, because put
        // on an existing key keeps its position.
        Map.Entry<Integer, Integer> lastEntry = getLastEntry(activity);

        if(lastEntry!=null){
            // State 6 marks an instance destroyed only for a configuration change, so its stale
            // entry is removed before the recreated activity, which has a new hash code, is added.
            if(lastEntry.getValue()==6){
                LinkedHashMap<Integer,Integer> linkedHashMap=getTaskMap(activity);
                linkedHashMap.remove(lastEntry.getKey());
            }
            // The newest entry in this task is stopped when this activity is created, so the new
            // activity's hash is remembered.
            if(lastEntry.getValue()==5){
                lastStoppedActivityHash=activity.hashCode();
            }
        }
        logLifecycle(activity,StringDecryptor.decryptString(new byte[]{}, 7));
        // logLifecycle has an empty body, so recording the state is the only effect of each
        // callback.
        setActivityState(activity, 1);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logLifecycle(activity,StringDecryptor.decryptString(new byte[]{}, 117));
        setActivityState(activity, 2);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logLifecycle(activity,ByteCodec.decode(new byte[]{}, 250));
        setActivityState(activity, 3);
    }

    @Override
    public void onActivityPaused(Activity activity) {

        logLifecycle(activity,StringDecryptor.decryptString(new byte[]{}, 212));
        setActivityState(activity, 4);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logLifecycle(activity,ByteCodec.decode(new byte[]{}, 194));
        setActivityState(activity, 5);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A configuration-change destroy keeps the entry as state 6 so the next onActivityCreated
        // in the same task can find and drop it; any other destroy removes it at once.
        if (activity.isChangingConfigurations()) {
            setActivityState(activity, 6);
        } else {
            LinkedHashMap<Integer, Integer> taskMap = getTaskMap(activity);
            taskMap.remove(activity.hashCode());
        }
        // The marker is cleared only when the recorded activity itself is destroyed; destroying
        // any other activity leaves it set.
        if(activity.hashCode()==lastStoppedActivityHash){
            lastStoppedActivityHash=0;
        }
        logLifecycle(activity,ByteCodec.decode(new byte[]{}, 29));

    }
    public final void logLifecycle(Activity activity, String prefix) {
    }
    /**
     * Replacing the state of an existing key does not move it in insertion order.
     */
    public final void setActivityState(Activity activity, int state) {
        LinkedHashMap<Integer, Integer> taskMap = getTaskMap(activity);
        taskMap.put(activity.hashCode(), state);
    }
    /**
     * Creates and stores an empty map for a task id seen for the first time, so callers never get
     * null; maps for ended tasks stay in taskStates.
     */
    public final LinkedHashMap<Integer, Integer> getTaskMap(Activity activity) {
        LinkedHashMap<Integer, Integer> taskMap;
        taskMap = taskStates.get(activity.getTaskId());
        if (taskMap == null) {
            taskMap = new LinkedHashMap<>();
            taskStates.put(activity.getTaskId(), taskMap);
        }
        return taskMap;
    }

    /**
     * Walks every entry because LinkedHashMap gives no direct access to its tail; an empty task
     * map yields null.
     */
    public final Map.Entry<Integer, Integer> getLastEntry(Activity activity) {
        LinkedHashMap<Integer, Integer> taskMap = getTaskMap(activity);
        Map.Entry<Integer, Integer> lastEntry = null;
        for (Map.Entry<Integer, Integer> entry : taskMap.entrySet()) {
            lastEntry = entry;
        }
        return lastEntry;
    }
    public int getLastStoppedActivityHash() {
        return lastStoppedActivityHash;
    }
}
