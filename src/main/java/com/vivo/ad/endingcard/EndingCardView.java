/*
 * Builds an ad ending card as a white rounded panel that lays out its children with relative
 * rules. From top to bottom it holds an icon, a one-line title, a description of up to two lines,
 * a score row and a full-width button row that holds the install view; in landscape it also holds
 * a hidden five-element strip pinned to the bottom. Orientation is read once, at construction, to
 * choose margins, the corner shape and whether the strip exists; the later methods check
 * orientation again before they touch the strip. Callers fill the card through bindAd,
 * bindInstallButton, bindFiveElement and the setters, and each of these overwrites the shared
 * adItem.
 */
package com.vivo.ad.endingcard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.AdClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.clickview.AdRedirectClickView;
import com.vivo.mobilead.util.AdChecker;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.InstallViewBinder;
import com.vivo.mobilead.util.TextComposer;
import com.vivo.mobilead.util.AdBaseView;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class EndingCardView extends AdBaseView implements S15View {

    /**
     * Kept as a field so that setDesc can replace the top margin after layout and apply the params
     * again.
     */
    private RelativeLayout.LayoutParams btnLayoutParams;
    private LinearLayout.LayoutParams installViewParams;
    private Context context;
    private IconView iconView;
    private LinearLayout scoreLayout;
    private LinearLayout btnLayout;
    private ImageView starIcon;
    private AdRedirectClickView installView;
    private View scoreDivider;
    private View appSizeDivider;
    private TextView scoreText;
    private FiveElementView fiveElementView;
    private TextView downloadCountText;
    private TextView titleText;
    private TextView appSizeText;
    private TextView descText;
    /**
     * Holds the last model passed to bindAd, bindInstallButton, bindFiveElement or setBtnText;
     * getEndingCardFiveElementView checks it, and it is null until one of them runs.
     */
    private AdModel adItem;
    // Decoded at construction; not read afterwards.
    private String firstLabel = StringDecryptor.decrypt(new byte[]{}, 119);
    private String secondLabel = StringDecryptor.decrypt(new byte[]{}, 46);
    private String thirdLabel = StringDecryptor.decrypt(new byte[]{}, 18);

    public EndingCardView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // The icon is a 60dp square with 16dp below it; its top margin is 50dp in landscape and
        // 32dp in portrait.
        int iconSize = DensityUtils.dip2px(context, 60f);
        LayoutParams iconLp = new LayoutParams(iconSize, iconSize);
        int tm = DensityUtils.dip2px(context, isLandscape() ? 50f : 32f);
        int bm = DensityUtils.dip2px(context, 16f);
        iconLp.topMargin = tm;
        iconLp.bottomMargin = bm;
        iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The generated id must be set before the title's BELOW rule reads it through getId, or
        // the title would not be anchored under the icon.
        iconView = new IconView(this.context,  RelativeLayout.CENTER_HORIZONTAL);
        iconView.setId(IdGenerator.generateId());
        addView(iconView, iconLp);

        // The title and the description share these side margins, 28dp in portrait and 43dp in
        // landscape, so long text is ellipsized within the same width.
        int portraitMargin = DensityUtils.dip2px(context, 28f);
        int landscapeMargin = DensityUtils.dip2px(context, 43f);
        LayoutParams titleLp = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.leftMargin = isLandscape() ? landscapeMargin : portraitMargin;
        titleLp.rightMargin = isLandscape() ? landscapeMargin : portraitMargin;
        titleLp.bottomMargin = DensityUtils.dip2px(context, 13.33f);
        titleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleLp.addRule(RelativeLayout.BELOW, iconView.getId());
        titleText = new TextView(this.context);
        titleText.setId(IdGenerator.generateId());
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setIncludeFontPadding(false);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleText.setTextColor(Color.BLACK);
        titleText.setGravity(Gravity.CENTER);
        addView(titleText, titleLp);

        LayoutParams descLp = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descLp.leftMargin = isLandscape() ? landscapeMargin : portraitMargin;
        descLp.rightMargin = isLandscape() ? landscapeMargin : portraitMargin;
        descLp.bottomMargin = DensityUtils.dip2px(context, 10);
        descLp.addRule(RelativeLayout.BELOW, titleText.getId());
        descLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        descText = new TextView(this.context);
        descText.setId(IdGenerator.generateId());
        // Capped at two lines; setDesc later reads the real line count to move the button row.
        descText.setMaxLines(2);
        // Adds 10 extra pixels between lines and keeps the multiplier at 1.
        descText.setLineSpacing(10, 1);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        descText.setIncludeFontPadding(false);
        descText.setGravity(Gravity.CENTER);
        descText.setTextColor(Color.GRAY);
        descText.setGravity(Gravity.CENTER);
        addView(descText, descLp);

        // The row is centered under the description; its children are, in order, star, score,
        // divider, download count, size divider and size text.
        LayoutParams scoreLp = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scoreLp.addRule(RelativeLayout.BELOW, descText.getId());
        scoreLayout = new LinearLayout(this.context);
        scoreLayout.setId(IdGenerator.generateId());
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayout.setLayoutParams(scoreLp);

        Bitmap bitmap = ImageUtils.loadBitmap(context, StringDecryptor.decrypt(new byte[]{}, 101));
        starIcon = new ImageView(context);
        int starIconSize = DensityUtils.dip2px(context, 11f);
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams( starIconSize, starIconSize);
        starIcon.setImageBitmap(bitmap);
        scoreLayout.addView(starIcon, imgLp);
        scoreText = new TextView(this.context);
        scoreText.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 204)));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,  13);
        LinearLayout.LayoutParams scoreTVLp = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Leaves a 1dp gap between the star and the score.
        scoreTVLp.setMargins(DensityUtils.dip2px(this.context, 1f), 0, 0, 0);
        scoreLayout.addView(scoreText, scoreTVLp);

        // Both dividers in this row are 1dp wide and 8dp tall, with 6dp margins on each side.
        int divideLineHeight = DensityUtils.dip2px(context, 8f);
        int divideLinePadding = DensityUtils.dip2px(context, 6f);
        scoreDivider = new View(this.context);
        scoreDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 41)));
        LinearLayout.LayoutParams divideLp = new LinearLayout.LayoutParams( DensityUtils.dip2px(this.context, 1f), divideLineHeight);
        divideLp.setMargins(divideLinePadding, 0, divideLinePadding, 0);
        scoreLayout.addView(scoreDivider, divideLp);

        downloadCountText = new TextView(this.context);
        downloadCountText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 190)));
        downloadCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        downloadCountText.setLines(1);
        Drawable drawable = ImageUtils.loadDrawable(context, StringDecryptor.decrypt(new byte[]{}, 127));
        // The download count gets its leading icon only when the drawable loads; otherwise it
        // shows plain text.
        if (drawable != null) {
            // The drawable's minimum width and intrinsic height are treated as dp values and
            // passed through dip2px again to set its bounds.
            drawable.setBounds(0, 0, DensityUtils.dip2px(this.context, drawable.getMinimumWidth()), DensityUtils.dip2px(this.context, drawable.getIntrinsicHeight()));
            downloadCountText.setCompoundDrawables(drawable, null, null, null);
            downloadCountText.setCompoundDrawablePadding(DensityUtils.dip2px(this.context, 2f));
        }
        scoreLayout.addView(downloadCountText);

        appSizeDivider = new View(this.context);
        appSizeDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 1)));
        // The size divider and the size text start hidden; setAppSize reveals both together.
        appSizeDivider.setVisibility(View.GONE);
        LinearLayout.LayoutParams appSizeDividerLp = new LinearLayout.LayoutParams( DensityUtils.dip2px(this.context, 1f), divideLineHeight);
        appSizeDividerLp.setMargins(divideLinePadding, 0, divideLinePadding, 0);
        scoreLayout.addView(appSizeDivider, appSizeDividerLp);

        appSizeText = new TextView(this.context);
        appSizeText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 17)));
        appSizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        appSizeText.setLines(1);
        appSizeText.setVisibility(View.GONE);
        scoreLayout.addView(appSizeText);

        addView(scoreLayout, scoreLp);

        int buttonMargin = DensityUtils.dip2px(context, 22f);
        int landscapeButtonMargin = DensityUtils.dip2px(context, 37f);
        btnLayout = new LinearLayout(this.context);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The button row spans the width between both parent edges, is 48dp tall and sits below
        // the score row; its top margin starts at 42dp, and setDesc may change it.
        btnLayoutParams = new LayoutParams( LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 48f));
        btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnLayoutParams.addRule(RelativeLayout.BELOW, scoreLayout.getId());
        btnLayoutParams.leftMargin = isLandscape() ? landscapeButtonMargin : buttonMargin;
        // The negated test gives the same result as the left margin: 22dp in portrait and 37dp in
        // landscape.
        btnLayoutParams.rightMargin = !isLandscape() ? buttonMargin : landscapeButtonMargin;
        btnLayoutParams.bottomMargin = buttonMargin;
        btnLayoutParams.topMargin = DensityUtils.dip2px(this.context, 42f);

        // The install view fills the whole button row.
        installViewParams = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        installView = new AdRedirectClickView(this.context);
        installView.setGravity(Gravity.CENTER);
        installView.setId(IdGenerator.generateId());
        installView.setupStyle();
        btnLayout.addView(installView, installViewParams);
        addView(btnLayout, btnLayoutParams);

        // The strip is created only in landscape, so in portrait the field stays null; every
        // method that uses it first checks isLandscape().
        if (isLandscape()) {
            LayoutParams fiveElementLp = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            fiveElementLp.bottomMargin = buttonMargin;
            fiveElementLp.leftMargin = buttonMargin;
            fiveElementLp.rightMargin = buttonMargin;
            fiveElementLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            fiveElementLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            fiveElementLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fiveElementView = new FiveElementView(this.context);
            addView(fiveElementView, fiveElementLp);
            // The strip starts hidden; bindFiveElement makes it visible once data is bound.
            fiveElementView.setVisibility(GONE);
        }

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.WHITE);
        // The corner radius is 30dp; in landscape the radii array (top-left, top-right,
        // bottom-right, bottom-left) rounds only the two left corners and keeps the right ones
        // square.
        float cornerR = DensityUtils.dip2px(context, 30);
        if (isLandscape()) {
            background.setCornerRadii(new float[]{cornerR, cornerR, 0, 0, 0, 0, cornerR, cornerR});
        } else {
            background.setCornerRadius(cornerR);
        }
        setBackground(background);
    }

    /**
     * Reads the current configuration on every call, so the checks made after construction follow
     * a later rotation even though the layout built at construction does not.
     */
    private boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Composes four decoded parts through TextComposer and overwrites the description; unlike
     * setDesc, it does not recompute the button row margin.
     */
    public void updateDesc() {
        String str1 = ByteCodec.decode(new byte[]{}, 14);
        String str2 = ByteCodec.decode(new byte[]{}, 120);
        String str3 = ByteCodec.decode(new byte[]{}, 190);
        String str4 = ByteCodec.decode(new byte[]{}, 180);
        String desc = TextComposer.compose(str1, str2, str3, str4);
        descText.setText(desc);
    }

    /**
     * 绑定广告数据
     */
    public void bindAd(final AdModel adItem, final AdClickListener adClickListener) {
        this.adItem = adItem;
        // Clicks on the icon go to the same listener, but only when both it and the icon exist.
        if (adClickListener != null && iconView != null) {
            iconView.setOnADWidgetClickListener(adClickListener);
        }
        // A click anywhere on the card builds click info from the inherited touch coordinates and
        // from NativeManager's area and jump flag for the clicked view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adClickListener != null) {
                    // A default instance is prepared first, so the listener is still called, with
                    // empty info, if building the full info throws.
                    AdClickInfo g = new AdClickInfo();
                    try {
                        g = AdClickInfo.create(touchDownX, touchDownY, touchUpX, touchUpY, false, AdClickConfig.DEFAULT).setArea(NativeManager.getInstance().getArea(v)).setHandlerJump(NativeManager.getInstance().handlerJump(v));
                    } catch (Throwable e) {
                        // keep the empty click info
                    }
                    adClickListener.onAdClick(v, g);
                }
            }
        });
        // The strip gets the listener only in landscape and when AdChecker accepts the model; the
        // listener is passed on even when null.
        if (isLandscape() && AdChecker.canShowAdInfo(adItem)) {
            fiveElementView.setOnADWidgetClickListener(adClickListener);
        }
    }

    public void bindInstallButton(final AdModel info, String downloadUrl) {
        this.adItem = info;
        // Hands the title, the download URL, the install view and this card to the binder, with an
        // orientation-dependent button style and the value 2 in landscape or 0 in portrait.
        InstallViewBinder.bind(context, info, titleText, downloadUrl, installView, this,
                isLandscape() ? EndingCardStyle.ButtonStyle.LANDSCAPE : EndingCardStyle.ButtonStyle.PORTRAIT, isLandscape() ? 2 : 0);
    }

    public void loadIcon(final byte[] icon, final File adFile) {
        iconView.loadImage(icon, adFile);
    }

    /**
     * 绑定五要素
     */
    public void bindFiveElement(final AdModel info, String sourceAppend) {
        this.adItem = info;
        // Data is bound and the strip shown only under the same landscape and AdChecker test that
        // bindAd uses.
        if (isLandscape() && AdChecker.canShowAdInfo(info)) {
            fiveElementView.bindData(info, sourceAppend);
            fiveElementView.setVisibility(VISIBLE);
        }
    }

    public AdRedirectClickView getAdInstallView() {
        return installView;
    }

    public LinearLayout getEndingCardBtnLayout() {
        return btnLayout;
    }

    public FiveElementView getEndingCardFiveElementView() {
        // Returns null in portrait or when the current adItem fails the check, so callers must
        // handle null.
        if (isLandscape() && AdChecker.canShowAdInfo(adItem)) {
            return fiveElementView;
        }
        return null;
    }

    public void setAppSize(final long appSize) {
        try {
            // Integer division drops the remainder, so for example 5,000,000 becomes 4882 before
            // the decoded suffix is appended; if anything throws, the exception is swallowed and
            // the views stay hidden.
            appSizeText.setText(appSize / 1024L + ByteCodec.decode(new byte[]{}, 121));
            appSizeText.setVisibility(View.VISIBLE);
            appSizeDivider.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置按钮的点击事件
     */
    public void setBtnClick(AdClickListener adWidgetClick) {
        installView.setOnAWClickListener(adWidgetClick);
    }

    public void setBtnText(AdModel info) {
        this.adItem = info;
        // The install view derives its own label from the model.
        installView.setText(info);
    }

    /**
     * 设置广告描述
     */
    public void setDesc(final String content) {
        descText.setText(content);
        // The line count is known only after layout, so it is read in a global-layout callback:
        // more than one line gives the button row a 23dp top margin, and one line or none gives
        // 42dp.
        descText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineCount = descText.getLineCount();
                int topMargin = DensityUtils.dip2px(context, lineCount > 1 ? 23f : 42f);
                btnLayoutParams.topMargin = topMargin;
                btnLayout.setLayoutParams(btnLayoutParams);
                // The listener removes itself after its first run, so the margin is set once for
                // each setDesc call instead of on every layout pass, including the pass that
                // setLayoutParams triggers.
                descText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 设置广告下载量
     */
    public void setDownloadCount(String downloadCount) {
        downloadCountText.setText(downloadCount);
    }

    /**
     * 设置广告icon
     */
    public void setIcon(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    /**
     * 设置分数
     */
    public void setScore(final float score) {
        // String.valueOf prints the float as is: 4.5f shows as "4.5" and 4f as "4.0".
        scoreText.setText(String.valueOf(score));
    }

    /**
     * 设置评分显示状态
     */
    public void setScoreState(final boolean isShow) {
        // Hides or shows the whole row, so the download count and the app size disappear along
        // with the score.
        scoreLayout.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 设置广告标题
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }
}
