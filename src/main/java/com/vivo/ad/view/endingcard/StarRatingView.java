package com.vivo.ad.view.endingcard;

import android.content.Context;
import android.widget.LinearLayout;

/** A row of rating stars. */
public class StarRatingView extends LinearLayout {
    public StarRatingView(Context context) {
        super(context);
    }
}
