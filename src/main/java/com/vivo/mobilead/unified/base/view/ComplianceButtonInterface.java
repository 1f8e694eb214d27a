package com.vivo.mobilead.unified.base.view;

/** A compliance button's painter: a compliance view with a background colour and a size-dependent shape. */
public interface ComplianceButtonInterface extends ComplianceViewInterface {
    int getBgColor();

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void setBackgroundColor(int color);
}
