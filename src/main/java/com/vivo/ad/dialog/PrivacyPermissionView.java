/*
 * Lays out three small clickable text links in a horizontal row and opens ad information for the
 * one tapped. Each link stores its position (0, 1 or 2) in selectedIndex, reports the click with
 * the stored ad model and id, then calls showPrivacyDialog. That call does nothing until setAdData
 * has supplied a model. A clickable model starts PrivacyPermissionActivity with the index;
 * otherwise a freshly built AdInfoDialog opens at that tab and receives the listener from
 * setDialogListener. The remaining public setters restyle all three links together.
 */
package com.vivo.ad.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.adinterface.PluginResoures;
import com.vivo.mobilead.unified.base.error2.ActivityHelper;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.dialogactivity.PrivacyPermissionActivity;
import com.zm.xsmxrj.vivo.R;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PrivacyPermissionView extends LinearLayout {

    private TextView privacyText;
    private TextView permissionText;
    private TextView policyText;
    private AdModel adInfo;
    private String adId = "";
    /**
     * Position of the last tapped link: privacyText stores 0, permissionText 1 and policyText 2.
     * The static setSelectedIndex can also change it.
     */
    private int selectedIndex;
    /**
     * Replaced by a new instance on every non-clickable open; earlier instances are not reused.
     */
    private AdInfoDialog dialog;
    /**
     * Kept so it can be attached to each dialog created later. Setting it does not reach a dialog
     * that was already built.
     */
    private AdInfoDialog.DialogListener dialogListener;

    /**
     * This is the only public constructor, because the attribute-set variants are private;
     * instances are therefore created in code, since XML inflation needs a public two-argument
     * constructor.
     */
    public PrivacyPermissionView(@NonNull Context context) {
        this(context, null);
    }

    private PrivacyPermissionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private PrivacyPermissionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Adds the links as children 0, 1 and 2 in the order privacy, permission, policy, and wires
     * every click to the same open path. setLinkStyle depends on this order when it inserts
     * dividers at indexes 1 and 3.
     */
    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        privacyText = new TextView(getContext());
        permissionText = new TextView(getContext());
        policyText = new TextView(getContext());
        privacyText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 51)));
        privacyText.setText(StringDecryptor.decryptString(new byte[]{}, 161));
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        permissionText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 249)));
        permissionText.setText(ByteCodec.decode(new byte[]{}, 60));
        permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        policyText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 150)));
        policyText.setText(StringDecryptor.decryptString(new byte[]{}, 221));
        policyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        LinearLayout.LayoutParams privacyTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        privacyTextParams.gravity = Gravity.CENTER_VERTICAL;
        // 3.5dp on each facing side leaves 7dp between neighbouring links.
        privacyTextParams.rightMargin = DensityUtils.dip2px(getContext(), 3.5f);

        LinearLayout.LayoutParams permissionTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        permissionTextParams.gravity = Gravity.CENTER_VERTICAL;
        permissionTextParams.leftMargin = DensityUtils.dip2px(getContext(), 3.5f);
        permissionTextParams.rightMargin = DensityUtils.dip2px(getContext(), 3.5f);

        LinearLayout.LayoutParams policyTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        policyTextParams.gravity = Gravity.CENTER_VERTICAL;
        policyTextParams.leftMargin = DensityUtils.dip2px(getContext(), 3.5f);
        this.addView(privacyText, privacyTextParams);
        this.addView(permissionText, permissionTextParams);
        this.addView(policyText, policyTextParams);
        // The three handlers differ only in the index they store before reporting and opening.
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 0;
                AdReporter.reportPrivacyClick(adInfo, adId);
                showPrivacyDialog();
            }
        });
        permissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 1;
                AdReporter.reportPrivacyClick(adInfo, adId);
                showPrivacyDialog();
            }
        });
        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 2;
                AdReporter.reportPrivacyClick(adInfo, adId);
                showPrivacyDialog();
            }
        });
        // Pads only the left side, by 7dp; the other sides stay at zero.
        this.setPadding(DensityUtils.dip2px(getContext(), 7), 0, 0, 0);
    }

    /**
     * Returns silently when there is no model. Clickable models open PrivacyPermissionActivity at
     * the selected index; otherwise an AdInfoDialog is built on the activity resolved from this
     * view's context and shown at that tab.
     */
    private void showPrivacyDialog() {
        if (adInfo == null) {
            return;
        }

        if (adInfo.isClickable()) {
            PrivacyPermissionActivity.start(getContext(), adInfo, adId, selectedIndex);
        } else {
            dialog = new AdInfoDialog(ActivityHelper.getActivity(this.getContext()), adInfo, adId);
            if (dialogListener != null) {
                dialog.setListener(dialogListener);
            }
            if (!dialog.isShowing()) {
                dialog.showTab(selectedIndex);
            }
        }
    }

    /**
     * Runs the same path as a tap with whatever index is stored, but without the report call. For
     * example, setSelectedIndex(view, 2) followed by openPrivacyDialog(view) opens the same tab a
     * tap on policyText would.
     */
    public static void openPrivacyDialog(PrivacyPermissionView privacyPermissionView) {
        privacyPermissionView.showPrivacyDialog();
    }

    public static AdModel getAdInfo(PrivacyPermissionView privacyPermissionView) {
        return privacyPermissionView.adInfo;
    }

    public static String getAdId(PrivacyPermissionView privacyPermissionView) {
        return privacyPermissionView.adId;
    }

    /**
     * Returns the assigned index. There is no range check, so a value outside 0 to 2 reaches the
     * activity or dialog unchanged.
     */
    public static int setSelectedIndex(PrivacyPermissionView privacyPermissionView, int index) {
        return privacyPermissionView.selectedIndex = index;
    }


    /**
     * Applies the same shadow layer to all three links.
     */
    public void setTextShadow(float radius, float dx, float dy, int shadowColor) {

        if (privacyText != null) {
            privacyText.setShadowLayer(radius, dx, dy, shadowColor);
        }

        if (permissionText != null) {
            permissionText.setShadowLayer(radius, dx, dy, shadowColor);
        }

        if (policyText != null) {
            policyText.setShadowLayer(radius, dx, dy, shadowColor);
        }

    }

    /**
     * Gives all three links the same color, size and underline and zeroes their margins. It also
     * inserts two 1x8dp divider views, so spacing comes from the dividers' 4dp margins instead of
     * the 3.5dp link margins.
     */
    public void setLinkStyle(int color, int fontSize) {

        if (privacyText != null) {
            privacyText.setTextColor(color);
            privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            TextPaint paint = privacyText.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
            // These new params replace the 3.5dp margins set in initViews.
            LinearLayout.LayoutParams privacyTextParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            privacyTextParams.gravity = Gravity.CENTER_VERTICAL;
            privacyTextParams.leftMargin = 0;
            privacyTextParams.rightMargin = 0;
            privacyText.setLayoutParams(privacyTextParams);
        }

        Context context = getContext();

        View view = new View(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8)
        );
        params.leftMargin = DensityUtils.dip2px(context, 4);
        params.rightMargin = DensityUtils.dip2px(context, 4);
        params.gravity = Gravity.CENTER_VERTICAL;
        int dividerColor = Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 210));
        view.setBackgroundColor(dividerColor);
        // Inserting at index 1 puts this view between privacy (0) and permission, which shifts
        // permission to 2 and policy to 3.
        addView(view, 1, params);

        if (permissionText != null) {
            permissionText.setTextColor(color);
            permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            TextPaint paint = permissionText.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
            LinearLayout.LayoutParams privacyTextParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            privacyTextParams.gravity = Gravity.CENTER_VERTICAL;
            privacyTextParams.leftMargin = 0;
            privacyTextParams.rightMargin = 0;
            permissionText.setLayoutParams(privacyTextParams);
        }
        View secondDivider = new View(context);

        LinearLayout.LayoutParams secondDividerParams = new LinearLayout.LayoutParams
                (DensityUtils.dip2px(context, 1),
                        DensityUtils.dip2px(context, 8));
        secondDividerParams.leftMargin = DensityUtils.dip2px(context, 4);
        secondDividerParams.rightMargin = DensityUtils.dip2px(context, 4);
        secondDividerParams.gravity = Gravity.CENTER_VERTICAL;
        int secondDividerColor = Color.parseColor(ByteCodec.decode(new byte[]{}, 25));
        secondDivider.setBackgroundColor(secondDividerColor);
        // Index 3 now falls between permission (2) and policy (moved to 4), giving privacy,
        // divider, permission, divider, policy. A second call inserts two more views at these same
        // indexes, which leaves three dividers between privacy and permission.
        addView(secondDivider, 3, secondDividerParams);
        if (policyText != null) {
            policyText.setTextColor(color);
            policyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            TextPaint paint = policyText.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
            LinearLayout.LayoutParams privacyTextParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            privacyTextParams.gravity = Gravity.CENTER_VERTICAL;
            privacyTextParams.leftMargin = 0;
            privacyTextParams.rightMargin = 0;
            policyText.setLayoutParams(privacyTextParams);
        }
    }

    /**
     * Must be called before a tap has any effect, because showPrivacyDialog returns while adInfo
     * is null; the click reports use these values too.
     */
    public void setAdData(AdModel adInfo, String adId) {
        this.adInfo = adInfo;
        this.adId = adId;
    }

    /**
     * Uses LinearLayout's own divider drawing between children, which is separate from the divider
     * views setLinkStyle inserts. The drawable is loaded even when dividers are being hidden.
     */
    public void setDividerVisible(boolean isVisible) {
        Drawable drawable = PluginResoures.getInstance().getDrawable(getContext(), R.drawable.dz3);
        Drawable dividerDrawable = isVisible
                ? drawable
                : null;
        setDividerDrawable(dividerDrawable);
        setShowDividers(isVisible ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }

    /**
     * Only dialogs built after this call receive the listener; the activity path never uses it.
     */
    public void setDialogListener(AdInfoDialog.DialogListener listener) {
        this.dialogListener = listener;
    }


    /**
     * Has the same effect as setTextSize: all three links, including policyText, get the size in
     * dp.
     */
    public void setPrivacyAndPermissionFontSize(float size) {
        if (privacyText != null) {
            privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }

        if (permissionText != null) {
            permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }

        if (policyText != null) {
            policyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * Changes only the text color; the underline set by setLinkStyle stays.
     */
    public void setTextColor(int color) {
        if (privacyText != null) {
            privacyText.setTextColor(color);
        }

        if (permissionText != null) {
            permissionText.setTextColor(color);
        }

        if (policyText != null) {
            policyText.setTextColor(color);
        }
    }

    /**
     * Sizes are in dp; for example, 11 restores the size set in initViews.
     */
    public void setTextSize(float size) {
        if (privacyText != null) {
            privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }

        if (permissionText != null) {
            permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }

        if (policyText != null) {
            policyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

}
