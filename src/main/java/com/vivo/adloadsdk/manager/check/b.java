package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.f;

/** Told how a plugin download goes; {@link #a(f)} when it is complete. */
public interface b {
    void onDownloadStart(long start, long total);

    void onProgressUpdate(int percent);

    void a(f info);

    void onError(int code, String msg);

    void onPaused();
}
