/*
 * Singleton that drives SDK startup. initSdk stores the configuration and creates a proxy
 * ISdkClient whose calls are queued into an InitDispatcher. It may install a process-wide hostname
 * verifier, then starts a ClientLoader whose ClientLoadListener writes the loaded client back
 * through the static setters. initClient later hands the inited client, the config map and the
 * callbacks to that dispatcher, so it only has a client to pass once loading has reported ready.
 * The static accessors taking an instance let collaborators such as ClientLoadListener reach its
 * private state.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.login.SdkInitializer2;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import com.vivo.unionsdk.m.b.dispatch.InitDispatcher;
import com.vivo.unionsdk.m.b.dispatch.ReflectiveCall;
import com.vivo.unionsdk.lifecycle.collect.ActivityCollector;
import com.vivo.unionsdk.bootstrap.SdkBootstrap;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.config.UpdateManager;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.security.SdkHostnameVerifier;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * Class is a manager for initializing and loading the SDK client.
 * It handles various initialization processes such as setting up the application context,
 * configuring the SDK internally, and managing proxy clients for SDK interactions.
 * <p>
 * Key responsibilities include:
 * <ul>
 *   <li>Managing SDK initialization and configuration.</li>
 *   <li>Creating and managing dynamic proxies for SDK interface calls.</li>
 *   <li>Setting up the default hostname verifier.</li>
 * </ul>
 */
public class SdkManager {

    /**
     * Set in initSdk; it stays null before then, and the proxy passes it to MiitIds for secure
     * method names.
     */
    private Context appContext;
    /**
     * Set by ClientLoadListener once loading finishes; while it is null, getClassLoader uses this
     * class's loader and the proxy logs a warning on each call.
     */
    private ISdkClient sdkClient;
    /**
     * Created lazily by getProxyClient and never replaced, so every caller shares one proxy.
     */
    private ISdkClient proxyClient;
    /**
     * Set from the loader in ClientLoadListener; initClient passes whatever is here, which is
     * still null if loading has not reported ready.
     */
    private ISdkClient initedClient;
    private SdkInitCallback initCallback;
    /**
     * Defaults to 1 until initSdk copies the configured app type; the proxy reuses it when it
     * forces the privacy flag.
     */
    private int appType = 1;

    /**
     * Base verifier that the custom verifier from applyHostnameWhitelist delegates to for hosts
     * that are not listed.
     */
    private final HostnameVerifier hostnameVerifier = new SdkHostnameVerifier(false);

    private final Map<String, String> configMap = new HashMap<>();
    private final InitDispatcher initHelper = new InitDispatcher();

    /**
     * Set to null by collectActivities, which makes that collection one-shot and makes later
     * initSdk calls skip registration.
     */
    private ActivityCollector activityCollector = new ActivityCollector();

    public static HostnameVerifier getHostnameVerifier(SdkManager m) { return m.hostnameVerifier; }

    public static Context getAppContext(SdkManager m) { return m.appContext; }

    public static ISdkClient getSdkClient(SdkManager m) { return m.sdkClient; }

    public static SdkInitCallback getInitCallback(SdkManager m) { return m.initCallback; }

    public static InitDispatcher getInitHelper(SdkManager m) { return m.initHelper; }

    public static Map getConfigMap(SdkManager m) { return m.configMap; }

    public static int getAppType(SdkManager m) { return m.appType; }

    private SdkManager() {
    }

    /**
     * Method names whose repeated calls may be dropped by the proxy; filled once in the static
     * block.
     */
    private static final Set<String> interceptedMethods = new HashSet<>();
    private static final Set<String> secureMethods = new HashSet<>();

    static {
        interceptedMethods.add(ByteCodec.decode(new byte[]{}, 150));
        interceptedMethods.add(StringDecryptor.decryptString(new byte[]{}, 156));
        interceptedMethods.add(ByteCodec.decode(new byte[]{}, 16));

        // Copying the intercepted names first makes every intercepted method also a secure method,
        // so it triggers the device-id call as well.
        secureMethods.addAll(interceptedMethods);
        secureMethods.add(StringDecryptor.decryptString(new byte[]{}, 132));
        secureMethods.add(StringDecryptor.decryptString(new byte[]{}, 81));
        secureMethods.add(StringDecryptor.decryptString(new byte[]{}, 89));
    }

