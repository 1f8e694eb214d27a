/*
 * Span that holds color, bold, font size, background, shadow and stroke fields, with its setters
 * and draw-state update implemented natively.
 */
package com.vivo.mobilead.util.span;

import android.support.util.krPFq;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class TextStyleSpan extends CharacterStyle {
    private int color;
    private boolean bold;
    private int fontSize;
    private int bgColor;
    private float shadowRadius = 0f;
    private float shadowDx = 0f;
    private float shadowDy = 0f;
    private int strokeColor;

    static {
        // Runs once at class initialization, so it completes before any native method below can be
        // called.
        krPFq.classes3Init0(88);
    }

    public native TextStyleSpan setColor(int color);

    public native TextStyleSpan setBold(boolean bold);

    public native TextStyleSpan setShadow(float radius, float dx, float dy, int shadowColor);

    @Override
    public native void updateDrawState(TextPaint textPaint);

}
