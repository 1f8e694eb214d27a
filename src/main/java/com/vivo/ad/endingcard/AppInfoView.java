/*
 * Builds, in code, a vertically stacked and centred app card: a rounded icon, a one-line title, a
 * description, a hidden hint line, and a row holding a rating, a download count and a size, with
 * thin dividers between them. Every constructor leads into initViews, which creates all the
 * children and adds them in a fixed order. The public setters can therefore be called any time
 * after construction. The description and the hint share the place below the title: showHint hides
 * the description, and showDesc does the reverse. Most other methods just pass values on to one
 * child, and setIconClick sends icon clicks to the caller's listener.
 */
package com.vivo.ad.endingcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.TextComposer;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AppInfoView extends LinearLayout {

    private com.vivo.mobilead.unified.base.view.widget.RoundImageView iconView;

    private LayoutParams buttonParams;

    private TextView descView;
    private LayoutParams descParams;

    /**
     * RatingBar is not imported from android.widget, so this is the RatingBar type of this same
     * package, and setScore writes to it.
     */
    private RatingBar ratingBar;

    private LinearLayout scoreLayout;
    private LayoutParams scoreParams;

    private TextView sizeView;

    private LayoutParams titleParams;

    private TextView tvDownloadCount;

    private TextView titleView;

    /**
     * Starts GONE and appears only through showHint, which hides descView at the same moment.
     */
    private TextView hintView;


    public AppInfoView(Context context) {
        this(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs after super, so the LinearLayout is set up before any children are added, and
     * every field exists before a setter can reach it.
     */
    public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

        // appInfoView
        setOrientation(LinearLayout.VERTICAL);
        // In a vertical layout, CENTER centres each child horizontally, which lines the icon,
        // title and rows up on one axis.
        setGravity(Gravity.CENTER);

        // AppInfoView.iconView
        iconView = new com.vivo.mobilead.unified.base.view.widget.RoundImageView(context, DensityUtils.dip2px(context, 16));
        LayoutParams iconParams = new LayoutParams(
                DensityUtils.dip2px(context, 60),
                DensityUtils.dip2px(context, 60));
        iconView.setLayoutParams(iconParams);

        // AppInfoView.titleView
        titleView = new TextView(context);
        titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 17);
        titleView.setLayoutParams(titleParams);
        // Caps the title at 181dp; with single-line mode and END ellipsizing, a longer name is cut
        // off with an ellipsis.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.create(StringDecryptor.decryptString(new byte[]{}, 181), Typeface.NORMAL));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 187)));


        // AppInfoView.descView
        descView = new TextView(context);
        descParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 10);
        descView.setLayoutParams(descParams);

        // The size is passed in pixels, already converted from 15dp, so using COMPLEX_UNIT_PX
        // prevents a second density scaling; the count and size texts follow the same pattern.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        // At most two lines within 260dp, centred, so a long description wraps once and is then
        // cut.
        descView.setMaxLines(2);
        descView.setMaxWidth(DensityUtils.dip2px(context, 260));
        // Alpha dims the whole view, text colour included, to 70% opacity.
        descView.setAlpha(0.7f);
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 214)));

        // AppInfoView.scoreLayout
        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        scoreParams.topMargin = DensityUtils.dip2px(context, 10);
        scoreLayout.setLayoutParams(scoreParams);

        // AppInfoView.scoreLayout.ratingBar
        ratingBar = new RatingBar(context);

        // AppInfoView.scoreLayout.countDivider
        View countDivider = new View(context);

        // AppInfoView.scoreLayout.sizeDivider
        View sizeDivider = new View(context);

        // Both dividers share this one 1dp-by-8dp params object with 8dp gaps on each side, so a
        // change to it changes both dividers.
        LinearLayout.LayoutParams viewParams = new LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        viewParams.leftMargin = DensityUtils.dip2px(context, 8);
        viewParams.rightMargin = DensityUtils.dip2px(context, 8);
        countDivider.setLayoutParams(viewParams);
        countDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 12)));

        sizeDivider.setLayoutParams(viewParams);
        sizeDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 238)));

        // AppInfoView.scoreLayout.downloadCount
        tvDownloadCount = new TextView(context);
        tvDownloadCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        tvDownloadCount.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 231)));

        // The trailing icon is added only if the drawable loads; when loading returns null, the
        // count shows as plain text.
        Drawable drawable = ImageUtils.loadDrawable(context,
                StringDecryptor.decryptString(new byte[]{}, 172));
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's current bounds, so they must be set first;
            // the minimum width and intrinsic height go through dip2px before use.
            int mWidth = DensityUtils.dip2px(context, drawable.getMinimumWidth());
            int mHeight = DensityUtils.dip2px(context, drawable.getIntrinsicHeight());
            drawable.setBounds(0, 0, mWidth, mHeight);
            tvDownloadCount.setCompoundDrawables(null, null, drawable, null);
            tvDownloadCount.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4));
        }

        // AppInfoView.scoreLayout.size
        sizeView = new TextView(context);

        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        sizeView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 121)));

        // AppInfoView.scoreLayout - add
        scoreLayout.addView(ratingBar);
        scoreLayout.addView(countDivider);
        scoreLayout.addView(tvDownloadCount);
        scoreLayout.addView(sizeDivider);
        scoreLayout.addView(sizeView);

        // button params
        buttonParams = new LayoutParams(DensityUtils.dip2px(context, 200),
                DensityUtils.dip2px(context, 41));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);


        // The order of these adds gives the card its top-to-bottom order, and addHintView puts the
        // hint straight after the description, so the two can swap without the score row moving.
        addView(iconView);
        addView(titleView);
        addView(descView);
        addHintView();
        addView(scoreLayout);
    }

    /**
     * Uses getContext(), which is already set because this is called from initViews after super.
     */
    private void addHintView() {
        hintView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 10);
        hintView.setLayoutParams(layoutParams);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // One line with END ellipsizing and 10dp side padding keeps a long hint from wrapping.
        hintView.setLines(1);
        hintView.setEllipsize(TextUtils.TruncateAt.END);
        hintView.setTypeface(Typeface.DEFAULT_BOLD);
        hintView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        hintView.setVisibility(GONE);
        addView(hintView, layoutParams);
    }

    /**
     * Brings the description back in place of the hint; the null checks let it run safely even
     * when a child is absent.
     */
    public void showDesc() {
        if (hintView != null) {
            hintView.setVisibility(GONE);
        }
        if (descView != null) {
            descView.setVisibility(VISIBLE);
        }
    }

    /**
     * GONE, not INVISIBLE, is used so the hidden view takes no space and the score row sits right
     * below whichever text is shown.
     */
    public void showHint(SpannableStringBuilder hintStr) {
        hintView.setText(hintStr);
        hintView.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    /**
     * Passes the raw bytes and the cache file to the icon view unchanged.
     */
    public void saveIcon(byte[] imageData, File cache) {
        iconView.setImageData(imageData, cache);
    }

    /**
     * INVISIBLE keeps the row's space, so the card's height stays the same when the score is
     * hidden.
     */
    public void hideScore() {
        scoreLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The default description is built by TextComposer from four strings produced at runtime.
     */
    public void setDefaultDesc() {
        descView.setText(TextComposer.compose(
                ByteCodec.decode(new byte[]{}, 43),
                StringDecryptor.decryptString(new byte[]{}, 101),
                ByteCodec.decode(new byte[]{}, 187),
                StringDecryptor.decryptString(new byte[]{}, 53)));
    }

    /**
     * Callers get the TextView itself, so any styling or text they set bypasses setDesc and
     * showDesc.
     */
    public TextView getDescView() {
        return descView;
    }

    public TextView getTvTitle() {
        return titleView;
    }

    /**
     * The division is integer division, so for example 5000 becomes 4 and 1023 becomes 0, before
     * the suffix string is added; if anything throws, the view keeps its old text.
     */
    public void setAppSize(long appSize) {
        try {
            sizeView.setText(appSize / 1024 + StringDecryptor.decryptString(new byte[]{}, 76));
        } catch (Exception e) {
        }
    }

    public void setDesc(String text) {
        descView.setText(text);
    }

    public void setDownloadCount(String downloadCount) {
        tvDownloadCount.setText(downloadCount);
    }

    public void setIcon(Bitmap iconImg) {
        iconView.setImageBitmap(iconImg);
    }

    /**
     * A null listener leaves the icon's click handling as it was; otherwise a wrapper passes on
     * the clicked view and its click info.
     */
    public void setIconClick(final AdClickListener onAdButtonActionListener) {
        if (onAdButtonActionListener != null) {
            if (iconView != null) {
                iconView.setOnADWidgetClickListener(new AdClickListener() {
                    @Override
                    public void onAdClick(View view, AdClickInfo info) {
                        onAdButtonActionListener.onAdClick(view, info);
                    }
                });
            }
        }
    }

    /**
     * false gives INVISIBLE, the same as hideScore, so the layout height stays the same either
     * way.
     */
    public void setLlScoreState(boolean isVisible) {
        scoreLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The float goes straight to the rating bar with no rounding or range check in this class.
     */
    public void setScore(float score) {
        ratingBar.setRating(score);
    }

    public void setTitle(String appTitle) {
        titleView.setText(appTitle);
    }

}
