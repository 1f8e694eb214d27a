package com.vivo.ad.endingcard;

import android.content.Context;
import android.widget.LinearLayout;

/** A row of rating stars. */
public class RatingBar extends LinearLayout {
    public RatingBar(Context context) {
        super(context);
    }
}
