package com.vivo.mobilead.bridge;

import android.content.Context;

import java.io.File;
import java.util.Map;

/** What the host asks of the ad plug-in: update checks, plug-in downloads and reports. */
public interface PluginInterface {
    void queryNetWorkUpdate(int flag, int type, OnPluginUpdateListener listener);

    File downloadPlugin(Context context, String url, String path, String md5, PluginDownloadListener listener);

    void reportPlugin(Map<String, String> data);

    void reportPlugin(String event, Map<String, String> data);

    interface OnPluginUpdateListener {
        void onSuccess(String data);

        void onFailure(String detail, int code);
    }
}
