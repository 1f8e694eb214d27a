package com.vivo.mobilead.antifraud.app;

import android.content.Context;

/** The application context the anti-fraud module reads: the running application. */
public class AppContextHolder {
    public static Context context = android.app.ActivityThread.currentApplication();
}
