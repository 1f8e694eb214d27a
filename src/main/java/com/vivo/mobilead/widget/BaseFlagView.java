/*
 * A plain TextView built only from a context, with no attribute set or default style.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.widget.TextView;

/** An ad flag label. */
public class BaseFlagView extends TextView {

    public BaseFlagView(Context context, boolean isAdv) {
        super(context);
    }
}
