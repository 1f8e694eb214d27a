/*
 * Tracks each live activity of the application in a SparseArray keyed by the activity's hashCode,
 * storing its latest lifecycle state code. The registered lifecycle callbacks turn each event into
 * a code and route it through onActivityStateChanged. Subclasses can override that method to react
 * before or after the map is updated.
 */
package com.vivo.unionsdk.lifecycle.collect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteCodec;

public class ActivityCollector {

    /**
     * This map is public and getActivities returns the same object, so callers share it and can
     * change it. Activities whose hashCodes collide share one entry.
     */
    public SparseArray<com.vivo.unionsdk.open.shared.ActivityInfo> activities = new SparseArray<>();

    // State codes: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            onActivityStateChanged(activity, 1);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            onActivityStateChanged(activity, 2);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onActivityStateChanged(activity, 3);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            onActivityStateChanged(activity, 4);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            onActivityStateChanged(activity, 5);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            onActivityStateChanged(activity, 6);
        }
    };

    public void register(Context context) {
        // The application context must be an Application, or this cast throws.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(Context context) {
        Application application = (Application) context.getApplicationContext();
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    public void onActivityStateChanged(Activity activity, int state) {
        int key = activity.hashCode();
        LOG.d(ByteCodec.decode(new byte[]{}, 204),
                ByteCodec.decode(new byte[]{}, 95) + key + ByteCodec.decode(new byte[]{}, 64) + state);
        // For example, creating an activity inserts a record with state 1, resuming it changes the
        // record to 3, and destroying it removes the record. The map therefore holds only
        // activities that are not yet destroyed.
        if (state == 6) {
            activities.remove(key);
        } else {
            if (activities.get(key) != null) {
                activities.get(key).mState = state;
            } else {
                activities.put(key, new com.vivo.unionsdk.open.shared.ActivityInfo(activity, state));
            }
        }
    }

    public SparseArray<com.vivo.unionsdk.open.shared.ActivityInfo> getActivities() {
        return activities;
    }
}
