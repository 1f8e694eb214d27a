package com.vivo.ad.color;

import android.graphics.Color;

/** Reads a colour string ("#rrggbb", "#aarrggbb" or a colour name); an unreadable one is transparent. */
public class ColorParser {
    public static int parse(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }
}
