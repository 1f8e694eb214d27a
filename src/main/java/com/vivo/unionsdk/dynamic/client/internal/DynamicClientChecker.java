package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.utils.Helpers;

/** Whether the client runs from a downloaded plugin (ready once it has its context), and its SDK version. */
public class DynamicClientChecker {
    private static final DynamicClientChecker INSTANCE = new DynamicClientChecker();

    public static DynamicClientChecker getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return Helpers.isDynamicEnv();
    }

    public boolean isReady() {
        return isActive() && ClientContext.getContext() != null;
    }

    public String getVersionName() {
        return isActive() ? "4771" : "";
    }
}
