package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/** Keeps count of the SDK's caught failures and logs each one. */
public class StabilityMonitor {
    private static final StabilityMonitor INSTANCE = new StabilityMonitor();
    private Context context;
    private int failures;
    private int crashes;

    public static StabilityMonitor getInstance() {
        return INSTANCE;
    }

    public void start(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** A caught throwable; fatal ones count as crashes. */
    public synchronized void report(Throwable t, boolean fatal) {
        failures++;
        if (fatal) {
            crashes++;
        }
        LOG.e("StabilityMonitor", "failure " + failures + (fatal ? " (fatal)" : ""), t);
    }

    public void record(Throwable t, boolean fatal) {
        report(t, fatal);
    }

    public void recordException(Throwable t, boolean fatal) {
        report(t, fatal);
    }
}
