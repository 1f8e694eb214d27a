package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/** Told of each activity's lifecycle, and when the whole app goes to the background. */
public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onAppBackground();
}
