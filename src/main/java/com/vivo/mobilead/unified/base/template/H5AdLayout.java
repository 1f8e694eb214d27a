/*
 * Builds and manages an overlay of four views that shows an H5 ad inside a caller's
 * RelativeLayout: a full-size white mask, a full-size H5WebView, an ad tag at the top left and a
 * skip button at the top right. All four views are created once in the constructor and reused, so
 * the same instance can be attached to and detached from a layout repeatedly. addViews attaches
 * whichever views are missing in mask, web view, tag, skip order, so each later view draws above
 * the earlier ones, and removeViews detaches them. loadAd and setWebCallback hand data and
 * callbacks straight to the web view, while pause, stop and destroy forward its lifecycle.
 */
package com.vivo.mobilead.unified.base.template;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

import decoder.core.text.core.core.StringDecoder;
import app.codec.StringDecryptor;

/**
 * 支持h5广告
 */

public class H5AdLayout {

    /**
     * Plain white backdrop added first so it sits beneath the web view and covers whatever the
     * layout already shows.
     */
    private View maskView;
    private H5WebView webView;
    private TextView skipButton;
    private com.vivo.ad.dialog.AdTagView tagView;
    /**
     * Text for the skip button, decoded once when the object is built.
     */
    private String labelText = StringDecoder.decode(new byte[] {}, 95);


    /**
     * Every view field is assigned here, before any other method can be called on the instance.
     */
    public H5AdLayout(Context context) {
        initViews(context);
    }

    /**
     * 初始化view
     */
    private void initViews(Context context) {
        RelativeLayout.LayoutParams maskParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        maskView = new View(context);
        maskView.setBackgroundColor(Color.WHITE);
        maskView.setLayoutParams(maskParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView = new H5WebView(context);
        webView.setLayoutParams(params);

        skipButton = new TextView(context);
        GradientDrawable bgDraw = new GradientDrawable();
        bgDraw.setShape(GradientDrawable.RECTANGLE);
        bgDraw.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[] {}, 163)));
        bgDraw.setStroke(1, Color.parseColor(StringDecoder.decode(new byte[] {}, 40)));
        // Sizes in this method are given in dp and converted to pixels for the current screen
        // density.
        bgDraw.setCornerRadius(DensityUtils.dip2px(context, 12.67f));
        skipButton.setText(labelText);
        skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 12)));
        skipButton.setBackground(bgDraw);

        int skipBtnWidth = DensityUtils.dip2px(context, 54.67F);
        int skipBtnHeight = DensityUtils.dip2px(context, 25.33F);
        RelativeLayout.LayoutParams skipBtnParams = new RelativeLayout.LayoutParams(skipBtnWidth, skipBtnHeight);
        skipBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        skipBtnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The orientation is read only once, at build time: 20dp in portrait, 24.66dp otherwise,
        // so a later rotation does not move the button.
        skipBtnParams.rightMargin = DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT ? DensityUtils.dip2px(context, 20.0F) : DensityUtils.dip2px(context, 24.66F);
        skipBtnParams.topMargin = DensityUtils.dip2px(context, 19.33f);
        skipButton.setLayoutParams(skipBtnParams);

        tagView = new com.vivo.ad.dialog.AdTagView(context);
        GradientDrawable tagDraw = new GradientDrawable();
        tagDraw.setShape(GradientDrawable.RECTANGLE);
        tagDraw.setColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 152)));
        tagDraw.setStroke(1, Color.parseColor(StringDecoder.decode(new byte[] {}, 45)));
        tagDraw.setCornerRadius(DensityUtils.dip2px(context, 3f));
        tagView.setTagBackground(tagDraw);
        // Tag text is drawn at size 10 in white over the rounded background set above.
        tagView.setTagTextStyle(10, Color.WHITE);

        RelativeLayout.LayoutParams tagParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagParam.leftMargin = DensityUtils.dip2px(context, 20f);
        tagParam.topMargin = DensityUtils.dip2px(context, 25f);
        tagView.setLayoutParams(tagParam);

    }


    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    public void setFrom(int from) {
        if (webView != null) {
            webView.setFrom(from);
        }
    }


    public void setCloseListener(View.OnClickListener closeListener) {
        if (skipButton != null) {
            skipButton.setOnClickListener(closeListener);
        }
    }


    /**
     * All four views are removed, and ViewGroup.removeView simply ignores any view that is not
     * currently a child of the layout.
     */
    public void removeViews(RelativeLayout rl) {
        if (rl == null) {
            return;
        }
        rl.removeView(maskView);
        rl.removeView(webView);
        rl.removeView(tagView);
        rl.removeView(skipButton);
    }

    public void addViews(RelativeLayout rl, boolean isSmartCountdownSkip) {
        if (rl == null) {
            return;
        }
        // Each indexOfChild check keeps repeated calls from adding the same view twice.
        if (rl.indexOfChild(maskView) < 0) {
            rl.addView(maskView);
        }
        // The web view is told to load only when it is newly attached to this layout, so calling
        // addViews again does not reload the page.
        if (rl.indexOfChild(webView) < 0) {
            rl.addView(webView);
            webView.setPreloadFlag(0);
            webView.load();
        }
        if (rl.indexOfChild(tagView) < 0) {
            rl.addView(tagView);
        }
        // The skip button follows the flag on every call, so calling again with false removes a
        // button that an earlier call added.
        if (isSmartCountdownSkip) {
            if (rl.indexOfChild(skipButton) < 0) {
                rl.addView(skipButton);
            }
        } else {
            if (rl.indexOfChild(skipButton) >= 0) {
                rl.removeView(skipButton);
            }
        }

    }

    /**
     * Marks the web view as smart H5 before passing the ad data to it; unlike the lifecycle
     * methods, this method has no null check.
     */
    public void loadAd(AdModel adModel, String source, BackUrlInfo backUrlInfo, int limitedDisplay, int endPageType) {
        webView.setSmartH5(true);
        webView.setAdData(adModel, source, backUrlInfo, limitedDisplay, endPageType);
    }


    public void setWebCallback(VideoCallback callback) {
        webView.setWebCallback(callback);
    }

    public void showTag(String url, String title, String tag) {
        if (tagView != null) {
            // The tag icon is looked up in ResourceCache by its URL before the tag's text and icon
            // are applied.
            Bitmap iconBitmap = ResourceCache.getInstance().loadBitmap(url);
            tagView.setTagInfoWithStyle(iconBitmap, title, tag, false);
        }
    }

    public void pause() {
        if (webView != null) {
            webView.pause();
        }
    }

    /**
     * Only the web view's presence is checked, so a layout that still holds the mask or tag but
     * not the web view counts as not attached.
     */
    public boolean isAttached(RelativeLayout rl) {
        if (rl == null) {
            return false;
        }
        return webView != null && rl.indexOfChild(webView) >= 0;
    }

    public void stop() {
        if (webView != null) {
            webView.stop();
        }
    }
}
