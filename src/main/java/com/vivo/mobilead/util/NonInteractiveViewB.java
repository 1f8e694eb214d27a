/*
 * A plain TextView with the three standard view constructors: for creation in code, for inflation
 * from layout XML, and for inflation with a default style attribute.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A non-clickable ad text element. */
public class NonInteractiveViewB extends TextView {
    public NonInteractiveViewB(Context context) {
        super(context);
    }

    public NonInteractiveViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonInteractiveViewB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
