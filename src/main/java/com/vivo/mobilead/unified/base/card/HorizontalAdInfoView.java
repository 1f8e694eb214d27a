/*
 * Builds one horizontal strip of ad disclosure text: three labels filled from the ad's detail
 * info, followed by three underlined links, with five thin divider views between the children.
 * Construction creates and adds every child once. A caller can then pick a sizing preset such as
 * setCompactLayout or setNarrowLayout, and calls bind, which stores the ad and tag, chooses a
 * color palette and fills the labels through bindText. Clicking a link goes through the static
 * showDialogAt into showDialog, which opens an AdInfoDialog on a tab chosen by that link, using
 * the ad and tag bind saved. applyWideColors is a public alternative palette that also narrows the
 * divider spacing but does not store the ad, so the dialog still uses whatever bind last stored.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdInfoDialog;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.error2.ActivityHelper;
import com.vivo.mobilead.util.AdChecker;
import com.vivo.mobilead.util.DensityUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class HorizontalAdInfoView extends LinearLayout {

    private TextView titleText;
    private TextView summaryText;
    private TextView sourceText;
    private TextView privacyLink;
    private TextView permissionLink;
    private TextView functionLink;
    private View firstDivider;
    private View secondDivider;
    private View thirdDivider;
    private View fourthDivider;
    private View fifthDivider;
    /**
     * Kept as a field because all five dividers are added with this one instance. Changing its
     * margins later, as applyWideColors does, therefore changes the spacing of every divider at
     * once.
     */
    private LayoutParams dividerParams;
    /**
     * adTag and adData are written only by bind and read only by showDialog. Both stay null until
     * bind runs.
     */
    private String adTag;
    private AdModel adData;
    /**
     * Chooses which decoded prefix bindText puts in front of the ad tag in sourceText. Only the
     * boolean constructor sets it and there is no setter, so the choice is fixed for the view's
     * lifetime.
     */
    private boolean useAltPrefix;

    public HorizontalAdInfoView(Context context) {
        this(context, null);
    }

    public HorizontalAdInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every other constructor ends here, so the orientation, centering and all child views exist
     * before any preset method or bind can be called.
     */
    public HorizontalAdInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    /**
     * Creates six text views and five dividers, styles them, and adds them in a fixed order:
     * title, summary and source, then the permission, privacy and function links, with one divider
     * between each neighbouring pair. The link labels are set here from decode calls. The three
     * data labels stay empty until bindText fills them.
     */
    private void initViews(Context context) {
        // 初始化基本视图组件
        titleText = new TextView(context);
        summaryText = new TextView(context);
        sourceText = new TextView(context);
        privacyLink = new TextView(context);
        permissionLink = new TextView(context);
        functionLink = new TextView(context);
        
        // 去除字体内边距，单行显示控制
        titleText.setIncludeFontPadding(false);
        summaryText.setIncludeFontPadding(false);
        sourceText.setIncludeFontPadding(false);
        privacyLink.setIncludeFontPadding(false);
        permissionLink.setIncludeFontPadding(false);
        functionLink.setIncludeFontPadding(false);
        // Initial caps are 5 ems for the title and 10 ems for the summary, with an end ellipsis
        // when the text is longer. The preset methods overwrite these caps later.
        titleText.setMaxLines(1);
        titleText.setMaxEms(5);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        summaryText.setMaxLines(1);
        summaryText.setMaxEms(10);
        summaryText.setEllipsize(TextUtils.TruncateAt.END);
        
        // 文本大小配置
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        summaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sourceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        permissionLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        functionLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        
        // 链接样式设置
        privacyLink.setPaintFlags(privacyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        permissionLink.setPaintFlags(permissionLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        functionLink.setPaintFlags(functionLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        
        // 链接文本设置
        privacyLink.setText(StringDecryptor.decryptString(new byte[]{}, 10));
        permissionLink.setText(StringDecryptor.decryptString(new byte[]{}, 61));
        functionLink.setText(StringDecryptor.decryptString(new byte[]{}, 41));

        // 分割线视图初始化
        firstDivider = new View(context);
        secondDivider = new View(context);
        thirdDivider = new View(context);
        fourthDivider = new View(context);
        fifthDivider = new View(context);
        
        // 分割线布局参数配置
        dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The divider is 1 wide and 10 tall, with 5 on each side; each value is converted through
        // DensityUtils.dip2px with this view's context.
        dividerParams.height = DensityUtils.dip2px(context, 10.0F);
        dividerParams.width = DensityUtils.dip2px(context, 1.0F);
        dividerParams.leftMargin = DensityUtils.dip2px(context, 5.0F);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 5.0F);

        // 视图添加到布局
        addView(titleText);
        addView(firstDivider, dividerParams);
        addView(summaryText);
        addView(secondDivider, dividerParams);
        addView(sourceText);
        addView(thirdDivider, dividerParams);
        addView(permissionLink);
        addView(fourthDivider, dividerParams);
        addView(privacyLink);
        addView(fifthDivider, dividerParams);
        addView(functionLink);

        // 绑定点击事件监听器
        bindClickListeners();
    }

    /**
     * Maps each link to a dialog tab index: permissionLink opens tab 0, privacyLink tab 1 and
     * functionLink tab 2. All three go through the static showDialogAt with this view.
     */
    private void bindClickListeners() {
        // 隐私链接点击监听
        privacyLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAt(HorizontalAdInfoView.this,1);
            }
        });
        
        // 权限链接点击监听
        permissionLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAt(HorizontalAdInfoView.this,0);
            }
        });
        
        // 功能链接点击监听
        functionLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAt(HorizontalAdInfoView.this,2);
            }
        });
    }
    /**
     * Builds a new AdInfoDialog on every call, using the activity ActivityHelper finds for this
     * view's context and the adData and adTag stored by bind, then shows it on tab i. If bind has
     * not run yet, both values are passed as null.
     */
    private void showDialog(int i) {
        AdInfoDialog adInfoDialog = new AdInfoDialog(ActivityHelper.getActivity(getContext()), adData,adTag);
        if (!adInfoDialog.isShowing()) {
            adInfoDialog.showTab(i);
        }
    }

    /**
     * Returns without any change when the model or its detail is null. Otherwise it sets six text
     * colors and five divider colors, each from a decoded string passed to Color.parseColor, and
     * only then fills the labels. Color.parseColor throws IllegalArgumentException on an
     * unparseable string, which would stop the method before bindText runs.
     */
    private void applyPrimaryColors(AdModel adModel, String adTag) {
        if (adModel == null || adModel.getAdDetail() == null){
            return;
        }

        /**
         * 文本颜色
         */
        titleText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 254)));
        summaryText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 94)));
        sourceText.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 41)));
        privacyLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 208)));
        permissionLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 90)));
        functionLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 102)));
        /**
         * 分割线颜色
         */
        firstDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 174)));
        secondDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 6)));
        thirdDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 14)));
        fourthDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 129)));
        fifthDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 90)));
        bindText(adModel, adTag);
    }

    /**
     * Follows the same sequence as applyPrimaryColors with a second palette, but has no null check
     * of its own. A null model or detail still gets the colors and then reaches bindText, which
     * returns early and leaves the labels unchanged.
     */
    private void applySecondaryColors(AdModel adModel, String adTag) {
        /**
         * 文本颜色
         */
        titleText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 22)));
        summaryText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 0)));
        sourceText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 249)));
        privacyLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 133)));
        permissionLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 82)));
        functionLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 216)));
        /**
         * 分割线颜色
         */
        firstDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 113)));
        secondDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 6)));
        thirdDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 128)));
        fourthDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 48)));
        fifthDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 56)));
        bindText(adModel, adTag);
    }

    /**
     * this(context) runs initViews before the flag is stored. That order is harmless because
     * useAltPrefix is read only later, in bindText.
     */
    public HorizontalAdInfoView(Context context, boolean useAltPrefix) {
        this(context);
        this.useAltPrefix = useAltPrefix;
    }

    /**
     * Forces the title, summary and source onto a single ellipsized line, with caps of 5, 9 and 5
     * ems. Unlike the narrow, wide, medium and small presets, it sets no maximum pixel width on
     * sourceText.
     */
    public void setCompactLayout() {
        titleText.setSingleLine();
        titleText.setMaxEms(5);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        summaryText.setSingleLine();
        summaryText.setMaxEms(9);
        summaryText.setEllipsize(TextUtils.TruncateAt.END);
        sourceText.setMaxEms(5);
        sourceText.setEllipsize(TextUtils.TruncateAt.END);
        sourceText.setSingleLine();
    }

    /**
     * 绑定数据
     *
     * @param adModel
     * @param useSecondaryStyle
     * @param adTag
     */
    public void bind(AdModel adModel, boolean useSecondaryStyle, String adTag) {
        // The model and tag are stored before the check, so the dialog has them even when the
        // strip ends up hidden.
        this.adData = adModel;
        this.adTag =adTag;
        // When AdChecker rejects the model, the strip is set to GONE and no colors or text are
        // applied. This method only ever hides the view; making it visible again is up to the
        // caller.
        if (AdChecker.canShowAdInfo(adModel)) {
            if (useSecondaryStyle) {
                applySecondaryColors(adModel,adTag);
            } else {
                applyPrimaryColors(adModel, adTag);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Caps the summary at 6 ems and the title at 4 ems. It gives sourceText both a maximum width
     * of 27, converted through dip2px, and a 9 em cap, on one line with an end ellipsis.
     */
    public void setNarrowLayout() {
        summaryText.setMaxEms(6);
        titleText.setMaxEms(4);
        sourceText.setMaxWidth(DensityUtils.dip2px(getContext(), 27.0F));
        sourceText.setMaxEms(9);
        sourceText.setEllipsize(TextUtils.TruncateAt.END);
        sourceText.setSingleLine();
    }

    /**
     * Uses the same source sizing as setNarrowLayout. Only the title and summary caps differ: 15
     * and 12 ems instead of 4 and 6.
     */
    public void setWideLayout() {
        summaryText.setMaxEms(12);
        titleText.setMaxEms(15);
        sourceText.setMaxWidth(DensityUtils.dip2px(getContext(), 27.0F));
        sourceText.setMaxEms(9);
        sourceText.setEllipsize(TextUtils.TruncateAt.END);
        sourceText.setSingleLine();
    }
    /**
     * Unlike bind, this stores neither the model nor the tag and skips the AdChecker test, so the
     * links' dialog relies on an earlier bind for its data. The side margins go from 5 to 4 on the
     * shared dividerParams, which changes all five dividers together.
     */
    public void applyWideColors(AdModel adModel, String adTag) {
        /**
         * 分割线间距
         */
        dividerParams.leftMargin = DensityUtils.dip2px(getContext(), 4.0F);
        dividerParams.rightMargin = DensityUtils.dip2px(getContext(), 4.0F);

        /**
         *  文字颜色
         */
        titleText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 166)));
        summaryText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 215)));
        sourceText.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 204)));
        privacyLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 126)));
        permissionLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 32)));
        functionLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 123)));
        /**
         * 分割线颜色
         */
        firstDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 191)));
        secondDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 85)));
        thirdDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 7)));
        fourthDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 205)));
        fifthDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 3)));

        bindText(adModel, adTag);
    }

    /**
     * Gives sourceText a maximum width of 52, twice the narrow and wide presets, with the summary
     * at 8 ems and the title at 4 ems. No em cap is set on the source.
     */
    public void setMediumLayout() {
        summaryText.setMaxEms(8);
        titleText.setMaxEms(4);
        sourceText.setMaxWidth(DensityUtils.dip2px(getContext(), 52.0F));
        sourceText.setEllipsize(TextUtils.TruncateAt.END);
        sourceText.setSingleLine();
    }

    /**
     * Uses the same 52 source width as setMediumLayout, but sets the summary to 6 ems and the
     * title to 12 ems, so here the title gets more room than the summary.
     */
    public void setSmallLayout() {
        summaryText.setMaxEms(6);
        titleText.setMaxEms(12);
        sourceText.setMaxWidth(DensityUtils.dip2px(getContext(), 52.0F));
        sourceText.setEllipsize(TextUtils.TruncateAt.END);
        sourceText.setSingleLine();
    }

    /**
     * Puts the headline into the title, the brand into the summary, and the tag into the source
     * after a prefix chosen by useAltPrefix. A null model or detail returns with the labels
     * unchanged. Any exception inside the try is caught and dropped, so this method never throws
     * to its callers.
     */
    private void bindText(AdModel adModel, String adTag) {

        if (adModel == null || adModel.getAdDetail() == null){
            return;
        }
        try {
            AdDetailInfo detailInfo = adModel.getAdDetail();
            /**
             * 文本
             */
            titleText.setText(detailInfo.getHeadline());
            summaryText.setText(detailInfo.getBrand());
            String prefix = useAltPrefix ? ByteCodec.decode(new byte[]{}, 218) : ByteCodec.decode(new byte[]{}, 76);
            // String concatenation turns a null tag into the text null after the prefix; for a tag
            // "X" the label reads prefix followed by X.
            sourceText.setText(prefix + detailInfo.getTag());

        } catch (Exception e){

        }
    }

    /**
     * Static entry point for the click listeners. It only forwards to the private showDialog of
     * the given view, so a null view throws NullPointerException.
     */
    public static void showDialogAt(HorizontalAdInfoView view,int i) {
        view.showDialog(i);
    }
}
