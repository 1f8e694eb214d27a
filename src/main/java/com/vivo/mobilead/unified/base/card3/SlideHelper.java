package com.vivo.mobilead.unified.base.card3;

import android.content.Context;
import android.view.ViewConfiguration;

import com.vivo.ad.model.AdModel;

/** Tells a swipe up from a tap on a card: a release that moved up past the touch slop is a swipe. */
public class SlideHelper {

    /** True when the release at y ended a swipe up that started at downY (the tap is then not reported). */
    public static boolean handleSlide(Context context, AdModel ad, float y, float downY) {
        return downY - y > ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
