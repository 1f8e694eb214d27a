package com.vivo.mobilead.unified.base.view.util;

import android.content.Context;
import android.view.ViewConfiguration;

import com.vivo.ad.model.AdModel;

/** Decides whether a release ends a swipe rather than a tap. */
public class ClickAreaChecker {

    /** True when the finger moved more than the touch slop between the press (lastY) and the release (y). */
    public static boolean shouldIntercept(Context context, AdModel ad, float y, float lastY) {
        return Math.abs(y - lastY) > ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
