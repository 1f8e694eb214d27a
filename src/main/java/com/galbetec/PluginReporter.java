/*
 * Builds string maps describing plugin downloads, plugin loading and plugin results, and hands
 * them to a plugin interface created through PluginLoader, either at once or after holding them in
 * a per-event map. reportDownload sends through sendReport, which takes its application from
 * AdManager. reportReadyPlugin and reportPluginResult choose between sendPluginReport and
 * queueReport, and flushPendingReports later sends the held maps and clears them. Each sending
 * method swallows exceptions and drops the report when no application or plugin interface is
 * available. The held map is a plain HashMap with no locking.
 */
package com.galbetec;

import android.app.Application;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.manager.entity.PluginBuildInfo;
import com.vivo.mobilead.bridge.PluginInterface;
import com.galbetec.adplugin.AdManager;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

/** 插件上报助手，负责插件相关事件的上报。
 *  部分上报会先暂存，之后再统一发送 */
public class PluginReporter {

    /**
     * Volatile, so that a thread which sees a non-null instance in the double-checked lookup also
     * sees a fully built object.
     */
    public volatile static PluginReporter instance;
    /**
     * Held reports keyed by event key; queuing the same key again replaces the earlier map, so
     * only the latest report for each event waits for flushPendingReports.
     */
    public HashMap<String, HashMap<String, String>> reportMap = new HashMap<>();

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both passed the first check from building two instances.
     */
    public static PluginReporter getInstance() {
        if (instance == null) {
            synchronized (PluginReporter.class) {
                if (instance == null) {
                    instance = new PluginReporter();
                }
            }
        }
        return instance;
    }

    /** 通过插件接口直接发送通用上报 */
    public void sendReport(Map<String, String> data) {
        try {
            Application application = AdManager.getInstance().getApplication();
            // The report is dropped here with no retry and is not queued.
            if (application == null) return;
            PluginInterface pluginInterface = (PluginInterface) PluginLoader.createPluginInstance(application);
            if (pluginInterface == null) return;
            // Uses the single-argument reportPlugin with no event key, unlike the other sending
            // paths.
            pluginInterface.reportPlugin(data);
        } catch (Exception e) {
        }
    }

    /** 上报下载结果（成功/失败），失败时附带错误信息 */
    public void reportDownload(String featureId, String version, String size, int status, String errMsg, String channel, boolean newOk) {
        Map<String, String> data = new HashMap<>();
        data.put(StringDecryptor.decryptString(new byte[]{}, 14), featureId);
        data.put(StringDecryptor.decryptString(new byte[]{}, 97), version);
        data.put(StringDecryptor.decryptString(new byte[]{}, 225), size);
        data.put(ByteCodec.decode(new byte[]{}, 131), ByteCodec.decode(new byte[]{}, 236));
        // Status is stored as its decimal string, and each key holds one value.
        data.put(StringDecryptor.decryptString(new byte[]{}, 85), String.valueOf(status));
        // The error message is attached only when status is 0; PluginUpdater passes 0 from onError
        // and 1 from onDownloadComplete.
        if (status == 0) {
            data.put(StringDecryptor.decryptString(new byte[]{}, 204), errMsg);
        }
        // String.valueOf turns a null channel into the text "null" rather than storing null.
        data.put(ByteCodec.decode(new byte[]{}, 36), String.valueOf(channel));
        // newOk picks one of two fixed decoded values; PluginUpdater passes whether the target
        // file already existed before the download started.
        data.put(StringDecryptor.decryptString(new byte[]{}, 170), newOk ? StringDecryptor.decryptString(new byte[]{48, 65, 61, 61, 10}, 225) : StringDecryptor.decryptString(new byte[]{68, 81, 61, 61, 10}, 61));

        getInstance().sendReport(data);
    }

