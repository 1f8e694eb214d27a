/*
 * Builds a vertical two-row ad info block: the top row shows the ad's headline, brand and a
 * prefixed tag separated by thin dividers, and the bottom row holds three underlined links that
 * each open an AdInfoDialog at a fixed tab. The constructors build every child view once through
 * initViews. bindData then stores the ad and source key, picks one of two color schemes and fills
 * the top-row text. A click goes through the static dispatchDialog into showDialog, which reads
 * the stored adData, adSource and dialogListener, so bindData and setDialogListener should run
 * before a link is tapped.
 */
package com.vivo.mobilead.unified.base.card;

import android.app.Activity;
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

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import com.vivo.ad.dialog.AdInfoDialog;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.error2.ActivityHelper;
import com.vivo.mobilead.util.AdChecker;
import com.vivo.mobilead.util.DensityUtils;

/**
 * 两行的广告信息区：第一行展示广告详情，第二行的链接打开信息dialog的对应tab
 */
public class PrivacyDetailView extends LinearLayout {

    /**
     * Passed to each dialog created in showDialog; it stays null until setDialogListener is
     * called.
     */
    private AdInfoDialog.DialogListener dialogListener;
    /**
     * Last ad passed to bindData, kept even when it fails the validity check, and handed to the
     * dialog on every link click.
     */
    private AdModel adData;
    /**
     * The three link views are named by the dialog tab they open, not by creation order:
     * firstTabLink opens tab 0, secondTabLink tab 1 and thirdTabLink tab 2.
     */
    private TextView titleView, subtitleView, sourceView, secondTabLink, firstTabLink, thirdTabLink;
    /**
     * The first two dividers sit in the top row and the last two in the link row; both style
     * methods color all four.
     */
    private View firstDivider, secondDivider, thirdDivider, fourthDivider;
    /**
     * Source key from bindData, forwarded unchanged to the AdInfoDialog constructor.
     */
    private String adSource;

    public PrivacyDetailView(Context context) {
        this(context, null);
    }

