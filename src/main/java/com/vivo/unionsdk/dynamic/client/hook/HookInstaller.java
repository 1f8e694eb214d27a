package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

import com.vivo.unionsdk.dynamic.client.internal.ClientContext;
import com.vivo.unionsdk.utils.SafetyTask;

/**
 * Sets up the client's hold on the app (its context) before the modules load, then runs the
 * follow-up task. The hook config names which hooks the host wants; this client needs none beyond
 * the context.
 */
public class HookInstaller {

    public static void install(Context context, String hookConfig, SafetyTask onInstalled) {
        ClientContext.setContext(context);
        if (onInstalled != null) {
            onInstalled.run();
        }
    }
}
