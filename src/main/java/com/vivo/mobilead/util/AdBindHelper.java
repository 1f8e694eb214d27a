package com.vivo.mobilead.util;

import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

/** Binds an ad to an action button. */
public class AdBindHelper {

    public static void bindButton(Context context, int scene, AdModel ad, TextView button) {
        ActionTextHelper.apply(context, scene, ad, button);
    }
}
