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

    /** A tap with no record, or on no ad, is not handled. */
    public static boolean isInvalidClick(AdClickInfo clickInfo, AdModel ad) {
        return clickInfo == null || ad == null;
    }

    /** A tap on no view, or on a view that is not shown, is not handled. */
    public static boolean isInvalidClick(android.view.View view, AdModel ad) {
        return view == null || ad == null || !view.isShown();
    }
}
