/*
 * Provides the shared base for a splash ad card. bindData stores the ad, its parameters and the
 * ad's extra config, and subclasses build their views through factory methods that size the
 * material container from their own width and height. The material image comes from the shared
 * image loader. A successful load and a failed load both reach the overridable onImageLoaded on
 * the main thread, and a failed load passes a null bitmap. A subclass then reports its render
 * through onRenderResult, which sets materialState and recomputes the ready flag that isReady
 * returns.
 */
package com.vivo.mobilead.unified.base.card.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.dialog.AdMarkView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.interstitial.view.AdMaterialContainer;
import com.vivo.mobilead.util.AdModelUtils;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.thread.ThreadHelper;

/**
 * Base of the splash "native card": holds the ad and its parameters, builds the material
 * container, image and video views, loads the material image, and tells when the card is ready.
 */
public abstract class BaseCardView extends FrameLayout {
    protected float scaleRatio = 1f;
    protected AdModel adItem;
    protected AdParams adParams;
    protected AdConfig adConfig;
    protected AdMaterialContainer materialContainer;
    protected NativeVideoView videoView;
    protected ImageView previewImage;
    protected View appElementsView;
    protected com.vivo.mobilead.unified.base.clickview.AdTitleTextView actionButton;
    protected RelativeLayout closeLayout;
    protected AdClickListener widgetClickListener;
    protected View.OnClickListener closeClickListener;
    /** 0 while the material is loading, 1 once it rendered, 2 when it failed. */
    protected int materialState;
    /**
     * Created in the constructor to fill this view, and final, so it already exists when a
     * subclass constructor body runs.
     */
    protected final FrameLayout rootContainer;
    /**
     * Only onReady writes it, so it stays false until a render has succeeded.
     */
    private boolean ready;

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootContainer = new FrameLayout(context);
        addView(rootContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindData(AdModel item, AdParams params) {
        this.adItem = item;
        this.adParams = params;
        // A null item clears adConfig along with adItem instead of throwing.
        this.adConfig = item == null ? null : item.getAdExtra();
    }

    /**
     * createImageContainer gives the material container these two values, in pixels, as
     * LinearLayout params, so that container is meant to sit in a LinearLayout.
     */
    public abstract int getMaterialContainerWidth();

    public abstract int getMaterialContainerHeight();

    public abstract int[] getMinSize();

    /**
     * radii holds eight values, an x and a y radius for each corner, clockwise from the top left,
     * as GradientDrawable expects; no colour is set here.
     */
    public GradientDrawable createBackground(float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        return drawable;
    }

    public AdMarkView createAdMarkView(Context context) {
        return new AdMarkView(context);
    }

    protected AdMaterialContainer createImageContainer() {
        AdMaterialContainer container = new AdMaterialContainer(getContext());
        container.setLayoutParams(new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        return container;
    }

    protected AdMaterialContainer createVideoContainer() {
        // Video and image share one container size unless a subclass overrides this.
        return createImageContainer();
    }

    protected ImageView createImageView() {
        ImageView imageView = new ImageView(getContext());
        // CENTER_CROP fills the view while keeping the aspect ratio, cutting off whatever
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    protected NativeVideoView createVideoView() {
        return new NativeVideoView(getContext());
    }

    /** A view the user may tap to open the ad. */
    protected void registerClickTarget(View view, AdModel ad) {
        view.setClickable(true);
    }

    /** Adds the app row (its name) for an app ad. */
    protected void addAppInfo(ViewGroup parent, AdModel ad, String sourceAppend) {
        // Appends a plain TextView holding the app name as the last child of parent.
        TextView name = new TextView(getContext());
        name.setText(AdModelUtils.getAppName(ad));
        parent.addView(name);
    }

    protected void loadIcon(final AdIconView icon, String url) {
        // Returns quietly for a null view or an empty URL. The bitmap is posted to the main thread
        // because an ImageView may only be changed there.
        if (icon == null || TextUtils.isEmpty(url)) return;
        ImageLoader2.getInstance().loadImageWithCallback(url, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(String u, final Bitmap bitmap) {
                ThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        icon.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /** Loads the material image and hands it to {@link #onImageLoaded} on the main thread. */
    protected void loadMaterialImage(final String url) {
        // An empty URL skips the loader and reports a null bitmap at once, on the caller's thread,
        // so subclasses handle it like a failed load.
        if (TextUtils.isEmpty(url)) {
            onImageLoaded(url, null);
            return;
        }
        ImageLoader2.getInstance().loadImageWithCallback(url, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(final String u, final Bitmap bitmap) {
                ThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseCardView.this.onImageLoaded(u, bitmap);
                    }
                });
            }

            @Override
            public void onLoadFailed(GalbeTecError error) {
                ThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure reports the URL that was requested, with a null bitmap.
                        BaseCardView.this.onImageLoaded(url, null);
                    }
                });
            }
        });
    }

    /**
     * Subclass hook; the default ignores the result. bitmap is null when the URL was empty or the
     * load failed.
     */
    public void onImageLoaded(String url, Bitmap bitmap) {
    }

    protected void onRenderResult(boolean success) {
        // Example: onRenderResult(false) sets 2 and onReady clears ready; a later
        // onRenderResult(true) sets 1 and ready becomes true.
        materialState = success ? 1 : 2;
        onReady();
    }

    /** The card is ready to show once its material has rendered. */
    public void onReady() {
        ready = materialState == 1;
    }

    public boolean isReady() {
        return ready;
    }

    /** Gets the material ready before the card's views are built: the ad's image is looked up when it is shown. */
    protected void prepareMaterial(AdModel ad) {
        // Back to the loading state, so any onReady call before the next successful render reports
        // not ready.
        materialState = 0;
    }

    /** The ad logo shown on the material. */
    protected View createAdLogoView(AdModel ad, AdParams params) {
        return createAdMarkView(getContext());
    }

    /** The ad's description, at most the given number of lines. */
    protected TextView createDescriptionView(int maxLines, AdModel ad) {
        TextView view = new TextView(getContext());
        view.setMaxLines(maxLines);
        // Text longer than maxLines is cut at the end with an ellipsis.
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(com.vivo.mobilead.util.AdCheckUtils.getDescription(ad));
        return view;
    }
}
