package com.vivo.unionsdk;

/** Whether the account session follows an Activity: it follows the game's own main Activity. */
public class ActivityChecker {

    public static boolean isTrackedActivity(String className) {
        return ActivityMatcher.isMainActivity(className);
    }
}
