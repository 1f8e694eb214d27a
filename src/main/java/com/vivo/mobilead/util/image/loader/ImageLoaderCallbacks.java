package com.vivo.mobilead.util.image.loader;

import android.graphics.Bitmap;
import com.vivo.mobilead.model.GalbeTecError;
import java.io.File;

/** Callbacks of the image loader. */
public class ImageLoaderCallbacks {

    /** Told when an image has loaded (as a bitmap, or as raw file bytes such as a GIF) or failed. */
    public interface LoadCallback {
        void onImageLoaded(String url, Bitmap bitmap);

        void onFileLoaded(String url, byte[] data, File file);

        void onLoadFailed(GalbeTecError error);
    }
}
