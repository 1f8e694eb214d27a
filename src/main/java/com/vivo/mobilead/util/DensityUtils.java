package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;

/** Screen density and size helpers. */
public class DensityUtils {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** The screen orientation (Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE). */
    public static int getOrientation(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.orientation;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's density (pixels per dp). */
    public static float getModules(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
