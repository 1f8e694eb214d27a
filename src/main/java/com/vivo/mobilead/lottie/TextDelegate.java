package com.vivo.mobilead.lottie;

import com.vivo.ad.dialog.AnimationAdView;

/** Text replacements for an animation's text layers; caching keeps a replaced text for reuse. */
public class TextDelegate {
    private final AnimationAdView animationView;
    private boolean cacheText = true;

    public TextDelegate(AnimationAdView animationView) {
        this.animationView = animationView;
    }

    public void setCacheText(boolean cacheText) {
        this.cacheText = cacheText;
    }
}
