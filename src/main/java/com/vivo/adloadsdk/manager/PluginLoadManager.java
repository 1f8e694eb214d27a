/*
 * Keeps one shared registry of loaded plugins and their application objects, in two concurrent
 * maps keyed by plugin code, plus a volatile pointer to the current plugin. addPlugin registers a
 * plugin and makes it current. removeRecord drops both map entries and clears the pointer when the
 * codes match. deleteApp does the same and then deletes the archive file named by the entry's url.
 * createPluginApp builds an application object for a code that has none yet, and only once the
 * host context is set.
 */
package com.vivo.adloadsdk.manager;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.loader.LoadedPlugin;
import com.vivo.adloadsdk.manager.entity.DownloadInfo2;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The installed plugins by code, the current one, and each plugin's application object. */
public class PluginLoadManager {
    private static final PluginLoadManager INSTANCE = new PluginLoadManager();
    private final Map<Integer, LoadedPlugin> plugins = new ConcurrentHashMap<>();
    private final Map<Integer, PluginApplication> apps = new ConcurrentHashMap<>();
    private volatile LoadedPlugin currentPlugin;

    public static PluginLoadManager getInstance() {
        return INSTANCE;
    }

    /** Makes the plugin known and current. */
    public void addPlugin(LoadedPlugin plugin) {
        // A plugin with a code already present replaces the old one, and the last plugin added is
        // current even while earlier ones stay registered.
        plugins.put(plugin.code, plugin);
        currentPlugin = plugin;
    }

    public LoadedPlugin getPluginInfo(int code) {
        return plugins.get(code);
    }

    public LoadedPlugin getCurrentPlugin() {
        return currentPlugin;
    }

    /** The archive that the current plugin was installed from. */
    public DownloadInfo2 getCurrentApp() {
        // Returns the same object as getCurrentPlugin, typed as its DownloadInfo2 view; it is null
        // when nothing is current.
        return currentPlugin;
    }

    public void removeRecord(DownloadInfo2 entry) {
        if (entry == null) {
            return;
        }
        plugins.remove(entry.code);
        apps.remove(entry.code);
        // The match is by code, not identity, so a separately built entry with the same code still
        // clears the current plugin.
        if (currentPlugin != null && currentPlugin.code == entry.code) {
            currentPlugin = null;
        }
    }

    /** Forgets the plugin and deletes its archive. */
    public void deleteApp(DownloadInfo2 entry) {
        removeRecord(entry);
        if (entry != null && entry.url != null) {
            // Only the file at url is deleted, and the result of delete is ignored; the plugin
            // folder from StorageDirs is left as it is.
            new File(entry.url).delete();
        }
    }

    public void createPluginApp(LoadedPlugin plugin, ClassLoader classLoader) {
        // With no context yet, nothing is stored, so a later call can still create the
        // application.
        if (plugin == null || apps.containsKey(plugin.code) || LightApp.getInstance().getContext() == null) {
            return;
        }
        apps.put(plugin.code, new PluginApplication(LightApp.getInstance().getContext(), plugin, classLoader));
    }

    public PluginApplication getApplication(int code) {
        return apps.get(code);
    }
}
