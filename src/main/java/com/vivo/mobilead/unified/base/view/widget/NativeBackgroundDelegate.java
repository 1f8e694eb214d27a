/*
 * The plain native view behind a background template node. It paints a solid colour with an alpha
 * and keeps the node, a dynamic condition and a click area that are set on it.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.view.View;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** The native view behind a {@link BackgroundView} node: a solid colour with an alpha. */
public class NativeBackgroundDelegate extends View {
    private ViewBase viewBase;
    private Object dynamicCondition;
    private int clickArea;

    public NativeBackgroundDelegate(Context context) {
        super(context);
    }

    public void bindViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    public void setDynamicCondition(Object condition) {
        this.dynamicCondition = condition;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void applyColor(int color) {
        // Replaces any earlier background with this solid colour.
        setBackgroundColor(color);
    }

    public void applyAlpha(float alpha) {
        // Alpha runs from 0, fully transparent, to 1, fully opaque, and covers the whole view.
        setAlpha(alpha);
    }
}
