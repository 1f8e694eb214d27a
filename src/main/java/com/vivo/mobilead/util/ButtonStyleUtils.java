package com.vivo.mobilead.util;

import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;

/** Styles an ad's action button for a scene: its text from the ad. */
public class ButtonStyleUtils {

    public static void applyStyle(AdConfig config, int scene, AdModel ad, TextView button) {
        ActionTextHelper.apply(button == null ? null : button.getContext(), scene, ad, button);
    }
}
