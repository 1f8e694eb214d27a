/*
 * Banner ad template view that keeps its own image views, layout, click listener and a Bitmap,
 * while drawing and ad checks are done in native methods. Static accessors let code holding a
 * BannerAdView reference, such as BannerImageCallback, read the inherited adData and read or write
 * the private bitmap field.
 */
package app.ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.krPFq;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ad.core.AdData;
import app.ad.widget.AdNativeView;
import app.sdk.ad.widget.view.TemplateAdView;
import com.ads.AdItem;

public class BannerAdView extends TemplateAdView {
    private static final String TAG;

    private View.OnClickListener clickListener;

    private RelativeLayout layout;

    private ImageView imageView;

    private AdItem ad;

    private ImageView iconView;

    private View contentView;

    private Bitmap bitmap;

    static {
        krPFq.classes3Init0(837);
        // TAG is assigned after the init call and comes from the simple class name, so it reads
        // "BannerAdView".
        TAG = BannerAdView.class.getSimpleName();
    }

    public BannerAdView(@NonNull Context context, AdNativeView adNativeView) {
        super(context, adNativeView);
    }

    /**
     * getPresenter and getPresenterRef both return the same inherited adData field.
     */
    public static AdData getPresenter(BannerAdView view) {
        return view.adData;
    }

    public static Bitmap getBitmap(BannerAdView view) {
        return view.bitmap;
    }

    /**
     * Stores the bitmap and returns the same reference, so a caller can assign and use it in one
     * expression.
     */
    public static Bitmap setBitmap(BannerAdView view, Bitmap bitmap) {
        view.bitmap = bitmap;
        return bitmap;
    }

    public static AdData getPresenterRef(BannerAdView view) {
        return view.adData;
    }

    public static String getTagName() {
        return TAG;
    }

    private native void OOOOooO0(AdItem adItem, Bitmap img);

    @Override
    public native void initView();

    @Override
    public native boolean isAdValid();

    @Override
    public native String getAdTitle();

    @Override
    public native void addAdView(View view);

    public native RelativeLayout oOo0o();

    @Override
    public native void ooooO();

    @Override
    public native void setLogo(Bitmap logo);
}
