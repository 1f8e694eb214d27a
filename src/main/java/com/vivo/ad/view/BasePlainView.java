package com.vivo.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/** A plain ad element container. */
public class BasePlainView extends FrameLayout {
    public BasePlainView(Context context) {
        super(context);
    }
}
