/*
 * Answers plugin update checks and downloads by delegating to a plugin interface obtained lazily
 * from PluginLoader. queryUpdate is synchronized and guarded by the querying flag, so a new
 * request is ignored while one is outstanding; the flag is reset on failure, success and
 * exception. A successful answer is parsed into PluginBuildInfo, whose next check time is kept in
 * lastQueryTime. download reuses the interface cached by queryUpdate, so it returns null unless a
 * query has created it, and it forwards download events to the caller while reporting completion
 * and errors through PluginReporter.
 */
package com.galbetec;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.manager.base.PluginUpdateSource;
import com.vivo.adloadsdk.manager.check.PluginDownloadCallback;
import com.vivo.adloadsdk.manager.check.UpdateQueryCallback;
import com.vivo.adloadsdk.manager.entity.PluginBuildInfo;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import java.io.File;

/** 插件更新检查器，通过插件接口查询更新并下载插件，同一时间只进行一次查询 */
public class PluginUpdater implements PluginUpdateSource {

    public Application application;
    /**
     * Volatile because the listener callbacks clear it, possibly after queryUpdate has returned
     * and outside its lock.
     */
    public volatile boolean querying;
    /**
     * Holds the next check time parsed from the last successful answer, not the time a query was
     * made.
     */
    public volatile long lastQueryTime;
    public PluginInterface plugin;

    public PluginUpdater(Application app) {
        this.application = app;
    }

    /** 查询远程是否有更新，成功时回调新插件信息 */
    @Override public synchronized void queryUpdate(int flag, UpdateQueryCallback cb) {
        try {
            // An ignored request gets no callback at all.
            if (querying) return;
            querying = true;

            // The interface is created once and cached for later queries and for download.
            if (plugin == null) {
                Object instance = PluginLoader.createPluginInstance(application);
                if (instance instanceof PluginInterface) {
                    plugin = (PluginInterface) instance;
                } else {
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 173), StringDecryptor.decryptString(new byte[]{}, 220));
                    // The flag is reset before failing with code -1, so a later query can try
                    // again.
                    querying = false;
                    if (cb != null) cb.onFailure(StringDecryptor.decryptString(new byte[]{}, 107), -1);
                    return;
                }
            }

            plugin.queryNetWorkUpdate(flag, 1, new PluginInterface.OnPluginUpdateListener() {
                @Override public void onFailure(String detail, int code) {
                    querying = false;
                    VADLog.e(ByteCodec.decode(new byte[]{}, 85), StringDecryptor.decryptString(new byte[]{}, 60) + detail + StringDecryptor.decryptString(new byte[]{}, 11) + code);
                    if (cb != null) cb.onFailure(detail, code);
                }
                @Override public void onSuccess(String data) {
                    querying = false;
                    VADLog.d(ByteCodec.decode(new byte[]{}, 47), data);
                    // Null or empty data clears the flag but calls neither callback method, so the
                    // caller hears nothing.
                    if (!TextUtils.isEmpty(data)) {
                        PluginBuildInfo info = new PluginBuildInfo();
                        // The id is set to 6280 before the data is parsed into the object.
                        info.setId(6280);
                        info.parse(data);
                        lastQueryTime = info.getNextCheckTime();
                        if (cb != null) cb.onSuccess(info);
                    }
                }
            });
        } catch (Exception e) {
            // An exception resets the flag and is only logged; cb is not told.
            querying = false;
            VADLog.print(ByteCodec.decode(new byte[]{}, 236), e);
        }
    }

    @Override public void onInstalled(PluginBuildInfo info) {}

    /** 通过插件接口下载插件文件，插件接口不可用时返回 null */
    @Override public File download(Context ctx, PluginBuildInfo info, PluginDownloadCallback cb) {
        PluginInterface p = plugin;
        if (p != null) {
            // Returns whatever downloadPlugin returns; the listener only relays events and reports
            // them.
            return p.downloadPlugin(ctx, info.url, info.path, info.md5, new PluginDownloadListener() {
                 // 下载开始前目标文件是否已存在
                 public final boolean fileExists ;
                {
                    // The initializer runs when the listener is built, before the download begins,
                    // so it records whether the file was already present.
                    fileExists = new File(info.path).exists();
                }
                @Override public void onProgressUpdate(int pct) {
                    if (cb != null) cb.onProgressUpdate(pct);
                }
                @Override public void onDownloadStart(long start, long total) {
                    if (cb != null) cb.onDownloadStart(start, total);
                }
                @Override public void onDownloadComplete(File file) {
                    // A completed download is reported with status 1 and an empty error message.
                    PluginReporter.getInstance().reportDownload("" + info.id, info.version, "" + info.size, 1, "", info.channel, fileExists);
                    if (cb != null) cb.onDownloadComplete(info);
                }
                @Override public void onError(int code, String msg) {
                    // On error the caller is notified first and the report follows, the reverse of
                    // the order on completion.
                    if (cb != null) cb.onError(code, msg);
                    PluginReporter.getInstance().reportDownload("" + info.id, info.version, "" + info.size, 0, msg, info.channel, fileExists);
                }
                @Override public void onPaused() { if (cb != null) cb.onPaused(); }
            });
        }
        return null;
    }

    public long getLastQueryTime() { return lastQueryTime; }

}
