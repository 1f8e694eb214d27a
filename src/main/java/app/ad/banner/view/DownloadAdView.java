/*
 * Ad template view for an app-download ad, with title, description, icon and action button views
 * plus progress and maximum-progress counters. Layout, image binding and download-state handling
 * are native. Static accessors give helper classes the inherited adConfig and adData and several
 * private fields, and the listener, callback and runnable classes in this package each hold a
 * DownloadAdView to use them.
 */
package app.ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.krPFq;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.core.AdContainer;
import ad.core.AdData;
import app.ad.widget.AdNativeView;
import app.sdk.ad.widget.view.TemplateAdView;
import com.ads.AdItem;

public class DownloadAdView extends TemplateAdView {
    private static final String TAG = null;

    private LinearLayout container;

    private AdItem ad;

    private TextView description;

    private TextView title;

    private View root;

    private TextView button;

    private ImageView icon;

    private Bitmap bitmap;

    private int maxProgress;

    private int progress;

    static {
        krPFq.classes3Init0(115);
    }

    public DownloadAdView(@NonNull Context context, @NonNull AdNativeView adNativeView) {
        super(context, adNativeView);
    }

    /**
     * getHandler, getDelegate, getNativeView and getListener are four names for the same thing:
     * each returns the inherited adConfig object.
     */
    public static AdNativeView getHandler(DownloadAdView downloadAdView) {
        return downloadAdView.adConfig;
    }

    /**
     * getPresenterRef and getPresenter both return the same inherited adData field.
     */
    public static AdData getPresenterRef(DownloadAdView downloadAdView) {
        return downloadAdView.adData;
    }

    public static View getRoot(DownloadAdView downloadAdView) {
        return downloadAdView.root;
    }

    public static AdNativeView getDelegate(DownloadAdView downloadAdView) {
        return downloadAdView.adConfig;
    }

    /**
     * Passes the text through the private native OooO0oo and returns whatever it produces; none of
     * the conversion happens in Java.
     */
    public static String formatText(DownloadAdView downloadAdView, String text) {
        return downloadAdView.OooO0oo(text);
    }

    public static AdNativeView getNativeView(DownloadAdView downloadAdView) {
        return downloadAdView.adConfig;
    }

    public static AdData getPresenter(DownloadAdView downloadAdView) {
        return downloadAdView.adData;
    }

    public static ImageView getIcon(DownloadAdView downloadAdView) {
        return downloadAdView.icon;
    }

    /**
     * Assigns the bitmap and returns the same reference so it can be used inline.
     */
    public static Bitmap setBitmap(DownloadAdView downloadAdView, Bitmap bitmap) {
        downloadAdView.bitmap = bitmap;
        return bitmap;
    }

    public static AdNativeView getListener(DownloadAdView downloadAdView) {
        return downloadAdView.adConfig;
    }

    private native String OooO0oo(String text);

    private native void OooOO0();

    private native void oOOO(AdItem adItem, Bitmap img);

    private native void oooOo0(TextView btn);

    @Override
    public native void initView();

    @Override
    public native void O0ooooO0(AdContainer adContainer, String adTitle);

    @Override
    public native boolean isAdValid();

    @Override
    public native String getAdTitle();

    @Override
    public native void addAdView(View view);

    @Override
    public native void ooooO();

    @Override
    public native void setLogo(Bitmap logo);
}
