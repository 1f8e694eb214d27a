/*
 * Finds this process in the activity manager's list of running processes by pid and reports
 * whether its importance is foreground.
 */
package ad.launch.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Tells whether this app's process is in the foreground. */
public class ProcessChecker {
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        // A missing service or a null list counts as not foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == android.os.Process.myPid()) {
                // Only IMPORTANCE_FOREGROUND counts; a process that is merely visible gives false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
