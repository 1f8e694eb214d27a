package com.vivo.mobilead.smallcard;

import android.app.Activity;

/** Told of the lifecycle of the activities a small card may show over. */
public interface AdListener {
    void handleActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
