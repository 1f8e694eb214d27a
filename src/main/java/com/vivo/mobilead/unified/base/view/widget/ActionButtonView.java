package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;

import com.vivo.mobilead.unified.base.clickview.AdRedirectClickView;

/** The action button of the app info panel: reports its taps; a scroll over it may be turned off as a click. */
public class ActionButtonView extends AdRedirectClickView {
    private boolean scrollClickEnabled = true;

    public ActionButtonView(Context context) {
        super(context);
    }

    public void setLandscapeStyle() {
        applyDefaultStyle();
    }

    public void setPortraitStyle() {
        applyDefaultStyle();
    }

    public void setScrollClickEnable(boolean enabled) {
        this.scrollClickEnabled = enabled;
    }
}