    /** 上报当前就绪插件的信息及加载状态；失败且处于插件模式时先暂存 */
    public void reportReadyPlugin(Application app, boolean ready, long duration, int loadMode, String msg) {
        HashMap<String, String> data = new HashMap<>();
        // With no ready plugin, id, version and size are left out, but load mode, ready state and
        // duration are still reported.
        PluginBuildInfo plugin = LightApp.getInstance().getReadyPlugin();
        if (plugin != null) {
            data.put(ByteCodec.decode(new byte[]{}, 73), String.valueOf(plugin.id));
            data.put(ByteCodec.decode(new byte[]{}, 213), String.valueOf(plugin.version));
            data.put(ByteCodec.decode(new byte[]{}, 129), String.valueOf(plugin.size));
        }
        data.put(ByteCodec.decode(new byte[]{}, 25), String.valueOf(loadMode));
        data.put(ByteCodec.decode(new byte[]{}, 56), ready ? StringDecryptor.decryptString(new byte[]{72, 81, 61, 61, 10}, 44) : StringDecryptor.decryptString(new byte[]{51, 103, 61, 61, 10}, 238));
        data.put(StringDecryptor.decryptString(new byte[]{}, 200), String.valueOf(duration));
        if (!ready) {
            data.put(StringDecryptor.decryptString(new byte[]{}, 53), msg);
        }

        // Only a failed load while PluginLoader reports plugin mode is held for later; for example
        // ready=false in plugin mode is queued, while ready=false outside plugin mode, or any
        // ready=true, is sent now under a different event key.
        if (!ready && PluginLoader.isPluginMode()) {
            getInstance().queueReport(StringDecryptor.decryptString(new byte[]{}, 34), data);
        } else {
            getInstance().sendPluginReport(app, StringDecryptor.decryptString(new byte[]{}, 126), data);
        }
    }

    /** 刷新暂存的上报列表，将缓存的上报逐条发送后清空 */
    public void flushPendingReports(Application app) {
        try {
            // An empty map returns at once without creating a plugin interface.
            if (!reportMap.isEmpty()) {
                PluginInterface pluginInterface = (PluginInterface) PluginLoader.createPluginInstance(app);
                for (String key : reportMap.keySet()) {
                    // When no interface can be created nothing is sent, yet the clear below still
                    // runs, so the held reports are discarded.
                    if (pluginInterface != null) {
                        pluginInterface.reportPlugin(key, reportMap.get(key));
                    }
                }
                // Clearing after the loop means an exception while sending skips the clear and
                // leaves every held report for a later flush.
                reportMap.clear();
            }
        } catch (Exception e) {
        }
    }

    /** 向插件发送上报数据，插件不可用时不发送 */
    public void sendPluginReport(Application app, String eventKey, HashMap<String, String> data) {
        try {
            // Asks PluginLoader for an interface on every call; a null result silently drops the
            // report.
            PluginInterface pluginInterface = (PluginInterface) PluginLoader.createPluginInstance(app);
            if (pluginInterface != null) {
                pluginInterface.reportPlugin(eventKey, data);
            }
        } catch (Exception e) {
        }
    }

    /** 将上报数据缓存，待之后统一发送 */
    public void queueReport(String eventKey, HashMap<String, String> data) {
        reportMap.put(eventKey, data);
    }

    /** 上报插件信息和自 startTime 起的耗时，按 usePlugin 直接发送或暂存 */
    public void reportPluginResult(Application app, String errMsg, long startTime, int excType, boolean usePlugin) {
        HashMap<String, String> data = new HashMap<>();
        PluginBuildInfo plugin = LightApp.getInstance().getReadyPlugin();
        if (plugin != null) {
            data.put(ByteCodec.decode(new byte[]{}, 223), String.valueOf(plugin.id));
            data.put(StringDecryptor.decryptString(new byte[]{}, 181), String.valueOf(plugin.version));
            data.put(ByteCodec.decode(new byte[]{}, 23), String.valueOf(plugin.size));
            data.put(ByteCodec.decode(new byte[]{}, 78), String.valueOf(plugin.channel));
        }
        // The error message is added only for excType -1.
        if (excType == -1) {
            data.put(StringDecryptor.decryptString(new byte[]{}, 225), errMsg);
        }
        // Elapsed milliseconds, so startTime must come from currentTimeMillis; startTime 1000 and
        // now 1250 give "250".
        data.put(ByteCodec.decode(new byte[]{}, 127), String.valueOf(System.currentTimeMillis() - startTime));
        data.put(ByteCodec.decode(new byte[]{}, 26), String.valueOf(excType));

        // usePlugin true sends now; false holds the report until flushPendingReports runs.
        if (usePlugin) {
            getInstance().sendPluginReport(app, ByteCodec.decode(new byte[]{}, 6), data);
        } else {
            getInstance().queueReport(StringDecryptor.decryptString(new byte[]{}, 63), data);
        }
    }
}
