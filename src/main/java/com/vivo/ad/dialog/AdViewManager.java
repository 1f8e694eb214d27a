/*
 * Builds one ad view and handles its input: either an animation view with its own swipe and tap
 * detection, or a text button styled from remote config. The constructor builds the animation view
 * only when the ad is renderable and its resource file is cached under the ad's title.
 * createTextView builds a button instead, and each build replaces adView. The touch listener reads
 * paused, adType, scale, adMetrics and adToken at event time, so setters take effect on the next
 * touch. setPaused passes the flag to every helper that exists, and the getters return 0.0 when
 * their helper is missing.
 */
package com.vivo.ad.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.endingcard.DrawableFactory;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdDisplayConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.BaseAd;
import com.vivo.ad.model.ButtonStyle;
import com.vivo.ad.model.SizeConfig;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.AdClickConfig;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.card.listener.AdInteractListener;
import com.vivo.mobilead.unified.base.card.interaction.MetricsProvider;
import com.vivo.mobilead.unified.base.clickview.AdTextButton;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.VADLog;

import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdViewManager {

    /**
     * Used as the log tag for the tap log and returned by getTag.
     */
    private static final String TAG = StringDecryptor.decrypt(new byte[]{}, 166);
    /**
     * Created only for feed ads in setupAnimView and null otherwise, so setPaused must null-check
     * it.
     */
    private InteractionManager interactionManager;
    /**
     * Holds whichever view was built last, by setupAnimView or createTextView. pauseAd, resumeAd,
     * cancelAd and isStaticView test its runtime type, so they act only on the animation view.
     */
    private View adView;
    private BaseAd adData;
    private Context context;
    private ShakeManager shakeManager;
    private AdClickListener clickListener;
    private AdInteractListener interactListener;
    private MetricsProvider adMetrics;
    /**
     * Read on every touch event. While true, touches the type checks have not already declined
     * return false. It is also passed by value to InteractionManager when that is built, so later
     * changes reach it only through setPaused.
     */
    private boolean paused;
    /**
     * Set through setAdType and -1 by default. In scene 5, a value of 2 makes the listener decline
     * touches on ad types 7 and 4.
     */
    private int adType = -1;
    /**
     * Only stored and returned here.
     */
    private int position = -1;
    /**
     * Raw-pixel distance between down and up above which a gesture counts as a swipe. It is 0 for
     * ad type 9, so any movement at all is a swipe, and 24 for other types.
     */
    private double touchSlop;
    /**
     * Multiplies every coordinate of the circular hit area in checkTouchInArea. setScale keeps it
     * positive.
     */
    private float scale = 1.0F;

    /**
     * Attached to every click info and handed to the shake manager, so all callbacks carry the
     * same token.
     */
    private String adToken = ByteCodec.decode(new byte[]{}, 245);

    /**
     * If the ad is null, not renderable, or has no cached file under its title, adView stays null
     * until createTextView is called. scene becomes the mode the touch listener tests.
     */
    public AdViewManager(Context ctx, BaseAd ad, int scene, AdClickListener clickListener, AdInteractListener interactListener) {
        this.context = ctx;
        this.clickListener = clickListener;
        this.interactListener = interactListener;
        this.adData = ad;

        if (ad != null && ad.isRenderable()) {
            boolean hasResource = ResourceCache.getInstance().hasFile(ad.getTitle());
            if (hasResource) {
                setupAnimView(ad, scene);
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Delegates to the metrics provider's speed measure, and returns 0.0 when either the provider
     * or the ad is missing.
     */
    public double measureAd(BaseAd ad) {
        if (adMetrics != null && ad != null) {
            return adMetrics.measureSpeed(ad);
        } else {
            return 0.0;
        }
    }

    /**
     * The whole build runs inside a try whose catch ignores the exception. A failure part-way
     * leaves adView already assigned but without later setup. For example, a null main size throws
     * only at the layout params, after the touch listener is attached.
     */
    private void setupAnimView(final BaseAd ad, final int mode) {
        try {
            AnimationAdView animView = new AnimationAdView(context);
            adView = animView;
            String file = ResourceCache.getInstance().getFilePath(context, ad.getTitle());
            String name = ad.getTitle();
            animView.loadAnimation(file, name);
            animView.setSceneType(ad.getPriority());

            // Ad type 7 plays its animation once. Every other type loops.
            if (ad.getAdType() == 7) {
                animView.loop(false);
            } else {
                animView.loop(true);
            }

            TextDelegate delegate = new TextDelegate(animView);
            animView.setTextDelegate(delegate);
            delegate.setCacheText(true);

            // Chooses the swipe threshold used later in the ACTION_UP branch.
            if (ad.getAdType() == 9) {
                touchSlop = 0.0;
            } else {
                touchSlop = 24;
            }

            SizeConfig mainSize = ad.getMainMaterial();
            SizeConfig secondSize = ad.getSecondMaterial();
            SizeConfig extraSize = ad.getExtraMaterial();
            AdDisplayConfig displayCfg = ad.getDisplayConfig();

            // Pushes the density factor into every size config before the touch listener runs,
            // because its scaled getters are what the hit tests and layout params read.
            float dpScale = DensityUtils.getModules(context);
            if (mainSize != null) mainSize.setWidthScale(dpScale);
            if (secondSize != null) secondSize.setWidthScale(dpScale);
            if (extraSize != null) extraSize.setWidthScale(dpScale);
            if (displayCfg != null) displayCfg.setScale(dpScale);

            animView.setType(ad.getAdType());

            // The listener captures ad, mode, mainSize and secondSize. Declines come first:
            // certain ad types, type 3 outside mode 2, the paused state, and the scene-5 rule.
            // After that the event is routed by action.
            adView.setOnTouchListener(new View.OnTouchListener() {
                // Gesture start in raw screen coordinates, kept in the listener between events.
                // Set on ACTION_DOWN and read on ACTION_UP to get the distance and direction.
                private float downX;
                private float downY;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // 拦截特定广告类型
                    if (ad.getAdType() == 5 || ad.getAdType() == 6 ||
                            (ad.getAdType() == 3 && mode != 2) || ad.getAdType() == 17) {
                        // Returning false passes the event on to the view's own handling, so these
                        // ad types get no swipe or tap callbacks from this listener.
                        return false;
                    }
                    // 已暂停时不响应
                    if (paused) {
                        return false;
                    }
                    // 特定场景下部分广告类型不响应
                    if (mode == 5 && adType == 2 &&
                            (ad.getAdType() == 7 || ad.getAdType() == 4)) {
                        return false;
                    }

                    // 按下时记录起点
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Raw coordinates feed distance and direction. The view-local getX and
                        // getY feed the hit-area checks.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        if (adMetrics != null) {
                            // Clears the previous trace so each gesture's metrics start at this
                            // down point.
                            adMetrics.reset();
                            adMetrics.addTouchPoint(new Pair<>(downX, downY));
                        }
                        // 校验触摸是否在物料区域
                        if (!checkTouchInArea(ad, secondSize, mainSize, event.getX(), event.getY()) &&
                                ad.isVideoTemplate()) {
                            // checkTouchInArea is false for every non-native ad. A video-template
                            // ad whose down lands outside the circle is therefore declined, while
                            // other ads go on regardless of position.
                            return false;
                        }
                    }

                    // Decides between swipe and tap from the straight-line distance between down
                    // and up.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float upX = event.getRawX();
                        float upY = event.getRawY();
                        if (adMetrics != null) {
                            adMetrics.addTouchPoint(new Pair<>(upX, upY));
                        }

                        // Example: down at (100,200) and up at (118,224) gives dx 18 and dy 24, so
                        // the distance is 30. That exceeds 24, so it is a swipe. An up at
                        // (110,210) gives about 14.1, which takes the tap branch.
                        double dist = Math.sqrt(Math.pow(upX - downX, 2) + Math.pow(upY - downY, 2));
                        if (dist > touchSlop) {
                            // 滑动超过阈值：视为交互行为
                            if (!ad.isInteractiveAd()) {
                                // Swipes on non-interactive ads are consumed without any callback.
                                return true;
                            }
                            if (adMetrics != null) {
                                double value = adMetrics.measureValue(ad);
                                // If the measured value misses its threshold, the event falls
                                // through to the final return true with no callback.
                                if (adMetrics.isValueReached(value)) {
                                    // Click type stays -1 for non-web ads. Web-type ads must also
                                    // pass the speed threshold, and then report click type 1.
                                    int clickType = -1;
                                    ad.getAdType();
                                    if (ad.isWebType(ad.getAdType())) {
                                        ad.isLinkAd();
                                        double speed = adMetrics.measureSpeed(ad);
                                        if (!adMetrics.isSpeedReached(speed)) {
                                            return true;
                                        }
                                        clickType = 1;
                                    }
                                    if (interactListener != null) {
                                        // Carries the slide value, both raw and view-local
                                        // positions, and a direction computed from the down and up
                                        // points.
                                        AdClickInfo info = new AdClickInfo()
                                                .setClickType(clickType)
                                                .setSlideValue(value)
                                                .setScreenX((int) event.getRawX())
                                                .setScreenY((int) event.getRawY())
                                                .setClickX((int) event.getX())
                                                .setClickY((int) event.getY())
                                                .setToken(adToken)
                                                .setAd(ad)
                                                .setDirection(AdUtils.computeDirection(downX, downY, upX, upY))
                                                .setView(view);
                                        interactListener.onAdViewClick(view, info);
                                    }
                                    return true;
                                }
                            }
                        } else {
                            // 点击事件处理
                            if (ad.isValid() && secondSize != null && mainSize != null) {
                                // Logs the view-local tap position.
                                VADLog.d(TAG, StringDecryptor.decrypt(new byte[]{}, 237) + event.getX()
                                        + ByteCodec.decode(new byte[]{}, 26) + event.getY());

                                float tx = event.getX();
                                float ty = event.getY();
                                boolean valid = false;
                                // A native ad with a complete second size must tap inside the
                                // circle. A native ad with an incomplete second size accepts a tap
                                // anywhere.
                                if (ad.isNativeAd()) {
                                    if (secondSize.isComplete()) {
                                        if (!checkTouchInArea(ad, secondSize, mainSize, tx, ty)) {
                                            valid = false;
                                        } else {
                                            valid = true;
                                        }
                                    } else {
                                        valid = true;
                                    }
                                } else {
                                    // 判断是否在物料点击区域
                                    if (ty >= secondSize.getScaledMinHeight() && ty <= mainSize.getScaledMaxHeight()
                                            && (ty <= secondSize.getScaledMaxHeight() + secondSize.getScaledMinHeight())
                                            && tx >= secondSize.getScaledMinWidth() && tx <= mainSize.getScaledMaxWidth()
                                            && tx <= secondSize.getScaledMaxWidth() + secondSize.getScaledMinWidth()) {
                                        // The point must lie between second size's min and main
                                        // size's max on each axis, and at most second min plus
                                        // second max. For example, with second min width 20,
                                        // second max width 100 and main max width 300, x from 20
                                        // to 120 passes.
                                        valid = true;
                                    } else {
                                        // Taps outside that rectangle are consumed with no
                                        // callback.
                                        return true;
                                    }
                                }

                                // A tap is reported as clicked with direction 0.
                                if (clickListener != null && valid) {
                                    AdClickInfo info = new AdClickInfo()
                                            .setScreenX((int) event.getRawX())
                                            .setScreenY((int) event.getRawY())
                                            .setClickX((int) event.getX())
                                            .setClickY((int) event.getY())
                                            .setClicked(true)
                                            .setAdType(ad.getAdType())
                                            .setToken(adToken)
                                            .setClickSource(((AdClickConfig) null).source)
                                            .setAd(ad)
                                            .setDirection(0)
                                            .setView(view);
                                    // The listener is attached to adView, so this is the same view
                                    // as the touched one.
                                    clickListener.onAdClick(adView, info);
                                }
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Move points complete the trace the metrics measure between down and up.
                        float mx = event.getRawX();
                        float my = event.getRawY();
                        if (adMetrics != null) {
                            adMetrics.addTouchPoint(new Pair<>(mx, my));
                        }
                    }
                    // Every path that reaches here consumes the event.
                    return true;
                }
            });

            // 创建摇一摇管理器
            if (ad.isFeedAd()) {
                // Feed ads get a shake manager and an interaction manager wired to each other and
                // to the animation view. The current paused value is copied in at this point.
                shakeManager = new ShakeManager(context);
                shakeManager.setAdType(ad.getAdType());
                if (displayCfg != null) {
                    shakeManager.setDisplayConfig(displayCfg);
                }
                shakeManager.setToken(adToken);
                interactionManager = new InteractionManager(context, ad, shakeManager, animView, interactListener, null, paused);
                shakeManager.setInteractionManager(interactionManager);
                animView.setShakeManager(shakeManager);
            }

            // 设置布局参数
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) mainSize.getScaledMaxWidth(),
                    (int) mainSize.getScaledMaxHeight()
            );
            // Main size's max width and height set the view size, and its min values act as
            // offsets. Weight 1 centers the view horizontally. Any other weight pins it
            // bottom-left, with a left margin of the min width. Both cases use a bottom margin of
            // the min height.
            if (ad.getWeight() == 1) {
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.leftMargin = (int) mainSize.getScaledMinWidth();
            }
            lp.bottomMargin = (int) mainSize.getScaledMinHeight();
            adView.setLayoutParams(lp);

        } catch (Exception e) {
            // 异常捕获不操作
        }
    }

    /**
     * Only native ads can pass. The center is min plus half of max on each axis, the last argument
     * is half the max width, and y is measured up from main max height. All of these are
     * multiplied by scale. Example: second size min (10,20), max (80,80), main max height 400 and
     * scale 1 give center (50,60) and radius 40. A touch at y 340 becomes 60.
     */
    private boolean checkTouchInArea(BaseAd ad, SizeConfig secondSize, SizeConfig mainSize, float x, float y) {
        if (ad.isNativeAd()) {
            float width = secondSize.getScaledMinWidth() + secondSize.getScaledMaxWidth() / 2;
            float height = secondSize.getScaledMinHeight() + secondSize.getScaledMaxHeight() / 2;
            float maxHeight = mainSize.getScaledMaxHeight();
            return AdUtils.isInCircle(x, maxHeight * scale - y, width * scale, height * scale,
                    (secondSize.getScaledMaxWidth() / 2) * scale);
        }
        return false;
    }

    public View getView() {
        return adView;
    }

    /**
     * Read by the touch listener's scene-5 rule.
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    // 构建按钮样式（整合外部配置）
    private ButtonStyle buildButtonStyle(AdModel ad, boolean installed) {
        HashMap<Integer, HashMap<String, ButtonStyle>> styleMap = ConfigManager.getInstance().getConfig().buttonStyles;
        ButtonStyle style = new ButtonStyle();
        style.setTextColor(ByteCodec.decode(new byte[]{}, 228));
        style.setTextSize(18);
        style.setPaddingVertical(16);
        style.setPaddingHorizontal(24);

        if (styleMap != null) {
            HashMap<String, ButtonStyle> btnMap = styleMap.get(2);
            if (btnMap != null) {
                if (!ad.isRewardType() && !ad.isNativeType()) {
                    if (ad.isTemplateAd()) {
                        ButtonStyle temp = btnMap.get(StringDecryptor.decrypt(new byte[]{}, 226));
                        if (temp != null) {
                            if (TextUtils.isEmpty(temp.getOpenText())) {
                                temp.setOpenText(ByteCodec.decode(new byte[]{}, 125));
                            }
                            if (TextUtils.isEmpty(temp.getNormalText())) {
                                temp.setNormalText(ByteCodec.decode(new byte[]{}, 61));
                            }
                            copyStyle(style, temp, installed);
                            return style;
                        }
                        style.setText(StringDecryptor.decrypt(new byte[]{}, 44));
                    } else if (ad.isValidated()) {
                        ButtonStyle val = btnMap.get(ByteCodec.decode(new byte[]{}, 165));
                        if (val != null) {
                            if (TextUtils.isEmpty(val.getOpenText())) {
                                val.setOpenText(ByteCodec.decode(new byte[]{}, 116));
                            }
                            if (TextUtils.isEmpty(val.getNormalText())) {
                                val.setNormalText(ByteCodec.decode(new byte[]{}, 61));
                            }
                            copyStyle(style, val, installed);
                            return style;
                        }
                        style.setText(StringDecryptor.decrypt(new byte[]{}, 44));
                    } else {
                        ButtonStyle base = btnMap.get(StringDecryptor.decrypt(new byte[]{}, 110));
                        if (base != null) {
                            if (TextUtils.isEmpty(base.getOpenText())) {
                                base.setOpenText(ByteCodec.decode(new byte[]{}, 203));
                            }
                            if (TextUtils.isEmpty(base.getNormalText())) {
                                base.setNormalText(ByteCodec.decode(new byte[]{}, 61));
                            }
                            copyStyle(style, base, installed);
                            return style;
                        }
                        style.setText(StringDecryptor.decrypt(new byte[]{}, 44));
                    }
                } else {
                    // The reward and native path copies only padding, size, color and normal text,
                    // so the installed flag has no effect on it.
                    ButtonStyle rewardStyle = btnMap.get(StringDecryptor.decrypt(new byte[]{}, 166));
                    if (rewardStyle != null) {
                        style.setPaddingHorizontal(rewardStyle.getPaddingHorizontal());
                        style.setPaddingVertical(rewardStyle.getPaddingVertical());
                        style.setTextSize(rewardStyle.getTextSize());
                        style.setTextColor(rewardStyle.getTextColor());
                        if (!TextUtils.isEmpty(rewardStyle.getNormalText())) {
                            style.setText(rewardStyle.getNormalText());
                        } else {
                            style.setText(StringDecryptor.decrypt(new byte[]{}, 44));
                        }
                    } else {
                        style.setText(StringDecryptor.decrypt(new byte[]{}, 44));
                    }
                }
            } else {
                // Falls back to default text when either the whole map or group 2 is missing.
                applyDefaultStyle(ad, style);
            }
        } else {
            applyDefaultStyle(ad, style);
        }
        return style;
    }

    /**
     * The only effect on the style is the fixed fallback text. Color, size and padding keep the
     * defaults set in buildButtonStyle.
     */
    private void applyDefaultStyle(AdModel ad, ButtonStyle style) {
        if (!ad.isRewardType() && !ad.isNativeType()) {
            AdDetailInfo detail = ad.getAdDetail();
            String url = detail == null ? "" : detail.getPackageName();
            CommonHelper.isAppInstalled(context, url);
            if (!ad.isTemplateAd()) {
                ad.isValidated();
            }
        }
        style.setText(StringDecryptor.decrypt(new byte[]{}, 149));
    }

    /**
     * Returns null unless the ad source is 2 and the load type is not 1. Otherwise it replaces
     * adView with the button. Installed state is checked only for ads that are neither reward nor
     * native type, and it picks between open and normal text.
     */
    public View createTextView(AdModel ad) {
        if (ad.getAdSource() != 2 || ad.getLoadType() == 1) {
            return null;
        }

        boolean installed = false;
        if (!ad.isRewardType() && !ad.isNativeType()) {
            AdDetailInfo detail = ad.getAdDetail();
            String url = detail == null ? "" : detail.getPackageName();
            installed = CommonHelper.isAppInstalled(context, url);
        }

        ButtonStyle style = buildButtonStyle(ad, installed);
        AdTextButton textBtn = new AdTextButton(context);
        adView = textBtn;
        textBtn.setTextColor(ColorUtils2.parseColor(style.getTextColor()));
        textBtn.setGravity(Gravity.CENTER);
        textBtn.setMaxLines(1);
        // The input filter caps the shown text at 14 characters. The label itself is cut to 12
        // before the suffix is appended.
        textBtn.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        // A configured size of 0 or less falls back to 18 dp.
        int txtSize = style.getTextSize() <= 0 ? 18 : style.getTextSize();
        textBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSize);

        Drawable bg = DrawableFactory.createRoundRect(context, 23.3f, StringDecryptor.decrypt(new byte[]{}, 96));
        textBtn.setBackground(bg);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Config paddings are in dp and converted to pixels here, applied the same on both sides.
        int pxH = DensityUtils.dip2px(context, style.getPaddingHorizontal());
        int pxV = DensityUtils.dip2px(context, style.getPaddingVertical());
        textBtn.setPadding(pxH, pxV, pxH, pxV);
        lp.bottomMargin = DensityUtils.dip2px(context, 33.3f);
        textBtn.setLayoutParams(lp);

        // 设置按钮文字（超长截断）
        String btnText = "";
        // The ad's own label is used only for plain ads whose app is not installed and whose
        // config passes the check. Otherwise, or if the label is empty, the style text is used.
        // For example, a 15-character label keeps its first 12 characters.
        if (!installed && !ad.isRewardType() && !ad.isNativeType() && !ad.isTemplateAd()) {
            AdConfig adCfg = ad.getAdExtra();
            if (AdCheckUtils.isConfigValid(adCfg) && adCfg != null) {
                btnText = adCfg.getLabel();
            }
        }
        if (TextUtils.isEmpty(btnText)) {
            btnText = style.getText();
        }
        if (!TextUtils.isEmpty(btnText) && btnText.length() > 12) {
            btnText = btnText.substring(0, 12);
        }
        btnText = btnText + ByteCodec.decode(new byte[]{}, 206);

        textBtn.setText(btnText);
        // 设置右侧图标
        Drawable dot = ImageUtils.loadDrawable(context, ByteCodec.decode(new byte[]{}, 119));
        if (dot != null) {
            dot.setBounds(0, 0, DensityUtils.dip2px(context, 6.0f), DensityUtils.dip2px(context, 10.0f));
            textBtn.setCompoundDrawables(null, null, dot, null);
        }
        textBtn.setOnAWClickListener(clickListener);
        return adView;
    }

    /**
     * Copies every field, then selects open text when the app is installed and normal text
     * otherwise.
     */
    private void copyStyle(ButtonStyle dst, ButtonStyle src, boolean installed) {
        dst.setPaddingHorizontal(src.getPaddingHorizontal());
        dst.setPaddingVertical(src.getPaddingVertical());
        dst.setTextSize(src.getTextSize());
        dst.setTextColor(src.getTextColor());
        dst.setNormalText(src.getNormalText());
        dst.setOpenText(src.getOpenText());
        dst.setText(installed ? src.getOpenText() : src.getNormalText());
    }

    /**
     * A value of 0 or below is ignored and the previous scale kept, so the hit circle never
     * collapses or flips.
     */
    public void setScale(float scale) {
        if (scale > 0.0F) {
            this.scale = scale;
        }
    }

    public void setPosition(int pos) {
        this.position = pos;
    }

    public void setAdMetrics(MetricsProvider metrics) {
        this.adMetrics = metrics;
    }

    /**
     * Besides the flag the touch listener reads, this disables shaking while paused and forwards
     * the state to metrics, the animation view and the interaction manager, each only if it
     * exists.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (shakeManager != null) {
            shakeManager.setEnabled(!paused);
        }
        if (adMetrics != null) {
            adMetrics.setPaused(paused);
        }
        if (adView instanceof AnimationAdView) {
            ((AnimationAdView) adView).setPaused(paused);
        }
        if (interactionManager != null) {
            interactionManager.setPaused(paused);
        }
    }

    /**
     * Returns the ad's title, the same key used for the resource cache, or an empty string when
     * there is no ad or title.
     */
    public String getAdId() {
        if (adData != null && adData.getTitle() != null) {
            return adData.getTitle();
        }
        return "";
    }

    /**
     * This and the other shake getters return 0.0 when no shake manager exists, which is the case
     * for non-feed ads or when no animation view was built.
     */
    public double getShakeX() {
        if (shakeManager != null) {
            return shakeManager.getShakeX();
        }
        return 0.0;
    }

    public double getShakeY() {
        if (shakeManager != null) {
            return shakeManager.getShakeY();
        }
        return 0.0;
    }

    public double getShakeZ() {
        if (shakeManager != null) {
            return shakeManager.getShakeZ();
        }
        return 0.0;
    }

    public double getShakeW() {
        if (shakeManager != null) {
            return shakeManager.getShakeW();
        }
        return 0.0;
    }

    public double getShakeMin() {
        if (shakeManager != null) {
            return shakeManager.getShakeMin();
        }
        return 0.0;
    }

    public double getShakeMax() {
        if (shakeManager != null) {
            return shakeManager.getShakeMax();
        }
        return 0.0;
    }

    public double getShakeStrength() {
        if (shakeManager != null) {
            return shakeManager.getShakeStrength();
        }
        return 0.0;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Also requires a context. Without a provider, ad or context it returns 0.0.
     */
    public double getAdValue() {
        if (adMetrics != null && adData != null && context != null) {
            return adMetrics.measureValue(adData);
        }
        return 0.0;
    }

    /**
     * True for the text button and also when no view has been built.
     */
    public boolean isStaticView() {
        return !(adView instanceof AnimationAdView);
    }

    /**
     * pauseAd, cancelAd and resumeAd do nothing unless the current view is the animation view.
     */
    public void pauseAd() {
        View v = getView();
        if (v instanceof AnimationAdView) {
            ((AnimationAdView) v).pauseAnimation();
        }
    }

    public void cancelAd() {
        View v = getView();
        if (v instanceof AnimationAdView) {
            ((AnimationAdView) v).stopAnimation();
        }
    }

    public void resumeAd() {
        View v = getView();
        if (v instanceof AnimationAdView) {
            ((AnimationAdView) v).resumeAnimation();
        }
    }
}
