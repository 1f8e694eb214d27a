/*
 * Drives one load of a plugin for a subclass-specific parameter and result. load reports a start
 * event and resolves a context and class loader for the plugin. It then creates the plugin
 * application, calls the subclass's doLoad and reports failure or success with the elapsed time.
 * The class loader is built once per LoadedPlugin and cached on it, so later loads and subclasses
 * share it.
 */
package com.vivo.adloadsdk.loader;

import android.content.Context;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.activity.base.PluginContext;
import com.vivo.adloadsdk.datareporter.ReportHelper;
import com.vivo.adloadsdk.manager.PluginLoadManager;

import java.util.Arrays;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public abstract class BaseLoader<P, R> {
    /**
     * The cast holds as long as createClassLoader keeps returning a PluginClassLoader; subclasses
     * that skip the plugin context override this to return null.
     */
    public Context createContext(Context base, LoadedPlugin apk) {
        PluginContext pluginContext = new PluginContext();
        pluginContext.init(apk, base, (PluginClassLoader) this.createClassLoader(apk, base));
        return pluginContext;
    }

    public ClassLoader createClassLoader(LoadedPlugin plugin, Context context) {
        PluginClassLoader classLoader = plugin.classLoader;
        // The loader is created only on first use and cached on plugin.classLoader. Its parent is
        // the caller context's loader, and the plugin's libs become its allowed prefixes.
        if (classLoader == null) {
            classLoader = new PluginClassLoader(plugin.getDexPath(), plugin.dirPath, plugin.libPath, context.getClassLoader());
            String msg = StringDecryptor.decode(new byte[]{}, 55) + plugin.pkgName;
            AdLog.info(StringDecryptor.decode(new byte[]{}, 204), msg);
            if (plugin.libs != null) {
                classLoader.setAllowedPrefixes(Arrays.asList(plugin.libs));
            }

            plugin.classLoader = classLoader;
        }

        return classLoader;
    }

    public abstract R doLoad(Context context, LoadedPlugin plugin, String path, P param) throws LoadException;

    public R loadWithId(Context context, P param, int pluginId, String path) {
        // If the manager has no plugin for the id, load takes the null branch, reports a failure
        // and returns null.
        LoadedPlugin plugin = PluginLoadManager.getInstance().getPluginInfo(pluginId);
        return this.load(context, param, plugin, path);
    }

    public R load(Context context, P param, LoadedPlugin plugin, String path) {
        // Reporting uses status 0 for the start, -1 for a failure and 1 for a success, and it runs
        // before the null check, so a null plugin is reported too.
        ReportHelper.reportEvent(plugin, path, 0, 0L, this.getClass().getSimpleName(), null);
        long start = System.currentTimeMillis();
        if (plugin == null) {
            AdLog.warn(ByteCodec.decode(new byte[]{}, 87), ByteCodec.decode(new byte[]{}, 30) + path);
            Exception e = new Exception(StringDecryptor.decode(new byte[]{}, 230));
            ReportHelper.reportEvent(plugin, path, -1, 0L, this.getClass().getSimpleName(), e);
            return null;
        }
        // When createContext returns null, doLoad gets the caller's context and the loader from
        // createClassLoader; otherwise it gets the plugin context and that context's loader.
        Context pluginContext = this.createContext(context, plugin);
        ClassLoader classLoader = null;
        if (pluginContext == null) {
            classLoader = this.createClassLoader(plugin, context);
        } else {
            classLoader = pluginContext.getClassLoader();
            context = pluginContext;
        }
        // createPluginApp runs on every load, before doLoad, with the loader just resolved.
        PluginLoadManager.getInstance().createPluginApp(plugin, classLoader);
        R result = null;
        try {
            result = this.doLoad(context, plugin, path, param);
        } catch (LoadException e) {
            String msg = ByteCodec.decode(new byte[]{}, 202) + e;
            AdLog.warn(ByteCodec.decode(new byte[]{}, 52), msg);
            ReportHelper.reportEvent(plugin, path, -1, System.currentTimeMillis() - start, this.getClass().getSimpleName(), e);
        }

        // A null result, whether doLoad threw or returned null, gets no success event.
        if (result != null) {
            ReportHelper.reportEvent(plugin, path, 1, System.currentTimeMillis() - start, this.getClass().getSimpleName(), null);
        }
        String msg = ByteCodec.decode(new byte[]{}, 107) + result + StringDecryptor.decode(new byte[]{}, 100) + (System.currentTimeMillis() - start);
        AdLog.info(StringDecryptor.decode(new byte[]{}, 212), msg);
        return result;
    }

    public R loadDefault(Context context, P param, String path) {
        // Uses whichever plugin the manager marks as current, with the same null handling as
        // loadWithId.
        LoadedPlugin plugin = PluginLoadManager.getInstance().getCurrentPlugin();
        return this.load(context, param, plugin, path);
    }
}
