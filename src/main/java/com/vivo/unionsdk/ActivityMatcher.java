/*
 * Compares a class name with the component of the package's launch intent, using the context that
 * ClientContext holds.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.Intent;

import com.vivo.unionsdk.dynamic.client.internal.ClientContext;

/** Whether an Activity class is the game's main (launcher) Activity. */
public class ActivityMatcher {

    public static boolean isMainActivity(String className) {
        Context context = ClientContext.getContext();
        // With no context or no name, no class can be the main Activity, so the answer is false.
        if (context == null || className == null) {
            return false;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package with no launcher Activity has no launch intent, which gives false. The match
        // is on the full class name, exact and case-sensitive.
        return launch != null && launch.getComponent() != null
                && className.equals(launch.getComponent().getClassName());
    }
}
