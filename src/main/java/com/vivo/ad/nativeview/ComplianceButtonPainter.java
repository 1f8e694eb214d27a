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
        TextPaint textPaint2 = new TextPaint();
        this.textPaint = textPaint2;
        textPaint2.setTextAlign(Paint.Align.CENTER);
        Paint paint = new Paint(1);
        this.backgroundPaint = paint;
        paint.setStyle(Paint.Style.FILL);
    }

    private int measureTextHeight() {
        int i;
        View view = this.button;
        if (view != null) {
            i = view.getPaddingTop() + this.button.getPaddingBottom();
        } else {
            i = 0;
        }
        this.textPaint.getFontMetrics(this.fontMetrics);
        Paint.FontMetrics fontMetrics2 = this.fontMetrics;
        return Math.round(fontMetrics2.bottom - fontMetrics2.top) + i;
    }

    private int measureTextWidth() {
        int i;
        if (this.text == null) {
            this.text = "";
        }
        View view = this.button;
        if (view != null) {
            i = view.getPaddingLeft() + this.button.getPaddingRight();
        } else {
            i = 0;
        }
        return Math.round(this.textPaint.measureText(this.text, 0, this.text.length())) + i;
    }

    public Context getHostContext() {
        return this.button.getContext();
    }

    public void setOverrideText(String str) {
        this.overrideText = str;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.button != null && this.button.getBackground() != null) {
            this.button.setBackground(null);
            return;
        }
        NativeAdButton nativeAdButton = this.button;
        if (nativeAdButton != null) {
            int scrollX = nativeAdButton.getScrollX();
            int scrollY = this.button.getScrollY();
            if ((scrollX | scrollY) == 0) {
                canvas.drawPath(this.clipPath, this.backgroundPaint);
                return;
            }
            canvas.translate((float) scrollX, (float) scrollY);
            canvas.drawPath(this.clipPath, this.backgroundPaint);
            canvas.translate((float) (-scrollX), (float) (-scrollY));
        }
    }

    @Override
    public CharSequence ellipsize(CharSequence charSequence, float f) {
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
    public void onDraw(Canvas canvas, String str) {
        float f;
        int i;
        if (!TextUtils.isEmpty(this.overrideText)) {
            str = this.overrideText;
        }
        if (this.button != null) {
            f = ((float) this.button.getWidth()) / 2.0f;
            i = this.button.getHeight();
        } else {
            f = 0.0f;
            i = 0;
        }
        canvas.drawText(str, f, (((float) (i - measureTextHeight())) / 2.0f) + Math.abs(this.fontMetrics.top), this.textPaint);
    }

    @Override
    public void onMeasure(int i, int i2) {
        int dip2px = DensityUtils.dip2px(getHostContext(), this.minWidthDp);
        int dip2px2 = DensityUtils.dip2px(getHostContext(), this.maxWidthDp);
        int dip2px3 = DensityUtils.dip2px(getHostContext(), this.minHeightDp);
        int dip2px4 = DensityUtils.dip2px(getHostContext(), this.defaultWidthDp);
        int dip2px5 = DensityUtils.dip2px(getHostContext(), this.defaultHeightDp);
        int mode = View.MeasureSpec.getMode(i);
        int mode2 = View.MeasureSpec.getMode(i2);
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        int measureTextWidth = measureTextWidth();
        if (mode == 1073741824) {
            this.widthMeasureSpec = Math.max(dip2px, Math.max(measureTextWidth, size));
        } else {
            this.widthMeasureSpec = Math.max(measureTextWidth, dip2px4);
            if (mode == Integer.MIN_VALUE) {
                this.widthMeasureSpec = Math.min(size, this.widthMeasureSpec);
            }
        }
        int measureTextHeight = measureTextHeight();
        if (mode2 == 1073741824) {
            this.heightMeasureSpec = Math.min(dip2px2, Math.max(dip2px3, Math.max(measureTextHeight, size2)));
            return;
        }
        this.heightMeasureSpec = Math.max(measureTextHeight, dip2px5);
        if (mode2 == Integer.MIN_VALUE) {
            this.heightMeasureSpec = Math.min(size2, this.heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        float dip2px = (float) DensityUtils.dip2px(getHostContext(), this.cornerRadiusDp);
        this.clipPath.reset();
        this.clipPath.addRoundRect(0.0f, 0.0f, (float) i, (float) i2, new float[]{dip2px, dip2px, dip2px, dip2px, dip2px, dip2px, dip2px, dip2px}, Path.Direction.CW);
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEventFixedText(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void setBackgroundColor(int i) {
        // Raise alpha to at least 77 so the color stays visible
        if (Color.alpha(i) < 77) {
            i = Color.argb(77, Color.red(i), Color.green(i), Color.blue(i));
        }
        if (ColorUtils.colorDifferenceCIEDE2000(i, getTextColor()) >= 30.0d) {
            this.backgroundPaint.setColor(i);
        }
    }

    @Override
    public void setTextColorRaw(int i) {
        if (Color.alpha(i) < 77) {
            i = Color.argb(77, Color.red(i), Color.green(i), Color.blue(i));
        }
        if (ColorUtils.colorDifferenceCIEDE2000(i, getBgColor()) >= 30.0d) {
            this.textPaint.setColor(i);
            if (this.button != null) {
                this.button.invalidate();
            }
        }
    }

    @Override
    public void setTextSize(float f) {
    }

    @Override
    public void setTextSizeRaw(float f) {
        this.textPaint.setTextSize(Math.min(DensityUtils.dip2px(getHostContext(), this.maxTextSizeDp), Math.max(DensityUtils.dip2px(getHostContext(), this.minTextSizeDp), f)));
        if (this.button != null) {
            this.button.requestLayout();
            this.button.invalidate();
        }
    }
}
