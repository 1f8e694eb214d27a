/*
 * Callbacks of one plug-in download, from its start through percent progress to the finished file,
 * an error, or a pause.
 */
package com.vivo.mobilead.bridge;

import java.io.File;

/** Progress of a plug-in file download. */
public interface PluginDownloadListener {
    void onDownloadStart(long start, long total);

    void onProgressUpdate(int percent);

    void onDownloadComplete(File file);

    void onError(int code, String msg);

    void onPaused();
}
