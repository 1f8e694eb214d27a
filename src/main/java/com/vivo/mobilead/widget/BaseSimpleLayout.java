/*
 * Adds no behaviour to LinearLayout; its only constructor takes a context, an attribute set and a
 * default style attribute.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A plain ad row. */
public class BaseSimpleLayout extends LinearLayout {
    public BaseSimpleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
