package com.vivo.adloadsdk.activity;

import android.content.Context;
import android.content.ContextWrapper;

import com.vivo.adloadsdk.loader.LoadedPlugin;

/** The application object of a loaded plugin: the host application seen through the plugin's class loader. */
public class PluginApplication extends ContextWrapper {
    private final LoadedPlugin plugin;
    private final ClassLoader classLoader;

    public PluginApplication(Context base, LoadedPlugin plugin, ClassLoader classLoader) {
        super(base);
        this.plugin = plugin;
        this.classLoader = classLoader;
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
