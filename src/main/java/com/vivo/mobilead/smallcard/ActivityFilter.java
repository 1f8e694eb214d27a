package com.vivo.mobilead.smallcard;

import android.app.Activity;

/** Which activities the small-card listener hears of: live ones. */
public class ActivityFilter {
    private static final ActivityFilter INSTANCE = new ActivityFilter();

    public static ActivityFilter getInstance() {
        return INSTANCE;
    }

    public boolean accept(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
