package com.vivo.mobilead.unified.base.template;

import android.content.Context;
import android.widget.FrameLayout;

/** A template ad content view. */
public class AdInfo extends FrameLayout {
    public AdInfo(Context context) {
        super(context);
    }
}
