/*
 * A tappable ad action card built in code. setAdInfo creates its widgets: a left block holding a
 * tip label, the action button text and a hint line beneath them, plus a right-hand icon that
 * plays a Lottie animation loaded in the background. Until setAdInfo runs, the text fields are
 * null and every text setter does nothing. onTouchEvent stores where the finger lifted. onClick
 * then packs those coordinates, the view's area and a jump type taken from bigCardMode into an
 * AdClickInfo and passes it to the registered AdClickListener.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AnimationAdView;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.lottie.LottieCompositionFactory;
import com.vivo.mobilead.lottie.LottieTask;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.model.click.AdClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.util.ActionTextHelper;
import com.vivo.mobilead.util.AdBaseView;
import com.vivo.mobilead.util.ButtonTextUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadHelper;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdActionView extends AdBaseView implements View.OnClickListener {
    private final Context context;
    private TextView clickTips;
    private TextView buttonText;
    private TextView jumpTips;
    private AnimationAdView iconView;
    private AdModel adInfo;
    private AdClickListener clickListener;
    /**
     * touchX and touchY are view-local coordinates, and rawX and rawY are screen coordinates. All
     * four are overwritten on each ACTION_UP and stay 0 until the first one.
     */
    private int touchX = 0;
    private int touchY = 0;
    private int rawX = 0;
    private int rawY = 0;
    /**
     * Every dip size and text size is multiplied by this factor. For example, with scale 1.5 the
     * icon is 93 × 1.5 = 139.5 dip square.
     */
    private float scale = 1.0F;
    /**
     * Chooses the jump type in onClick: 1 gives 1002, 2 gives 1003 and 3 gives 1004. Any other
     * value, including the default 0, leaves the jump type unset.
     */
    private int bigCardMode = 0;

    {
        new ViewClickInfo();
    }

    public AdActionView(Context context) {
        this(context, 1f);
    }

    public AdActionView(Context context, float scale) {
        super(context);
        this.context = context;
        setOnClickListener(this);
        // Zero or negative factors fall back to 1 so that sizes never collapse or flip sign.
        this.scale = scale <= 0 ? 1 : scale;
    }

    /**
     * The text becomes a prefix chosen by isFuli, then the count, then a fixed suffix. For
     * example, rewardCount 3 puts "3" between the two decoded parts.
     */
    public void setRewardCount(int rewardCount, boolean isFuli) {
        if (buttonText != null) {
            String countStr = String.valueOf(rewardCount);
            String btnTxt = (isFuli ? StringDecryptor.decode(new byte[]{}, 245) : ByteCodec.decode(new byte[]{}, 77)) + countStr + StringDecryptor.decode(new byte[]{}, 206);
            buttonText.setText(btnTxt);
        }
    }

    /**
     * A null model is ignored. Each call builds another set of child views, adds them, and points
     * the fields at the newest set.
     */
    public void setAdInfo(AdModel info) {
        if (info == null) {
            return;
        }
        adInfo = info;
        // Inner container for the three text views. It sits at the left edge, is centred
        // vertically and starts 14 × scale dip in.
        RelativeLayout text = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(DensityUtils.dip2px(context, 14 * scale), 0, 0, 0);
        addView(text, params);

        // 点击热区
        clickTips = new TextView(context);
        {
            clickTips.setId(View.generateViewId());
            clickTips.setTextColor(Color.BLACK);
            clickTips.setText(ByteCodec.decode(new byte[]{}, 214));
            clickTips.setSingleLine();
            clickTips.setEllipsize(TextUtils.TruncateAt.END);
            // Labels longer than about 4 ems are cut off with a trailing ellipsis on one line.
            clickTips.setMaxEms(4);
            clickTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
            clickTips.setTypeface(Typeface.DEFAULT_BOLD);
            RelativeLayout.LayoutParams tipsParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsParam.rightMargin = DensityUtils.dip2px(context, 10 * scale);
            text.addView(clickTips, tipsParam);
        }
        // 按钮文本
        buttonText = new TextView(context);
        {
            buttonText.setId(View.generateViewId());
            // The starting text comes from ButtonTextUtil for this ad. Later setters replace it.
            buttonText.setText(ButtonTextUtil.getButtonText(context, info));
            buttonText.setTextColor(0xff0f77ff); // 广告文案字体颜色
            buttonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
            buttonText.setTypeface(Typeface.DEFAULT_BOLD);
            buttonText.setSingleLine();
            buttonText.setEllipsize(TextUtils.TruncateAt.END);
            buttonText.setMaxEms(8);
            RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These rules place the button text right after clickTips and line up their baselines,
            // so the two read as one line even at different widths. The id comes from
            // generateViewId above.
            textParam.addRule(RelativeLayout.RIGHT_OF, clickTips.getId());
            textParam.addRule(RelativeLayout.ALIGN_BASELINE, clickTips.getId());
            text.addView(buttonText, textParam);
        }

        // 按钮文本下面的提示
        jumpTips = new TextView(context);
        {
            jumpTips.setId(View.generateViewId());
            jumpTips.setText(StringDecryptor.decode(new byte[]{}, 26));
            jumpTips.setTextColor(0xff666666); // 广告文案字体颜色
            jumpTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * scale);
            jumpTips.setSingleLine();
            jumpTips.setEllipsize(TextUtils.TruncateAt.END);
            jumpTips.setMaxEms(7);
            RelativeLayout.LayoutParams jumpTipsParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            jumpTipsParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The hint sits below buttonText, starting at the container's left edge, with an 8 ×
            // scale dip gap.
            jumpTipsParam.addRule(RelativeLayout.BELOW, buttonText.getId());
            jumpTipsParam.topMargin = DensityUtils.dip2px(context, 8 * scale);
            text.addView(jumpTips, jumpTipsParam);
        }
        // 右侧图标
        RelativeLayout iconWrapper = new RelativeLayout(context);
        {
            // The icon wrapper hugs the right edge of this view and is centred vertically,
            // opposite the text container.
            RelativeLayout.LayoutParams iconWrapperParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconWrapperParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iconWrapperParam.addRule(RelativeLayout.CENTER_VERTICAL);
            iconView = new AnimationAdView(context);
            {
                // 图标尺寸
                int iconSize = DensityUtils.dip2px(context, 93 * scale);
                RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
                iconParam.topMargin = DensityUtils.dip2px(context, 4 * scale);
                iconParam.rightMargin = DensityUtils.dip2px(context, 6.67f * scale);
                iconWrapper.addView(iconView, iconParam);
            }
            addView(iconWrapper, iconWrapperParam);
        }
        // This runs last so that iconView already exists when the main-thread callback sets the
        // composition.
        loadAnimation();

    }

    // Builds the Lottie composition off the main thread, then hands it to the icon view on the main thread.
    private void loadAnimation() {
        ThreadHelper.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                LottieTask originTask = LottieCompositionFactory.fromJsonInputStream(
                        ImageUtils.openInputStream(context, ByteCodec.decode(new byte[]{}, 20)), StringDecryptor.decode(new byte[]{}, 51));
                final LottieTask curTask = originTask;
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        // The task is set here rather than in the background runnable, because
                        // view state must change on the main thread.
                        iconView.setCompositionTask(curTask);
                    }
                });
            }
        });
    }

    /**
     * After the text is set, the mode, the current ad and the button are passed to
     * ActionTextHelper.apply. An empty or null text is replaced by a decoded default.
     */
    public void setButtonTextAndReport(CharSequence text, int mode) {
        if (buttonText != null) {
            buttonText.setText(TextUtils.isEmpty(text) ? StringDecryptor.decode(new byte[]{}, 239) : text);
            ActionTextHelper.apply(context, mode, adInfo, buttonText);
        }
    }

    public void setButtonText(String text) {
        if (buttonText != null) {
            buttonText.setText(TextUtils.isEmpty(text) ? ByteCodec.decode(new byte[]{}, 109) : text);
        }
    }

    /**
     * Hides the tip label and widens the button to 20 ems, so the styled reward text can use the
     * whole line.
     */
    public void setButtonTextReward(SpannableStringBuilder spannableStringBuilder) {
        if (clickTips != null) {
            clickTips.setVisibility(GONE);
        }
        if (buttonText != null) {
            buttonText.setMaxEms(20);
            buttonText.setText(TextUtils.isEmpty(spannableStringBuilder) ? ByteCodec.decode(new byte[]{}, 35) : spannableStringBuilder);
        }
    }

    public void setJumpTips(String text) {
        if (jumpTips != null) {
            jumpTips.setText(TextUtils.isEmpty(text) ? ByteCodec.decode(new byte[]{}, 18) : text);
        }
    }

    public void setClickTips(String text) {
        if (clickTips != null) {
            clickTips.setText(TextUtils.isEmpty(text) ? StringDecryptor.decode(new byte[]{}, 160) : text);
        }
    }

    /**
     * Shows the action text for the given mode; unknown modes fall back to the default text with the click tips visible.
     */
    public void setCommonActionText(int mode) {
        // The buttonText check also covers clickTips, because setAdInfo creates both together.
        if (buttonText != null) {
            String text = getActionText(mode);
            // An empty result means the mode was not recognised. The button then gets default text
            // and the tip label is shown. A known mode widens the button to 10 ems and hides the
            // tip.
            if (TextUtils.isEmpty(text)) {
                text = StringDecryptor.decode(new byte[]{}, 175);
                clickTips.setVisibility(VISIBLE);
            } else {
                buttonText.setMaxEms(10);
                clickTips.setVisibility(GONE);
            }
            buttonText.setText(text);
        }
    }

    /**
     * Modes 1 and 2 share one text, 3 and 4 share another, and 5 has its own. Any other mode
     * returns the empty string that setCommonActionText treats as a fallback.
     */
    private String getActionText(int mode) {
        String res = "";
        switch (mode) {
            case 1:
            case 2:
                res = StringDecryptor.decode(new byte[]{}, 80);
                break;
            case 3:
            case 4:
                res = StringDecryptor.decode(new byte[]{}, 18);
                break;
            case 5:
                res = StringDecryptor.decode(new byte[]{}, 209);
                break;
        }
        return res;
    }

    public void setOnADWidgetClickListener(AdClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The integer 9 is stored as this view's tag before the click info is built.
            setTag(9);

            AdClickInfo viewClickInfo;
            // If any step of building the info throws, the listener still gets called, with an
            // empty AdClickInfo instead of a partial one.
            try {
                viewClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, AdClickConfig.DEFAULT).setClickSource(1).setSlideValue(-1d).setSlideValue(-1d)
                        .setArea(NativeManager.getInstance().getArea(v))
                        .setHandlerJump(NativeManager.getInstance().handlerJump(v));
                if (bigCardMode == 1) {
                    viewClickInfo.setJumpType(1002);
                } else if (bigCardMode == 2) {
                    viewClickInfo.setJumpType(1003);
                } else if (bigCardMode == 3) {
                    viewClickInfo.setJumpType(1004);
                }
            } catch (Throwable e) {
                viewClickInfo = new AdClickInfo();
            }
            clickListener.onAdClick(v, viewClickInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The coordinates are stored before super.onTouchEvent, which triggers the click for this
        // gesture. That order lets onClick read the lift point of the current tap rather than the
        // previous one.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Takes effect on the next click, because onClick reads this field each time.
     */
    public void setBigCardMode(int bigCardMode) {
        this.bigCardMode = bigCardMode;
    }
}
