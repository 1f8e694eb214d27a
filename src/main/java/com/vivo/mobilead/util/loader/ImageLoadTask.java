/*
 * Serves one image or file request in three ways. It returns a cached resource from ResourceCache
 * at once. Otherwise it joins an AdRequestTask already kept for the URL in ImageLoader2's shared
 * map, or starts a new task and blocks for up to 10 seconds on its result. Joining and map removal
 * are posted to ImageLoader2's handler thread, and results always reach callbacks through
 * TaskDispatcher.
 */
package com.vivo.mobilead.util.loader;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.TaskDispatcher;
import com.vivo.mobilead.util.TimerUtils;
import com.vivo.mobilead.util.image.loader.ImageLoaderCallbacks.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ImageLoadTask extends SafeRunnable {
    public final ImageLoader2 imageLoader;
    public final String url;
    public final LoadCallback callback;

    public ImageLoadTask(ImageLoader2 imageLoader, String url, LoadCallback callback) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        Bitmap bitmap = null;
        File file = null;
        byte[] bytes = null;
        //校验格式
        boolean loadAsBytes = url.endsWith(StringDecryptor.decryptString(new byte[]{}, 130));
        if (!loadAsBytes) {
            //读取对应的bitmap，若不存在，则发出请求
            bitmap = ResourceCache.getInstance().loadBitmap(url);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                file = ResourceCache.getInstance().getFile(url);
            }
            bytes = ResourceCache.getInstance().readBytes(url);
        }

        // Any non-null value counts as a cache hit; below API 28 the file is always null, so for
        // byte loads the bytes alone decide.
        if (bitmap != null || bytes != null || file != null) {
            //回调
            final Bitmap finalBitmap = bitmap;
            final byte[] finalBytes = bytes;
            final File finalFile = file;
            TaskDispatcher.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        // The suffix flag computed above also picks which callback method is used.
                        if (!loadAsBytes) {
                            callback.onImageLoaded(url, finalBitmap);
                        } else {
                            callback.onFileLoaded(url, finalBytes, finalFile);
                        }
                    }
                }
            });
            return;
        }

        //更新任务队列
        if (ImageLoader2.getCache().get(url) != null && callback != null) {
            //去重
            ImageLoader2.getHandler(imageLoader).post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // The map is read again on the handler thread; if the entry has been removed
                    // by then, the callback is not attached.
                    AdRequestTask task = ImageLoader2.getCache().get(url);
                    if (task != null) {
                        task.addCallback(callback);
                    }
                }
            });
        } else {
            AdRequestTask task = new AdRequestTask.Builder(url).setCallback(callback).build();
            ImageLoader2.getCache().put(url, task);

            // The task runs on the TimerUtils executor while this thread waits up to 10000 ms.
            Future<LoadResult> future = TimerUtils.submit(task);
            try{
                // A timeout, interruption or execution failure throws here, and the catch reports
                // error code 402110.
                LoadResult result = future.get(10000, TimeUnit.MILLISECONDS);
                GalbeTecError error = result.error;
                if (error != null) {
                    task.onError(error);
                } else {
                    // The callback type is chosen by a suffix test with a separately decoded
                    // constant.
                    if (!url.endsWith(ByteCodec.decode(new byte[]{}, 155))) {
                        task.onBitmapLoaded(result.bitmap);
                    } else {
                        task.onDataLoaded(result.bytes, result.file);
                    }
                }
            }catch(Exception e){
                if(task!=null){
                    task.onError(new GalbeTecError(StringDecryptor.decryptString(new byte[]{}, 254), 402110));
                }
            }finally {
                // Removal runs in finally, so the entry is removed after success, error and
                // timeout alike, and it is posted to the same handler that performs joins.
                ImageLoader2.getHandler(imageLoader).post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        ImageLoader2.getCache().remove(url);
                    }
                });
            }
        }
    }
}
