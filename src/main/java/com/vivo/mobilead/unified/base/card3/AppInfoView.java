/*
 * Builds a vertically centred panel that shows an ad's app icon, title, a description or tip line,
 * a rating/category/size row, an action button and a bottom info strip. init creates every child
 * view once, and bindAd fills them from an ad model. bindAd has to run before clicks, touches or
 * the first draw, because onClick, onTouchEvent and the pre-draw report read the stored ad.
 * showTip, showDesc and showDescView switch visibility between tipView and descView. Taps on the
 * panel and the icon go to the listener from setBgClick, and the button goes to the one from
 * setBtnClick. An up-event that SlideHelper treats as a slide is consumed before any click.
 */
package com.vivo.mobilead.unified.base.card3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.DialogListener;
import com.vivo.ad.model.ActionConfig;
import com.vivo.ad.model.TypedActionConfig;
import com.vivo.ad.endingcard.DrawableFactory;
import com.vivo.ad.view.endingcard.StarRatingView;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickParams;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.card.HorizontalAdInfoView;
import com.vivo.mobilead.unified.base.view.widget.ActionButtonView;
import com.vivo.mobilead.unified.base.view.widget.RoundImageView;
import com.vivo.mobilead.util.AdBindHelper;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdChecker;
import com.vivo.mobilead.util.AdValidator;
import com.vivo.mobilead.util.AdViewReporter;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.NetworkUtils2;
import com.vivo.mobilead.util.TextHelper;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.AdBaseView;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AppInfoView extends AdBaseView
        implements View.OnClickListener, S1View {
    /**
     * Set by bindAd and null until then; onClick, onTouchEvent and the pre-draw report all read
     * it.
     */
    private com.vivo.ad.model.AdModel ad;
    private Context context;
    private AdClickListener clickListener;
    /**
     * Passed to AdBindHelper.bindButton inside bindAd, so setScene must be called first.
     */
    private int scene;
    private String sourceTag;

    private RoundImageView iconView;

    private LinearLayout container;
    private TextView titleView;
    private LinearLayout.LayoutParams titleParams;
    private TextView descView;
    private LinearLayout.LayoutParams descParams;
    private LinearLayout scoreLayout;
    private LinearLayout.LayoutParams scoreParams;
    private StarRatingView ratingBar;
    private TextView scoreView;
    private TextView categoryView;
    private TextView sizeView;

    private TextView tipView;


    private ActionButtonView btnView;
    private HorizontalAdInfoView bottomView;

    private String adLabel = StringDecryptor.decryptString(new byte[]{}, 17);
    private String btnLabel = ByteCodec.decode(new byte[]{}, 248);
    private String sizeSuffix = StringDecryptor.decryptString(new byte[]{}, 0);
    /**
     * Marks where the coloured prefix of the description ends in showDesc; the two characters
     * starting at it get their own colour.
     */
    private String tagSeparator = ByteCodec.decode(new byte[]{}, 88);
    /**
     * Shown as the title and passed to the pre-draw report; it stays empty until bindAd runs.
     */
    private String appName = "";
    /**
     * Y position of the last ACTION_DOWN, compared with the up position to detect a slide.
     */
    private float downY;

    public AppInfoView(Context context) {
        this(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order of the addView calls sets the vertical order: icon, title, description, hidden
     * tip, score row, button and bottom strip. The whole column is then centred in this view.
     */
    private void init(Context context) {
        this.context = context;

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);

        iconView = new RoundImageView(context,
                DensityUtils.dip2px(context, 16));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 65.33F),
                DensityUtils.dip2px(context, 65.33F));
        iconView.setLayoutParams(iconParams);
        container.addView(iconView);

        titleView = new TextView(context);
        titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 12f);
        titleView.setLayoutParams(titleParams);
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181f));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.create(ByteCodec.decode(new byte[]{}, 137), Typeface.NORMAL));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        titleView.setTextColor(Color.BLACK);
        container.addView(titleView);


        descView = new TextView(context);
        descParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 4);
        descParams.bottomMargin = DensityUtils.dip2px(context, 4);
        descView.setLayoutParams(descParams);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12F));
        descView.setMaxLines(2);
        // The width cap is 480dp in landscape and 300dp in portrait. It is chosen once at
        // creation, so a later rotation does not change it.
        descView.setMaxWidth(DensityUtils.dip2px(context, NetworkUtils2.isLandscape(getContext()) ? 480f : 300f));
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 80)));
        container.addView(descView);

        tipView = new TextView(getContext());
        LinearLayout.LayoutParams tipViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipViewLp.gravity = Gravity.CENTER;
        tipViewLp.topMargin = DensityUtils.dip2px(getContext(), 8);
        tipViewLp.bottomMargin = DensityUtils.dip2px(getContext(), 8);
        tipView.setLayoutParams(tipViewLp);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        tipView.setLines(1);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setTypeface(Typeface.DEFAULT_BOLD);
        tipView.setPadding(DensityUtils.dip2px(getContext(), 10), 0,
                DensityUtils.dip2px(getContext(), 10), 0);
        // Stays hidden until showTip or showDesc makes it visible in place of descView.
        tipView.setVisibility(GONE);
        container.addView(tipView, tipViewLp);

        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scoreLayout.setLayoutParams(scoreParams);
        container.addView(scoreLayout, scoreParams);

        ratingBar = new StarRatingView(context);

        LinearLayout.LayoutParams scoreViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scoreViewParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);

        scoreView = new TextView(getContext());
        scoreView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 141)));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);

        scoreLayout.addView(ratingBar);
        scoreLayout.addView(scoreView, scoreViewParams);

        View leftView = new View(context);
        View rightView = new View(context);

        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8));
        dividerParams.leftMargin = DensityUtils.dip2px(context, 5F);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 5F);

        // Both dividers share one LayoutParams object, so changing it affects both.
        leftView.setLayoutParams(dividerParams);
        leftView.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 112)));

        rightView.setLayoutParams(dividerParams);
        rightView.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 97)));

        categoryView = new TextView(context);
        categoryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        categoryView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 66)));

        Drawable drawable = ImageUtils.loadDrawable(context, ByteCodec.decode(new byte[]{}, 132));
        if (drawable != null) {
            // The drawable's minimum width and intrinsic height are treated as dp values; for
            // example, 12 becomes 36 px at density 3.
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, drawable.getMinimumWidth()), DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            categoryView.setCompoundDrawables(drawable, null, null, null);
            categoryView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5));
        }

        scoreLayout.addView(leftView);
        scoreLayout.addView(categoryView);

        sizeView = new TextView(context);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        sizeView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{},249)));
        scoreLayout.addView(rightView);
        scoreLayout.addView(sizeView);


        btnView = new ActionButtonView(context);

        // The button style is fixed by the orientation at creation time.
        if (NetworkUtils2.isLandscape(context)) {
            btnView.setLandscapeStyle();
        } else {
            btnView.setPortraitStyle();
        }

        btnView.setScrollClickEnable(false);

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = DensityUtils.dip2px(getContext(), 27.67F);
        btnParams.bottomMargin = DensityUtils.dip2px(getContext(), 12);
        container.addView(btnView, btnParams);

        bottomView = new HorizontalAdInfoView(context);

        container.addView(bottomView);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(container, layoutParams);


        // Makes the whole panel clickable and routes those taps to onClick.
        setOnClickListener(this);

    }

    /**
     * Rounds to one decimal and never shows less than 4.0. For example, 4.26 becomes 43 / 10 =
     * 4.3, while 3.67 becomes 3.7 and is raised to 4.0. The star bar still receives the raw
     * rating.
     */
    private void setAppTextScore(float rating) {
        rating = Math.round(rating * 10) / 10.0f;
        if (rating < 4.0f) {
            rating = 4.0f;
        }
        if (scoreView != null) {
            scoreView.setText(String.valueOf(rating));
        }
    }

    private void setLlScoreState(boolean isHasScore) {
        // INVISIBLE rather than GONE keeps the row's space, so the panel height does not change
        // when there is no rating.
        scoreLayout.setVisibility(isHasScore ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fills tipView with fixed text built from four segments and hides the plain description.
     */
    public void showTip() {
        tipView.setText(TextHelper.buildText(
                ByteCodec.decode(new byte[]{}, 40),
                StringDecryptor.decryptString(new byte[]{}, 43),
                StringDecryptor.decryptString(new byte[]{}, 29),
                ByteCodec.decode(new byte[]{}, 25)
        ));
        tipView.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    /**
     * Acts only when the payload is a TypedActionConfig with a non-empty label; otherwise the
     * current view state is left untouched.
     */
    public void showDesc(com.vivo.ad.model.AdModel adModel) {
        if (adModel != null) {
            ActionConfig actionConfig = adModel.getPayload();
            if (!(actionConfig instanceof TypedActionConfig)) {
                return;
            }
            TypedActionConfig config = (TypedActionConfig) actionConfig;
            String descText = config.getLabel();
            if (descText != null && !descText.isEmpty()) {
                // When the app is already installed, the label is replaced with fixed text. The
                // shared ad model is changed too: its interaction type is set to 2 and its config
                // label is overwritten, so later readers see these values.
                if (adModel.getAdDetail() != null && adModel.getAdExtra() != null && CommonHelper.isAppInstalled(getContext(), adModel.getAdDetail().getPackageName())) {
                    descText = StringDecryptor.decryptString(new byte[]{}, 8);
                    adModel.setInteractionType(2);
                    config.setLabel(ByteCodec.decode(new byte[]{}, 83));
                }
                // Appending the separator when it is missing ensures indexOf below finds it.
                if (!descText.contains(tagSeparator)) {
                    descText = descText + tagSeparator;
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(descText);
                // The text is split into three colour spans at the separator. For a 12-character
                // text with the separator at index 5, the spans cover [0,5), [5,7) and [7,12).
                int tagPosition = descText.indexOf(tagSeparator);
                if (tagPosition != -1) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(ByteCodec.decode(new byte[]{}, 104)));
                    builder.setSpan(span, 0, tagPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan reasonSpan = new ForegroundColorSpan(Color.parseColor(ByteCodec.decode(new byte[]{}, 18)));
                    builder.setSpan(reasonSpan, tagPosition, tagPosition + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan descSpan = new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 120)));
                    builder.setSpan(descSpan, tagPosition + 2, descText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipView.setText(builder);

                    tipView.setVisibility(VISIBLE);
                    descView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Fills every child view from the model and keeps the ad and tag for clicks, touches and
     * reporting.
     */
    public void bindAd(@NonNull com.vivo.ad.model.AdModel adModel, String tag) {
        ad = adModel;
        sourceTag = tag;
        Bitmap bitmap = null;
        String url = AdCheckUtils.getIconUrl(adModel);
        // Icon URLs with the checked suffix load asynchronously, and their data is applied on the
        // UI thread through post. Any other URL is read synchronously from ResourceCache.
        if (!TextUtils.isEmpty(url) && url.endsWith(StringDecryptor.decryptString(new byte[]{}, 54))) {
            ImageLoader2.getInstance().loadImageWithCallback(url, new ImageLoadCallback() {
                @Override
                public void onFileLoaded(final String url, final byte[] data, final File file) {
                    super.onFileLoaded(url, data, file);
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.setImageData(data, file);
                        }
                    });
                }
            });
        } else {
            bitmap = ResourceCache.getInstance().loadBitmap(url);
        }
        // On the asynchronous path, bitmap is still null here, so the icon is cleared until the
        // loaded data arrives.
        iconView.setImageBitmap(bitmap);

        appName = AdCheckUtils.getAppName(adModel);
        // When app detail exists, its headline replaces the plain app name as the title.
        if (AdChecker.hasAppDetail(adModel)) {
            com.vivo.ad.model.AdDetailInfo info = adModel.getAdDetail();
            if (info != null) {
                appName = info.getHeadline();
            }
        }
        titleView.setText(appName);


        descView.setText(AdCheckUtils.getDescription(adModel));

        // A score of -1 marks "no rating". It also stays -1 when there is no detail object, which
        // hides the score row.
        float score = -1;
        long size = 0;
        String className = "";
        com.vivo.ad.model.AdDetailInfo info = adModel.getAdDetail();
        if(info != null){
            score = info.getRating();
            className = info.getAppDescription();
            size = info.getSize();
        }
        if (AdChecker.hasAppDetail(adModel) && score != -1) {
            setLlScoreState(true);
            ratingBar.setRating(score);
            setAppTextScore(score);

            categoryView.setText(className);

            try {
                // The size is divided by 1024 using integer division, so 5000 becomes 4 before the
                // suffix is appended.
                sizeView.setText( size / 1024 + StringDecryptor.decryptString(new byte[]{},183));
            } catch (Exception e) {
            }
        } else {
            setLlScoreState(false);
        }

        btnView.setText(adModel);
        AdBindHelper.bindButton(getContext(), scene, adModel, btnView);


        bottomView.bind(ad, true, sourceTag);
        bottomView.applyWideColors(ad, sourceTag);
        // The bottom strip layout follows the orientation at bind time: wide in landscape and
        // small in portrait.
        if (NetworkUtils2.isLandscape(context)) {
            bottomView.setWideLayout();
        } else {
            bottomView.setSmallLayout();
        }
    }

    /**
     * 获取按钮组件的视图信息
     */
    public JSONObject getBtnCompntInfo() {
        // Returns the action button's view properties as JSON, built by ViewPropertyUtil.
        return ViewPropertyUtil.buildViewInfo(btnView);
    }


    /**
     * Undoes showTip and showDesc by hiding the tip and showing the plain description again.
     */
    public void showDescView() {
        if (tipView != null) {
            tipView.setVisibility(GONE);
        }
        if (descView != null) {
            descView.setVisibility(VISIBLE);
        }
    }

    /**
     * 注册OnPreDrawListener
     *
     * @see #preDrawListener
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered on each attach and removed either on detach or at its first
        // pre-draw, so the report runs at most once per attachment.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onClick(View v) {
        // Fires only after setBgClick has supplied a listener and AdValidator accepts the ad. The
        // click info uses the touch-down and touch-up coordinates tracked by the base view.
        if (this.clickListener != null) {
            if (AdValidator.isClickable(ad)) {
                AdClickInfo clickInfo = AdClickInfo.create(touchDownX, touchDownY,
                        touchUpX, touchUpY, false, ClickParams.clickAreaHighlight).setView(v);
                this.clickListener.onAdClick(v, clickInfo);
            }
        }
    }

    /**
     * 注销OnPreDrawListener
     *
     * @see #preDrawListener
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Removing the listener before reporting keeps the report to a single run; returning
            // true lets the frame draw normally.
            getViewTreeObserver().removeOnPreDrawListener(this);
            AdViewReporter.report(getContext(), ad, titleView, appName,
                    btnView, AppInfoView.this, DrawableFactory.ViewType.APP_INFO, 2);
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down position is recorded on ACTION_DOWN. On ACTION_UP, a slide that SlideHelper
        // handles consumes the event, so the normal click path through super does not fire.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (SlideHelper.handleSlide(getContext(), ad, event.getY(), downY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setDialogListener(DialogListener listener) {

    }

    /**
     * The same listener handles taps on the panel, through onClick, and on the icon.
     */
    public void setBgClick(AdClickListener clickListener) {
        this.clickListener = clickListener;
        iconView.setOnADWidgetClickListener(clickListener);
    }

    /**
     * The button listener is attached only when btnView exists.
     */
    public void setBtnClick(AdClickListener clickListener) {
        if (btnView != null) {
            btnView.setOnAWClickListener(clickListener);
        }
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
