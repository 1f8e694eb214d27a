/*
 * Implements the image loader's LoadListener with two native callbacks, one receiving a url and a
 * message and the other a url and a Bitmap, while keeping the TemplateAdView and AdContainer they
 * use.
 */
package app.sdk.ad.widget.view;

import android.graphics.Bitmap;
import android.support.util.krPFq;

import ad.core.AdContainer;
import app.image.loader.screen.cache.LoadListener;

public class ImageCallback implements LoadListener {
    public ImageCallback(TemplateAdView adView, AdContainer adContainer) {
        this.templateAdView = adView;
        this.container = adContainer;
    }

    @Override
    public native void ooooO(String url, String message);

    static {
        krPFq.classes3Init0(489);
    }

    @Override
    public native void o0OO0O0(String url, Bitmap bitmap);

    public final AdContainer container;
    public final TemplateAdView templateAdView;
}