    public PrivacyDetailView(Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * All three constructors end here, so the child views exist before any bindData call; the view
     * stacks its two rows vertically and centers them.
     */
    public PrivacyDetailView(Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    /**
     * Resolves the hosting Activity from the view's context and builds a fresh dialog from the
     * currently stored ad and source key. It attaches the listener before the tab is shown. The
     * tab index comes from the click handlers and is 0, 1 or 2.
     */
    private void showDialog(int tab) {
        Activity activity = ActivityHelper.getActivity(getContext());
        AdInfoDialog adInfoDialog = new AdInfoDialog(activity, adData, adSource);
        adInfoDialog.setListener(dialogListener);
        if (!adInfoDialog.isShowing()) {
            adInfoDialog.showTab(tab);
        }
    }

    private void initViews(Context context) {
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        sourceView = new TextView(context);
        secondTabLink = new TextView(context);
        firstTabLink = new TextView(context);
        thirdTabLink = new TextView(context);

        titleView.setIncludeFontPadding(false);
        subtitleView.setIncludeFontPadding(false);

        sourceView.setIncludeFontPadding(false);
        // Caps the tag text at 64dp on a single line, cutting the end with an ellipsis when it is
        // longer.
        sourceView.setMaxWidth(DensityUtils.dip2px(context, 64));
        sourceView.setEllipsize(TextUtils.TruncateAt.END);
        sourceView.setSingleLine();

        secondTabLink.setIncludeFontPadding(false);
        firstTabLink.setIncludeFontPadding(false);
        thirdTabLink.setIncludeFontPadding(false);

        // Headline and brand are each limited to one line, 64dp and 136dp wide, so the top row
        // stays compact; for example, a long brand is cut to fit 136dp with a trailing ellipsis.
        titleView.setMaxLines(1);
        titleView.setMaxWidth(DensityUtils.dip2px(context, 64));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setMaxLines(1);
        subtitleView.setMaxWidth(DensityUtils.dip2px(context, 136));
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);

        // Every text view uses a fixed 9 dip size; dip units do not follow the user's font-scale
        // setting the way sp units would.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        secondTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        firstTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        thirdTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags underlines each link while
        // keeping the flags already set.
        secondTabLink.setPaintFlags(secondTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        firstTabLink.setPaintFlags(firstTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        thirdTabLink.setPaintFlags(thirdTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Link labels are set once here; the style methods later change only their colors.
        secondTabLink.setText(StringDecryptor.decryptString(new byte[]{}, 90));
        firstTabLink.setText(StringDecryptor.decryptString(new byte[]{}, 61));
        thirdTabLink.setText(StringDecryptor.decryptString(new byte[]{}, 212));

        firstDivider = new View(context);
        secondDivider = new View(context);
        thirdDivider = new View(context);
        fourthDivider = new View(context);

        // One LayoutParams instance is shared by all four dividers: each is 1dp wide, 10dp tall,
        // vertically centered, with 5dp on both sides. Changing this object later would affect
        // every divider at once.
        LayoutParams dividerParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dividerParam.gravity = Gravity.CENTER_VERTICAL;
        dividerParam.height = DensityUtils.dip2px(context, 10f);
        dividerParam.width = DensityUtils.dip2px(context, 1f);
        dividerParam.leftMargin = DensityUtils.dip2px(context, 5f);
        dividerParam.rightMargin = DensityUtils.dip2px(context, 5f);

        // Top row order is headline, divider, brand, divider, tag.
        LinearLayout headDetailLayout = new LinearLayout(context);
        headDetailLayout.setGravity(Gravity.CENTER);
        headDetailLayout.setOrientation(HORIZONTAL);

        headDetailLayout.addView(titleView);
        headDetailLayout.addView(firstDivider, dividerParam);
        headDetailLayout.addView(subtitleView);
        headDetailLayout.addView(secondDivider, dividerParam);
        headDetailLayout.addView(sourceView);

        // A full-width row lets its centered gravity place the group in the middle of this view.
        addView(headDetailLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout privacyDetailLayout = new LinearLayout(context);
        privacyDetailLayout.setGravity(Gravity.CENTER);
        privacyDetailLayout.setOrientation(HORIZONTAL);

        // Link row order is tab 0, tab 1, tab 2 from left to right, matching the indices passed in
        // the click listeners below.
        privacyDetailLayout.addView(firstTabLink);
        privacyDetailLayout.addView(thirdDivider, dividerParam);
        privacyDetailLayout.addView(secondTabLink);
        privacyDetailLayout.addView(fourthDivider, dividerParam);
        privacyDetailLayout.addView(thirdTabLink);

        LayoutParams privacyDetailParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 5dp gap separates the link row from the top row.
        privacyDetailParam.topMargin = DensityUtils.dip2px(context, 5f);
        addView(privacyDetailLayout, privacyDetailParam);

        // Each listener goes through the static dispatchDialog with a fixed tab index rather than
        // calling showDialog directly.
        secondTabLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchDialog(PrivacyDetailView.this, 1);
            }
        });
        firstTabLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchDialog(PrivacyDetailView.this, 0);
            }
        });
        thirdTabLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchDialog(PrivacyDetailView.this, 2);
            }
        });
    }

    /**
     * Fills the top row only when both the ad and its detail object are present; otherwise the
     * three texts keep whatever they held before. The adSource argument is not read here. The tag
     * line is a decoded prefix joined to getTag(), and string concatenation renders a null tag as
     * the text null.
     */
    private void bindText(AdModel adData, String adSource) {
        if (adData != null && adData.getAdDetail() != null) {
            AdDetailInfo adDetailInfo = adData.getAdDetail();
            titleView.setText(adDetailInfo.getHeadline());
            subtitleView.setText(adDetailInfo.getBrand());
            sourceView.setText(ByteCodec.decode(new byte[]{}, 101) + adDetailInfo.getTag());
        }
    }

    /**
     * Static entry point used by the click handlers. It only forwards to the instance's
     * showDialog, so the view passed in must not be null.
     */
    public static void dispatchDialog(PrivacyDetailView detailView, int tab) {
        detailView.showDialog(tab);
    }

    /**
     * Applies the default color scheme to all six text views and four dividers, then binds the
     * text. Each color is a decoded string given to Color.parseColor, which throws
     * IllegalArgumentException if the string is not a recognized color.
     */
    private void applyDefaultStyle(AdModel adData, String adSource) {
        titleView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 90)));
        subtitleView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 0)));
        sourceView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 52)));
        secondTabLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 167)));
        firstTabLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 208)));
        thirdTabLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 50)));
        firstDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 245)));
        secondDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 32)));
        thirdDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 110)));
        fourthDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 152)));
        bindText(adData, adSource);
    }

    /**
     * Colors the same targets in the same order as applyDefaultStyle, using a second set of
     * colors, then runs the same text binding.
     */
    private void applyAlternateStyle(AdModel adData, String adSource) {
        titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 233)));
        subtitleView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 22)));
        sourceView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 129)));
        secondTabLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 5)));
        firstTabLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 88)));
        thirdTabLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 133)));
        firstDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 63)));
        secondDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 2)));
        thirdDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 109)));
        fourthDivider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 75)));
        bindText(adData, adSource);
    }

    /**
     * Stores the ad and source key first, so a later link click uses them even if the ad is
     * rejected. A valid ad gets the alternate colors when alternateStyle is true and the default
     * ones otherwise, plus its text. An invalid ad makes the view INVISIBLE, which keeps its space
     * in the parent layout, unlike GONE.
     */
    public void bindData(AdModel adData, boolean alternateStyle, String adSourceKey) {
        this.adData = adData;
        this.adSource = adSourceKey;
        if (AdChecker.isValid(adData)) {
            if (alternateStyle) {
                applyAlternateStyle(adData, adSourceKey);
            } else {
                applyDefaultStyle(adData, adSourceKey);
            }
        } else {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * The listener is only stored here; it takes effect on the next dialog built in showDialog.
     */
    public void setDialogListener(AdInfoDialog.DialogListener listener) {
        dialogListener = listener;
    }
}
