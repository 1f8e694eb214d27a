package com.vivo.unionsdk.module.resource;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers the client plugin that was last installed and loaded. */
public class PluginManager {
    private static PluginManager instance;
    private final SharedPreferences prefs;

    private PluginManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_plugin", Context.MODE_PRIVATE);
    }

    public static synchronized PluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new PluginManager(context);
        }
        return instance;
    }

    public void register(ResourceInfo info) {
        prefs.edit().putString("plugin", ResourceInfo.toJson(info)).apply();
    }

    /** The registered plugin, or null. */
    public ResourceInfo getLocalInfo() {
        String json = prefs.getString("plugin", null);
        return json == null ? null : ResourceInfo.fromJson(json);
    }

    /** The registered plugin when it is enabled, or null. */
    public ResourceInfo getResourceInfo() {
        ResourceInfo info = getLocalInfo();
        return info != null && info.enabled ? info : null;
    }

    /** Whether the registered plugin is the one whose archive digest is packageName. */
    public boolean isInstalled(String packageName) {
        ResourceInfo info = getLocalInfo();
        return info != null && packageName != null && packageName.equals(info.packageName);
    }
}
