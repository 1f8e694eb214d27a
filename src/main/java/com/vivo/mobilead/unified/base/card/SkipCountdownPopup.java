/*
 * Shows a popup anchored to the bottom of an Activity with an app icon, a title, a per-second
 * countdown and a skip button, and runs the timer that closes it. The constructor builds the
 * PopupWindow and a CountdownView and wires both listeners; show() displays the window and posts
 * countdownRunnable, which decrements the count each 1000 ms and pushes the new value into the
 * view. When the count reaches zero it calls CommonHelper.handleCountdownEnd and dismisses. The
 * view tracks window visibility and attach state and, through CountdownListener, asks the popup to
 * resume the timer or cancel it and report. A skip click cancels, reports and dismisses.
 */
package com.vivo.mobilead.unified.base.card;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.endingcard.DrawableFactory;
import com.vivo.ad.dialog.AdSourceAppender;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.ActivityUtil;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.PopupHelper;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadHelper;
import com.vivo.mobilead.util.AdReporter;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 倒计时弹窗，含底部三方应用信息
 */
public class SkipCountdownPopup {

    private Context context;
    private PopupWindow popupWindow;
    /**
     * Remaining seconds, shared by the tick runnable and the show callback; stays 5 unless the
     * constructor gets a positive value.
     */
    private int countdown = 5;
    private CountdownView countdownView;
    private String posId;
    private boolean skipEnabled;
    private AdModel adInfo;
    /**
     * One tick of the timer; it reposts itself, so at most one pending post is expected, and each
     * path that stops the timer cancels it by this same reference.
     */
    private SafeRunnable countdownRunnable = new SafeRunnable() {
        @Override
        public void safelyRun() {
            countdown--;
            // With second = 3, the ticks show 2 and then 1, and the third tick reaches 0 and takes
            // this branch, about three seconds after show().
            if (countdown <= 0) {
                ThreadHelper.cancel(countdownRunnable);
                CommonHelper.handleCountdownEnd(posId, adInfo, skipEnabled);
                dismiss();
            } else {
                countdownView.setCountdown(countdown);
                // Reschedules instead of using a repeating timer, so a cancel between ticks stops
                // the chain.
                ThreadHelper.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    /**
     * The context is later cast to Activity in show(), so it must be an Activity for the popup to
     * appear.
     */
    public SkipCountdownPopup(Context context, String icon, String appName, String posId, int second, AdModel adInfo, boolean skipEnabled) {
        this.context = context;
        this.posId = posId;
        this.skipEnabled = skipEnabled;
        this.adInfo = adInfo;
        // Zero or negative input keeps the default of 5; CountdownView applies the same fallback,
        // so the first number shown matches the timer.
        if (second > 0) {
            this.countdown = second;
        }
        popupWindow = new PopupWindow(context);
        // A background drawable is set, here fully transparent, so the rounded container drawn by
        // CountdownView is all that shows.
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(bgDrawable);
        int screenOri = DensityUtils.getOrientation(context);
        if (screenOri == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏时popupWindow宽度为屏幕宽度
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            //横屏时popupWindow宽度为屏幕高度
            popupWindow.setWidth(DensityUtils.getScreenHeight(context));
        }
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Gets the raw second value, not countdown; the view does its own fallback to 5.
        countdownView = new CountdownView(context, icon, appName, second);
        popupWindow.setContentView(countdownView);
        // The view calls show() when it becomes attached and visible again, and onFinish() when it
        // is hidden or detached.
        countdownView.setListener(new CountdownListener() {
            @Override
            public void show() {
                // Resumes only if time is left, so a view shown again after the count hit zero
                // does not restart the timer.
                if (countdown > 0) {
                    ThreadHelper.postDelayed(countdownRunnable, 1000);
                }
            }

            @Override
            public void onFinish() {
                // Hiding the view stops the timer and sends report code 2 with the same arguments
                // as a skip click, but does not dismiss the window.
                ThreadHelper.cancel(countdownRunnable);
                AdReporter.report(SkipCountdownPopup.this.adInfo, SkipCountdownPopup.this.skipEnabled, 2);
            }
        });
        // Skipping stops the timer before dismissing, so no pending tick can run
        // handleCountdownEnd after the popup is gone.
        countdownView.setSkipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadHelper.cancel(countdownRunnable);
                AdReporter.report(SkipCountdownPopup.this.adInfo, SkipCountdownPopup.this.skipEnabled, 2);
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (popupWindow != null) {
            // Skips dismissing when the context is no longer alive, as judged by
            // ActivityUtil.isAlive.
            if (ActivityUtil.isAlive(context)) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Repeated calls while showing do nothing, so the runnable is not posted twice from here.
     */
    public void show() {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                if (ActivityUtil.isAlive(context)) {
                    PopupHelper.show((Activity) context, popupWindow, null, Gravity.BOTTOM, 0, 0);
                    // The first tick is one second after display, so the starting number stays on
                    // screen a full second.
                    ThreadHelper.postDelayed(countdownRunnable, 1000);
                }
            }
        }
    }

    /**
     * The popup's content view: a rounded horizontal row holding a logo, a weighted text column
     * with title and countdown, and a skip button.
     */
    public static class CountdownView extends FrameLayout {

        private LinearLayout container;
        private TextView countdownText;
        private TextView skipButton;
        private String imageUrl;
        private String title;
        private String seconds;

        private CountdownListener listener;
        /**
         * Both flags start false and are set true at the end of the four-argument constructor; the
         * other constructors leave them false.
         */
        private boolean attached = false;
        private boolean visible = false;
        /**
         * Checked before each frame while attached, so changes in isShown() that no window
         * callback reports still reach the listener.
         */
        private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                boolean attached = isAttachedAndVisible();
                boolean shown = isShown();
                // Acts only when the combined flag and isShown() disagree; attached is then set to
                // isShown() and the listener is told show or finish.
                if (attached != shown) {
                    setAttached(isShown());
                    refreshState();
                }
                // Returning true lets the frame draw.
                return true;
            }
        };


        public CountdownView(Context context) {
            this(context, null, 0);
        }

        public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * The constructor the popup uses; it fills title, seconds and imageUrl before initView,
         * which reads them.
         */
        public CountdownView(Context context, String iconUrl, String title, int second) {
            this(context);
            // An empty or null title uses a fixed text; otherwise the app name is formatted into a
            // template.
            if (TextUtils.isEmpty(title)) {
                this.title = StringDecryptor.decryptString(new byte[]{}, 0);
            } else {
                this.title = String.format(ByteCodec.decode(new byte[]{}, 3), title);
            }
            if (second > 0) {
                this.seconds = String.valueOf(second);
            } else {
                this.seconds = String.valueOf(5);
            }
            imageUrl = iconUrl;

            initView(context);
            // Marked attached and visible up front, so the first refreshState after display sees
            // the view as shown.
            this.attached = true;
            visible = true;
        }

        private void initView(Context context) {
            setBackgroundColor(Color.TRANSPARENT);
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER_VERTICAL);
            container.setBackground(DrawableFactory.createRoundRect(context, 16,
                    StringDecryptor.decryptString(new byte[]{}, 12)));
            // Left, right and bottom margins of 16dp keep the card off the screen edges; the top
            // has none since the popup height wraps its content.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int margin = DensityUtils.dip2px(context, 16);
            lp.leftMargin = lp.rightMargin = lp.bottomMargin = margin;
            container.setLayoutParams(lp);

            int padding = DensityUtils.dip2px(context, 15);
            container.setPadding(padding, padding, padding, padding);
            addView(container);

            // logo 46 * 46dp
            AdSourceAppender logo = new AdSourceAppender(context, DensityUtils.dip2px(context, 12));
            int logoWidth = DensityUtils.dip2px(context, 46);
            logo.setLayoutParams(new LinearLayout.LayoutParams(logoWidth, logoWidth));
            // Uses a cached bitmap for the icon URL if one is loaded, else a bundled drawable, so
            // the logo is never left blank.
            Bitmap bitmap = ResourceCache.getInstance().loadBitmap(imageUrl);
            if (bitmap != null) {
                logo.setImageBitmap(bitmap);
            } else {
                Drawable d = ImageUtils.loadDrawable(context, ByteCodec.decode(new byte[]{}, 56));
                logo.setImageDrawable(d);
            }
            container.addView(logo);

            LinearLayout textContainer = new LinearLayout(context);
            LinearLayout.LayoutParams textContainerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 1 lets the text column take the width left between the 46dp logo and the skip
            // button.
            textContainerLp.weight = 1;
            textContainerLp.leftMargin = textContainerLp.rightMargin = DensityUtils.dip2px(context, 11);
            textContainer.setOrientation(LinearLayout.VERTICAL);
            container.addView(textContainer, textContainerLp);

            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            title.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 239)));
            title.setIncludeFontPadding(false);
            title.setText(this.title);
            int bottom = DensityUtils.dip2px(context, 4);
            title.setPadding(0, 0, 0, bottom);
            // The title is capped at two lines and ends with an ellipsis, so a long name cannot
            // grow the card.
            title.setMaxLines(2);
            title.setEllipsize(TextUtils.TruncateAt.END);
            textContainer.addView(title);

            countdownText = new TextView(context);
            countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            countdownText.setIncludeFontPadding(false);
            // Built once here from the starting seconds; setCountdown rebuilds the same kind of
            // text on every tick.
            String text = String.format(ByteCodec.decode(new byte[]{}, 78), this.seconds);
            int textLength = text.length();
            SpannableStringBuilder ss = new SpannableStringBuilder(text);
            // The first colour covers the digits plus one following character; for seconds "5"
            // that is range 0 to 2, for "10" it is 0 to 3.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 156))),
                    0, seconds.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The second colour covers the rest of the text, from the end of the first span to the
            // end.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(ByteCodec.decode(new byte[]{}, 19))),
                    seconds.length() + 1, textLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            countdownText.setText(ss);
            textContainer.addView(countdownText);

            skipButton = new TextView(context);
            int skipVPadding = DensityUtils.dip2px(context, 6.5f);
            int skipHPadding = DensityUtils.dip2px(context, 14);
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            skipButton.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 170)));
            skipButton.setIncludeFontPadding(false);
            skipButton.setText(StringDecryptor.decryptString(new byte[]{}, 176));
            skipButton.setPadding(skipHPadding, skipVPadding, skipHPadding, skipVPadding);
            skipButton.setBackground(DrawableFactory.createRoundRect(context, 13,
                    ByteCodec.decode(new byte[]{}, 226)));
            container.addView(skipButton);
        }

        /**
         * Ignored before initView has run; otherwise it replaces the whole spanned text, with span
         * ranges derived from the new digit count.
         */
        public void setCountdown(int countdown) {
            if (countdownText != null) {
                String c = String.valueOf(countdown);
                String text = String.format(StringDecryptor.decryptString(new byte[]{}, 123), c);
                int textLength = text.length();
                SpannableStringBuilder ss = new SpannableStringBuilder(text);
                // With countdown 9 the first span is 0 to 2; at 10 it would be 0 to 3.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 164))),
                        0, c.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor(ByteCodec.decode(new byte[]{}, 113))),
                        c.length() + 1, textLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                countdownText.setText(ss);
            }
        }

        /**
         * A null listener is ignored, leaving any listener already set on the button in place.
         */
        public void setSkipClickListener(OnClickListener listener) {
            if (skipButton != null && listener != null) {
                skipButton.setOnClickListener(listener);
            }
        }

        public void setListener(CountdownListener listener) {
            this.listener = listener;
        }

        /**
         * Both paths go through the listener, so with none set, attach and visibility changes have
         * no effect.
         */
        private void refreshState() {
            if (listener != null) {
                boolean value = isAttachedAndVisible();
                if (value) {
                    listener.show();
                } else {
                    listener.onFinish();
                }
            }
        }

        private void setAttached(boolean attached) {
            this.attached = attached;
        }

        /**
         * True only when both the attach flag and the window-visibility flag hold.
         */
        public boolean isAttachedAndVisible() {
            return attached && visible;
        }

        /**
         * The pre-draw listener is registered only while attached and removed on detach, so it is
         * not left on the view tree after detach.
         */
        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }

        /**
         * Reacts only to a real change in visibility, so repeated VISIBLE or hidden events do not
         * resend show or finish.
         */
        @Override
        public void onWindowVisibilityChanged(int visibility) {
            super.onWindowVisibilityChanged(visibility);
            boolean visible = visibility == View.VISIBLE;
            if (visible == this.visible) {
                return;
            }
            this.visible = visible;
            refreshState();
        }
    }

    /**
     * Implemented by the popup: show() resumes the timer, onFinish() stops it and reports.
     */
    public interface CountdownListener {
        void show();

        void onFinish();
    }
}
