package sdk.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The SDK's view of the running app: the Application, and the activities that it tracks through
 * the Application's lifecycle callbacks from the moment the core is first asked for.
 */
public class SdkCore implements Application.ActivityLifecycleCallbacks {

    private static SdkCore instance;

    private final Application application;
    private Activity currentActivity;
    private Activity resumedActivity;
    private Activity lastActivity;

    private SdkCore(Application application) {
        this.application = application;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public static synchronized SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore(currentApplication());
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public Context getContext() {
        return application;
    }

    public Context getApplicationContext() {
        return application == null ? null : application.getApplicationContext();
    }

    /** The activity on top: the last one created or started and not yet destroyed. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Activity getActivity() {
        return currentActivity;
    }

    /** The activity that is resumed now, or null while none is. */
    public Activity getResumedActivity() {
        return resumedActivity;
    }

    /** The activity that was resumed last, even once it is paused. */
    public Activity getLastActivity() {
        return lastActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        resumedActivity = activity;
        lastActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
        if (lastActivity == activity) {
            lastActivity = null;
        }
    }
}
