/*
 * Stand-in for the virtual-view library's image loading hooks (outside code): the adapter a host
 * supplies to fetch, check and blur template images, and the listener told of the result.
 */
package com.vivo.advv.vaf.virtualview.Helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.io.File;

public class ImageLoader {
    public interface Listener {
        void onImageLoadSuccess(Bitmap bitmap);

        void onImageLoadSuccess(Drawable drawable);

        void onImageLoadSuccess(byte[] data, File file);

        void onImageLoadFailed();
    }

    public abstract static class DefaultImageLoaderAdapter {
        public abstract boolean checkExist(String url, ViewBase viewBase);

        public abstract void getBitmap(boolean onlyCache, String url, ViewBase viewBase, int maxWidth, int maxHeight, Listener listener);

        public abstract void getBlurBitmap(Bitmap bitmap, ViewBase viewBase, float radiusRate, int maxRadius, Listener listener);
    }
}
