package com.vivo.mobilead.util;

import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

/** Sets an install button's text for the scene from the ad. */
public class InstallButtonUtils {

    public static void applyScene(Context context, int scene, AdModel ad, TextView button) {
        ActionTextHelper.apply(context, scene, ad, button);
    }
}
