package com.vivo.adloadsdk.manager.check;

/** Told how fetching a plugin file goes. */
public interface CheckProgressCallback {
    void onError(int code, String msg);
}
