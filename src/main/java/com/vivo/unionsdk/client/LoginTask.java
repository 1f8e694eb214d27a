package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/** Web sign-in, first step (worker thread): hands on to the UI thread, where the sign-in page opens. */
public class LoginTask extends SafetyTask {
    public final VivoUnionSdkImpl client;
    public final Activity activity;

    public LoginTask(VivoUnionSdkImpl client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        ThreadUtils.runOnUiThread(new LoginResultTask(new LoginStep(this)));
    }
}
