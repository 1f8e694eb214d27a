package app.unity.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's start (README): under Robolectric, the Android host, it does what Android's
 * launcher does. It resolves the launcher intent from the manifest, then creates, starts and
 * resumes that activity, and prints what the activity reached; then it recreates it, as a screen
 * rotation does, and finishes it through pause, stop and destroy, and prints what ending it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherHost {

    /** Resolves the manifest's launcher activity and drives it through create, start and resume. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        ActivityInfo info = resolved.activityInfo;
        intent.setClassName(info.packageName, info.name)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).create().start().resume().visible();
    }

    @Test
    public void start() throws Exception {
        // Android's Activity.onDestroy tells the application's lifecycle callbacks: counts that
        // the superclass ran once for each activity that ends.
        List<Activity> ended = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override public void onActivityCreated(Activity a, Bundle state) { }
                    @Override public void onActivityStarted(Activity a) { }
                    @Override public void onActivityResumed(Activity a) { }
                    @Override public void onActivityPaused(Activity a) { }
                    @Override public void onActivityStopped(Activity a) { }
                    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
                    @Override public void onActivityDestroyed(Activity a) {
                        ended.add(a);
                    }
                });
        ActivityController<? extends Activity> controller = launch();
        Activity activity = controller.get();
        System.out.println("launcher activity: " + activity.getClass().getName());
        System.out.println("package: " + activity.getPackageName());
        System.out.println("reached: " + (activity.isResumed() ? "resumed" : "not resumed"));
        assertSame(UnityBridgeActivity.class, activity.getClass());
        assertTrue(activity.isResumed());

        // A screen rotation: Android recreates the activity, ending the old one.
        controller.recreate();
        assertTrue(activity.isDestroyed());
        assertEquals(List.of(activity), ended);
        assertNotSame(activity, controller.get());
        assertTrue(controller.get().isResumed());

        // Leaving the game: finish, then pause, stop and destroy.
        Activity recreated = controller.get();
        recreated.finish();
        controller.pause().stop().destroy();
        System.out.println("ended: " + (recreated.isDestroyed() ? "destroyed" : "not destroyed"));
        assertTrue(recreated.isFinishing());
        assertTrue(recreated.isDestroyed());
        assertEquals(List.of(activity, recreated), ended);
    }
}
