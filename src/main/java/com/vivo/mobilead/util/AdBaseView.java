package com.vivo.mobilead.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Base of the ad card views. */
public class AdBaseView extends RelativeLayout {
    public AdBaseView(Context context) {
        super(context);
    }

    public AdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
