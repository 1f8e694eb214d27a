/*
 * Helpers around the download library: they map URLs to local file names and paths, set up the
 * download manager and notifier, and pause, cancel, look up and clean up downloads. initDownloader
 * must run first; it configures DownloadManager with a cache-directory download path, then pauses
 * every task and removes stale records and stray files, and the query methods rely on that
 * manager. Paths come from getFilePath, which names each file with the Base64 of its URL plus a
 * suffix, placed under external storage before Android N and in the cache directory otherwise.
 * Most methods swallow exceptions and return a default such as "", -1, 1 or false.
 */
package com.vivo.mobilead.download;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.download.task.FileCacheManager;
import com.vivo.mobilead.manager.GalbeTecHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import guard.text.codec.runtime.decode.SecondaryStringDecoder;
import guard.text.codec.runtime.decode.StringDecoder;

public class DownloadUtils {

    /**
     * The URL bytes are Base64-encoded with NO_WRAP, turned into a string and given a suffix, so
     * the same URL always yields the same name and findDownloadId can match it later. A null URL
     * throws inside the try, and the preset default name is returned.
     */
    public static String encodeFileName(String url) {
        String name = StringDecoder.decode(new byte[]{}, 208);
        try {
            name = new String(Base64.encode(url.getBytes(), Base64.NO_WRAP), SecondaryStringDecoder.decode(new byte[]{}, 171));
            name = name + SecondaryStringDecoder.decode(new byte[]{}, 9);
        } catch (Exception e) {
        }
        return name;
    }

