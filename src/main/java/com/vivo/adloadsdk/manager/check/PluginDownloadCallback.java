package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.PluginBuildInfo;

/** Told how a plugin download goes; {@link #onDownloadComplete(PluginBuildInfo)} when it is complete. */
public interface PluginDownloadCallback {
    void onDownloadStart(long start, long total);

    void onProgressUpdate(int percent);

    void onDownloadComplete(PluginBuildInfo info);

    void onError(int code, String msg);

    void onPaused();
}
