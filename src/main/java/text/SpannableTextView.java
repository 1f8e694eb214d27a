/*
 * A TextView with antialiased text and no font padding that hands drawing hooks, measuring,
 * visibility and background colour to an attached plugin. setText catches an
 * IndexOutOfBoundsException and retries once with spaces around spans that affect text metrics.
 * setTypeface swallows the same exception. onMeasure and setBackgroundColor use the plugin without
 * a null check, so setPlugin must come first.
 */
package text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import app.ui.widget.render.plugin.ViewPlugin;

public class SpannableTextView extends TextView {
    private ViewPlugin plugin;

    public SpannableTextView(Context context) {
        super(context);
        TextPaint paint = getPaint();
        paint.setAntiAlias(true);
        // Without font padding, the line height comes from the font metrics alone.
        setIncludeFontPadding(false);
    }

    // Retries with spaces around metric-affecting spans after a failed setText.
    private void fixSpannedText(CharSequence text, BufferType bufferType) {
        Spanned spanned;
        SpannableStringBuilder ssb;
        if (text instanceof Spanned) {
            spanned = (Spanned) text;
            ssb = new SpannableStringBuilder(spanned);
        } else {
            // Plain text is not retried, and the caught exception is not rethrown, so the call
            // ends quietly.
            return;
        }
        var length = spanned.length();
        MetricAffectingSpan[] spans = spanned.getSpans(0, length, MetricAffectingSpan.class);
        if (spans != null && spans.length > 0) {
            for (MetricAffectingSpan metricAffectingSpan : spans) {
                // Positions are read from ssb on each pass, so spaces inserted for earlier spans
                // are accounted for. A span at index 0 gives -1 here, which needsSpace treats as
                // needing a space.
                int beforeStart = ssb.getSpanStart(metricAffectingSpan) - 1;
                if (needsSpace(ssb, beforeStart)) {
                    ssb.insert(beforeStart + 1, " ");
                }
                // A span ending at the text's end gives an index equal to the length, so a space
                // is appended.
                int afterStart = ssb.getSpanEnd(metricAffectingSpan);
                if (needsSpace(ssb, afterStart)) {
                    ssb.insert(afterStart, " ");
                }
            }
        }
        // This second attempt is not guarded, so an exception here reaches the caller.
        super.setText(ssb, bufferType);
    }

    private boolean needsSpace(CharSequence cs, int index) {
        // An index outside the text counts as needing a space, just like a non-space character.
        return index < 0 || index >= cs.length() || cs.charAt(index) != ' ';
    }

    public void setPlugin(ViewPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void draw(Canvas canvas) {
        // The hook wraps draw rather than onDraw, so the hook calls also cover the background.
        var drawHook = plugin == null ? null : plugin.getDrawHook();
        int width = 0, height = 0;
        if (drawHook != null) {
            width = getWidth();
            height = getHeight();
            drawHook.beforeDraw(canvas, width, height);
        }
        super.draw(canvas);
        if (drawHook != null) {
            drawHook.afterDraw(canvas, width, height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same measuring path as GifImageView: the adjusted specs go to TextView, then a non-null
        // ratio result overrides the size.
        var measuredNode = plugin.getMeasuredNode();
        Pair<Integer, Integer> specs = measuredNode.applyAspectRatio(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs.first, specs.second);

        Pair<Integer, Integer> ratioSpecs = measuredNode.computeRatioSpecs(widthMeasureSpec, heightMeasureSpec);
        if (ratioSpecs != null) {
            setMeasuredDimension(View.MeasureSpec.getSize(ratioSpecs.first),
                    View.MeasureSpec.getSize(ratioSpecs.second));
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (plugin != null) {
            plugin.dispatchVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour goes to the plugin instead of the view's own background.
        plugin.applyBackgroundColor(color);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (IndexOutOfBoundsException ex) {
            // The retry gets the original text and buffer type.
            fixSpannedText(text, type);
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        try {
            super.setTypeface(tf);
        } catch (IndexOutOfBoundsException ex) {
            // the typeface change is skipped
        }
    }
}
