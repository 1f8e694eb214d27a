/*
 * Lays out an app-ad card inside AdBaseView using RelativeLayout rules: an icon, a title, then
 * either a description or a row of rating stars, score and download count, an ad-info view, and a
 * large action button, each chained to an earlier view by a generated id. The S15View callbacks
 * fill these views and decide which parts show. updateAdInfo and setScoreState both change the
 * info row's visibility, so whichever runs last decides. Orientation is read while the views are
 * built, and landscape changes sizes, margins, padding and which corners are rounded. Button
 * clicks become an AdClickInfo built from the touch coordinates the base class records.
 */
package com.vivo.mobilead.unified.base.card3;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.dialog.AdInfoView;
import com.vivo.ad.endingcard.RatingBar;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.AdClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.util.AdChecker;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.AdBaseView;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class NativeCardView extends AdBaseView implements S15View {
    private AdIconView iconView;
    private LinearLayout infoRow;
    private RatingBar ratingBar;
    private AdInfoView adInfoView;
    private TextView titleView;
    private TextView descView;
    private TextView scoreView;
    private TextView downloadCountView;
    private ActionButton actionButton;

    private String fallbackDesc = StringDecryptor.decryptString(new byte[]{}, 168);
    private String fallbackTitle = ByteCodec.decode(new byte[]{}, 137);
    private String fallbackLabel = ByteCodec.decode(new byte[]{}, 128);

    public NativeCardView(Context context) {
        this(context, null);
    }

    public NativeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All children are built here, so every setter below can be called right after construction
     * without null checks.
     */
    public NativeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    @Override
    public void setDefaultButtonText() {
        this.actionButton.setButtonState(StringDecryptor.decryptString(new byte[]{}, 129), 2);
    }

    @Override
    public void setIconBytes(byte[] iconBytes, File cacheFile) {
        // Hands the raw image bytes and the cache file to AdIconView, which does the decoding and
        // caching.
        this.iconView.setImageData(iconBytes, cacheFile);
    }

    @Override
    public void setButtonText(String buttonText, int status) {
        this.actionButton.setButtonState(buttonText, status);
    }

    @Override
    public void updateAdInfo(AdModel adModel, String requestId) {
        // With a null model the current visibility of every part is kept.
        if (adModel == null) {
            return;
        }

        // For app ads the description is always hidden, and the ad-info view shows only when
        // AdChecker allows it; the rating row is left to setScoreState.
        if (adModel.isAppAd()) {
            if (AdChecker.canShowAdInfo(adModel)) {
                this.adInfoView.setData(adModel, requestId);
                this.adInfoView.setVisibility(VISIBLE);
            } else {
                this.adInfoView.setVisibility(GONE);
            }
            this.descView.setVisibility(GONE);
        } else {
            // Show description instead
            this.adInfoView.setVisibility(GONE);
            // descView and infoRow are both placed directly below the title, so hiding the row
            // keeps the two from overlapping.
            this.infoRow.setVisibility(GONE);
            this.descView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAppSize(long appSize) {
        // Not used in this view
    }

    @Override
    public void setAdItemData(AdModel adModel) {
        // The button does its own binding to the ad model.
        this.actionButton.bindAd(adModel);
    }

    @Override
    public void setDownloadCount(String text) {
        // The text is shown exactly as passed; no count formatting happens here.
        this.downloadCountView.setText(text);
    }

    @Override
    public void setBtnClick(final AdClickListener listener) {
        // Replaces any earlier click listener on the button. The listener is null-checked at click
        // time, so passing null leaves a button that consumes taps and reports nothing.
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    AdClickInfo clickInfo;
                    try {
                        // Uses the down and up touch coordinates stored in fields inherited from
                        // AdBaseView, plus the area and jump handling that NativeManager gives for
                        // the clicked view.
                        clickInfo = AdClickInfo.create(
                                NativeCardView.this.touchDownX,
                                NativeCardView.this.touchDownY,
                                NativeCardView.this.touchUpX,
                                NativeCardView.this.touchUpY,
                                false,
                                AdClickConfig.clickScene
                        ).setArea(NativeManager.getInstance().getArea(v)).setHandlerJump(NativeManager.getInstance().handlerJump(v));
                    } catch (Exception e) {
                        // Any failure while building the info falls back to an empty AdClickInfo,
                        // so the listener is still called.
                        clickInfo = new AdClickInfo();
                    }
                    listener.onAdClick(v, clickInfo);
                }
            }
        });
    }

    @Override
    public void setDesc(String desc) {
        this.descView.setText(desc);
    }

    @Override
    public void setIcon(Bitmap icon) {
        this.iconView.setImageBitmap(icon);
    }

    @Override
    public void setScore(float score) {
        // Round to 1 decimal place, with a floor of 4.0
        float max = Math.max(Math.round(score * 10.0F) / 10.0F, 4.0F);
        this.scoreView.setText(String.valueOf(max));
        this.ratingBar.setRating(max);
    }

    @Override
    public void setScoreState(boolean isValid) {
        // Shows or hides the whole row; the score and count texts are left as they are.
        this.infoRow.setVisibility(isValid ? VISIBLE : GONE);
    }

    @Override
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    // ========================
// Initialization
// ========================
    private void initViews() {
        // Children are added in dependency order: each view gets a generated id before a later
        // view names it in a BELOW rule (icon, then title, then description, info row and button,
        // then the ad-info view below the info row).
        Context context = this.getContext();

        // Set card background
        GradientDrawable background = this.createCardBackground(context);
        this.setBackground(background);

        // === Icon ===
        int iconSize = this.isLandscape() ? 50 : 60;
        // The icon is 50dp square in landscape and 60dp in portrait.
        int iconMarginTop;

        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, iconSize),
                DensityUtils.dip2px(context, iconSize)
        );
        // The icon sits much lower in landscape (78.66dp) than in portrait (24dp).
        iconMarginTop = DensityUtils.dip2px(context, this.isLandscape() ? 78.66F : 24.0F);
        iconParams.topMargin = iconMarginTop;
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        this.iconView = new AdIconView(context, 14);
        // Clearing the listener and the clickable flag stops the icon from consuming taps, so they
        // reach the card.
        this.iconView.setOnClickListener(null);
        this.iconView.setClickable(false);
        this.iconView.setId(IdGenerator.generateId());
        this.addView(this.iconView, iconParams);

        // === Title ===
        int titleWidth = this.isLandscape() ? 152 : 184;
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, titleWidth),
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // In landscape the title is not centred; fixed margins of 72.33dp and 68.92dp frame its
        // 152dp width. In portrait a 184dp title is centred.
        if (this.isLandscape()) {
            titleParams.leftMargin = DensityUtils.dip2px(context, 72.33F);
            titleParams.rightMargin = DensityUtils.dip2px(context, 68.92F);
        } else {
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        titleParams.topMargin = DensityUtils.dip2px(context, this.isLandscape() ? 10.0F : 12.66F);
        titleParams.addRule(RelativeLayout.BELOW, this.iconView.getId());

        this.titleView = new TextView(context);
        this.titleView.setId(IdGenerator.generateId());
        // Long titles stay on one line and end in an ellipsis.
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setIncludeFontPadding(false);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
        this.titleView.setTextColor(Color.BLACK);
        this.titleView.setGravity(Gravity.CENTER);
        this.addView(this.titleView, titleParams);

        // === Description ===
        float descMargin = this.isLandscape() ? 25.0F : 17.33F;
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The description gets equal side margins: 25dp in landscape and 17.33dp in portrait.
        descParams.rightMargin = descParams.leftMargin = DensityUtils.dip2px(context, descMargin);
        descParams.topMargin = DensityUtils.dip2px(context, this.isLandscape() ? 4.0F : 7.33F);
        descParams.addRule(RelativeLayout.BELOW, this.titleView.getId());
        descParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        this.descView = new TextView(context);
        this.descView.setId(IdGenerator.generateId());
        this.descView.setMaxLines(2);
        // The first argument adds 10 extra pixels between lines; the multiplier of 1.0 keeps the
        // normal spacing.
        this.descView.setLineSpacing(10.0F, 1.0F);
        this.descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        this.descView.setEllipsize(TextUtils.TruncateAt.END);
        this.descView.setIncludeFontPadding(false);
        this.descView.setGravity(Gravity.CENTER);
        this.descView.setTextColor(Color.GRAY);
        this.descView.setGravity(Gravity.CENTER);
        this.addView(this.descView, descParams);

        // === Info Row (Rating + Download Count) ===
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        infoParams.topMargin = DensityUtils.dip2px(context, this.isLandscape() ? 4.0F : 3.0F);
        infoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The row takes the same slot below the title as the description; updateAdInfo keeps only
        // one of them visible for non-app ads.
        infoParams.addRule(RelativeLayout.BELOW, this.titleView.getId());

        this.infoRow = new LinearLayout(context);
        this.infoRow.setId(IdGenerator.generateId());
        this.infoRow.setOrientation(LinearLayout.HORIZONTAL);
        this.infoRow.setGravity(Gravity.CENTER_VERTICAL);
        // These params are stored on the row itself because it is added later with the
        // one-argument addView.
        this.infoRow.setLayoutParams(infoParams);

        // Rating bar
        this.ratingBar = new RatingBar(this.getContext());
        this.ratingBar.setFirstNoMargin(true);
        this.ratingBar.setStarSize(10, 10);
        this.ratingBar.setRating(0.0F);
        this.infoRow.addView(this.ratingBar);

        // Score text
        this.scoreView = new TextView(context);
        this.scoreView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 138)));
        this.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Leaves a 1dp gap between the stars and the score text.
        scoreParams.setMargins(DensityUtils.dip2px(context, 1.0F), 0, 0, 0);
        this.infoRow.addView(this.scoreView, scoreParams);

        // Divider
        int dividerHeight = DensityUtils.dip2px(context, 8.0F);
        int dividerMargin = DensityUtils.dip2px(context, 6.0F);
        // A 1dp by 8dp bar with 6dp on each side separates the score from the download count.
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 8)));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1.0F),
                dividerHeight
        );
        dividerParams.setMargins(dividerMargin, 0, dividerMargin, 0);
        this.infoRow.addView(divider, dividerParams);

        // Download count
        this.downloadCountView = new TextView(context);
        this.downloadCountView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 175)));
        this.downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        this.downloadCountView.setLines(1);

        Drawable downloadIcon = ImageUtils.loadDrawable(context, ByteCodec.decode(new byte[]{}, 62));
        // The icon is optional; without it the count text is shown with no drawable.
        if (downloadIcon != null) {
            // setCompoundDrawables draws at the drawable's bounds, so they must be set before it
            // is attached.
            downloadIcon.setBounds(
                    0, 0,
                    DensityUtils.dip2px(context, downloadIcon.getMinimumWidth()),
                    DensityUtils.dip2px(context, downloadIcon.getIntrinsicHeight())
            );
            this.downloadCountView.setCompoundDrawables(downloadIcon, null, null, null);
            this.downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 2.0F));
        }
        this.infoRow.addView(this.downloadCountView);
        this.addView(this.infoRow);

        // === Ad Info View ===
        this.adInfoView = new AdInfoView(context);
        this.adInfoView.setId(IdGenerator.generateId());
        RelativeLayout.LayoutParams adInfoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        adInfoParams.topMargin = DensityUtils.dip2px(context, 4.0F);
        // The ad-info view is anchored below the info row, not below the description.
        adInfoParams.addRule(RelativeLayout.BELOW, this.infoRow.getId());
        adInfoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.addView(this.adInfoView, adInfoParams);

        // === Action Button ===
        int buttonWidth = this.isLandscape() ? 293 : 296;
        // The button is 293x139dp in landscape and 296x103dp in portrait.
        int buttonHeight = this.isLandscape() ? 139 : 103;
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, buttonWidth),
                DensityUtils.dip2px(context, buttonHeight)
        );
        // The button is anchored to the title, not to the rows under it; the 68.33dp or 60.66dp
        // top margin leaves the space those rows occupy.
        buttonParams.addRule(RelativeLayout.BELOW, this.titleView.getId());
        buttonParams.topMargin = DensityUtils.dip2px(context, this.isLandscape() ? 68.33F : 60.66F);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        this.actionButton = new ActionButton(context);
        this.actionButton.setId(IdGenerator.generateId());
        this.actionButton.setBackground(this.createButtonBackground(context));
        // Landscape shifts the button content by 7dp on the left and 14dp on the top; portrait
        // adds no padding.
        this.actionButton.setPadding(
                DensityUtils.dip2px(context, this.isLandscape() ? 7.0F : 0.0F),
                DensityUtils.dip2px(context, this.isLandscape() ? 14.0F : 0.0F),
                0, 0
        );
        this.addView(this.actionButton, buttonParams);

        // Portrait mode: add bottom padding
        if (!this.isLandscape()) {
            // Only portrait gets the extra 4dp at the bottom of the card.
            this.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4.0F));
        }
    }

    // ========================
