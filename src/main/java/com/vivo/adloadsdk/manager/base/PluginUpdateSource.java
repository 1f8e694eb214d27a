package com.vivo.adloadsdk.manager.base;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.PluginDownloadCallback;
import com.vivo.adloadsdk.manager.check.UpdateQueryCallback;
import com.vivo.adloadsdk.manager.entity.PluginBuildInfo;

import java.io.File;

/** The remote source of the ad plugin: query for a newer plugin, download it, take the installed one. */
public interface PluginUpdateSource {
    void queryUpdate(int flag, UpdateQueryCallback cb);

    File download(Context context, PluginBuildInfo info, PluginDownloadCallback cb);

    void onInstalled(PluginBuildInfo info);
}
