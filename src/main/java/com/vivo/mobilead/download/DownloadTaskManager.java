/*
 * Process-wide map of running APK download tasks by package name; the concurrent map lets tasks be
 * removed from any thread.
 */
package com.vivo.mobilead.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The APK download tasks in progress, by package name. */
public class DownloadTaskManager {
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    private final Map<String, AppDownloadTask> tasks = new ConcurrentHashMap<>();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public void removeTask(String packageName) {
        // ConcurrentHashMap rejects null keys, so a null package name is skipped rather than
        // throwing.
        if (packageName != null) {
            tasks.remove(packageName);
        }
    }
}
