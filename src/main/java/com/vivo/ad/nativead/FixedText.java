package com.vivo.ad.nativead;

import android.content.Context;
import android.graphics.Canvas;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativeview.FixedTextPainter;

/** The compliance info line of a native ad (app, size, version, developer); the painter lays it out. */
public class FixedText extends View {
    /** Text size in dp asked by the media, 0 for the default. */
    public float size;
    /** Text colour asked by the media, 0 for the default. */
    public int color;
    private final FixedTextPainter painter;

    public FixedText(Context context, float size, int color) {
        super(context);
        this.size = size;
        this.color = color;
        painter = new FixedTextPainter(this, context);
    }

    public void setText(String name, long sizeBytes, String version, String developer) {
        painter.setText(painter.buildInfoText(name, sizeBytes, version, developer));
    }

    public void setText(CharSequence text) {
        painter.setText(text);
    }

    public String getText() {
        return painter.getText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        painter.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(painter.getWidthMeasureSpec(), painter.getHeightMeasureSpec());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        painter.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        painter.onTouchEvent(event);
        return painter.onTouchEventFixedText(event) || super.onTouchEvent(event);
    }

    /** A clickable part of the info line (privacy, permissions, description). */
    public abstract static class CustomClickableSpan extends ClickableSpan {
    }
}
