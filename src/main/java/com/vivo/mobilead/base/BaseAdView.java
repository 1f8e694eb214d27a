package com.vivo.mobilead.base;

import android.content.Context;
import android.widget.FrameLayout;

/** A plain ad element frame. */
public class BaseAdView extends FrameLayout {
    public BaseAdView(Context context) {
        super(context);
    }
}
