/*
 * Feeds activity lifecycle callbacks into the shared AppStateManager, keeping its current activity
 * and foreground-activity hash up to date. A start or resume seen while the stored hash is 0 calls
 * notifyForeground. A stop of the activity whose hash is stored resets the hash to 0 and calls
 * notifyBackground. Resume also records, once, whether the current activity's intent carries
 * source bounds.
 */
package ad.launch.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public AppStateManager appStateManager = AppStateManager.getInstance();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        appStateManager.logEvent(ByteCodec.decode(new byte[]{}, 143), activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        appStateManager.logEvent(ByteCodec.decode(new byte[]{}, 56), activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        appStateManager.logEvent(ByteCodec.decode(new byte[]{}, 44), activity);
        // Pause fills the hash only when it is 0, so a pause seen without a prior start still
        // marks that activity as the one whose later stop ends the foreground.
        if (appStateManager.foregroundActivityHash == 0 && activity != null) {
            appStateManager.foregroundActivityHash = activity.hashCode();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        appStateManager.logEvent(StringDecryptor.decode(new byte[]{}, 114), activity);
        appStateManager.currentActivity = activity;
        // The old hash is read before it is overwritten, to detect the 0 to nonzero change. A
        // start then resume of A notifies only once, because resume sees A's nonzero hash.
        int previous = appStateManager.foregroundActivityHash;
        if (activity != null) {
            appStateManager.foregroundActivityHash = activity.hashCode();
        }
        if (previous == 0) {
            appStateManager.notifyForeground();
        }
        // A value of -1 means not yet known. The first resume with an intent sets it to 1 if
        // source bounds exist and to 0 otherwise, and later resumes leave it alone.
        if (appStateManager.sourceBoundsState < 0 && appStateManager.currentActivity != null && appStateManager.currentActivity.getIntent() != null) {
            appStateManager.sourceBoundsState = appStateManager.currentActivity.getIntent().getSourceBounds() == null ? 0 : 1;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        appStateManager.logEvent(StringDecryptor.decode(new byte[]{}, 93), activity);
        int previous = appStateManager.foregroundActivityHash;
        // A null activity keeps the previous hash instead of clearing it.
        appStateManager.foregroundActivityHash = activity != null ? activity.hashCode() : previous;
        if (previous == 0) {
            appStateManager.notifyForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        appStateManager.logEvent(StringDecryptor.decode(new byte[]{}, 38), activity);
        // The current activity is cleared only if it is this same instance, so a late stop of A
        // after B resumed leaves B current.
        if (appStateManager.currentActivity == activity) {
            appStateManager.currentActivity = null;
        }
        // When switching from A to B, B starts first and stores its hash, so A's later stop fails
        // this match and no background notice is sent.
        if (activity != null && activity.hashCode() == appStateManager.foregroundActivityHash) {
            appStateManager.foregroundActivityHash = 0;
            appStateManager.notifyBackground();
        }
    }
}