// Helper Methods
// ========================
    private boolean isLandscape() {
        // Reads the current configuration; initViews and the background builders call it during
        // construction, so later rotations do not rebuild the layout.
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private GradientDrawable createCardBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        int radius = DensityUtils.dip2px(context, 30.0F);
        // In landscape only the two left corners get the 30dp radius; in portrait all four do.
        if (this.isLandscape()) {
            // Left corners rounded, right corners square
            drawable.setCornerRadii(new float[]{
                    radius, radius,  // top-left
                    0, 0,            // top-right
                    0, 0,            // bottom-right
                    radius, radius   // bottom-left
            });
        } else {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    private GradientDrawable createButtonBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 184)));

        // In landscape the button uses a 30dp radius on every corner but the bottom-right; in
        // portrait it uses a 26dp radius on all corners.
        if (this.isLandscape()) {
            int radius = DensityUtils.dip2px(context, 30.0F);
            // All corners rounded except bottom-right
            drawable.setCornerRadii(new float[]{
                    radius, radius,  // top-left
                    radius, radius,  // top-right
                    0, 0,            // bottom-right
                    radius, radius   // bottom-left
            });
        } else {
            drawable.setCornerRadius(DensityUtils.dip2px(context, 26.0F));
        }

        return drawable;
    }
}
