package com.vivo.mobilead.antifraud.app;

import android.content.Context;

/** The application context the anti-fraud module reads; set when the ad SDK starts. */
public class ContextHolder {
    public static Context context;
}