    /**
     * Returns "" for a null context or an empty URL. Before Android N it builds an
     * external-storage path and falls back to the cache path if that throws; on N and later it
     * always uses the cache path.
     */
    public static String getFilePath(Context context, String url) {

        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String cacheFilePath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 191) + encodeFileName(url);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                File extDir = Environment.getExternalStorageDirectory();
                String path = extDir.getPath()
                        + StringDecoder.decode(new byte[]{}, 98)
                        + StringDecoder.decode(new byte[]{}, 226)
                        + encodeFileName(url);
                return path;
            } catch (Exception e) {
                return cacheFilePath;
            }
        } else {
            return cacheFilePath;
        }
    }

    /**
     * 强制暂停所有任务
     */
    public static void pauseAll() {
        try {
            // Each record returned by the unfiltered query is paused by its id; an exception ends
            // the loop early and is ignored.
            List<DownloadInfo> downloadinfos = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloadinfos != null && downloadinfos.size() > 0) {
                for (DownloadInfo info : downloadinfos) {
                    DownloadManager.getInstance().pause(info.getId());
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * 清理过期的文件
     */
    public static void cleanExpiredFiles(Context context) {
        try {
            List<DownloadInfo> downloadinfos = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloadinfos != null && downloadinfos.size() > 0) {

                // Collects the file names of the downloads that are kept, so the directory sweep
                // below can tell which files still belong to a live record.
                List<String> pathList = new ArrayList<String>();
                for (DownloadInfo info : downloadinfos) {
                    // Downloads untouched for more than two days are cancelled and their files removed
                    if (System.currentTimeMillis() - info.getLastMod() > 2 * 24 * 3600 * 1000) {
                        // 2 * 24 * 3600 * 1000 = 172,800,000 ms, which still fits in an int, so
                        // the product does not overflow. The download is cancelled and both its
                        // temporary file (name plus suffix) and its final file are deleted.
                        DownloadManager.getInstance().cancel(info.getId());
                        String tempPath = info.getFileName() + SecondaryStringDecoder.decode(new byte[]{}, 186);
                        deleteFile(tempPath);
                        deleteFile(info.getFileName());
                    } else {
                        pathList.add(info.getFileName());
                    }
                }
                // With a null context only expired records are cleaned and no directory sweep
                // happens; an empty query result skips the sweep as well.
                if (context != null) {
                    String downloadPath = context.getCacheDir() + SecondaryStringDecoder.decode(new byte[]{}, 139);
                    File downloadDir = new File(downloadPath);
                    File[] files = downloadDir.listFiles();
                    if (files != null) {
                        // A file is kept only if its absolute path equals a kept download's file
                        // name, or that name plus the temp suffix; every other file in the
                        // directory is deleted.
                        for (File file : files) {
                            boolean isExist = false;
                            String path = file.getAbsolutePath();
                            for (String downloadFile : pathList) {
                                if (!TextUtils.isEmpty(downloadFile)) {
                                    if (downloadFile.equals(path) || (downloadFile + SecondaryStringDecoder.decode(new byte[]{}, 230)).equals(path)) {
                                        isExist = true;
                                        break;
                                    }
                                }
                            }
                            if (!isExist) {
                                file.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Every record matching the URL is cancelled, and its temporary and final files are deleted;
     * an empty URL does nothing.
     */
    public static void cancelDownloads(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            List<DownloadInfo> downloadinfos = DownloadManager.getInstance().queryDownloads(
                    StringDecoder.decode(new byte[]{}, 72), new String[]{url}, null);
            if (downloadinfos != null && downloadinfos.size() > 0) {
                for (DownloadInfo info : downloadinfos) {
                    DownloadManager.getInstance().cancel(info.getId());
                    String tempPath = info.getFileName() + StringDecoder.decode(new byte[]{}, 221);
                    deleteFile(tempPath);
                    deleteFile(info.getFileName());
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Among records matching the description, returns the id of the first whose hint equals the
     * URL's encoded file name, with or without the suffix. Returns -1 for an empty description,
     * when no record matches, or on an exception.
     */
    public static long findDownloadId(String description, String url) {
        if (TextUtils.isEmpty(description)) {
            return -1;
        }
        try {
            List<DownloadInfo> downloadinfos = DownloadManager.getInstance().queryDownloads(
                    null, new String[]{description}, null);
            if (downloadinfos != null && downloadinfos.size() > 0) {
                for (DownloadInfo info : downloadinfos) {
                    if (encodeFileName(url).equals(info.getHint())
                            || (encodeFileName(url) + StringDecoder.decode(new byte[]{}, 74)).equals(info.getHint())) {
                        return info.getId();
                    }
                }
            }
        } catch (Exception exception) {
        }
        return -1;
    }

    /**
     * The checks run in a fixed order (success, error, pause, pending, downloading), so a status
     * that meets several of them gets the first matching code: 4, 5, 2, 8, 3, or 1 for anything
     * else.
     */
    public static int mapStatus(int status) {
        if (Downloads.Impl.isStatusSuccess(status)) {
            return 4;
        }
        if (Downloads.Impl.isStatusError(status)) {
            return 5;
        }

        if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        }

        if (status == Downloads.Impl.STATUS_PENDING) {
            return 8;
        }
        if (Downloads.Impl.isDownloading(status)) {
            return 3;
        }
        return 1;
    }

    /**
     * size is in KB and the match is strict within 10 KB. For size 500, files of 491 to 509 KB
     * match and 490 does not; the byte length is integer-divided, so 2047 bytes counts as 1 KB.
     */
    public static boolean isFileSizeMatch(Context context, String url, long size) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String filePath = getFilePath(context, url);
        File file = new File(filePath);
        long actualFileSize = file.length() / 1024;
        if (file.exists() && actualFileSize > (size - 10) && actualFileSize < (size + 10)) {
            return true;
        }
        return false;
    }

    /**
     * 原始资源文件路径
     */
    public static String getRawFilePath(Context context, String url) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String cacheFilePath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 126) + url;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                File extDir = Environment.getExternalStorageDirectory();
                String path = extDir.getPath()
                        + SecondaryStringDecoder.decode(new byte[]{}, 173)
                        + StringDecoder.decode(new byte[]{}, 43)
                        + url;
                return path;
            } catch (Exception e) {
                return cacheFilePath;
            }
        } else {
            return cacheFilePath;
        }
    }

    /**
     * The order matters: the manager must be initialized before pauseAll and cleanExpiredFiles
     * query it. The config allows one concurrent download, does not auto-start, reports progress
     * every 500 ms and allows mobile data. Any exception silently skips the remaining steps,
     * including the FileCacheManager init.
     */
    public static void initDownloader(Context context) {
        try {
            BaseLib.init(context, StringDecoder.decode(new byte[]{}, 215));
            DownloadNotifier.getInstance().init(context);

            String downloadPath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 84);
            DownloadConfig config = new DownloadConfig.Builder(downloadPath).setAllowDownloadInMobile(true)
                    .setAutoStartDownload(false)
                    .setConcurrentNum(1)
                    .setDetect(true)
                    .setDownloadProgressGapMs(500)
                    .setCoreSize(3)
                    .setDataReportListener(DownloadDataReporter.INSTANCE).build();
            DownloadManager.getInstance().init(config);
            DownloadUtils.pauseAll();
            DownloadUtils.cleanExpiredFiles(GalbeTecHelper.from().getContext());
            FileCacheManager.getInstance().init(context);
        } catch (Exception exception) {

        }
    }

    public static void deleteDownloadFile(String key) {
        // The key is resolved as a URL through getFilePath using the global context rather than a
        // caller-supplied one.
        deleteFile(getFilePath(GalbeTecHelper.from().getContext(), key));
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            file.delete();
        } catch (Exception exception) {
        }
    }

    /**
     * Returns the raw first column of the first matching row, not passed through mapStatus. It
     * returns 1 when there is no row, the cursor is null or the query throws; the cursor is always
     * closed in finally.
     */
    public static int queryDownloadStatus(String url) {
        Cursor c = null;
        try {
            c = GalbeTecHelper.from().getContext().getContentResolver().query(Downloads.Impl.CONTENT_URI,
                    new String[]{},
                    StringDecoder.decode(new byte[]{}, 181),
                    new String[]{url}, null);

            if (c != null && c.moveToFirst()) {
                return c.getInt(0);
            } else {
                return 1;
            }
        } catch (Exception e) {
            return 1;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 检查文件是否可用
     */
    public static boolean isFileComplete(Context context, String url, long size) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        File file = new File(url);
        long actualFileSize = 0;
        if (file.exists()) {
            actualFileSize = file.length() / 1024;

            if (file.exists() && actualFileSize > (size - 10) && actualFileSize < (size + 10)) {
                return true;
            }
        }
        return false;
    }
}
