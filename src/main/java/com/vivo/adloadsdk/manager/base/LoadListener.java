package com.vivo.adloadsdk.manager.base;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.CheckProgressCallback;
import com.vivo.adloadsdk.manager.entity.DownloadInfo2;

import java.io.File;

/** One source of plugin files (assets, a folder, a fallback chain). */
public interface LoadListener {
    File fetchFile(Context context, DownloadInfo2 entry, CheckProgressCallback callback);

    void notifyStatus(int status, CheckCallback listener);

    void onEntry(DownloadInfo2 entry);
}
