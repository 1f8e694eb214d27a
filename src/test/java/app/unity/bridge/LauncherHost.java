package app.unity.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's start (README): under Robolectric, the Android host, it does what Android's
 * launcher does. It resolves the launcher intent from the manifest, then creates, starts and
 * resumes that activity, and prints what the activity reached.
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
        ActivityController<? extends Activity> controller = launch();
        Activity activity = controller.get();
        System.out.println("launcher activity: " + activity.getClass().getName());
        System.out.println("package: " + activity.getPackageName());
        System.out.println("reached: " + (activity.isResumed() ? "resumed" : "not resumed"));
    }
}
