package com.vivo.adloadsdk.file;

import android.text.TextUtils;

import com.vivo.adloadsdk.manager.entity.DownloadInfo2;

import java.io.File;

/** Checks on a plugin's local archive. */
public class FileUtils2 {
    /** True when the entry's archive exists and is not empty. */
    public static boolean isValid(DownloadInfo2 info) {
        if (info == null || TextUtils.isEmpty(info.url)) {
            return false;
        }
        File file = new File(info.url);
        return file.isFile() && file.length() > 0;
    }
}
