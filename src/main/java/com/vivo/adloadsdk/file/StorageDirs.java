package com.vivo.adloadsdk.file;

import android.content.Context;

import com.vivo.adloadsdk.manager.entity.DownloadInfo2;

import java.io.File;

/** Where plugins lie on the device: one folder per plugin code under the app's private plugin folder. */
public class StorageDirs {
    private static File rootDir(Context context) {
        return context.getDir("adplugins", Context.MODE_PRIVATE);
    }

    public static String getPluginDir(Context context, DownloadInfo2 info) {
        return new File(rootDir(context), String.valueOf(info.code)).getPath();
    }

    public static File getLibRootDir(Context context, DownloadInfo2 info) {
        return new File(getPluginDir(context, info));
    }
}
