/*
 * Process-wide registry of plugin parameters keyed by SDK id, plus a map from package name to the
 * SDK id registered for it. init must run before register, because register reads the stored
 * context to compare package names. getPluginByPackage resolves a package in two steps through
 * both maps.
 */
package com.vivo.sdkplugin.meta;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PluginRegistry {
    private static PluginRegistry sInstance;
    private Context context;
    private String currentPackage;
    private HashMap<String, String> packageToPlugin = new HashMap<>();
    private HashMap<String, RequestParams> plugins = new HashMap<>();

    private PluginRegistry() {
    }

    public static synchronized PluginRegistry getInstance() {
        PluginRegistry pluginRegistry;
        synchronized (PluginRegistry.class) {
            if (sInstance == null) {
                sInstance = new PluginRegistry();
            }
            pluginRegistry = sInstance;
        }
        return pluginRegistry;
    }

    public RequestParams getPlugin(String id) {
        return this.plugins.get(id);
    }

    public void setCurrentPackage(String packageName) {
        this.currentPackage = packageName;
    }

    public String getCurrentPackage() {
        return this.currentPackage;
    }

    /**
     * Only the first call takes effect, and the application context of that context is stored.
     */
    public void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
    }

    public void register(String packageName, RequestParams requestParams, RequestParams extraParams) {
        String message = ByteCodec.decode(new byte[]{}, 216) + packageName + ByteCodec.decode(new byte[]{}, 37)
                + this.context.getPackageName();
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 203), message);
        // Registers only when packageName is this app's own package; other packages are logged and
        // ignored. An entry whose SDK id is already present is replaced.
        if (this.context.getPackageName().equals(packageName)) {
            synchronized (this.plugins) {
                this.plugins.put(requestParams.getSdkId(), requestParams);
                if (extraParams != null) {
                    this.plugins.put(extraParams.getSdkId(), extraParams);
                }
            }
            // Only the main params' SDK id is mapped, so extraParams can be reached by getPlugin
            // but not by getPluginByPackage.
            this.packageToPlugin.put(packageName, requestParams.getSdkId());
        }
    }

    public void unregister(String packageName, int flags) {
        // Drops only the package mapping; entries in plugins stay, so getPlugin still returns
        // them.
        this.packageToPlugin.remove(packageName);
    }

    public RequestParams getPluginByPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName) && this.packageToPlugin.size() > 0) {
            String pluginKey = this.packageToPlugin.get(packageName);
            if (TextUtils.isEmpty(pluginKey)) {
                return null;
            }
            return this.plugins.get(pluginKey);
        }
        return null;
    }
}
