/*
 * Shows a card with a logo, a two-line countdown hint and a close button, and counts down a whole
 * number of seconds once it is first drawn. Attaching registers a one-shot pre-draw listener that
 * creates and starts the timer. Each tick rewrites the hint with the seconds left, and finishing
 * calls the finish listener. setActive pauses or resumes the existing timer, while cancelTimer
 * drops it so that a later attach starts again from the full count. The close button only forwards
 * to the cancel listener and does not touch the timer.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdSourceAppender;
import com.vivo.ad.endingcard.DrawableFactory;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.CountdownTimer;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class CountdownView extends FrameLayout {

    /**
     * Key passed to ResourceCache when the logo is built; it is read only during construction.
     */
    private final String imageUrl;
    /**
     * Placed inside the hint text; a null or empty label selects the hint variant without it.
     */
    private final String countdownLabel;
    /**
     * Total countdown length in seconds, which is always positive after the constructor.
     */
    private final int countdownSeconds;
    /**
     * Last value given to setActive; it starts true, so a first setActive(true) is ignored.
     * startTimer does not read it.
     */
    private boolean active = true;
    /**
     * Created lazily by startTimer and cleared by cancelTimer, so it is null before the first
     * draw.
     */
    private CountdownTimer timer;
    /**
     * Kept as a field because each tick rewrites its text.
     */
    private TextView countdownText;
    private OnCountdownFinishListener countdownFinishListener;
    private OnCancelClickListener cancelListener;

    // starts the countdown once, on the first draw after attaching
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

        @Override
        public boolean onPreDraw() {
            // Removing itself first means later pre-draw passes in the same attachment do not call
            // startTimer again; returning true lets this frame draw.
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            startTimer();
            return true;
        }
    };

    /**
     * Builds the whole view tree at once, so the hint shows the full count before any tick.
     */
    public CountdownView(Context context, String imageUrl, String label, int seconds) {
        super(context);
        this.imageUrl = imageUrl;
        this.countdownLabel = label;
        // Non-positive durations fall back to five seconds; for example, 0 and -3 both give 5.
        this.countdownSeconds = seconds <= 0 ? 5 : seconds;
        // Must run after the fields above are set, because buildViews reads imageUrl and
        // setCountdownTimeHint reads the label and the seconds.
        buildViews(context);
    }

    private void buildViews(Context context) {
        setBackgroundColor(Color.TRANSPARENT);

        LinearLayout panel = new LinearLayout(context);
        panel.setElevation(DensityUtils.dip2px(context, 8));
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        Drawable bg = DrawableFactory.createRoundRect(context,
                16,
                StringDecryptor.decodeStr(new byte[]{}, 74));
        panel.setBackground(bg);
        // The panel spans the full width minus 16 dp on each side and at the bottom, with no top
        // margin.
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        int mh = DensityUtils.dip2px(context, 16);
        panelParams.leftMargin = mh;
        panelParams.rightMargin = mh;
        panelParams.bottomMargin = mh;
        panel.setLayoutParams(panelParams);
        int pad = DensityUtils.dip2px(context, 15);
        panel.setPadding(pad, pad, pad, pad);
        addView(panel);

        ImageView logoView = new AdSourceAppender(context, DensityUtils.dip2px(context, 12));
        int logoSize = DensityUtils.dip2px(context, 46);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
        logoView.setLayoutParams(logoParams);
        // A cached bitmap for imageUrl is shown directly; on a cache miss a bundled drawable is
        // shown instead.
        Bitmap cachedBitmap = ResourceCache.getInstance().loadBitmap(imageUrl);
        if (cachedBitmap != null) {
            logoView.setImageBitmap(cachedBitmap);
        } else {
            logoView.setImageDrawable(ImageUtils.loadDrawable(context,
                    ByteCodec.decodeByteArr(new byte[]{}, 195)));
        }
        panel.addView(logoView);

        LinearLayout centerLayout = new LinearLayout(context);
        // Weight 1 lets this column take whatever width is left by the 46 dp logo and the close
        // button.
        LinearLayout.LayoutParams txtParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        txtParams.weight = 1;
        int txtMargin = DensityUtils.dip2px(context, 11);
        txtParams.leftMargin = txtMargin;
        txtParams.rightMargin = txtMargin;
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        panel.addView(centerLayout, txtParams);

        countdownText = new TextView(context);
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        countdownText.setIncludeFontPadding(false);
        countdownText.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4));
        countdownText.setMaxLines(2);
        countdownText.setEllipsize(TextUtils.TruncateAt.END);
        centerLayout.addView(countdownText);
        // Fills in the first hint with the full count, now that countdownText exists.
        setCountdownTimeHint(countdownSeconds);

        TextView closeBtn = new TextView(context);
        int btnVPad = DensityUtils.dip2px(context, 6.5f);
        int btnHPad = DensityUtils.dip2px(context, 14);
        closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        closeBtn.setTextColor(Color.parseColor(ByteCodec.decodeByteArr(new byte[]{}, 51)));
        closeBtn.setIncludeFontPadding(false);
        closeBtn.setText(ByteCodec.decodeByteArr(new byte[]{}, 241));
        closeBtn.setPadding(btnHPad, btnVPad, btnHPad, btnVPad);
        Drawable closeBg = DrawableFactory.createRoundRect(context,
                13,
                StringDecryptor.decodeStr(new byte[]{}, 166));
        closeBtn.setBackground(closeBg);
        // Only notifies the cancel listener; closing the card or stopping the timer is left to the
        // caller.
        closeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelClick();
                }
            }
        });
        panel.addView(closeBtn);
    }

    /**
     * Builds a format template from fixed pieces plus countdownLabel when it is present, formats
     * the seconds into it, and then colours the result in two spans.
     */
    private void setCountdownTimeHint(int seconds) {
        // Guards against calls that arrive before buildViews has created the text view.
        if (countdownText != null) {
            String hintFormat = new StringBuilder()
                    .append(ByteCodec.decodeByteArr(new byte[]{}, 168))
                    .append(TextUtils.isEmpty(countdownLabel)
                            ? ByteCodec.decodeByteArr(new byte[]{}, 153)
                            : ByteCodec.decodeByteArr(new byte[]{}, 119) + countdownLabel
                            + ByteCodec.decodeByteArr(new byte[]{}, 11)).toString();
            String displayText = String.format(hintFormat,
                    seconds);
            SpannableStringBuilder ssb = new SpannableStringBuilder(displayText);
            // the leading number and one more character get their own colour
            int boundary = String.valueOf(seconds).length() + 1;
            // For 5 seconds the boundary is 2, and for 10 seconds it is 3, so the first colour
            // grows with the digit count and the second colour covers the rest of the text.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(ByteCodec.decodeByteArr(new byte[]{}, 207))),
                    0,
                    boundary,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(ByteCodec.decodeByteArr(new byte[]{}, 225))),
                    boundary,
                    displayText.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            countdownText.setText(ssb);
        }
    }

    /**
     * Runs from the pre-draw listener. It builds a timer only when none exists, so a re-attach
     * after the first run calls start again on the same timer.
     */
    private void startTimer() {
        if (timer == null) {
            // Multiplying by a long literal keeps the product in long arithmetic; for example, 5
            // seconds gives 5000 ms, ticking every 1000 ms.
            long totalMillis = countdownSeconds * 1000L;
            timer = new CountdownTimer(totalMillis, 1000L, new CountdownTimer.TickListener() {

                @Override
                public void onFinish() {
                    // Finishing leaves the hint unchanged, and the finish listener is optional.
                    if (countdownFinishListener != null) {
                        countdownFinishListener.onCountdownFinish();
                    }

                }

                @Override
                public void onTick(long remaining) {
                    // Adding 500 before dividing rounds to the nearest second: 4400 ms shows 4 and
                    // 4600 ms shows 5.
                    setCountdownTimeHint((int) ((remaining + 500) / 1000));
                }
            });
        }
        timer.start();
    }

    /**
     * Does nothing while the timer is null, so pausing before the first draw only changes the flag
     * in setActive.
     */
    private void setTimerRunning(boolean run) {
        if (run) {
            if (timer != null) {
                timer.start();
            }
        } else {
            if (timer != null) {
                timer.pause();
            }
        }
    }

    /**
     * Clearing the field makes the next startTimer build a fresh timer from countdownSeconds
     * instead of reusing this one.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Acts only on a change of state, so repeated calls with the same value neither restart nor
     * re-pause the timer.
     */
    public void setActive(boolean active) {
        if (active != this.active) {
            this.active = active;
            setTimerRunning(active);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on every attach; together with the listener's self-removal, this gives one
        // startTimer call per attachment.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Covers a detach that happens before the first draw; the timer is neither paused nor
        // cancelled here.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    public void setOnCountdownFinishListener(OnCountdownFinishListener listener) {
        this.countdownFinishListener = listener;
    }

    public interface OnCancelClickListener {

        void onCancelClick();
    }

    public interface OnCountdownFinishListener {

        void onCountdownFinish();
    }

}
