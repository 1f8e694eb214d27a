/*
 * Holds a rendered custom template: the virtual-view context and root view, fixed at construction,
 * and a scale that may change later.
 */
package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/** A rendered custom template: its virtual-view context, its root native view and its scale. */
public class TemplateInfo {
    private final VafContext vafContext;
    private final View templateView;
    /**
     * It starts at 1f, so getScale returns 1 until setScale is called.
     */
    private float scale = 1f;

    public TemplateInfo(VafContext vafContext, View templateView) {
        this.vafContext = vafContext;
        this.templateView = templateView;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    public View getTemplateView() {
        return templateView;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
