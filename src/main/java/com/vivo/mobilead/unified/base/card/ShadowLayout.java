/*
 * A frame layout that paints a white rectangle with a soft shadow behind its children and pads
 * itself so the shadow fits. onDraw derives contentRect from the padding and draws the shape. When
 * a corner radius is set, dispatchDraw then clips the children to the same rounded rect. Changing
 * the shadow radius or offset updates the paint's shadow layer and the padding together.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import app.codec.StringDecryptor;

public class ShadowLayout extends FrameLayout {

    private Paint shadowPaint;
    private RectF contentRect;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    private float cornerRadius;
    private Path clipPath;

    public ShadowLayout(Context context) {
        super(context);
        cornerRadius = 0f;
        shadowRadius = 20f;
        shadowDx = 0f;
        shadowDy = 0f;
        shadowColor = Color.parseColor(StringDecryptor.decodeStr(new byte[]{}, 198));
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default; clearing this flag makes onDraw run so the shadowed
        // rectangle is painted.
        setWillNotDraw(false);
        setClipToPadding(false);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        // A software layer is used so the paint's shadow layer is rendered on the drawn shape.
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint);
        contentRect = new RectF();
        clipPath = new Path();
        updatePadding();
    }

    // leaves room for the shadow on every side, shifted by the offset
    private void updatePadding() {
        // With the default radius of 20 and no offset, every side gets 24 px. A dy of 6 keeps the
        // top at 24 and raises the bottom to 30, and a dx of -5 makes the left 29 while the right
        // stays 24.
        int left = (int) (shadowRadius + Math.abs(Math.min(0, shadowDx)) + 4);
        int top = (int) (shadowRadius + Math.abs(Math.min(0, shadowDy)) + 4);
        int right = (int) (shadowRadius + Math.max(0, shadowDx) + 4);
        int bottom = (int) (shadowRadius + Math.max(0, shadowDy) + 4);
        setPadding(left, top, right, bottom);
    }

    public void setShadowOffset(float dx, float dy) {
        this.shadowDx = dx;
        this.shadowDy = dy;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        updatePadding();
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // contentRect was set by onDraw, which View.draw calls before dispatchDraw, so the clip
        // matches the rectangle just painted.
        if (cornerRadius > 0) {
            clipPath.reset();
            clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rectangle sits inside the padding, so the shadow drawn around it falls into the
        // space reserved by updatePadding.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();

        contentRect.set(left, top, right, bottom);

        if (cornerRadius > 0) {
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint);
        } else {
            canvas.drawRect(contentRect, shadowPaint);
        }
    }

    /**
     * Only redraws, because the padding does not depend on the corner radius.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    /**
     * The colour does not change how much space the shadow needs, so the padding is left
     * unchanged.
     */
    public void setShadowColor(int color) {
        this.shadowColor = color;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        invalidate();
    }

    public void setShadowRadius(float radius) {
        this.shadowRadius = radius;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        updatePadding();
        invalidate();
    }
}