    public static Set getInterceptedMethods() { return interceptedMethods; }

    public static Set getSecureMethods() { return secureMethods; }

    /**
     * The setters return the assigned value so they can be used inside expressions.
     */
    public static ISdkClient setInitedClient(SdkManager m, ISdkClient initedClient) {
        return m.initedClient = initedClient;
    }

    public static ISdkClient setSdkClient(SdkManager m, ISdkClient sdkClient) {
        return m.sdkClient = sdkClient;
    }

    public static SdkManager getInstance() { return SingletonHolder.getInstance(); }


    /**
     * The first call builds the proxy, and later calls return that same instance.
     */
    public ISdkClient getProxyClient() {
        if (proxyClient == null) {
            proxyClient = createProxyClient();
        }
        return proxyClient;
    }

    /**
     * Once a client is loaded, its own class loader is returned, which may be a dynamically loaded
     * one, instead of the loader of this class.
     */
    public ClassLoader getClassLoader() {
        if (sdkClient == null) {
            return SdkManager.class.getClassLoader();
        }
        return sdkClient.getClass().getClassLoader();
    }

    /**
     * A default verifier is installed only when the cached server-check value differs from a fixed
     * constant and the cached update value contains this package name. Otherwise the platform
     * default is left untouched, and any exception while reading the cache is logged without
     * changing it.
     */
    private void applyHostnameWhitelist(Context context) {
        try {
            final String serverCheck = UpdateManager.getInstance().getCachedValue(ByteCodec.decode(new byte[] {}, 248), ByteCodec.decode(new byte[] {}, 228));
            if (!TextUtils.equals(serverCheck, StringDecryptor.decryptString(new byte[] {}, 45))) {
                final String sdkUpdate = UpdateManager.getInstance().getCachedValue(StringDecryptor.decryptString(new byte[] {}, 65), "");
                // contains is a substring test, so a package name also matches when it appears
                // inside a longer listed name.
                if (sdkUpdate.contains(context.getPackageName())) {
                    final String whitelist = UpdateManager.getInstance().getCachedValue(StringDecryptor.decryptString(new byte[] {}, 19), "");
                    HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Listed hosts are rejected outright
                            if (!TextUtils.isEmpty(whitelist) && whitelist.contains(hostname)) {
                                LOG.e(ByteCodec.decode(new byte[] {}, 70), ByteCodec.decode(new byte[] {}, 213));
                                return false;
                            }
                            try {
                                return getHostnameVerifier(SdkManager.this).verify(hostname, session);
                            } catch (Exception e) {
                                return false;
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[] {}, 86), ByteCodec.decode(new byte[] {}, 39), e);
        }
    }

    /**
     * The order matters: UpdateManager is initialized before applyHostnameWhitelist reads its
     * cache, and the proxy exists before loading starts so calls can be queued.
     * totalDurationMillis covers only the time until loader.load returns.
     */
    public void initSdk(final Context context, String appId, VivoConfigInfo vivoConfigInfo) {
        SdkBootstrap.verifyClientInterfaces();
        UpdateManager.getInstance().init(context);
        final StabilityReporter.StabilityRecord record = new StabilityReporter.StabilityRecord();
        final long totalBegin = System.currentTimeMillis();

        // The application context is kept rather than the given context, so the singleton does not
        // hold an Activity.
        appContext = context.getApplicationContext();
        StabilityMonitor.getInstance().start(context);
        // Null once collectActivities has run, in which case activity registration is skipped.
        if (activityCollector != null) {
            activityCollector.register(context);
        }
        vivoConfigInfo.appendToMap(configMap);
        // The app type is read from the config both here and when configuring SdkInitializer2, so
        // both see the same value.
        appType = vivoConfigInfo.getAppType();
        SdkInitializer2.getInstance().configure(vivoConfigInfo.isPassPrivacy(), vivoConfigInfo.getAppType());
        getProxyClient();
        applyHostnameWhitelist(context);
        final ClientLoader loader = new ClientLoader();
        ClientLoader.ClientReadyCallback callback = new ClientLoadListener(this, loader, record, totalBegin, context, appId, vivoConfigInfo);
        loader.load(context, callback, vivoConfigInfo.getAppType());
        record.totalDurationMillis = System.currentTimeMillis() - totalBegin;
    }

    public void setInitCallback(SdkInitCallback callback) {
        initCallback = callback;
    }

    public void putConfig(String key, String value) {
        configMap.put(key, value);
    }

    /**
     * Adds the config to the map again, then dispatches with a callback that only logs, together
     * with the caller's own init callback from the config.
     */
    public void initClient(Context context, String appId, VivoConfigInfo vivoConfigInfo) {
        vivoConfigInfo.appendToMap(configMap);
        initHelper.init(initedClient, context, appId, configMap, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(StringDecryptor.decryptString(new byte[] {}, 206), ByteCodec.decode(new byte[] {}, 234));
            }
        }, vivoConfigInfo.getInitCallback());
    }

    /**
     * Builds the report parameters; one value is chosen by whether appId equals a fixed constant,
     * and the map is sent along with device information.
     */
    public void reportInit(Context context, String appId, String sdkVersion) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put(ByteCodec.decode(new byte[] {}, 148), ByteCodec.decode(new byte[] {}, 127));
        requestParams.put(ByteCodec.decode(new byte[] {}, 187), appId);
        requestParams.put(StringDecryptor.decryptString(new byte[] {}, 126), sdkVersion);
        requestParams.put(ByteCodec.decode(new byte[] {}, 163), TextUtils.equals(StringDecryptor.decryptString(new byte[] {}, 218), appId) ? ByteCodec.decode(new byte[] {}, 50) : ByteCodec.decode(new byte[] {}, 185));
    ReportSender.reportWithDeviceInfo(requestParams, context);
    }
    
    /**
     * Every proxied call returns null to its caller; the real work is deferred by queuing a
     * ReflectiveCall in the InitDispatcher.
     */
    private ISdkClient createProxyClient() {
        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override
            public Object invoke(final Object proxy, final Method method, final Object[] args) {
                // Drop repeated calls that the interceptor rejects
                if (interceptedMethods.contains(method.getName()) && DoubleCallInterceptor.intercept(method.toGenericString())) {
                    LOG.e(StringDecryptor.decryptString(new byte[] {}, 107), ByteCodec.decode(new byte[] {}, 11) + method.toGenericString());
                    return null;
                }
                LOG.d(StringDecryptor.decryptString(new byte[] {}, 216), ByteCodec.decode(new byte[] {}, 87) + method.toGenericString() + ByteCodec.decode(new byte[] {}, 214) + Helpers.isDynamicEnv());

                String methodName = method.getName();
                // One specific method name forces the privacy flag to true, using the app type
                // stored by initSdk.
                if (TextUtils.equals(ByteCodec.decode(new byte[] {}, 247), methodName)) {
                    SdkInitializer2.getInstance().configure(true, appType);
                }
                if (secureMethods.contains(method.getName())) {
                    MiitIds.getDeviceAvalidIds(appContext);
                }
                // Calls are queued whether or not the real client is loaded; a missing client only
                // causes the warning below.
                ReflectiveCall invokeTask = new ReflectiveCall(method, args);
                initHelper.enqueue(invokeTask);
                if (sdkClient == null) {
                    LOG.w(ByteCodec.decode(new byte[] {}, 1), ByteCodec.decode(new byte[] {}, 197) + method.toGenericString());
                }
                return null;
            }
        };
        Class<?>[] interfaces = new Class[]{ISdkClient.class};
        // The proxy is defined in SdkManager's own class loader and implements only ISdkClient.
        return (ISdkClient) Proxy.newProxyInstance(SdkManager.class.getClassLoader(), interfaces, invocationHandler);
    }

    /**
     * Unregisters the collector, returns what it gathered and discards it, so any later call
     * returns an empty SparseArray.
     */
    public SparseArray<ActivityInfo> collectActivities(final Context context) {
        if (activityCollector == null) {
            return new SparseArray<>();
        }
        activityCollector.unregister(context);
        SparseArray<ActivityInfo> activities = activityCollector.getActivities();
        activityCollector = null;
        return activities;
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * call to getInstance.
     */
    public static class SingletonHolder {
        private static final SdkManager INSTANCE = new SdkManager();

        public static SdkManager getInstance() { return INSTANCE; }
    }
}
