package com.vivo.mobilead.unified.base.card.control.close;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** The close control of a template ad: its close, interaction and tip nodes, and whether it closes by itself. */
public class AdControl {
    private ViewBase closeView;
    private ViewBase interactView;
    private ViewBase tipView;
    private boolean autoClose;
    private boolean showCountdown;

    public void bindViews(ViewBase closeView, ViewBase interactView, ViewBase tipView) {
        this.closeView = closeView;
        this.interactView = interactView;
        this.tipView = tipView;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setShowCountdown(boolean showCountdown) {
        this.showCountdown = showCountdown;
    }
}
