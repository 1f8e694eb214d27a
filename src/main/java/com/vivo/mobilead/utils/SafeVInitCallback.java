package com.vivo.mobilead.utils;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Hands the SDK start result on to a caller's callback, which may be null, and keeps its faults from the SDK. */
public class SafeVInitCallback implements VInitCallback {
    private final VInitCallback callback;

    public SafeVInitCallback(VInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void suceess() {
        if (callback != null) {
            try {
                callback.suceess();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void failed(VivoAdError error) {
        if (callback != null) {
            try {
                callback.failed(error);
            } catch (Throwable ignored) {
            }
        }
    }
}
