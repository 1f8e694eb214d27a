/*
 * A thin view that forwards measuring, sizing, drawing, touches and style changes to a
 * ComplianceButtonPainter built over the view in the constructor. The painter holds the button's
 * text, colour and size.
 */
package com.vivo.ad.nativead;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativeview.ComplianceButtonPainter;

/** The compliance "download/open" button of a native ad; measuring and drawing are the painter's. */
public class NativeAdButton extends View {
    private final ComplianceButtonPainter painter;

    public NativeAdButton(Context context) {
        super(context);
        painter = new ComplianceButtonPainter(this, context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        painter.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size comes entirely from the painter, so the painter's onMeasure must run
        // first to compute it.
        setMeasuredDimension(painter.getWidthMeasureSpec(), painter.getHeightMeasureSpec());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        painter.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        painter.draw(canvas);
        // The painter draws first, and super.draw then runs onDraw, so the painter's output lies
        // under the text painted there.
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        painter.onDraw(canvas, painter.getText());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The painter sees every event first, but only the normal view handling decides whether
        // the event is consumed.
        painter.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Does not call super, so the colour reaches the painter instead of the View background;
        // invalidate redraws with it.
        painter.setBackgroundColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        painter.setTextColorRaw(color);
    }

    public void setTextSize(float size) {
        painter.setTextSizeRaw(size);
    }

    public void setText(String text) {
        painter.setOverrideText(text);
        invalidate();
    }
}
