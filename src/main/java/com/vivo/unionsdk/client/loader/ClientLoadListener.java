/*
 * Receives the loaded SDK client from a ClientLoader, stores it in the SdkManager and records how
 * long loading took in a stability record, which it then reports. It then posts an
 * InitTimingRunnable to the UI thread, built with this listener and an InitTimingCallback. That
 * callback forwards completion to the manager's init callback and fills in the record's init
 * duration. The sdk client and inited client are set before the report and before the UI-thread
 * step, so anything run later already sees them.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * Each field is captured from one initSdk call, so a listener is bound to exactly one load attempt
 * and one stability record.
 */
public class ClientLoadListener implements ClientLoader.ClientReadyCallback {

    public final SdkManager manager;
    public final ClientLoader loader;
    public final StabilityReporter.StabilityRecord record;
    public final long startTime;
    public final Context context;
    public final String appId;
    public final VivoConfigInfo config;

    public ClientLoadListener(SdkManager manager, ClientLoader loader, StabilityReporter.StabilityRecord record, long startTime, Context context, String appId, VivoConfigInfo config) {
        this.manager = manager;
        this.loader = loader;
        this.record = record;
        this.startTime = startTime;
        this.context = context;
        this.appId = appId;
        this.config = config;
    }

    @Override
    public void onClientReady(ISdkClient client, int installTargetId) {
        LOG.d(ByteCodec.decode(new byte[] {}, 171), ByteCodec.decode(new byte[] {}, 46) + client.getClass().getClassLoader());
        SdkManager.setSdkClient(manager, client);
        // The inited client comes from the loader itself rather than from the client argument;
        // SdkManager.initClient later passes this value to its dispatcher.
        SdkManager.setInitedClient(manager, loader.getClient());
        // startTime is initSdk's totalBegin, so this covers everything from the start of initSdk
        // until the client is ready; for example, a start at 1000 ms and readiness at 1450 ms give
        // 450.
        record.loadDurationMillis = System.currentTimeMillis() - startTime;
        // Taken after the load duration but before reporting, so the time spent in the report
        // counts toward the later init duration.
        long secondBegin = System.currentTimeMillis();
        StabilityReporter.report(context, installTargetId, record);
        SdkInitCallback secondInitCallback = new InitTimingCallback(this, secondBegin);

        ThreadUtils.runOnUiThread(new InitTimingRunnable(this, secondInitCallback));
    }

    public static class InitTimingCallback implements SdkInitCallback {
        public final ClientLoadListener listener;
        public final long startTime;

        public InitTimingCallback(ClientLoadListener listener, long startTime) {
            this.listener = listener;
            this.startTime = startTime;
        }

        @Override
        public void onInitFinished() {
            // The manager's callback is optional; when none was set, only the timing below is
            // recorded.
            if (SdkManager.getInitCallback(listener.manager) != null) {
                SdkManager.getInitCallback(listener.manager).onInitFinished();
            }
            // Measured after the manager's callback returns, so time spent inside that callback is
            // included in initDurationMillis.
            listener.record.initDurationMillis = System.currentTimeMillis() - startTime;
            LOG.d(StringDecryptor.decryptString(new byte[] {}, 42), ByteCodec.decode(new byte[] {}, 108) + String.valueOf(listener.record));
        }
    }
}
