/*
 * Image-load listener tied to a DownloadAdView, the AdItem shown and the ImageView to fill. Both
 * the loaded callback, with URL and Bitmap, and the failed callback, with URL and message, are
 * native.
 */
package app.ad.banner.view;

import android.graphics.Bitmap;
import android.support.util.krPFq;
import android.widget.ImageView;

import app.image.loader.screen.cache.BitmapCache;
import com.ads.AdItem;

public class DownloadImageCallback implements BitmapCache.LoadListener {
    public final DownloadAdView parent;
    public final AdItem ad;
    public final ImageView target;

    static {
        krPFq.classes3Init0(461);
    }

    public DownloadImageCallback(DownloadAdView downloadAdView, AdItem ad, ImageView imageView) {
        this.parent = downloadAdView;
        this.ad = ad;
        this.target = imageView;
    }

    @Override
    public native void o0OO0O0(String url, Bitmap bitmap);

    @Override
    public native void ooooO(String url, String message);
}
