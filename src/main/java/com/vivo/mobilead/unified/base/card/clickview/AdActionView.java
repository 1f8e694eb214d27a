package com.vivo.mobilead.unified.base.card.clickview;

import android.content.Context;

import com.vivo.mobilead.unified.base.clickview.AdRedirectClickView;

/** The action button of an app card: an interactive button that reports its taps. */
public class AdActionView extends AdRedirectClickView {
    public AdActionView(Context context) {
        super(context);
    }

    public void updateStyle() {
        applyDefaultStyle();
    }
}
