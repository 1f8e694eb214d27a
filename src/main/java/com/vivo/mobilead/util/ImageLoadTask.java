package com.vivo.mobilead.util;

import android.graphics.Bitmap;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.unified.base.bridge.AdCardListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Reads a cached image (scaled down by loadType when it is above 1) and hands it to the listener
 * on the main thread.
 */
public class ImageLoadTask extends SafeRunnable {
    private final String url;
    private final int loadType;
    private final AdCardListener listener;

    public ImageLoadTask(String url, int loadType, AdCardListener listener) {
        this.url = url;
        this.loadType = loadType;
        this.listener = listener;
    }

    @Override
    public void safelyRun() {
        final Bitmap bitmap = loadType > 1
                ? ResourceCache.getInstance().loadSampledBitmap(url, loadType)
                : ResourceCache.getInstance().loadBitmap(url);
        if (listener != null) {
            TimerUtils.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    listener.onImageLoaded(url, bitmap);
                }
            });
        }
    }
}
