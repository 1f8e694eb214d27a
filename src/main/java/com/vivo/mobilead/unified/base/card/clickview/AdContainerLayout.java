package com.vivo.mobilead.unified.base.card.clickview;

import android.content.Context;
import android.widget.LinearLayout;

/** The root layout of an app card. */
public class AdContainerLayout extends LinearLayout {
    public AdContainerLayout(Context context) {
        super(context);
    }
}
