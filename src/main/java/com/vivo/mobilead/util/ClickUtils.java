package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

/** Hands a click on to a listener when only the ad is known (no tapped view or touch point). */
public class ClickUtils {

    public static void handleClick(Context context, AdModel ad, AdClickListener listener) {
        if (listener != null && ad != null) {
            listener.onAdClick(null, new AdClickInfo());
        }
    }
}
