/*
 * Builds a single horizontal row: the ad's brand followed by three underlined links, separated by
 * thin dividers, where each link opens an AdInfoDialog at a fixed tab. The constructors create and
 * lay out the views and attach the click listeners. bindData stores the ad and source key, colors
 * the row, narrows the brand width in one mode and sets the brand text. A click goes through the
 * static dispatchDialog to showDialog, which reads the stored ad, source key and
 * permissionDialogListener.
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

public class PrivacyLinkBar extends LinearLayout {

    /**
     * Attached to every dialog built in showDialog; it stays null until
     * setPermissionDialogListener runs.
     */
    private AdInfoDialog.DialogListener permissionDialogListener;
    private AdModel adData;
    /**
     * Link names follow the dialog tab they open: first is tab 0, second is tab 1, third is tab 2.
     */
    private TextView titleView, secondTabLink, firstTabLink, thirdTabLink;
    private View firstDivider, secondDivider, thirdDivider;
    private String adSource;

    public PrivacyLinkBar(Context context) {
        this(context, null);
    }

    public PrivacyLinkBar(Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * Every constructor ends here, which builds the row before any bindData call.
     */
    public PrivacyLinkBar(Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    /**
     * Called at the end of initViews, after all views exist; each link forwards a fixed tab index
     * through dispatchDialog.
     */
    private void bindClickListeners() {
        this.secondTabLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchDialog(PrivacyLinkBar.this, 1);
            }
        });
        this.firstTabLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchDialog(PrivacyLinkBar.this, 0);
            }
        });
        this.thirdTabLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchDialog(PrivacyLinkBar.this, 2);
            }
        });
    }

    /**
     * 根据权限页面打开的tab弹出dialog
     */
    private void showDialog(int tab) {
        // Builds a new dialog on each call from the ad and source key stored by the last bindData.
        Activity activity = ActivityHelper.getActivity(getContext());
        AdInfoDialog adInfoDialog = new AdInfoDialog(activity, adData, adSource);
        adInfoDialog.setListener(permissionDialogListener);
        if (!adInfoDialog.isShowing()) {
            adInfoDialog.showTab(tab);
        }
    }

    private void initViews(Context context) {
        titleView = new TextView(context);
        secondTabLink = new TextView(context);
        firstTabLink = new TextView(context);
        thirdTabLink = new TextView(context);

        titleView.setIncludeFontPadding(false);
        secondTabLink.setIncludeFontPadding(false);
        firstTabLink.setIncludeFontPadding(false);
        thirdTabLink.setIncludeFontPadding(false);

        titleView.setMaxLines(1);
        // The brand starts with room for 20 ems; bindData lowers this to 12 when
        // shouldOpenInNewPage is false.
        titleView.setMaxEms(20);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        secondTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        firstTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        thirdTabLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        secondTabLink.setPaintFlags(secondTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        firstTabLink.setPaintFlags(firstTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        thirdTabLink.setPaintFlags(thirdTabLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        secondTabLink.setText(StringDecryptor.decryptString(new byte[]{}, 214));
        firstTabLink.setText(StringDecryptor.decryptString(new byte[]{}, 182));
        thirdTabLink.setText(ByteCodec.decode(new byte[]{}, 31));

        firstDivider = new View(context);
        secondDivider = new View(context);
        thirdDivider = new View(context);

        // Shared by all three dividers: each is 1dp by 10dp with 5dp on each side. No per-child
        // gravity is set here, so the row's own centered gravity positions them.
        LayoutParams dividerParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dividerParam.height = DensityUtils.dip2px(context, 10f);
        dividerParam.width = DensityUtils.dip2px(context, 1f);
        dividerParam.leftMargin = DensityUtils.dip2px(context, 5f);
        dividerParam.rightMargin = DensityUtils.dip2px(context, 5f);

        // Left to right the row is brand, tab 0 link, tab 1 link, tab 2 link, with a divider
        // before each link.
        addView(titleView);
        addView(firstDivider, dividerParam);
        addView(firstTabLink);
        addView(secondDivider, dividerParam);
        addView(secondTabLink);
        addView(thirdDivider, dividerParam);
        addView(thirdTabLink);

        bindClickListeners();
    }

    /**
     * Sets only the brand. Any exception from reading the detail or setting the text is swallowed,
     * which leaves the previous title in place. The adSource argument is not used.
     */
    private void bindTitle(AdModel adData, String adSource) {
        if (adData != null && adData.getAdDetail() != null) {
            try {
                AdDetailInfo adDetailInfo = adData.getAdDetail();
                titleView.setText(adDetailInfo.getBrand());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static forwarder used by the click listeners; the bar passed in must not be null.
     */
    public static void dispatchDialog(PrivacyLinkBar linkBar, int tab) {
        linkBar.showDialog(tab);
    }

    /**
     * Stores the ad and source key before validating, so clicks always use the latest values. For
     * a valid ad, every color comes from a decoded string through Color.parseColor, which throws
     * on an unrecognized format. An invalid ad hides the bar with GONE, which removes its space
     * from the layout.
     */
    public void bindData(AdModel adData, boolean shouldOpenInNewPage, String adSourceKey) {
        this.adData = adData;
        this.adSource = adSourceKey;
        if (AdChecker.isValid(adData)) {
            titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 183)));
            secondTabLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 92)));
            firstTabLink.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 90)));
            thirdTabLink.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 180)));
            firstDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 9)));
            secondDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 63)));
            thirdDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 212)));
            // When shouldOpenInNewPage is false, the brand is limited to 12 ems instead of 20; a
            // true value leaves the current limit unchanged.
            if (!shouldOpenInNewPage) {
                titleView.setMaxEms(12);
            }
            bindTitle(adData, adSourceKey);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The listener is only stored here; it is read on the next link click.
     */
    public void setPermissionDialogListener(AdInfoDialog.DialogListener permissionDialogListener) {
        this.permissionDialogListener = permissionDialogListener;
    }
}
