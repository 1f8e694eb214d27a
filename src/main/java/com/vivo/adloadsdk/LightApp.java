/*
 * A process-wide singleton that first needs the application and event reporter through init.
 * checkRemoteUpdate chains an update query, a download and install, and tells the updater only
 * after install accepts the file. install checks the file, wraps it as a DownloadInfo2 entry,
 * hands it to PluginLoadManager and records it as the ready plugin. isPluginMode and
 * loadPluginClass then read the manager's current plugin.
 */
package com.vivo.adloadsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.datareporter.EventReporter;
import com.vivo.adloadsdk.loader.LoadedPlugin;
import com.vivo.adloadsdk.manager.PluginLoadManager;
import com.vivo.adloadsdk.manager.base.PluginUpdateSource;
import com.vivo.adloadsdk.manager.check.PluginDownloadCallback;
import com.vivo.adloadsdk.manager.check.UpdateQueryCallback;
import com.vivo.adloadsdk.manager.entity.DownloadInfo2;
import com.vivo.adloadsdk.manager.entity.PluginBuildInfo;
import com.vivo.adloadsdk.security.SignatureUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** The plugin host: keeps the app and its reporter, installs a downloaded plugin (after its safety check) and loads classes from it. */
public class LightApp {
    private static final String TAG = "LightApp";
    private static final LightApp INSTANCE = new LightApp();
    private Application application;
    private EventReporter reporter;
    private boolean openSafetyCheck;
    private ClassLoadInterceptor classLoadInterceptor;
    /**
     * Volatile, so the plugin recorded by install is visible to other threads that later call
     * isPluginMode or getReadyPlugin.
     */
    private volatile PluginBuildInfo readyPlugin;

    /** Decides whether a listed class may not be loaded from a plugin. */
    public interface ClassLoadInterceptor {
        boolean intercept(String className, int flag);
    }

    public static LightApp getInstance() {
        return INSTANCE;
    }

    /**
     * When this is off, install only requires the path to name an existing file; when it is on,
     * the md5 and signature checks run as well.
     */
    public void setOpenSafetyCheck(boolean open) {
        this.openSafetyCheck = open;
    }

    /**
     * Must be called before checkRemoteUpdate or install, since install refuses to run while
     * application is null and the download is given this application.
     */
    public void init(Application application, EventReporter reporter) {
        this.application = application;
        this.reporter = reporter;
    }

    public Context getContext() {
        return application;
    }

    public EventReporter getReporter() {
        return reporter;
    }

    public ClassLoadInterceptor getClassLoadInterceptor() {
        return classLoadInterceptor;
    }

    public PluginBuildInfo getReadyPlugin() {
        return readyPlugin;
    }

    public PluginApplication getApplication(int id) {
        return PluginLoadManager.getInstance().getApplication(id);
    }

    public boolean isPluginMode() {
        // Needs both a plugin installed through this class and a current plugin in
        // PluginLoadManager; either one alone yields false.
        return readyPlugin != null && PluginLoadManager.getInstance().getCurrentPlugin() != null;
    }

    /** Loads a class of the current plugin, or null when there is none or it lacks the class. */
    public Class<?> loadPluginClass(Context context, String className) {
        LoadedPlugin plugin = PluginLoadManager.getInstance().getCurrentPlugin();
        if (plugin == null || plugin.classLoader == null || TextUtils.isEmpty(className)) {
            return null;
        }
        // Throwable is caught, so a missing class and a linkage error both end in a logged warning
        // and a null result.
        try {
            return plugin.classLoader.loadClass(className);
        } catch (Throwable t) {
            AdLog.warn(TAG, "no plugin class " + className, t);
            return null;
        }
    }

    /** Asks the updater for a newer plugin, downloads it and installs it. */
    public void checkRemoteUpdate(final PluginUpdateSource updater) {
        updater.queryUpdate(0, new UpdateQueryCallback() {
            @Override
            public void onFailure(String msg, int code) {
                // A failed query is only logged, and there is no retry here.
                AdLog.warn(TAG, "update query failed: " + code + " " + msg);
            }

            @Override
            public void onSuccess(PluginBuildInfo info) {
                updater.download(application, info, new PluginDownloadCallback() {
                    @Override
                    public void onDownloadStart(long start, long total) {
                    }

                    @Override
                    public void onProgressUpdate(int percent) {
                    }

                    @Override
                    public void onDownloadComplete(PluginBuildInfo done) {
                        // updater.onInstalled runs only when install accepts the file; when
                        // install refuses it, the updater hears nothing.
                        if (install(done)) {
                            updater.onInstalled(done);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Download errors are only logged, and progress and pause events are
                        // ignored.
                        AdLog.warn(TAG, "download failed: " + code + " " + msg);
                    }

                    @Override
                    public void onPaused() {
                    }
                });
            }
        });
    }

    /** Makes a downloaded plugin the current one; with the safety check on, its file must match its md5 and pass its signature check. */
    boolean install(PluginBuildInfo info) {
        if (application == null || info == null || TextUtils.isEmpty(info.path)) {
            return false;
        }
        File file = new File(info.path);
        // With the safety check on, an md5 mismatch skips the signature check through
        // short-circuit evaluation.
        if (!file.isFile() || (openSafetyCheck && (!TextUtils.equals(md5(file), info.md5) || !signed(file)))) {
            AdLog.warn(TAG, "plugin file refused: " + info.path);
            return false;
        }
        DownloadInfo2 entry = new DownloadInfo2();
        entry.code = info.id;
        // The entry's url holds the local file path rather than a download address, and the entry
        // is marked finished and enabled.
        entry.url = file.getPath();
        entry.size = info.size;
        entry.md5 = info.md5;
        entry.enabled = true;
        entry.finished = true;
        PluginLoadManager.getInstance().addPlugin(new LoadedPlugin(application, entry));
        // Set only after the plugin has been handed to the manager.
        readyPlugin = info;
        return true;
    }

    /** The update answer carries no signature, so the file is verified against an empty one; any exception refuses it. */
    private static boolean signed(File file) {
        try {
            return SignatureUtils.verify(SignatureUtils.readFile(file), "");
        } catch (Exception e) {
            AdLog.warn(TAG, "plugin signature check failed", e);
            return false;
        }
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading in 8192-byte chunks means the whole file is never held in memory.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lower-case hex digits, so 0x0a gives "0a" and a 16-byte
                // digest gives 32 characters. The expected md5 must use the same lower-case form
                // to match in install.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any read or digest failure returns null instead of throwing.
            return null;
        }
    }
}
