package com.vivo.adloadsdk.activity.base;

import android.content.Context;
import android.content.ContextWrapper;

import com.vivo.adloadsdk.loader.LoadedPlugin;
import com.vivo.adloadsdk.loader.PluginClassLoader;

/** The host context as a plugin sees it: its classes come from the plugin's class loader. */
public class PluginContext extends ContextWrapper {
    private ClassLoader classLoader;

    public PluginContext() {
        super(null);
    }

    public void init(LoadedPlugin plugin, Context base, PluginClassLoader classLoader) {
        this.classLoader = classLoader;
        attachBaseContext(base);
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader != null ? classLoader : super.getClassLoader();
    }
}
