/*
 * A plain LinearLayout with only the code constructor, so it is built in code and cannot be
 * inflated from layout XML.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.widget.LinearLayout;

/** A non-clickable ad element group. */
public class NonInteractiveViewA extends LinearLayout {
    public NonInteractiveViewA(Context context) {
        super(context);
    }
}
