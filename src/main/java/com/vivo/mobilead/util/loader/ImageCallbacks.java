package com.vivo.mobilead.util.loader;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.image.loader.ImageLoaderCallbacks;

import java.io.File;

/** Image-loader callbacks for callers that want the file data only. */
public class ImageCallbacks {
    /** Told of images that come back as file data (such as GIFs); bitmaps and failures are not reported. */
    public abstract static class Listener implements ImageLoaderCallbacks.LoadCallback {
        public abstract void onLoaded(String url, byte[] data, File file);

        @Override
        public void onFileLoaded(String url, byte[] data, File file) {
            onLoaded(url, data, file);
        }

        @Override
        public void onImageLoaded(String url, Bitmap bitmap) {
        }

        @Override
        public void onLoadFailed(GalbeTecError error) {
        }
    }
}
