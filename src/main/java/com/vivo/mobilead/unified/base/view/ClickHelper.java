/*
 * Reports taps on a template ad's native view to the interaction listener and holds the ad, ad
 * type, size values and template context set on it. The click callback reads the listener only
 * when a tap happens, so setAdInteractListener may be called after construction and a later call
 * replaces the target. Taps that arrive before a listener is set are dropped. The other setters
 * only store their values.
 */
package com.vivo.mobilead.unified.base.view;

import android.view.View;

import com.vivo.ad.model.BaseAd;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.card.listener.AdInteractListener;

/** Handles taps on a template ad's tip node: a tap is reported to the interaction listener. */
public class ClickHelper {
    private final ViewBase node;
    private BaseAd bannerAd;
    private int adType;
    private float scaledWidth;
    private float threshold;
    private float scale;
    private VafContext vafContext;
    private AdInteractListener listener;

    public ClickHelper(ViewBase node, View nativeView) {
        this.node = node;
        if (nativeView != null) {
            // Without a native view no click handler is installed, so nothing from this node
            // reaches the listener.
            nativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Each tap sends a new click info that carries only the tapped view.
                        listener.onAdViewClick(v, new AdClickInfo().setView(v));
                    }
                }
            });
        }
    }

    public void setBannerAd(BaseAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setScaledWidth(float scaledWidth) {
        this.scaledWidth = scaledWidth;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setAdInteractListener(AdInteractListener listener) {
        this.listener = listener;
    }
}
