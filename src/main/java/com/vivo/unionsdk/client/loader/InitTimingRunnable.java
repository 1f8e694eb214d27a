package com.vivo.unionsdk.client.loader;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.SafetyTask;

/** On the UI thread: starts the loaded client with the config, replaying the calls queued meanwhile. */
public class InitTimingRunnable extends SafetyTask {
    private final ClientLoadListener listener;
    private final SdkInitCallback callback;

    public InitTimingRunnable(ClientLoadListener listener, SdkInitCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void doTask() {
        SdkManager manager = listener.manager;
        SdkManager.getInitHelper(manager).init(SdkManager.getSdkClient(manager), listener.context, listener.appId,
                SdkManager.getConfigMap(manager), callback, listener.config.getInitCallback());
    }
}
