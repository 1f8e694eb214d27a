package com.vivo.mobilead.util;

import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

/** Sets a source line's text from the ad. */
public class AdTextDecorator {

    public static void decorate(Context context, int style, AdModel ad, TextView view) {
        ActionTextHelper.apply(context, style, ad, view);
    }
}
