/*
 * Image-load listener tied to a CountdownAdView and the ImageView to fill. Unlike the banner and
 * download callbacks it stores no AdItem. Both the loaded and failed callbacks are native.
 */
package app.ad.banner.view;

import android.graphics.Bitmap;
import android.support.util.krPFq;
import android.widget.ImageView;

import app.image.loader.screen.cache.BitmapCache;

public class CountdownImageCallback implements BitmapCache.LoadListener {
    public final CountdownAdView parent;
    public final ImageView target;

    static {
        krPFq.classes3Init0(163);
    }

    public CountdownImageCallback(CountdownAdView countdownAdView, ImageView imageView) {
        this.parent = countdownAdView;
        this.target = imageView;
    }

    @Override
    public native void o0OO0O0(String url, Bitmap bitmap);

    @Override
    public native void ooooO(String url, String message);
}
