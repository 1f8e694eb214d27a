package com.vivo.mobilead.util;

import android.graphics.Color;

/** Colour parsing that never throws: a colour that cannot be read gives transparent. */
public class ColorUtils2 {

    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }
}
