/*
 * An abstract BaseAdView subclass that implements most of the layout hooks natively, including
 * methods that take a bitmap and return an ImageView, and that pass a url to a LoadListener. After
 * the base constructor finishes, it calls O0Oooo with a null container whenever isAdValid returns
 * true. Concrete subclasses therefore decide validity, while the native methods build the view.
 */
package app.sdk.ad.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.krPFq;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.core.AdContainer;
import ad.core.AdData;
import app.ad.widget.AdHolder;
import app.ad.widget.AdNativeView;
import app.image.loader.screen.cache.LoadListener;

public abstract class TemplateAdView extends BaseAdView {
    static {
        krPFq.classes3Init0(970);
    }

    public TemplateAdView(@NonNull Context context, AdNativeView adNativeView) {
        this(context, null, adNativeView);
    }

    public TemplateAdView(@NonNull Context context, @Nullable AttributeSet attrs, AdNativeView adNativeView) {
        this(context, attrs, 0, adNativeView);
    }

    public TemplateAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdNativeView adNativeView) {
        super(context, attrs, defStyleAttr, adNativeView);
        // isAdValid runs from this constructor, after BaseAdView may already have run initView, so
        // a subclass override sees only state set up to that point, not its own constructor's.
        if (isAdValid()) {
            // A null container is passed here, so O0Oooo must accept null.
            O0Oooo(null);
        }
    }

    @Override
    public native void OOo0o0o(AdContainer adContainer);

    @Override
    public native void O0Oooo(AdContainer adContainer);

    public native void oooOOOO(LinearLayout linearLayout);

    @Override
    public native void OOooOO(AdHolder adHolder);

    public native int o0O0OOO0(AdData adData);

    @Override
    public native void O0ooooO0(AdContainer adContainer, String text);

    public native ImageView OOo0o0OO(Context context, Bitmap bitmap);

    public native void O0o0OO0(TextView textView);

    public native String OOo0OO();

    public native void O0ooO0oo(String url, LoadListener loadListener);
}
