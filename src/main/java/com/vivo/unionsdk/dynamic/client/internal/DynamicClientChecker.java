package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.utils.Helpers;

/** Whether the client runs from a downloaded plugin, and that plugin's version. */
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
        return isActive() ? String.valueOf(ConnectVersion.VALUE) : "";
    }

    private static final class ConnectVersion {
        static final int VALUE = 4771;
    }
}
