/*
 * Image-load listener bound to one BannerAdView, the AdItem being shown and the ImageView to fill.
 * Both the success callback, which gets the URL and Bitmap, and the failure callback, which gets
 * the URL and a message, are native.
 */
package app.ad.banner.view;

import android.graphics.Bitmap;
import android.support.util.krPFq;
import android.widget.ImageView;

import app.image.loader.screen.cache.BitmapCache;
import com.ads.AdItem;

public class BannerImageCallback implements BitmapCache.LoadListener {
    public final BannerAdView owner;
    public final AdItem ad;
    public final ImageView dest;

    static {
        krPFq.classes3Init0(36);
    }

    public BannerImageCallback(BannerAdView owner, AdItem ad, ImageView dest) {
        this.owner = owner;
        this.ad = ad;
        this.dest = dest;
    }

    @Override
    public native void o0OO0O0(String url, Bitmap bitmap);

    @Override
    public native void ooooO(String url, String message);
}
