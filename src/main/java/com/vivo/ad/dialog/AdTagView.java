package com.vivo.ad.dialog;

import android.content.Context;
import android.widget.TextView;

/** An ad tag label. */
public class AdTagView extends TextView {
    public AdTagView(Context context) {
        super(context);
    }
}
