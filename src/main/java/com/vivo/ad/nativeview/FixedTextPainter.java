/*
 * Lays out, measures, draws and hit-tests the text of a FixedText view through a StaticLayout
 * sized to the text's natural width. setText and size changes rebuild the layout and ask the view
 * to remeasure and redraw; draw renders the layout, and touch handling maps release points onto
 * clickable spans in it. buildInfoText assembles a spanned line of name, size, version and
 * developer with fixed gaps, suitable for setText. Text is drawn underlined with a drop shadow,
 * its size kept between 9 and 12 dp.
 */
package com.vivo.ad.nativeview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativead.FixedText;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.ComplianceViewInterface;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.utils.BlankReplacementSpan;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class FixedTextPainter extends ComplianceView implements ComplianceViewInterface {
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private int heightMeasureSpec;
    /**
     * Null until updateLayout runs; draw and touch handling do nothing without it.
     */
    private StaticLayout layout;
    @NonNull
    private CharSequence text = "";
    public int textColor = -6710887;
    public TextPaint textPaint;
    public float textSizeDp = 12.0f;
    private View view;
    private int widthMeasureSpec;
    private Context context;

    public FixedTextPainter(FixedText fixedText, Context context) {
        super(fixedText);
        this.view = fixedText;
        this.context = context;
        this.textPaint = new TextPaint();
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize(DensityUtils.dip2px(context, this.textSizeDp));
        this.textPaint.setColor(this.textColor);
        this.textPaint.setShadowLayer(DensityUtils.dip2px(getHostContext(), 1.0f), 0.0f, DensityUtils.dip2px(getHostContext(), 1.0f), Color.parseColor(ByteCodec.decode(new byte[]{}, 122)));
        this.textPaint.setUnderlineText(true);
        fixedText.setClickable(true);
        fixedText.setLongClickable(true);
        // Values from the FixedText apply only when positive or non-zero; otherwise the 12 dp size
        // and default color stay.
        if (fixedText.size > 0.0f) {
            setTextSize(fixedText.size);
        }
        if (fixedText.color != 0) {
            setTextColorRaw(fixedText.color);
        }
    }

    private void updateLayout() {
        // Both branches use the desired single-line width as layout width, so text wraps only at
        // explicit line breaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            buildStaticLayout();
        } else {
            this.layout = new StaticLayout(this.text, this.textPaint, Math.round(Layout.getDesiredWidth(this.text, this.textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void buildStaticLayout() {
        this.layout = StaticLayout.Builder.obtain(this.text, 0, this.text.length(), this.textPaint, Math.round(Layout.getDesiredWidth(this.text, this.textPaint))).build();
    }

    private Context getHostContext() {
        return this.context;
    }

    public CharSequence buildInfoText(String name, long sizeBytes, String version, String developer) {
        CharSequence unit;
        int gapWidth = DensityUtils.dip2px(getHostContext(), 6.67f);
        CharSequence shownName = ellipsize(name, DensityUtils.dip2px(getHostContext(), 67.0f));
        // Above 1,048,576 bytes the size is shown in units of 2^20 bytes, else 2^10, by a shift
        // that drops the remainder: 5,000,000 gives 4 and 500,000 gives 488.
        long unitShift = sizeBytes > 1048576 ? 20 : 10;
        if (sizeBytes > 1048576) {
            unit = ByteCodec.decode(new byte[]{-111, -45}, 214);
        } else {
            unit = ByteCodec.decode(new byte[]{102, 36}, 43);
        }
        // Each field is ellipsized to its own width (67, 45, 60 and 125 dp), and each separator
        // carries a BlankReplacementSpan that renders it as a 6.67 dp gap.
        return new SpannableStringBuilder(shownName).append(ByteCodec.decode(new byte[]{}, 108), new BlankReplacementSpan(gapWidth), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(ellipsize(String.valueOf(sizeBytes >> unitShift), DensityUtils.dip2px(getHostContext(), 45.0f))).append(unit).append(StringDecryptor.decryptString(new byte[]{}, 49), new BlankReplacementSpan(gapWidth), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(StringDecryptor.decryptString(new byte[]{}, 202)).append(ellipsize(version, DensityUtils.dip2px(getHostContext(), 60.0f))).append(StringDecryptor.decryptString(new byte[]{}, 16), new BlankReplacementSpan(gapWidth), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(ellipsize(developer, DensityUtils.dip2px(getHostContext(), 125.0f)));
    }

    public void setText(CharSequence text) {
        // Null becomes empty so the non-null text field holds.
        if (text == null) {
            text = "";
        }
        this.text = text;
        updateLayout();
        if (this.view != null) {
            this.view.requestLayout();
            this.view.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.layout != null) {
            this.layout.draw(canvas);
        }
    }

    @Override
    public CharSequence ellipsize(CharSequence text, float width) {
        // Truncates at the end with an ellipsis when the text is wider than width at the current
        // paint size.
        return TextUtils.ellipsize(text, this.textPaint, width, TextUtils.TruncateAt.END);
    }

    @Override
    public int getHeightMeasureSpec() {
        return this.heightMeasureSpec;
    }

    @Override
    public String getText() {
        return this.text != null ? this.text.toString() : "";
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
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding;
        int verticalPadding;
        if (this.view != null) {
            horizontalPadding = this.view.getPaddingLeft() + this.view.getPaddingRight() + 0;
            verticalPadding = 0 + this.view.getPaddingTop() + this.view.getPaddingBottom();
        } else {
            verticalPadding = 0;
            horizontalPadding = 0;
        }
        // Incoming specs are ignored: width is the unwrapped text width plus padding, height one
        // font line plus padding.
        this.widthMeasureSpec = Math.round(Layout.getDesiredWidth(this.text, this.textPaint)) + horizontalPadding;
        this.textPaint.getFontMetrics(this.fontMetrics);
        this.heightMeasureSpec = Math.round(this.fontMetrics.bottom - this.fontMetrics.top) + verticalPadding;
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEventFixedText(MotionEvent motionEvent) {
        // Only a finger release on spanned text with a built layout can trigger a span.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP || this.layout == null || !(this.text instanceof Spannable)) {
            return false;
        }
        // Dispatch the click to the span under the touch point
        for (FixedText.CustomClickableSpan span : ((Spannable) this.text).getSpans(0, this.text.length(), FixedText.CustomClickableSpan.class)) {
            int spanStart = ((Spannable) this.text).getSpanStart(span);
            int spanEnd = ((Spannable) this.text).getSpanEnd(span);
            // Touch y selects the line and x the character offset in it; offsets equal to the span
            // end also match.
            int offset = this.layout.getOffsetForHorizontal(this.layout.getLineForVertical((int) motionEvent.getY()), motionEvent.getX());
            if (offset >= spanStart && offset <= spanEnd) {
                // The first matching span wins and consumes the event.
                span.onClick(this.view);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTextColorRaw(int color) {
        // No contrast check applies here: any color is accepted once its alpha is raised to at
        // least 77.
        if (Color.alpha(color) < 77) {
            color = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color));
        }
        this.textPaint.setColor(color);
        if (this.view != null) {
            this.view.invalidate();
        }
    }

    @Override
    public void setTextSize(float size) {
        // The size is read as dp, clamped to 9–12 and converted with the host's display metrics,
        // or system metrics without a context; e.g. 14 becomes 12 dp.
        float sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.min(12.0f, Math.max(9.0f, size)), getHostContext() == null ? Resources.getSystem().getDisplayMetrics() : getHostContext().getResources().getDisplayMetrics());
        setTextSizeRaw(sizePx);
    }

    @Override
    public void setTextSizeRaw(float size) {
        // Unchanged sizes skip the rebuild; otherwise the pixel size is clamped to 9–12 dp and the
        // layout regenerated so measuring uses the new metrics.
        if (size != this.textPaint.getTextSize()) {
            this.textPaint.setTextSize(Math.min(DensityUtils.dip2px(getHostContext(), 12.0f), Math.max(DensityUtils.dip2px(getHostContext(), 9.0f), size)));
            updateLayout();
            if (this.view != null) {
                this.view.requestLayout();
                this.view.invalidate();
            }
        }
    }
}
