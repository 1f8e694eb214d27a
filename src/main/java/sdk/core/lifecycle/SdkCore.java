package sdk.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The SDK's view of the running app: the Application, and the activities that it tracks through
 * the Application's lifecycle callbacks from the moment the core is first asked for. Until it has
 * seen one, it asks the framework's ActivityThread for the activities that are running already.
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

    /** The activity on top: the last one created or started and not yet destroyed. */
    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity : findRunningActivity(false);
    }

    /** The activity that is resumed now, or null while none is. */
    public Activity getResumedActivity() {
        return resumedActivity != null ? resumedActivity : findRunningActivity(true);
    }

    /** The activity that was resumed last, even once it is paused. */
    public Activity getLastActivity() {
        return lastActivity != null ? lastActivity : findRunningActivity(false);
    }

    /**
     * The resumed one of the activities that ActivityThread holds (its mActivities records), or,
     * unless {@code resumedOnly}, any unfinished one; null when there is none or the lookup fails.
     */
    private static Activity findRunningActivity(boolean resumedOnly) {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field recordsField = threadClass.getDeclaredField("mActivities");
            recordsField.setAccessible(true);
            Activity found = null;
            for (Object record : ((Map<?, ?>) recordsField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                if ((Boolean) Activity.class.getMethod("isResumed").invoke(activity)) {
                    return activity;
                }
                if (!resumedOnly) {
                    found = activity;
                }
            }
            return found;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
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
