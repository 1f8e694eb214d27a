package com.vivo.ad.dialog;

import android.content.Context;
import android.widget.TextView;

/** The "ad" mark label. */
public class AdMarkView extends TextView {
    public AdMarkView(Context context) {
        super(context);
    }
}
