/*
 * Initializes the ad SDK once per process, either by driving an initializer inside a loaded plugin
 * through reflection or by calling the SDK directly, and reports each outcome. init2 first
 * prepares the plugin host in initLightApp, then wraps the caller's callback. On success the
 * wrapper marks the manager initialized and flushes queued plugin reports; on a failure in plugin
 * mode it falls back to direct initialization through initAdSdk. setPrivacyAgreed and startTimer
 * read the Application that init2 stores, so calling them earlier leaves that field null. The
 * initialized flag and the retry counter are shared by the callback, the event reporter and the
 * static accessors.
 */
package com.galbetec.adplugin;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.vivo.mobilead.utils.SafeVInitCallback;
import com.galbetec.PluginLoader;
import com.galbetec.PluginReporter;
import com.galbetec.PluginUpdater;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdManager {

    /**
     * Set true only by the success callback and cleared on failure; init2 reads it to skip repeat
     * setup, and the event reporter reads it to choose between sending and queueing.
     */
    private volatile boolean initialized;
    private long initTime;
    /**
     * Failed attempts so far; each failure is reported before the increment, so the first failure
     * reports 0 and a later success reports the total.
     */
    private int retryCount;
    private Application application;
    /**
     * Created lazily in startTimer; volatile so a thread that sees it non-null also sees the fully
     * built updater.
     */
    private volatile PluginUpdater timer;

    public static AdManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The JVM initializes this holder class only once, on the first get() call, so exactly one
     * AdManager is created without explicit locking.
     */
    public static class InstanceHolder {
        private static final AdManager INSTANCE = new AdManager();

        public static AdManager get() {
            return INSTANCE;
        }
    }

    /* ---------- 外部入口 ---------- */

    public Application getApplication() {
        return application;
    }

    /**
     * 初始化入口。
     *
     * @param application Application 实例
     * @param adConfig 广告配置
     * @param source 插件模式下非空时通过反射传给插件实例
     * @param flag 插件模式下通过反射传给插件实例的开关
     * @param cb 初始化回调
     */
    public void init2(final Application application, final VAdConfig adConfig,
                      final String source, boolean flag, final VInitCallback cb) {
        // Once a success has set the flag, later calls skip all setup and only report success to
        // the new callback, swallowing anything it throws. The flag is set only on success, so a
        // call made while an earlier init is still pending runs the full path again.
        if (initialized) {
            if (cb != null) {
                try {
                    cb.suceess();
                } catch (Throwable ignored) {
                }
            }
            return;
        }

        this.application = application;
        // Base for the elapsed time in each ready report; for example, a success 350 ms later
        // reports 350.
        initTime = System.currentTimeMillis();
        initLightApp(application);

        // Every init route below receives this wrapper rather than cb, so each outcome passes
        // through the reporting and fallback logic.
        final SafeVInitCallback wrappedCallback = new SafeVInitCallback(cb) {
            @Override
            public void failed(VivoAdError error) {
                initialized = false;
                PluginReporter.getInstance().reportReadyPlugin(application, false,
                        System.currentTimeMillis() - initTime, retryCount,
                        (error != null) ? error.toString() : StringDecryptor.decode(new byte[]{}, 151));
                retryCount++;
                // In plugin mode a failure retries once through initAdSdk with status -1 and this
                // same wrapper. initAdSdk turns plugin mode off, so if isPluginMode then answers
                // false, a second failure reaches the caller's callback instead of retrying again.
                if (PluginLoader.isPluginMode()) {
                    // 降级到非插件模式
                    initAdSdkOn(AdManager.this, application, adConfig, this, -1,
                            StringDecryptor.decode(new byte[]{}, 60));
                } else {
                    super.failed(error);
                }
            }

            @Override
            public void suceess() {
                // The caller is notified before the flag is set, so code in cb that calls
                // isInitialized still sees false.
                super.suceess();
                initialized = true;
                // Events queued by the reporter before init finished are flushed here; after the
                // flag flips, new events are sent straight away.
                PluginReporter.getInstance().flushPendingReports(application);
                PluginReporter.getInstance().reportReadyPlugin(application, true,
                        System.currentTimeMillis() - initTime, retryCount, null);
            }
        };

        if (PluginLoader.isPluginMode()) {
            try {
                // 通过反射加载插件中的类
                Class<?> clazz = LightApp.getInstance()
                        .loadPluginClass(application, StringDecryptor.decode(new byte[]{}, 98));
                // A missing plugin class switches this process to direct initialization.
                if (clazz == null) {
                    PluginLoader.setPluginModeEnabled(false);
                    initAdSdk(application, adConfig, wrappedCallback, -1, StringDecryptor.decode(new byte[]{}, 84));
                    return;
                }

                // 调用插件类的无参静态方法获取实例
                Method factoryMethod = clazz.getMethod(StringDecryptor.decode(new byte[]{}, 139));
                Object initInstance = factoryMethod.invoke(null);
                if (initInstance == null) {
                    VADLog.e(ByteCodec.decode(new byte[]{}, 43), StringDecryptor.decode(new byte[]{}, 71));
                    initAdSdk(application, adConfig, wrappedCallback, -1, ByteCodec.decode(new byte[]{}, 59));
                    return;
                }

                // 非空时传入 source
                if (!TextUtils.isEmpty(source)) {
                    ReflectUtils.invokeMethod(initInstance, ByteCodec.decode(new byte[]{}, 176),
                            new Class[]{String.class}, new Object[]{source});
                }

                // 传入开关参数
                ReflectUtils.invokeMethod(initInstance, StringDecryptor.decode(new byte[]{}, 237),
                        new Class[]{boolean.class}, new Object[]{flag});

                // 传入 Application、配置与回调
                ReflectUtils.invokeMethod(initInstance, ByteCodec.decode(new byte[]{}, 85),
                        new Class[]{Application.class, VAdConfig.class, VInitCallback.class},
                        new Object[]{application, adConfig, wrappedCallback});
            } catch (Exception e) {
                // Any reflection failure, such as a missing method or a factory that throws, ends
                // in direct init, with the exception message (possibly null) as the reported
                // source.
                VADLog.print(e);
                initAdSdk(application, adConfig, wrappedCallback, -1, e.getMessage());
            }
        } else {
            GalbeTecHelper.from().applicationInit(application, adConfig, wrappedCallback);
        }
    }

    /**
     * 设置隐私合规状态。
     * @param userAgree true 表示用户已同意隐私政策
     */
    public void setPrivacyAgreed(boolean userAgree) {
        // Before init2 has stored an Application this silently does nothing, so consent given
        // earlier is not forwarded.
        if (application == null) return;
        try {
            if (!PluginLoader.isPluginMode()) {
                GalbeTecHelper.from().setAgreePrivacyStrategy(userAgree);
                return;
            }
            Class<?> initClass = LightApp.getInstance()
                    .loadPluginClass(application, ByteCodec.decode(new byte[]{}, 252));
            // In plugin mode each missing piece returns silently, and any thrown error is only
            // logged.
            if (initClass == null) return;

            Object instance = initClass.getMethod(ByteCodec.decode(new byte[]{}, 162)).invoke(null);
            if (instance == null) return;

            ReflectUtils.invokeMethod(instance, StringDecryptor.decode(new byte[]{}, 50),
                    new Class[]{boolean.class}, new Object[]{userAgree});
        } catch (Throwable e) {
            VADLog.print(e);
        }
    }

    /**
     * 返回定时器记录的时间值，定时器未创建时返回 0。
     */
    public long getElapsedTime() {
        // Returns 0 until startTimer has created the updater.
        if (timer != null) {
            return timer.getLastQueryTime();
        }
        return 0;
    }

    /**
     * 按需创建定时器，并交给 PluginLoader 处理。
     */
    public void startTimer() {
        // Double-checked locking: the outer check avoids the lock once the updater exists, and the
        // inner check stops two threads from both creating one.
        if (timer == null) {
            synchronized (this) {
                if (timer == null) {
                    timer = new PluginUpdater(application);
                }
            }
        }
        // Runs on every call, not only when the updater is first created.
        PluginLoader.checkRemoteUpdate(timer);
    }

    /* ---------- 内部实现 ---------- */

    private void initLightApp(Application application) {
        LightApp.getInstance().setOpenSafetyCheck(true);
        LightApp.getInstance().init(application, new com.vivo.adloadsdk.datareporter.EventReporter() {
            @Override
            public int getHostId() { return 6280; }

            @Override
            public void report(String event, HashMap<String, String> params) {
                // Every event is logged, but only events equal to one decoded name go on to the
                // reporter; all others stop here.
                String message = event + StringDecryptor.decode(new byte[]{}, 81) + params;
                VADLog.d(StringDecryptor.decode(new byte[]{}, 130), message);
                if (TextUtils.equals(event, StringDecryptor.decode(new byte[]{}, 27))) {
                    // Before init succeeds the report is queued, and the success callback flushes
                    // it later.
                    if (isInitialized(AdManager.this)) {
                        PluginReporter.getInstance().sendPluginReport(application, event, params);
                    } else {
                        PluginReporter.getInstance().queueReport(event, params);
                    }
                }
            }
        });

        com.vivo.adloadsdk.manager.entity.PluginBuildInfo plugin = LightApp.getInstance().getReadyPlugin();
        if (plugin != null) {
            // Reports the ready plugin with an empty source and status 1; initialized is normally
            // still false here, because init2 gets this far only when it was not set.
            PluginReporter.getInstance().reportPluginResult(application, "", initTime, 1, initialized);
            // The plugin's application object is looked up by plugin id and handed to PluginLoader
            // only when it exists.
            PluginApplication app = LightApp.getInstance().getApplication(plugin.id);
            if (app != null) {
                PluginLoader.initPlugin(application, app);
            }
        }
    }

    private void initAdSdk(Application application, VAdConfig config, VInitCallback cb, int status, String source) {
        // Turning plugin mode off first is what lets the failure callback stop falling back; the
        // result report always passes true as its last argument.
        PluginLoader.setPluginModeEnabled(false);
        GalbeTecHelper.from().applicationInit(application, config, cb);
        PluginReporter.getInstance().reportPluginResult(application, source, initTime, status, true);
    }

    /* ---------- 静态访问方法 ---------- */

    public static void initAdSdkOn(AdManager mgr, Application app, VAdConfig cfg, VInitCallback cb, int status, String src) {
        mgr.initAdSdk(app, cfg, cb, status, src);
    }
    public static boolean isInitialized(AdManager mgr) { return mgr.initialized; }
    public static boolean setInitialized(AdManager mgr, boolean initialized) { return mgr.initialized = initialized; }
    public static long getInitTime(AdManager mgr) { return mgr.initTime; }
    public static int getRetryCount(AdManager mgr) { return mgr.retryCount; }
    /**
     * Post-increment: the count before the increment is returned, so a count of 2 becomes 3 but 2
     * is returned.
     */
    public static int incrementRetryCount(AdManager mgr) { return mgr.retryCount++; }
}
