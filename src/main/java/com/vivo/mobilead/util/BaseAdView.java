package com.vivo.mobilead.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Base of the ad element rows. */
public class BaseAdView extends LinearLayout {
    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
