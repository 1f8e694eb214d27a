/*
 * Reports each shake that a ShakeManager passes on as an ad click on the animated view.
 * ShakeManager calls onShake only when it is enabled, active and linked to this manager; this
 * class adds its own pause flag.
 */
package com.vivo.ad.dialog;

import android.content.Context;

import com.vivo.ad.model.BaseAd;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.card.listener.AdInteractListener;

/** Turns a detected shake on a creative into an ad interaction for its listener. */
public class InteractionManager {
    private final Context context;
    private final BaseAd ad;
    private final ShakeManager shakeManager;
    private final AnimationAdView animView;
    private final AdInteractListener interactListener;
    private final AdClickListener clickListener;
    /**
     * While true, every shake is dropped here, even one the shake manager still reports.
     */
    private boolean paused;

    public InteractionManager(Context context, BaseAd ad, ShakeManager shakeManager, AnimationAdView animView,
                              AdInteractListener interactListener, AdClickListener clickListener, boolean paused) {
        this.context = context;
        this.ad = ad;
        this.shakeManager = shakeManager;
        this.animView = animView;
        this.interactListener = interactListener;
        this.clickListener = clickListener;
        this.paused = paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** Called by the shake manager when a shake passes the creative's threshold. */
    public void onShake(ShakeManager source) {
        if (paused) {
            return;
        }
        // The shake strength becomes the slide value, next to the shake manager's token, the ad
        // and the animated view.
        AdClickInfo info = new AdClickInfo()
                .setSlideValue(source.getShakeStrength())
                .setToken(source.getToken())
                .setAd(ad)
                .setView(animView);
        // The interact listener wins when both are set; with neither, the shake is lost.
        if (interactListener != null) {
            interactListener.onAdClick(info);
        } else if (clickListener != null) {
            clickListener.onAdClick(animView, info);
        }
    }
}
