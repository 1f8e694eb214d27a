/*
 * Tests whether an activity is still usable, and finds the activity behind a context by unwrapping
 * ContextWrapper layers.
 */
package ad.launch.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class ActivityUtils {
    public static boolean isActivityAlive(Activity activity) {
        // isDestroyed exists only from API 17, so older devices rely on the finishing check alone.
        return activity != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !activity.isFinishing() && !activity.isDestroyed() : !activity.isFinishing());
    }

    public static Activity getActivity(Context context) {
        if (!(context instanceof ContextWrapper)) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        }

        // Recurses through base contexts until it reaches an Activity, or a context that is not a
        // ContextWrapper, which ends the search with null.
        return getActivity(((ContextWrapper) context).getBaseContext());
    }
}
