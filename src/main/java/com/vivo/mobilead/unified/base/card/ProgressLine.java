/*
 * Draws a horizontal bar whose length is a fraction of the view's width, using a stroke as thick
 * as the view so the bar fills the full height. Both setProgress and onSizeChanged recompute the
 * length in pixels, so a progress value set before layout still applies once the size is known.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.codec.StringDecryptor;

public class ProgressLine extends View {

    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private float progress;
    private int progressWidth;

    public ProgressLine(Context context) {
        this(context, null);
    }

    public ProgressLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.parseColor(StringDecryptor.decodeStr(new byte[]{}, 217)));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for a zero or negative length, for example before layout or at progress
        // 0.
        if (progressWidth <= 0) {
            return;
        }
        canvas.drawLine(0, viewHeight / 2, progressWidth, viewHeight / 2, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The stroke width equals the height and the line runs along the vertical centre, so the
        // bar covers the view from top to bottom.
        paint.setStrokeWidth(viewHeight);
        // Recomputed here because a setProgress call before layout used a width of 0; for example,
        // a width of 200 and progress 0.25 give 50 px.
        progressWidth = (int) (viewWidth * progress);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        progressWidth = (int) (viewWidth * progress);
        invalidate();
    }

}
