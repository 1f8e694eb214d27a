package com.vivo.mobilead.unified.base.error2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Finds the Activity behind a (possibly wrapped) Context. */
public class ActivityHelper {

    /** The Activity that the context is or wraps, or null if there is none. */
    public static Activity getActivity(Context context) {
        Context c = unwrapContext(context);
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Unwraps ContextWrappers down to the Activity; gives the context itself if no Activity is found. */
    public static Context unwrapContext(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return c;
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) break;
            c = base;
        }
        return c instanceof Activity ? c : context;
    }
}
