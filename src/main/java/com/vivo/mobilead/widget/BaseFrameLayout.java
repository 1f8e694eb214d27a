/*
 * Adds no behaviour to FrameLayout; its only constructor takes a context, an attribute set and a
 * default style attribute.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain ad frame. */
public class BaseFrameLayout extends FrameLayout {
    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
