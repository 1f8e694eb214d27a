package com.vivo.mobilead.unified.base.view;

import android.graphics.Canvas;
import android.view.MotionEvent;

/** What a compliance view (button or info line) hands to its painter: measuring, drawing, text and touch. */
public interface ComplianceViewInterface {
    void draw(Canvas canvas);

    CharSequence ellipsize(CharSequence text, float width);

    int getHeightMeasureSpec();

    int getWidthMeasureSpec();

    String getText();

    int getTextColor();

    float getTextSize();

    void onDraw(Canvas canvas, String text);

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onTouchEvent(MotionEvent motionEvent);

    boolean onTouchEventFixedText(MotionEvent motionEvent);

    void setTextColorRaw(int color);

    void setTextSize(float size);

    void setTextSizeRaw(float size);
}
