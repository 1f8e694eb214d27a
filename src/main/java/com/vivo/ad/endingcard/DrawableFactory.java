package com.vivo.ad.endingcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.DensityUtils;

/** Builds the plain drawables of the ad cards. */
public class DrawableFactory {

    /** A rounded rectangle of the given corner radius (dp) filled with the given colour ("#rrggbb"); an unreadable colour leaves it unfilled. */
    public static Drawable createRoundRect(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        try {
            drawable.setColor(Color.parseColor(color));
        } catch (RuntimeException e) {
            // not a colour: no fill
        }
        return drawable;
    }

    /** Where a reported view sits. */
    public enum ViewType {
        APP_INFO
    }

    /** A rounded rectangle (dp radius) with a left-to-right gradient of two colours; unreadable colours leave it unfilled. */
    public static Drawable createTwoColorBackground(Context context, float radiusDp, String startColor, String endColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        try {
            drawable.setColors(new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        } catch (RuntimeException e) {
            // not colours: no fill
        }
        return drawable;
    }
}
