package com.vivo.mobilead.util;

import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

/** Sets an action button's text for the scene from the ad. */
public class ActionButtonHelper {

    public static void setup(Context context, int scene, AdModel ad, TextView button) {
        ActionTextHelper.apply(context, scene, ad, button);
    }
}
