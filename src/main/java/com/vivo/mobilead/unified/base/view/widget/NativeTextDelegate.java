/*
 * The native TextView behind a rich text template node. Corner radii and stroke are stored first
 * and are used only when setTvBg builds the background. An image background comes from a bitmap,
 * from raw bytes or from a file. Text style and line spacing are passed straight to the TextView.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.io.File;

/** The native TextView behind a {@link RichTextView} node: background, stroke, corners and text layout. */
public class NativeTextDelegate extends TextView {
    private ViewBase viewBase;
    private Object dynamicCondition;
    private int clickArea;
    private ImageView.ScaleType scaleType;
    /**
     * Holds eight values, an x and a y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as GradientDrawable.setCornerRadii expects.
     */
    private final float[] radii = new float[8];
    private int strokeColor;
    private float strokeWidth;

    public NativeTextDelegate(Context context) {
        super(context);
    }

    public void setViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    public void setDynamicCondition(Object condition) {
        this.dynamicCondition = condition;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** A solid background colour (0 clears it). */
    public void setTvBg(int color) {
        // Colour 0 removes the background entirely, including corners and stroke.
        if (color == 0) {
            setBackground(null);
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // Radii and stroke are read at this moment, so the setters for them must be called before
        // setTvBg to take effect.
        background.setCornerRadii(radii);
        // The stroke width is cut to an int, so a width of 2.7 draws a 2 px stroke; a width of 0
        // or less draws none.
        if (strokeWidth > 0) background.setStroke((int) strokeWidth, strokeColor);
        setBackground(background);
    }

    public void setPicBg(Bitmap bitmap) {
        // A null bitmap gives a transparent background rather than keeping the old one.
        setBackground(bitmap == null ? new ColorDrawable(Color.TRANSPARENT) : new BitmapDrawable(getResources(), bitmap));
    }

    public void setPicBgData(byte[] data, File file) {
        Bitmap bitmap = null;
        // Raw bytes win over the file when both are given. If the data cannot be decoded, the
        // bitmap stays null and the background turns transparent.
        if (data != null && data.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        setPicBg(bitmap);
    }

    public void setStroke(int color, float width) {
        this.strokeColor = color;
        this.strokeWidth = width;
    }

    public void setBorderTopLeftRadius(int radius) {
        // Each corner setter fills both values of its pair, so every corner is circular. For
        // example, radius 12 sets radii[0] and radii[1] to 12.
        radii[0] = radii[1] = radius;
    }

    public void setBorderTopRightRadius(int radius) {
        radii[2] = radii[3] = radius;
    }

    public void setBorderBottomRightRadius(int radius) {
        radii[4] = radii[5] = radius;
    }

    public void setBorderBottomLeftRadius(int radius) {
        radii[6] = radii[7] = radius;
    }

    public void setTypefaceStyle(Typeface typeface, int style) {
        setTypeface(typeface, style);
    }

    public void setLineSpacingValues(float extra, float multiplier) {
        setLineSpacing(extra, multiplier);
    }
}
