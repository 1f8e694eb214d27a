/*
 * Runs the manifest self-check as a SafetyTask, building a fresh ComponentChecker from the stored
 * context on each doTask call.
 */
package com.vivo.unionsdk.bootstrap;

import android.content.Context;

import com.vivo.unionsdk.utils.SafetyTask;

/** Runs the developer self-check of the app's manifest. */
public class DynamicCheckTask extends SafetyTask {
    private final Context context;

    public DynamicCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void doTask() {
        new ComponentChecker(context).doTask();
    }
}
