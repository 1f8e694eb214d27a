/*
 * Starts asynchronous image loads. Empty URLs get a failure callback posted to TaskDispatcher; any
 * other URL is handed to the TimerUtils executor as an ImageLoadTask. The singleton owns a
 * HandlerThread whose Handler runs the joins onto, and removals from, the static
 * URL-to-AdRequestTask map that ImageLoadTask uses to avoid duplicate downloads.
 */
package com.vivo.mobilead.util.loader;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.TaskDispatcher;
import com.vivo.mobilead.util.TimerUtils;
import com.vivo.mobilead.util.image.loader.ImageLoaderCallbacks.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ImageLoader2 {

    private HandlerThread thread;
    private Handler handler;
    /**
     * Static and keyed by URL, so every caller shares a single map and each URL has one entry at a
     * time.
     */
    private static ConcurrentHashMap<String, AdRequestTask> cache = new ConcurrentHashMap<>();
    private static volatile ImageLoader2 instance;

    private ImageLoader2() {
        thread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 157));
        // The thread is started before getLooper is called, because getLooper returns null for a
        // thread that is not alive.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static Handler getHandler(ImageLoader2 loader) {
        return loader.handler;
    }

    public static ConcurrentHashMap<String, AdRequestTask> getCache() {
        return cache;
    }

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    /**
     * 图片异步加载
     */
    public void loadImage(String url) {
        // Without a callback the resource is still downloaded into ResourceCache, but nothing is
        // notified.
        loadImageWithCallback(url, null);
    }


    /**
     * 图片异步加载,可监听加载情况
     */
    public void loadImageWithCallback(final String url, final LoadCallback callback) {
        // A null or empty URL fails with code 40219, and the failure is posted only when a
        // callback exists.
        if (TextUtils.isEmpty(url)) {
            TaskDispatcher.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        callback.onLoadFailed(new GalbeTecError(ByteCodec.decode(new byte[]{}, 143),
                                40219));
                    }
                }
            });
            return;
        }

        TimerUtils.execute(new ImageLoadTask(this, url, callback));
    }


}
