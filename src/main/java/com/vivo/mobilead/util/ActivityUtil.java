package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.error2.ActivityHelper;

/** Activity state checks before a window is shown. */
public class ActivityUtil {

    /** True unless the context's activity is finishing or destroyed. */
    public static boolean isAlive(Context context) {
        if (context == null) return false;
        Activity activity = ActivityHelper.getActivity(context);
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    /** Shows through the callback only while the activity is alive; a failure to show is logged. */
    public static void showSafely(ShowCallback callback, Context context) {
        if (callback == null || !isAlive(context)) return;
        try {
            callback.show();
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    /** True for an activity that is neither finishing nor destroyed. */
    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** True when the context belongs to an activity that is finishing or destroyed. */
    public static boolean isActivityDestroyed(Context context) {
        return !isAlive(context);
    }
}
