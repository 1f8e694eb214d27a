package com.vivo.ad.dialog;

import android.content.Context;
import android.widget.LinearLayout;

/** An ad source mark: a logo and a source label. */
public class AdInfoView extends LinearLayout {
    public AdInfoView(Context context) {
        super(context);
    }
}
