/*
 * Holds the measuring, sizing, drawing and styling logic for a NativeAdButton. onSizeChanged
 * builds a rounded-rectangle path that draw fills with the background paint, and onDraw centers
 * the label on top of it with the text paint. onMeasure stores its chosen pixel sizes in fields
 * that the width and height getters expose, rather than encoded measure specs. Both color setters
 * raise low alpha and refuse a color too close to the other paint's color.
 */
package com.vivo.ad.nativeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativead.NativeAdButton;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.ComplianceButtonInterface;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.utils.ColorUtils;

import app.codec.StringDecryptor;

public class ComplianceButtonPainter extends ComplianceView implements ComplianceButtonInterface {
    private final Path clipPath = new Path();
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Dimension fields are in dp and converted to pixels with the host context each time they are
     * used, so changes apply on the next measure, resize or text-size call.
     */
    public float cornerRadiusDp = 16.67f;
    public float defaultHeightDp = 33.33f;
    public float defaultWidthDp = 103.33f;
    public float maxTextSizeDp = 46.67f;
    public float maxWidthDp = 66.67f;
    public float minHeightDp = 10.0f;
    public float minTextSizeDp = 6.67f;
    public float minWidthDp = 36.67f;
    private final NativeAdButton button;
    private int heightMeasureSpec;
    private String overrideText;
    private String text;
    @NonNull
    private final Paint backgroundPaint;
    @NonNull
    private final TextPaint textPaint;
    private int widthMeasureSpec;

