package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.ad.model.AdModel;

/** An action button of the ad cards: an interactive button that reports its taps. */
public class AdTitleTextView extends AdRedirectClickView {
    private int scene;

    public AdTitleTextView(Context context) {
        super(context);
    }

    public void initStyle() {
        applyDefaultStyle();
    }

    /** Forgets the install text, so the next refresh shows the ad's own action text. */
    public void reset() {
        setInstallText(null);
    }

    public void refresh() {
        refreshState();
    }

    public void setData(AdModel ad, int scene) {
        this.scene = scene;
        setText(ad);
    }
}
