package com.vivo.ad.endingcard.view;

import android.content.Context;
import android.view.View;

/** A view laid over an ad that the exposure check leaves out when it looks for views covering the ad. */
public class ExcludedOverlayView extends View {
    public ExcludedOverlayView(Context context) {
        super(context);
    }
}
