/*
 * Extends the activity tracker to choose which activity counts as the foreground target and to
 * turn activity events into state changes on the singleton manager. It prefers a resumed activity
 * whose class the matcher accepts as main, and otherwise falls back to the last other resumed
 * activity. mergeActivities seeds the map and subscribes to the manager. If the manager is already
 * past state 1, the replayed state 2 reaches onStateChanged, which pushes states from the merged
 * records.
 */
package com.vivo.unionsdk.lifecycle.collect;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityMatcher;
import com.vivo.unionsdk.lifecycle.ActivityStateManager;
import com.vivo.unionsdk.lifecycle.LifecycleListener;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ForegroundActivityCollector extends ActivityCollector implements LifecycleListener {

    private int mainActivityKey;// use to callback (aimed activity)
    private int fallbackActivityKey; // if no aimed activity，use this(top activity)

    public ForegroundActivityCollector() {
    }

    public void mergeActivities(SparseArray<ActivityInfo> activities) {
        for (int i = 0; i < activities.size(); i++) {
            int key = activities.keyAt(i);
            LOG.d(StringDecryptor.decode(new byte[]{}, 175), StringDecryptor.decode(new byte[]{}, 143) + key);
            // A record already tracked wins over a merged one. A merged record in state 3 becomes
            // the main key, and if there are several, the last one wins.
            if (this.activities.get(key) == null) {
                this.activities.put(key, activities.valueAt(i));
                if (activities.valueAt(i).mState == 3) {
                    mainActivityKey = key;
                }
            }
        }

        ActivityStateManager.getInstance().addListener(this);
    }

    public Activity getTopActivity() {
        // Both keys are 0 until set. If neither key maps to a tracked record, the result is null.
        ActivityInfo topActivityInfo = this.activities.get(mainActivityKey);
        LOG.d(ByteCodec.decode(new byte[]{}, 1), StringDecryptor.decode(new byte[]{}, 232) + mainActivityKey
                + StringDecryptor.decode(new byte[]{}, 142) + topActivityInfo);
        if (topActivityInfo != null) {
            return topActivityInfo.mActivity;
        }
        topActivityInfo = this.activities.get(fallbackActivityKey);
        return topActivityInfo != null ? topActivityInfo.mActivity : null;
    }

    @Override
    public void onActivityStateChanged(Activity activity, int state) {
        int key = activity.hashCode();

        boolean shouldCallOnShow = false;
        boolean shouldCallOnHide = false;
        boolean shouldCallOnForground = false;

        // This check runs before the base class inserts the record for this event, so it is true
        // only for the first event into an empty map.
        if (activities.size() == 0) {
            shouldCallOnForground = true;
        }

        if (state == 3) {
            if (ActivityMatcher.isMainActivity(activity.getClass().getCanonicalName())) {
                LOG.d(ByteCodec.decode(new byte[]{}, 3), StringDecryptor.decode(new byte[]{}, 69));
                mainActivityKey = key;
            } else {
                LOG.d(ByteCodec.decode(new byte[]{}, 95), ByteCodec.decode(new byte[]{}, 54));
                fallbackActivityKey = key;
            }
        } else if (mainActivityKey == key && state == 4) {
            LOG.d(ByteCodec.decode(new byte[]{}, 64), StringDecryptor.decode(new byte[]{}, 200));
            shouldCallOnShow = true;
        } else if (mainActivityKey == key && state == 5) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 160), StringDecryptor.decode(new byte[]{}, 128));
            shouldCallOnHide = true;
        }

        LOG.i(ByteCodec.decode(new byte[]{}, 221), StringDecryptor.decode(new byte[]{}, 197) + key
                + StringDecryptor.decode(new byte[]{}, 158) + state);

        // The map is updated after the flags are computed. The base lifecycle callbacks dispatch
        // to this override, so every event passes through here.
        super.onActivityStateChanged(activity, state);

        // While the manager is in state 1, the map is still kept up to date but no state is
        // pushed.
        if (ActivityStateManager.getInstance().getState() == 1) {
            return;
        }

        if (shouldCallOnForground) {
            ActivityStateManager.getInstance().setState(3);
        }
        if (shouldCallOnHide) {
            ActivityStateManager.getInstance().setState(7);
        }
        // Order matters here. For example, the first resume of a matched main activity into an
        // empty map pushes 3 and then 4.
        if (shouldCallOnShow) {
            ActivityStateManager.getInstance().setState(5);
        } else if (state == 3){
            if (ActivityMatcher.isMainActivity(activity.getClass().getCanonicalName())) {
                ActivityStateManager.getInstance().setState(4);
            }
        }

        // This runs after the base class has removed the record, so destroying the last tracked
        // activity pushes 6.
        if (activities.size() == 0) {
            ActivityStateManager.getInstance().setState(6);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // This acts only once, because it unsubscribes on state 2. It then pushes 3 if any record
        // is tracked and 4 if the main key still maps to one.
        if (state == 2) {
            ActivityStateManager.getInstance().removeListener(this);
            if (activities.size() > 0) {
                ActivityStateManager.getInstance().setState(3);
            }

            if (activities.get(mainActivityKey) != null) {
                ActivityStateManager.getInstance().setState(4);
            }
        }

    }
}
