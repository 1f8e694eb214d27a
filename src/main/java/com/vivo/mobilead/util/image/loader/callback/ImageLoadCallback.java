package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.image.loader.ImageLoaderCallbacks;
import java.io.File;

/** The image loader callback with empty defaults, so a caller overrides only the results it uses. */
public abstract class ImageLoadCallback implements ImageLoaderCallbacks.LoadCallback {

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
    }

    @Override
    public void onFileLoaded(String url, byte[] data, File file) {
    }

    @Override
    public void onLoadFailed(GalbeTecError error) {
    }
}
