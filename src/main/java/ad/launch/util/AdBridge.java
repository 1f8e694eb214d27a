/*
 * Static wrappers that pass views, contexts and flags to gdtadv, each under its own fixed numeric
 * selector with 1 as the second argument. The wrappers return gdtadv's float, Pair or boolean
 * result unchanged.
 */
package ad.launch.util;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import yaq.gdtadv;

public class AdBridge {
    public static float getAlpha(View view) {
        return gdtadv.getFresult(412, 1, view);
    }

    public static Pair<Boolean, Integer> getPosition(View view, int type) {
        // A result that is not a Pair throws ClassCastException here. The Boolean and Integer
        // element types are not checked.
        return (Pair) gdtadv.getobjresult(415, 1, view, type);
    }

    public static Pair<Boolean, Integer> getRect(View view, int type, int flag) {
        return (Pair) gdtadv.getobjresult(416, 1, view, type, flag);
    }

    public static boolean checkVisibility(Context context, View view, int triggerType) {
        return gdtadv.getZresult(418, 1, context, view, triggerType);
    }

    public static boolean checkClick(Context context, View view, int adType, boolean isVisible) {
        return gdtadv.getZresult(419, 1, context, view, adType, isVisible);
    }

    public static boolean checkExposure(Context context, View view, int adType, boolean isVisible) {
        return gdtadv.getZresult(420, 1, context, view, adType, isVisible);
    }
}
