/*
 * Holds reflective calls that arrive before an SDK client exists, then replays them against that
 * client on the UI thread. init stores the client, posts the client's own initSdk to the UI
 * thread, and then calls drain. enqueue adds a call to a bounded queue and also calls drain. drain
 * does nothing while the client is null, so calls enqueued before init wait in the queue. Each
 * drain step posts one task that invokes at most one queued call and then calls drain again, so
 * queued calls run in queue order, one per posted task.
 */
package com.vivo.unionsdk.m.b.dispatch;

import android.content.Context;

import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class InitDispatcher {
    /**
     * Null until init runs; drain checks it, so queued calls are held back until then.
     */
    private ISdkClient client;
    /**
     * offer does not block: once 100 calls are waiting, a further call is not added.
     */
    private ArrayBlockingQueue<ReflectiveCall> queue = new ArrayBlockingQueue<>(100);

    public void init(final ISdkClient client, final Context context, final String appId, final Map<String, String> initConfig, final SdkInitCallback sdkCallback, final InitCallback initCallback) {
        this.client = client;
        initSdkOnUiThread(context, appId, initConfig, sdkCallback, initCallback);
        // The client is assigned before this call so drain sees it as non-null and can start
        // replaying calls queued before init.
        drain();
    }

    private void initSdkOnUiThread(final Context context, final String appId, final Map<String, String> initConfig, final SdkInitCallback sdkCallback, final InitCallback initCallback) {
        // A throwable from initSdk is logged and passed to the proxy client's onCrash instead of
        // escaping the UI task.
        ThreadUtils.runOnUiThread(new SafetyTask() {
            public void doTask() {
                try {
                    LOG.d(ByteCodec.decode(new byte[]{}, 184), ByteCodec.decode(new byte[]{}, 142));
                    client.initSdk(context, appId, initConfig, sdkCallback, initCallback);
                } catch (Throwable th) {
                    LOG.e(StringDecryptor.decryptString(new byte[]{}, 143), ByteCodec.decode(new byte[]{}, 81));
                    SdkManager.getInstance().getProxyClient().onCrash(th);
                }
            }
        });
    }

    public void enqueue(ReflectiveCall call) {
        this.queue.offer(call);
        drain();
    }

    // Runs queued calls one at a time on the UI thread once a client is set
    private void drain() {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 164), StringDecryptor.decryptString(new byte[]{}, 218));
        // Both conditions are needed: without a client there is no target, and an empty queue ends
        // the chain of posted steps.
        if (!this.queue.isEmpty() && this.client != null) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 127), ByteCodec.decode(new byte[]{}, 21));
            ThreadUtils.runOnUiThread(new SafetyTask() {
                public void doTask() {
                    // Checked again inside the task because another posted step may have emptied
                    // the queue meanwhile, and poll would then return null.
                    if (!InitDispatcher.this.queue.isEmpty()) {
                        InitDispatcher.this.queue.poll().invoke(InitDispatcher.this.client);
                    }
                    // Re-entering drain after each call keeps one call per posted task and stops
                    // once the queue is empty.
                    InitDispatcher.this.drain();
                }
            });
        }
    }
}
