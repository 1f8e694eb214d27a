/*
 * Downloads one URL unless ResourceCache already holds it, then reads the cached resource back as
 * a Bitmap, or as bytes plus an optional File, inside a LoadResult. Callers run call() on an
 * executor and pass the outcome to onBitmapLoaded, onDataLoaded or onError. Each of these posts
 * the registered LoadCallbacks to TaskDispatcher and then clears the list, so every callback is
 * notified once per task. addCallback lets later requests for the same URL join a task that is
 * already running.
 */
package com.vivo.mobilead.util.loader;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdRequestException;
import com.vivo.mobilead.net.DownloadRequest;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.TaskDispatcher;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.image.loader.ImageLoaderCallbacks.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdRequestTask implements Callable<LoadResult> {
    public List<LoadCallback> callbacks;
    public Builder request;

    public AdRequestTask(Builder builder) {
        this.request = builder;
        // A Vector, whose individual add and clear calls are synchronized, because addCallback and
        // the notify methods can run on different threads.
        this.callbacks = new Vector<>();
        // Without a Builder callback the list starts empty, and the task can still gain callbacks
        // through addCallback.
        if(Builder.getCallback(builder)!=null){
            this.callbacks.add(Builder.getCallback(builder));
        }
    }

    private void postTask(SafeRunnable runnable){
        TaskDispatcher.getInstance().post(runnable);
    }

    @Override
    public LoadResult call() {
        String url = Builder.getUrl(request);

        // 校验格式
        boolean loadAsBytes = !(TextUtils.isEmpty(url) || !url.endsWith(ByteCodec.decode(new byte[]{}, 95)));
        // A cached entry skips the download entirely and goes straight to reading.
        boolean existBitmap = ResourceCache.getInstance().hasImage(url);
        // 检测到图片存在就不请求网络
        LoadResult imageBean = new LoadResult();
        if (!existBitmap) {
            DownloadRequest httpTask = new DownloadRequest(url, null);
            AdHttpExecutor executor = new AdHttpExecutor(httpTask);
            try {
                Object result = executor.executeWithRetry(1);
                if (result instanceof DownloadRequest.Result) {
                    // Any other result, or a successful one, falls through to reading the resource
                    // from ResourceCache rather than from the download result.
                    if (!((DownloadRequest.Result) result).success) {
                        // Both an unsuccessful download and an AdRequestException return error
                        // code 40214, with no bitmap or bytes set.
                        imageBean.error = new GalbeTecError(ByteCodec.decode(new byte[]{}, 8), 40214);
                        return imageBean;
                    }
                }
            } catch (AdRequestException e) {
                String message = StringDecryptor.decryptString(new byte[]{}, 51) + e.getMessage();
                VADLog.e(StringDecryptor.decryptString(new byte[]{}, 150), message);
                imageBean.error = new GalbeTecError(ByteCodec.decode(new byte[]{}, 134), 40214);
                return imageBean;
            }
        }

        if (!loadAsBytes) {
            Bitmap bitmap = ResourceCache.getInstance().loadBitmap(url);
            imageBean.bitmap = bitmap;
        } else {
            // The File is read only on API 28 and above; below that it stays null and only bytes
            // are set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                imageBean.file = ResourceCache.getInstance().getFile(url);
            }
            imageBean.bytes = ResourceCache.getInstance().readBytes(url);
        }

        return imageBean;
    }

    /**
     * Posts every non-null callback with this task's URL and the bitmap, which may be null. If
     * iteration throws, the exception is logged and the clear below is skipped.
     */
    public void onBitmapLoaded(final Bitmap bitmap) {
        try {
            for (LoadCallback callback : callbacks) {
                if (callback != null) {
                    postTask(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onImageLoaded(Builder.getUrl(request), bitmap);
                        }
                    });
                }
            }
            // After the clear, a second notification on this task reaches no one.
            callbacks.clear();
        } catch (Exception e) {
            String message = e.getMessage();
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 117), message);
        }
    }

    /**
     * Same pattern as onBitmapLoaded but without a try block, so an exception during iteration
     * propagates to the caller.
     */
    public void onError(final GalbeTecError error) {
        for (LoadCallback callback : callbacks) {
            if (callback != null) {
                postTask(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        callback.onLoadFailed(error);
                    }
                });
            }
        }
        callbacks.clear();
    }

    /**
     * Null is accepted here; null entries are skipped when notifying.
     */
    public void addCallback(LoadCallback callback){
        callbacks.add(callback);
    }



    /**
     * Posts every non-null callback with the URL, the bytes and the File, either of which may be
     * null, then clears the list; exceptions are logged the same way as in onBitmapLoaded.
     */
    public void onDataLoaded(final byte[] data, final File file) {
        try {
            for (LoadCallback callback : callbacks) {
                if (callback != null) {
                    postTask(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onFileLoaded(Builder.getUrl(request), data, file);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            String message = e.getMessage();
            VADLog.e(ByteCodec.decode(new byte[]{}, 12), message);
        }
    }

    /**
     * Collects the URL and an optional callback. Its static getters let the task read the private
     * fields.
     */
    public static class Builder {
        private LoadCallback callback;

        //资源地址
        @NonNull
        private String url;

        public Builder(String url){
            setUrl(url);
        }

        public static LoadCallback getCallback(Builder builder){return builder.callback;}

        public static String getUrl(Builder builder){
            return builder.url;
        }

        public Builder setCallback(LoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public AdRequestTask build() {
            return new AdRequestTask(this);
        }
    }
}
