/*
 * Hands the application to the SDK's activity tracker at most once: the shared instance's
 * synchronized register ignores null and every later call.
 */
package com.vivo.mobilead.util;

import android.app.Application;

import com.vivo.mobilead.lifecycle.ActivityTracker;

/** Starts the SDK's activity tracking on the application, once. */
public class AppLifecycleHelper {
    private static final AppLifecycleHelper INSTANCE = new AppLifecycleHelper();
    private boolean registered;

    public static AppLifecycleHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Application application) {
        if (!registered && application != null) {
            // Set before the tracker call, so a failing tracker call still blocks later attempts.
            registered = true;
            ActivityTracker.getInstance().register(application);
        }
    }
}