    public ComplianceButtonPainter(NativeAdButton nativeAdButton, Context context) {
        super(nativeAdButton);
        this.button = nativeAdButton;
        this.text = StringDecryptor.decryptString(new byte[]{}, 207);
        this.textPaint = new TextPaint();
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Line height from the current font metrics plus the button's vertical padding; it also
     * refreshes fontMetrics, which onDraw relies on.
     */
    private int measureTextHeight() {
        int verticalPadding;
        if (this.button != null) {
            verticalPadding = this.button.getPaddingTop() + this.button.getPaddingBottom();
        } else {
            verticalPadding = 0;
        }
        this.textPaint.getFontMetrics(this.fontMetrics);
        return Math.round(this.fontMetrics.bottom - this.fontMetrics.top) + verticalPadding;
    }

    private int measureTextWidth() {
        int horizontalPadding;
        // Null text becomes an empty string so measuring never fails and the width falls back to
        // padding alone.
        if (this.text == null) {
            this.text = "";
        }
        if (this.button != null) {
            horizontalPadding = this.button.getPaddingLeft() + this.button.getPaddingRight();
        } else {
            horizontalPadding = 0;
        }
        return Math.round(this.textPaint.measureText(this.text, 0, this.text.length())) + horizontalPadding;
    }

    public Context getHostContext() {
        return this.button.getContext();
    }

    public void setOverrideText(String text) {
        this.overrideText = text;
    }

    @Override
    public void draw(Canvas canvas) {
        // While the button has its own background drawable, this call removes it and paints
        // nothing; the rounded fill appears on later draws.
        if (this.button != null && this.button.getBackground() != null) {
            this.button.setBackground(null);
            return;
        }
        if (this.button != null) {
            int scrollX = this.button.getScrollX();
            int scrollY = this.button.getScrollY();
            if ((scrollX | scrollY) == 0) {
                canvas.drawPath(this.clipPath, this.backgroundPaint);
                return;
            }
            // Shifting by the scroll offset keeps the fill on the visible area; translating back
            // restores the canvas for whatever draws next.
            canvas.translate(scrollX, scrollY);
            canvas.drawPath(this.clipPath, this.backgroundPaint);
            canvas.translate(-scrollX, -scrollY);
        }
    }

    @Override
    public CharSequence ellipsize(CharSequence text, float width) {
        // Always empty; this painter draws its label without ellipsizing.
        return "";
    }

    @Override
    public int getBgColor() {
        return this.backgroundPaint.getColor();
    }

    @Override
    public int getHeightMeasureSpec() {
        return this.heightMeasureSpec;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public int getTextColor() {
        return this.textPaint.getColor();
    }

    @Override
    public float getTextSize() {
        return this.textPaint.getTextSize();
    }

    @Override
    public int getWidthMeasureSpec() {
        return this.widthMeasureSpec;
    }

    @Override
    public void onDraw(Canvas canvas, String text) {
        float centerX;
        int height;
        // A non-empty override takes priority over the text passed in.
        if (!TextUtils.isEmpty(this.overrideText)) {
            text = this.overrideText;
        }
        if (this.button != null) {
            centerX = this.button.getWidth() / 2.0f;
            height = this.button.getHeight();
        } else {
            centerX = 0.0f;
            height = 0;
        }
        // Baseline is the top of the vertically centered line plus the ascent; measureTextHeight
        // runs first in this expression, so fontMetrics.top is current. With height 100, top -30,
        // bottom 8 and no padding: (100 - 38) / 2 + 30 = 61.
        canvas.drawText(text, centerX, ((height - measureTextHeight()) / 2.0f) + Math.abs(this.fontMetrics.top), this.textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = DensityUtils.dip2px(getHostContext(), this.minWidthDp);
        int maxWidth = DensityUtils.dip2px(getHostContext(), this.maxWidthDp);
        int minHeight = DensityUtils.dip2px(getHostContext(), this.minHeightDp);
        int defaultWidth = DensityUtils.dip2px(getHostContext(), this.defaultWidthDp);
        int defaultHeight = DensityUtils.dip2px(getHostContext(), this.defaultHeightDp);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int measureTextWidth = measureTextWidth();
        // An exact width acts only as a lower bound: the result is the largest of the minimum
        // width, the text width and the given size.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            this.widthMeasureSpec = Math.max(minWidth, Math.max(measureTextWidth, widthSize));
        } else {
            // Otherwise the text width or the 103.33 dp default, whichever is larger, cut to the
            // limit under AT_MOST.
            this.widthMeasureSpec = Math.max(measureTextWidth, defaultWidth);
            if (widthMode == View.MeasureSpec.AT_MOST) {
                this.widthMeasureSpec = Math.min(widthSize, this.widthMeasureSpec);
            }
        }
        int measureTextHeight = measureTextHeight();
        if (heightMode == View.MeasureSpec.EXACTLY) {
            // An exact height is raised to fit the text and minimum height, then capped by the
            // maxWidthDp value; asked for 100 dp, it settles at 66.67 dp.
            this.heightMeasureSpec = Math.min(maxWidth, Math.max(minHeight, Math.max(measureTextHeight, heightSize)));
            return;
        }
        // Other modes use the text height or the 33.33 dp default, whichever is larger, capped
        // under AT_MOST.
        this.heightMeasureSpec = Math.max(measureTextHeight, defaultHeight);
        if (heightMode == View.MeasureSpec.AT_MOST) {
            this.heightMeasureSpec = Math.min(heightSize, this.heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        float radius = DensityUtils.dip2px(getHostContext(), this.cornerRadiusDp);
        this.clipPath.reset();
        // Eight radii, an x and a y per corner, round all four corners equally over the full new
        // bounds.
        this.clipPath.addRoundRect(0.0f, 0.0f, w, h, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CW);
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEventFixedText(MotionEvent motionEvent) {
        // Returns false, leaving touches to onTouchEvent.
        return false;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Raise alpha to at least 77 so the color stays visible
        if (Color.alpha(color) < 77) {
            color = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color));
        }
        // A color within 30 CIEDE2000 of the text color is dropped and the old background kept;
        // this method does not invalidate the button.
        if (ColorUtils.colorDifferenceCIEDE2000(color, getTextColor()) >= 30.0d) {
            this.backgroundPaint.setColor(color);
        }
    }

    @Override
    public void setTextColorRaw(int color) {
        // Same alpha floor and contrast rule as the background, measured against the current
        // background color.
        if (Color.alpha(color) < 77) {
            color = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color));
        }
        if (ColorUtils.colorDifferenceCIEDE2000(color, getBgColor()) >= 30.0d) {
            this.textPaint.setColor(color);
            if (this.button != null) {
                this.button.invalidate();
            }
        }
    }

    @Override
    public void setTextSize(float size) {
    }

    @Override
    public void setTextSizeRaw(float size) {
        // Clamped between 6.67 dp and 46.67 dp in pixels; relayout follows because text size feeds
        // onMeasure.
        this.textPaint.setTextSize(Math.min(DensityUtils.dip2px(getHostContext(), this.maxTextSizeDp), Math.max(DensityUtils.dip2px(getHostContext(), this.minTextSizeDp), size)));
        if (this.button != null) {
            this.button.requestLayout();
            this.button.invalidate();
        }
    }
}
