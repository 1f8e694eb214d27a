package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/** Whether an app that an ad would open is blocked: here, when it is not installed. */
public class AppBlockManager {
    private final Context context;

    private AppBlockManager(Context context) {
        this.context = context;
    }

    public static AppBlockManager getInstance(Context context) {
        return new AppBlockManager(context);
    }

    public boolean isBlocked(String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
