package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;

import com.vivo.mobilead.model.VAdConfig;

/**
 * The ad SDK's state when it runs in the app itself rather than in the plug-in: the context and
 * configuration it was started with, and the switches the SDK's parts read.
 */
public class GalbeTecHelper {
    /** The version the plug-in layer reports for this SDK (see AdManager and PluginUpdater). */
    private static final int PLUGIN_VERSION = 6280;
    /** This class is the SDK run in the app itself; the plug-in brings its own. */
    private static final int SDK_MODE = 0;

    private static final GalbeTecHelper INSTANCE = new GalbeTecHelper();

    private volatile Context context;
    private volatile VAdConfig config;
    private volatile boolean initialized;
    private volatile boolean agreePrivacyStrategy;
    private volatile int loadType;

    private GalbeTecHelper() {
    }

    public static GalbeTecHelper from() {
        return INSTANCE;
    }

    public void applicationInit(Application application, VAdConfig config, VInitCallback callback) {
        this.context = application;
        this.config = config;
        // the anti-fraud reports' media id comes from the config (which holds no app id)
        com.vivo.mobilead.antifraud.VivoAntiFraud.option.setMediaId(getMediaId());
        // the SDK's parts that nothing else starts: caches, report queue and its flush, downloader
        com.vivo.mobilead.cache2.ResourceCache.getInstance().init(application);
        com.vivo.mobilead.cache.DatabaseManager.getInstance().init(application);
        ReportManager.getInstance().flushCachedReports();
        com.vivo.mobilead.download.DownloadUtils.initDownloader(application);
        this.initialized = true;
        if (callback != null) {
            callback.suceess();
        }
    }

    public Context getContext() {
        return context;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getMediaId() {
        VAdConfig c = config;
        return c == null ? null : c.getMediaId();
    }

    public int getPluginVersion() {
        return PLUGIN_VERSION;
    }

    public int getSdkMode() {
        return SDK_MODE;
    }

    /** Activity lifecycle reaches the ad listeners only once the SDK is started. */
    public boolean isLifecycleDispatchEnabled() {
        return initialized;
    }

    public void setAgreePrivacyStrategy(boolean agree) {
        this.agreePrivacyStrategy = agree;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }
}
