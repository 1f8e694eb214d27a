/*
 * Text banner ad template view with a title TextView, a container and two frames; view setup,
 * validity, title and logo handling are native. Only the constructor runs Java logic.
 */
package app.ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.krPFq;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ad.widget.AdNativeView;
import app.sdk.ad.widget.view.TemplateAdView;
import app.config.store.NativeLogger;
import app.codec.StringDecryptor;

public class TextBannerView extends TemplateAdView {
    private static final String TAG = null;
    private LinearLayout container;

    private TextView titleText;

    private FrameLayout frame;

    private FrameLayout footerFrame;

    private View content;

    static {
        krPFq.classes3Init0(93);
    }

    public TextBannerView(@NonNull Context context, AdNativeView adNativeView) {
        super(context, adNativeView);
        // Runs after the superclass constructor and logs a decoded tag plus a decoded prefix
        // joined to the AdNativeView. The concatenation uses the view's toString, or the text
        // "null" when it is null.
        NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 37), StringDecryptor.decryptString(new byte[]{}, 185) + adNativeView);
    }

    @Override
    public native void initView();

    @Override
    public native boolean isAdValid();

    @Override
    public native String getAdTitle();

    @Override
    public native void addAdView(View view);

    @Override
    public native void setLogo(Bitmap logo);
}
