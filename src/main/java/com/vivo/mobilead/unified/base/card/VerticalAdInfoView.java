/*
 * Builds a two-row ad disclosure block: a top row with title, summary and source labels split by
 * two dividers, and a bottom row with permission, privacy and function links split by two more
 * dividers. Callers use bind, which stores the ad and tag, hides the block when AdChecker rejects
 * the ad, and otherwise applies one of two color palettes and then fills the labels through
 * bindText. Link clicks go through the static showDialogAt to showDialog, which opens AdInfoDialog
 * on tab 0, 1 or 2 using what bind stored. Unlike HorizontalAdInfoView, it has no sizing presets
 * and always uses the same source prefix.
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

public class VerticalAdInfoView extends LinearLayout {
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
    /**
     * adTag and adData are written only by bind and read only by showDialog; both are null until
     * bind runs.
     */
    private String adTag;
    private AdModel adData;

    public VerticalAdInfoView(Context context) {
        this(context, null);
    }

    public VerticalAdInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so vertical orientation, centering and both rows exist before
     * bind can be called.
     */
    public VerticalAdInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    /**
     * Uses the same text styling as the horizontal strip, but adds the children to two inner
     * horizontal rows instead of to this view directly. Its dividerParams is a local object shared
     * by all four dividers, so no method can change their spacing after construction.
     */
    private void initViews(Context context) {
        // 初始化文本控件
        titleText = new TextView(context);
        summaryText = new TextView(context);
        sourceText = new TextView(context);
        privacyLink = new TextView(context);
        permissionLink = new TextView(context);
        functionLink = new TextView(context);

        // 设置文本控件属性
        titleText.setIncludeFontPadding(false);
        summaryText.setIncludeFontPadding(false);
        sourceText.setIncludeFontPadding(false);
        privacyLink.setIncludeFontPadding(false);
        permissionLink.setIncludeFontPadding(false);
        functionLink.setIncludeFontPadding(false);

        // 设置文本控件最大行数和最大字符数
        titleText.setMaxLines(1);
        titleText.setMaxEms(5);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        summaryText.setMaxLines(1);
        summaryText.setMaxEms(10);
        summaryText.setEllipsize(TextUtils.TruncateAt.END);

        // 设置文本控件大小
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        summaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sourceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        permissionLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        functionLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        // 设置链接文本控件下划线
        privacyLink.setPaintFlags(privacyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        permissionLink.setPaintFlags(permissionLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        functionLink.setPaintFlags(functionLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // 设置文本控件内容
        privacyLink.setText(ByteCodec.decode(new byte[]{}, 154));
        permissionLink.setText(ByteCodec.decode(new byte[]{}, 173));
        functionLink.setText(StringDecryptor.decryptString(new byte[]{}, 206));

        // 初始化分隔线控件
        firstDivider = new View(context);
        secondDivider = new View(context);
        thirdDivider = new View(context);
        fourthDivider = new View(context);

        // 设置分隔线控件布局参数
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dividerParams.height = DensityUtils.dip2px(context, 10.0F);
        dividerParams.width = DensityUtils.dip2px(context, 1.0F);
        dividerParams.leftMargin = DensityUtils.dip2px(context, 5.0F);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 5.0F);

        // 添加控件到布局中
        LinearLayout mApLayout = new LinearLayout(context);
        mApLayout.setGravity(Gravity.CENTER);
        mApLayout.setOrientation(LinearLayout.HORIZONTAL);
        mApLayout.addView(titleText);
        mApLayout.addView(firstDivider, dividerParams);
        mApLayout.addView(summaryText);
        mApLayout.addView(secondDivider, dividerParams);
        mApLayout.addView(sourceText);

        addView(mApLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // In the bottom row the permission link comes before the privacy link, the same order as
        // in the horizontal strip.
        LinearLayout inAdLayout = new LinearLayout(context);
        inAdLayout.setGravity(Gravity.CENTER);
        inAdLayout.setOrientation(LinearLayout.HORIZONTAL);
        inAdLayout.addView(permissionLink);
        inAdLayout.addView(thirdDivider, dividerParams);
        inAdLayout.addView(privacyLink);
        inAdLayout.addView(fourthDivider, dividerParams);
        inAdLayout.addView(functionLink);

        // topMargin puts 5, converted through dip2px, between the two rows.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dip2px(context, 5.0F);
        addView(inAdLayout, params);

        //set点击监听事件
        privacyLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAt(VerticalAdInfoView.this,1);
            }
        });
        permissionLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAt(VerticalAdInfoView.this,0);
            }
        });
        functionLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAt(VerticalAdInfoView.this,2);
            }
        });
    }

    /**
     * Creates a new AdInfoDialog on every click from the activity ActivityHelper finds for this
     * context and the adData and adTag stored by bind, then shows tab i. If bind has not run, both
     * are passed as null.
     */
    private void showDialog(int i) {
        AdInfoDialog adInfoDialog = new AdInfoDialog(ActivityHelper.getActivity(getContext()), adData,adTag);
        if (!adInfoDialog.isShowing()) {
            adInfoDialog.showTab(i);
        }
    }

    /**
     * data
     *
     * @param model
     * @param adTag
     */
    private void bindText(AdModel model, String adTag) {
        // Returns with the labels unchanged when the model or its detail is null. There is no
        // try/catch, so an exception from the detail getters reaches the caller of bind.
        if (model == null || model.getAdDetail() == null){
            return;
        }
        AdDetailInfo detailInfo = model.getAdDetail();
        titleText.setText(detailInfo.getHeadline());
        summaryText.setText(detailInfo.getBrand());
        // The prefix is the same for every instance; concatenation turns a null tag into the text
        // null after it.
        sourceText.setText(StringDecryptor.decryptString(new byte[]{}, 18) + detailInfo.getTag());
    }


    /**
     * Static entry point used by the three listeners. It forwards to the private showDialog, so a
     * null view throws NullPointerException.
     */
    public static void showDialogAt(VerticalAdInfoView view,int i) {
        view.showDialog(i);
    }


    /**
     * @param model
     * @param adTag
     */
    private void applyPrimaryColors(AdModel model, String adTag) {
        titleText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 64)));
        summaryText.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 157)));
        sourceText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 214)));
        privacyLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 25)));
        permissionLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 44)));
        functionLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 26)));
        firstDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 196)));
        secondDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 64)));
        thirdDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 113)));
        fourthDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 76)));
        bindText(model, adTag);
    }

    /**
     * @param model
     * @param adTag
     */
    private void applySecondaryColors(AdModel model, String adTag) {
        titleText.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 229)));
        summaryText.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 251)));
        sourceText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 113)));
        privacyLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 126)));
        permissionLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 67)));
        functionLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 218)));
        firstDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 198)));
        secondDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 0)));
        thirdDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 218)));
        fourthDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 133)));
        bindText(model, adTag);
    }

    /**
     * Stores the model and tag first, so the dialog can use them even when the block is hidden.
     * When AdChecker.canShowAdInfo fails, the block is set to GONE and no colors or text are set.
     * This method never makes the view visible again.
     */
    public void bind(AdModel adModel, boolean useSecondaryStyle, String adTag) {
        this.adData = adModel;
        this.adTag = adTag;
        if (AdChecker.canShowAdInfo(adModel)) {
            if (useSecondaryStyle) {
                applySecondaryColors(adModel, adTag);
            } else {
                applyPrimaryColors(adModel, adTag);
            }
        } else {
            setVisibility(View.GONE);
        }
    }
}
