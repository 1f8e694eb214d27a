/*
 * An ad card view that stacks an app icon, a row of name, version and size text, a one-line
 * agreement line with coloured spans, an action button and a privacy link bar inside a rounded
 * vertical container. bindAd fills these from an AdModel: it loads the icon asynchronously and
 * posts the result to the UI thread, sets the info texts, styles the button, and re-appends the
 * privacy bar at the bottom. Touch coordinates recorded on ACTION_UP in onInterceptTouchEvent are
 * read by the container and icon click handlers, which report area clicks with code 4, while the
 * button reports code 3. A pre-draw listener added on attach collects view information once per
 * attachment, and setLayoutOrientation switches the container width and the agreement text size.
 */
package com.vivo.mobilead.unified.base.card3;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.BtnClickListener;
import com.vivo.ad.dialog.permission.PermissionDialogListener;
import com.vivo.ad.endingcard.DrawableFactory;
import com.vivo.ad.model.ActionConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.BaseAd;
import com.vivo.ad.model.TypedActionConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.AdClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.card.PrivacyLinkBar;
import com.vivo.mobilead.unified.base.card.clickview.AdActionView;
import com.vivo.mobilead.unified.base.card.clickview.AdContainerLayout;
import com.vivo.mobilead.unified.base.card.clickview.RoundImageView;
import com.vivo.mobilead.util.ActionButtonHelper;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdChecker;
import com.vivo.mobilead.util.ClickChecker;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ViewInfoCollector;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.loader.image.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdCardView extends LinearLayout {

    private RoundImageView iconView;
    private TextView nameText;
    private TextView versionText;
    private TextView sizeText;
    private LinearLayout infoLayout;
    private AdActionView actionButton;

    // 广告数据模型，自定义的广告对象类
    private AdModel adObject = null;

    /**
     * Screen and view-local coordinates of the last ACTION_UP seen by onInterceptTouchEvent. The
     * click handlers read them to build AdClickInfo, and they stay 0 until the first release.
     */
    public int rawX;
    public int rawY;
    public int touchX;
    public int touchY;

    // 整个 AdCardView 的 ViewGroup 容器
    private AdContainerLayout rootLayout = null;

    // 协议广告模块
    private PrivacyLinkBar innerView;
    /**
     * Read only by ActionButtonHelper.setup in bindAd, so setScene must be called before bindAd to
     * affect the button.
     */
    private int scene;
    private TextView agreementText;
    /**
     * Text of the agreement line. bindAd may replace it with the payload label, and
     * updateAgreement may replace it with the installed-app text; agreementLink is appended
     * whenever it is missing.
     */
    private String agreementContent = ByteCodec.decode(new byte[]{}, 67);
    private BtnClickListener btnClickListener;
    private PermissionDialogListener permissionListener;
    /**
     * 0 makes the container match the parent with 18dp agreement text, 1 gives it a fixed 233dp
     * width with 16dp text; any other value leaves both unchanged in onLayout.
     */
    private int layoutOrientation = 0;
    /**
     * Substring that splits the agreement line into its three colour spans.
     */
    private String agreementLink =  ByteCodec.decode(new byte[]{}, 141);

    public AdCardView(@NonNull Context context) {
        this(context, null);
    }

    public AdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCardView(@NonNull Context context, @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs once from the constructor. The order of the init calls below fixes the vertical order
     * of children: icon, info row, agreement line, button. The privacy bar is added later in
     * bindAd, so it ends up last.
     */
    private void initView() {
        // 设置 View id
        setId(IdGenerator.generateId());

        // 最外层 ViewGroup 布局
        rootLayout = new AdContainerLayout(getContext());

        DensityUtils.dip2px(getContext(), 199.33333f);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // These are this class's LinearLayout params, which the instanceof check in onLayout
        // relies on before it resizes the container.
        rootLayout.setLayoutParams(params);
        rootLayout.setOrientation(VERTICAL);
        rootLayout.setBackground(
                DrawableFactory.createRoundRect(getContext(),
                        16.0f, ByteCodec.decode(new byte[]{}, 77)));// 设置圆角背景
        this.addView(rootLayout);

        // 设置中间部分 - icon内容
        initIconView();
        // 设置中间部分 - apk基本信息
        initInfoLayout(getContext());
        // 设置标题文案
        initTitle();
        // 设置底部 - 点击区域
        initActionButton();

        // Container clicks pass only when a listener is set and ClickChecker.canClick allows the
        // current ad.
        rootLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(btnClickListener != null && ClickChecker.canClick(adObject)){
                    AdClickInfo info = new AdClickInfo();
                    // If building the click info throws, the empty AdClickInfo created above is
                    // sent instead, so the listener is still notified.
                    try {
                        info = AdClickInfo.create(rawX,rawY,touchX,touchY,false, AdClickConfig.clickSource)
                                .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                                .setArea(NativeManager.getInstance().getArea(v));
                    } catch (Exception ignored) {
                    }

                    // Area code 4 marks a click on the card body; the action button reports 3
                    // instead.
                    btnClickListener.onAreaClick(v, adObject, info, 4);
                }
            }
        });

        // Created here but added to the container only in bindAd, after it has been bound to the
        // ad.
        innerView = new PrivacyLinkBar(getContext());
    }

    private void initIconView() {
        // Icon corners are rounded with a 12dp radius.
        iconView = new RoundImageView(getContext(), DensityUtils.dip2px(getContext(), 12));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        int height = DensityUtils.dip2px(getContext(), 50);
        LayoutParams params = new LayoutParams(height, height);
        params.gravity = Gravity.CENTER;
        params.topMargin = DensityUtils.dip2px(getContext(), 15);
        // rootLayout is assigned in initView before this method runs.
        if (rootLayout != null) {
            rootLayout.addView(iconView, params);
        }

        // Icon taps follow the same path as the container, so they also report area code 4.
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(btnClickListener != null && ClickChecker.canClick(adObject)){
                    AdClickInfo info = new AdClickInfo();
                    try {
                        info = AdClickInfo.create(rawX,rawY,touchX,touchY,false, AdClickConfig.clickSource)
                                .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                                .setArea(NativeManager.getInstance().getArea(v));
                    } catch (Exception ignored) {
                    }

                    btnClickListener.onAreaClick(v, adObject, info, 4);
                }
            }
        });
    }

    private void initInfoLayout(Context context) {
        nameText = new TextView(context);
        versionText = new TextView(context);
        sizeText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // The name is capped at one line of 5 ems and the version at one line of 9 ems, both
        // ellipsized at the end. The size text has no such limit.
        nameText.setMaxLines(1);
        nameText.setMaxEms(5);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        versionText.setMaxLines(1);
        versionText.setMaxEms(9);
        versionText.setEllipsize(TextUtils.TruncateAt.END);

        nameText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 201)));// 设置文案字体颜色
        versionText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 10)));// 设置文案字体颜色
        sizeText.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 142)));// 设置文案字体颜色

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dip2px(context, 5f);
        infoLayout = new LinearLayout(context);
        // The same params instance gives name and version a 5dp right margin; the size text, added
        // last, gets default params.
        infoLayout.addView(nameText, params);
        infoLayout.addView(versionText, params);
        infoLayout.addView(sizeText);
        infoLayout.setOrientation(HORIZONTAL);
        infoLayout.setGravity(Gravity.CENTER);
        LayoutParams infoParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        infoParams.gravity = Gravity.CENTER;
        infoParams.topMargin = DensityUtils.dip2px(getContext(), 10);
        if (rootLayout != null) {
            rootLayout.addView(infoLayout, infoParams);
        }
    }

    /**
     * Builds the bold single-line agreement TextView with 10dp side padding.
     */
    private void initTitle() {
        agreementText = new TextView(getContext());
        // 创建参数，宽高自适应内容
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置水平居中
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 10);
        // 设置布局参数到 TextView
        agreementText.setLayoutParams(layoutParams);
        //设置协议行字体大小
        agreementText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        //设置协议文案只显示1行，超出部分会用省略号
        agreementText.setLines(1);
        agreementText.setEllipsize(TextUtils.TruncateAt.END);
        agreementText.setTypeface(Typeface.DEFAULT_BOLD);
        //设置文案两边的padding
        agreementText.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        //设置文案
        updateAgreement(false);

        rootLayout.addView(agreementText, layoutParams);
    }

    private void initActionButton() {
        actionButton = new AdActionView(getContext());
        int height = DensityUtils.dip2px(getContext(), 41.33f);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        int vMargin = DensityUtils.dip2px(getContext(), 10f);
        int hMargin = DensityUtils.dip2px(getContext(), 15f);
        // 距离顶部的间距（垂直间距）
        params.topMargin = vMargin;
        // ●左侧间距
        params.leftMargin = hMargin;
        // ●右侧间距
        params.rightMargin = hMargin;
        // ●底部间距
        params.bottomMargin = vMargin;
        rootLayout.addView(actionButton, params);
        // Button clicks are forwarded with code 3 only when a listener, an ad and click info all
        // exist. Unlike the area clicks, this path has no ClickChecker gate.
        actionButton.setOnAWClickListener(new AdClickListener() {
            @Override
            public void onAdClick(View v, AdClickInfo click) {
                if(btnClickListener != null && adObject != null && click != null) {
                    btnClickListener.onButtonClick(v, adObject, click, 3);
                }
            }
        });
    }

    /**
     * Must run after construction and before the card is shown, because several views stay empty
     * until it fills them.
     */
    public void bindAd(AdModel adObject, BaseAd baseAd) {
        this.adObject = adObject;

        int padding = DensityUtils.dip2px(getContext(), 15);
        // Native ads get no top padding, while other ads get 15dp on every side.
        if (baseAd != null && baseAd.isNativeAd()) {
            setPadding(padding, 0, padding, padding);
        } else {
            setPadding(padding, padding, padding, padding);
        }

        if (iconView != null) {
            ImageLoader2.getInstance().loadImageWithCallback(AdCheckUtils.getIconUrl(this.adObject),
                    new ImageLoadCallback() {
                        @Override
                        public void onFileLoaded(final String url, byte[] data,
                                      final File file) {
                            super.onFileLoaded(url, data, file);
                            // Load callbacks may arrive off the UI thread, so each view update is
                            // posted to this view.
                            AdCardView.this.post(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    // The raw data or file path covers animated icons, and the
                                    // overlay colour is set before the data is applied.
                                    if (data != null || file != null) {
                                        iconView
                                                .setGifRoundWithOverlayColor(
                                                        ColorUtils2.parseColor(ByteCodec.decode(new byte[]{}, 50)));// 设置APP icon背景颜色
                                        iconView.setImageData(data, file);
                                    }
                                }
                            });
                        }


                        @Override
                        public void onImageLoaded(String url, final Bitmap bitmap) {
                            AdCardView.this.post(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    if (bitmap != null) {
                                        iconView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                    });
        }

        // Info texts are filled only when AdChecker allows it. Any exception while filling them
        // leaves whatever text was already shown.
        if (AdChecker.canShowAdInfo(adObject)) {
            try {
                AdDetailInfo adDetailInfo = adObject.getAdDetail();
                if (adDetailInfo != null) {
                    nameText.setText(adDetailInfo.getHeadline());
                    versionText.setText(StringDecryptor.decode(new byte[]{}, 171) + adDetailInfo.getTag());
                    // Integer division truncates, e.g. a size of 3000 shows as 2 followed by the
                    // unit suffix.
                    sizeText.setText((adDetailInfo.getSize() / 1024) + ByteCodec.decode(new byte[]{}, 100));
                }
            } catch (Exception ignored) {
            }
        }

        actionButton.setText(adObject);
        ActionButtonHelper.setup(getContext(), scene, adObject, actionButton);
        actionButton.updateStyle();
        actionButton.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 71)));// 设置按钮字体颜色
        // If the ad supplies no button colour, a fixed two-colour 30dp-rounded background is used;
        // otherwise a single-colour one is built from the ad's colour.
        if (TextUtils.isEmpty(AdCheckUtils.getButtonBgColor(this.adObject))) {
            actionButton.setBackground(
                    DrawableFactory.createTwoColorBackground(getContext(),
                            30.0f, StringDecryptor.decode(new byte[]{}, 20),
                            StringDecryptor.decode(new byte[]{}, 143)));// 设置按钮背景颜色
        } else {
            actionButton.setBackground(
                    DrawableFactory.createRoundRect(getContext(),
                            30.0f, AdCheckUtils.getButtonBgColor(this.adObject)));// 设置按钮背景颜色
        }
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        actionButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        //修改协议文案
        if(adObject != null){
            ActionConfig actionConfig = adObject.getPayload();
            if(actionConfig instanceof TypedActionConfig){
                String label = ((TypedActionConfig) actionConfig).getLabel();
                if(label != null && !label.isEmpty()){
                    agreementContent = label;
                }
            }
        }

        // The privacy bar is told whether the device is currently in portrait.
        if(DensityUtils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT){
            innerView.bindData(adObject, true, "");
        } else{
            innerView.bindData(adObject, false, "");
        }
        LayoutParams innerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        innerParams.gravity = Gravity.CENTER;
        innerParams.bottomMargin = DensityUtils.dip2px(getContext(), 13);
        // Removing before adding keeps one instance at the end of the container when bindAd runs
        // again.
        rootLayout.removeView(innerView);
        rootLayout.addView(innerView, innerParams);
    }

    /**
     * Rebuilds the coloured agreement line from agreementContent. Passing true only hides it with
     * INVISIBLE, so its space stays reserved in the layout.
     */
    public void updateAgreement(boolean isType){
        if(agreementText == null){
            return;
        }
        if(isType){
            agreementText.setVisibility(INVISIBLE);
            return;
        }

        // When the ad's package is already installed, this changes the shared ad model as well as
        // the text: the interaction type becomes 2 and the payload label is overwritten.
        if(adObject != null && adObject.getAdDetail() != null && adObject.getAdExtra() != null &&
                CommonHelper.isAppInstalled(getContext(), adObject.getAdDetail().getPackageName())) {
            agreementContent = ByteCodec.decode(new byte[]{}, 242);
            adObject.setInteractionType(2);
            ActionConfig actionConfig = adObject.getPayload();
            if(actionConfig instanceof TypedActionConfig){
                ((TypedActionConfig) actionConfig).setLabel(ByteCodec.decode(new byte[]{}, 179));
            }
        }

        // 文案中不含链接文字时补上
        if(!agreementContent.contains(agreementLink)){
            agreementContent = agreementContent + agreementLink;
        }

        //修改部分字体颜色
        SpannableStringBuilder spannableString = new SpannableStringBuilder(agreementContent);
        // Three spans cover the text before the link, the first two link characters, and the rest.
        // For example, a link starting at index 10 in a 16-character text gives the ranges 0–10,
        // 10–12 and 12–16.
        int startIndex = agreementContent.indexOf(agreementLink);
        if(startIndex != -1){
            //设置链接前面的文字颜色
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor(ByteCodec.decode(new byte[]{}, 251))),
                    0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置链接起始两个字符的颜色
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor(ByteCodec.decode(new byte[]{}, 61))),
                    startIndex, startIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //后面的文字颜色
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(new byte[]{}, 226))),
                    startIndex + 2, agreementContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setText(spannableString);
        }
    }

    /**
     * Returns the property JSON built from the action button, for callers that report button
     * details.
     */
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfo(actionButton);
    }

    /**
     * Removes itself before collecting, so ViewInfoCollector runs once per attachment, on the
     * first frame drawn. Returning true lets that frame draw normally.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);

            ViewInfoCollector.collect(getContext(), adObject, nameText
                    , String.valueOf(nameText.getText()), actionButton, rootLayout);
            return true;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again on every attach, so each new attachment collects once.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removal on detach covers the case where the view left the window before any frame was
        // drawn.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the release position is recorded. The method defers to super, so children still
        // receive their touch events.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) ev.getRawX();
            rawY = (int) ev.getRawY();
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setBtnClick(BtnClickListener listener){
        btnClickListener = listener;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(rootLayout != null && rootLayout.getLayoutParams() instanceof LayoutParams){
            LayoutParams rootParams = (LayoutParams) rootLayout.getLayoutParams();
            if(layoutOrientation == 0){
                rootParams.width = LayoutParams.MATCH_PARENT;
                agreementText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else if(layoutOrientation == 1){
                rootParams.width = DensityUtils.dip2px(getContext(), 233f);
                agreementText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }
    }

    public void setLayoutOrientation(int orientation){
        // Requests a layout only when the value actually changes, which leads to onLayout applying
        // the new width.
        if(layoutOrientation != orientation) {
            layoutOrientation = orientation;
            requestLayout();
        }
    }

    /**
     * The listener is stored and forwarded to the privacy bar, which exists from initView onward.
     */
    public void setPermissionDialogListener(PermissionDialogListener permissionListener){
        this.permissionListener = permissionListener;
        if(innerView != null){
            innerView.setPermissionDialogListener(permissionListener);
        }
    }

    /**
     * Stored for the next bindAd call; it has no effect on an ad that is already bound.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }
}
