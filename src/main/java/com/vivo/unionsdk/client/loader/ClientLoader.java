/*
 * Builds the ISdkClient for the app. It tries a downloaded plugin implementation first when cached
 * configuration allows it, and otherwise uses the built-in ClientPolicyImpl. load stores a
 * callback, starts loading on a worker thread and schedules a five-second UI-thread timeout.
 * Whichever of the two first takes the callback under the lock delivers a client with an outcome
 * code, so the callback fires at most once. Each policy also leaves its degrade client in a field
 * that getClient returns.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.m.b.plugin.PluginLoader;
import com.vivo.unionsdk.module.resource.PluginManager;
import com.vivo.unionsdk.module.resource.ResourceInfo;
import com.vivo.unionsdk.module.resource.update.ResourceManager;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.config.UpdateManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ClientLoader {

    /**
     * Overwritten by every createDefaultClient or createPluginClient run, so it holds the degrade
     * client of the most recent policy. It stays null until one runs.
     */
    private ISdkClient degradeClient;
    /**
     * Pending callback. loadClient and the timeout task each read and clear it under this object's
     * lock, so only the first one to get there sees it.
     */
    private ClientReadyCallback callback;


    /**
     * Also called by the timeout task and by createClientSafely, so it can run more than once per
     * load, replacing degradeClient each time.
     */
    private ISdkClient createDefaultClient(Context context, int appType) {
        IClientPolicy clientPolicy = new ClientPolicyImpl();
        degradeClient = clientPolicy.createDegradeClient(context);
        SparseArray<ActivityInfo> activities = SdkManager.getInstance().collectActivities(context);
        return clientPolicy.createClient(context, StringDecryptor.decryptString(new byte[]{}, 98), activities, appType);
    }

    /**
     * Returns null when loadPlugin reports failure. Otherwise it loads the policy class by a
     * decoded name through the plugin's class loader; newInstance needs an accessible no-argument
     * constructor. Exceptions go up to createClientSafely.
     */
    private ISdkClient createPluginClient(Context context, ResourceInfo info, int appType) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (!PluginLoader.loadPlugin(context, info)) {
            return null;
        }
        ClassLoader classLoader = PluginLoader.createClassLoader(context, info);

        Class clazz = Class.forName(ByteCodec.decode(new byte[]{}, 193), false, classLoader);
        IClientPolicy clientPolicy = (IClientPolicy) clazz.newInstance();
        degradeClient = clientPolicy.createDegradeClient(context);
        SparseArray<ActivityInfo> activities = SdkManager.getInstance().collectActivities(context);
        return clientPolicy.createClient(context, ByteCodec.decode(new byte[]{}, 118), activities, appType);
    }

    /**
     * get the degrade client created by the last client policy.
     */
    public ISdkClient getClient() {
        return degradeClient;
    }

    /**
     * Runs on the worker thread. The plugin route needs all three conditions: Helpers.isThirdApp
     * is true, the cached policy value equals a decoded constant, and SDK_INT is at least
     * adaptSdk.
     */
    private void loadClient(Context context, int appType) {
        boolean isPluginPolicy = TextUtils.equals(UpdateManager.getInstance().getCachedValue(ByteCodec.decode(new byte[]{}, 34), ByteCodec.decode(new byte[]{-3}, 204)), ByteCodec.decode(new byte[]{}, 218));
        // Minimum API level for the plugin, with Build.VERSION_CODES.M (23) as the fallback. For
        // example, with that value on API 22 the plugin route is skipped and errorCount stays 1.
        int adaptSdk = Helpers.stringToInt(UpdateManager.getInstance().getCachedValue(StringDecryptor.decryptString(new byte[]{}, 170), String.valueOf(Build.VERSION_CODES.M)), Build.VERSION_CODES.M);
        ISdkClient client = null;
        // 1: plugin not tried, 0: plugin client created, 2: plugin client failed
        int errorCount = 1;

        if (Helpers.isThirdApp() && isPluginPolicy && Build.VERSION.SDK_INT >= adaptSdk) {
            // An update check runs only when Helpers.isVivoMobile is false, and it finishes before
            // the resource info is read.
            if (!Helpers.isVivoMobile()) {
                ResourceManager.checkUpdate(context);
            }
            ResourceInfo info = PluginManager.getInstance(context).getResourceInfo();
            // Without resource info the plugin is not tried, no stability report is sent, and
            // errorCount keeps its initial value.
            if (info != null) {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 127), StringDecryptor.decryptString(new byte[]{}, 163) + info.key);
                client = createClientSafely(context, info, appType);
                errorCount = client == null ? 2 : 0;
                StabilityReporter.report(context, errorCount, info.key, 1);
            }
        }

        // Reached when the plugin route was skipped, found no resource info, or produced null.
        if (client == null) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 21), StringDecryptor.decryptString(new byte[]{}, 81));
            client = createDefaultClient(context, appType);
        }
        ClientReadyCallback readyCallback;
        // Taking and clearing the callback in one locked step keeps this path and the timeout from
        // both delivering a client.
        synchronized (this) {
            readyCallback = callback;
            callback = null;
        }
        if (readyCallback != null) { //在超时中没有执行并且执行到这里.
            readyCallback.onClientReady(client, errorCount);
        }
    }

    /**
     * Catches any Throwable, including linkage errors from plugin classes. It records the
     * Throwable with StabilityMonitor and returns a default client in its place.
     */
    private ISdkClient createClientSafely(Context context, ResourceInfo info, int appType) {
        try {
            return createPluginClient(context, info, appType);
        } catch (Throwable t) {
            StabilityMonitor.getInstance().recordException(t, false);
            return createDefaultClient(context, appType);
        }
    }

    /**
     * load the sdk implement.
     *
     * @param context  android context.
     * @param callback callback.
     */
    public void load(final Context context, ClientReadyCallback callback, final int appType) {
        // Replaces any callback still pending from an earlier load on this instance.
        this.callback = callback;
        final SafetyTask timeOut = new SafetyTask() {
            @Override
            public void doTask() {
                ClientReadyCallback readyCallback;
                synchronized (ClientLoader.this) {
                    readyCallback = ClientLoader.this.callback;
                    ClientLoader.this.callback = null;
                }
                if (readyCallback != null) {
                    // 3: loading timed out
                    readyCallback.onClientReady(createDefaultClient(context, appType), 3);
                }
            }
        };
        // If the worker has not finished after 5000 ms, the timeout delivers a default client with
        // code 3. When loadClient later reaches its locked step, it finds the callback cleared and
        // delivers nothing.
        ThreadUtils.runOnUiThread(5000L, timeOut);
        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                loadClient(context, appType);
                // The timeout is removed only after loadClient returns. If it already ran, removal
                // has no effect, and the lock has already kept the second delivery from happening.
                ThreadUtils.removeFromUiThread(timeOut);
            }
        });
    }


    public interface ClientReadyCallback {

        /**
         * clientReady.
         *
         * @param client raw client
         */
        void onClientReady(ISdkClient client, int errorCount);
    }
}
