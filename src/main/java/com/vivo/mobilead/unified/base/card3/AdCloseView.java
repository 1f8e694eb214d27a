/*
 * Builds a vertical card: a bold text label with an icon on each side, then a shadowed, rounded
 * container whose background layers a gradient under a translucent cover image, with a close icon
 * pinned in the container's top-right corner. The constructor must build the label, then the
 * container, then the close icon, because the close icon is added into the container. The compact
 * flag shortens both the container and the cover's bottom inset. Callers set the public adData and
 * reportId fields before reportClick, and finish setup through updateAdLabel,
 * updateCloseVisibility and the listener setters.
 */
package com.vivo.mobilead.unified.base.card3;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdInfoDialog;
import com.vivo.ad.model.ActionConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.error2.ActivityHelper;
import com.vivo.mobilead.unified.base.card.ShadowLayout;
import com.vivo.mobilead.unified.base.clickview.RoundContainer;
import com.vivo.mobilead.util.AdChecker;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.span.TextStyleSpan;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdCloseView extends LinearLayout {
    private TextView adLabel;
    private ImageView closeView;
    /**
     * Never assigned inside this class, so reportClick does nothing until a caller sets it.
     */
    public AdModel adData;
    /**
     * Passed unchanged to AdInfoDialog when reportClick opens it.
     */
    public String reportId;
    /**
     * Fixed at construction; picks the shorter container height in getContainerHeight and the
     * smaller cover inset in createBackground.
     */
    public final boolean compact;
    /**
     * Only stored by setOnAdWidgetClickListener; this class never reads it.
     */
    public AdClickListener widgetClickListener;
    /**
     * Rounded box inside the shadow wrapper that holds the close icon; it is public, so code
     * outside the class can reach it.
     */
    public RoundContainer container;
    public AdCloseView(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // The order matters: the label must be added before the wrapper so it sits above it in
        // this vertical layout, and setupContainer must run before addCloseButton, which adds into
        // container and would fail while container is null.
        this.setupAdLabel();
        this.setupContainer();
        this.addCloseButton();
    }

    private void addCloseButton() {
        this.closeView = new ImageView(this.getContext());
        this.closeView.setImageBitmap(ImageUtils.loadBitmap(this.getContext(), StringDecryptor.decryptString(new byte[]{}, 187)));
        int size = DensityUtils.dip2px(this.getContext(), 18.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // Pins the 18dp-square icon to the container's top-right corner, 16.33dp in from both
        // edges.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = DensityUtils.dip2px(this.getContext(), 16.33F);
        params.rightMargin = DensityUtils.dip2px(this.getContext(), 16.33F);
        this.container.addView(this.closeView, params);
    }

    /**
     * Changes the close icon only when the ad has a config and its payload is a download action;
     * then the payload's enabled flag shows or removes the icon, and in every other case the
     * current visibility is kept.
     */
    public void updateCloseVisibility(AdModel adModel, String tag) {
        if (adModel != null && adModel.getAdConfig() != null) {
            ActionConfig config = adModel.getPayload();
            if (config != null && config.isDownloadAction()) {
                this.closeView.setVisibility(config.isEnabled() ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void setupAdLabel() {
        this.adLabel = new TextView(this.getContext());
        this.adLabel.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        this.adLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        this.adLabel.setIncludeFontPadding(false);
        BitmapDrawable icon = new BitmapDrawable(this.getResources(), ImageUtils.loadBitmap(this.getContext(), StringDecryptor.decryptString(new byte[]{}, 235)));
        int size = DensityUtils.dip2px(this.getContext(), 13.33F);
        // setCompoundDrawables draws a drawable at its own bounds, so the icon needs a
        // 13.33dp-square bound first.
        icon.setBounds(0, 0, size, size);
        this.adLabel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.adLabel.setCompoundDrawablePadding(DensityUtils.dip2px(this.getContext(), 3.0F));
        // The same drawable is placed on both the left and the right of the text, with 3dp padding
        // between each icon and the text.
        this.adLabel.setCompoundDrawables(icon, null, icon, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        this.adLabel.setLayoutParams(params);
        this.addView(this.adLabel);
    }

    /**
     * Wraps container in a ShadowLayout that has the same corner radius, a 10dp shadow radius and
     * no offset; container is 330dp wide and 340dp tall, or 276.33dp when compact.
     */
    private void setupContainer() {
        LayerDrawable background = this.createBackground();
        int radius = this.getContainerRadius();
        int shadowRadius = DensityUtils.dip2px(this.getContext(), 10.0F);
        ShadowLayout wrapper = new ShadowLayout(this.getContext());
        wrapper.setCornerRadius(radius);
        wrapper.setShadowRadius(shadowRadius);
        wrapper.setShadowColor(ColorUtils2.parseColor(StringDecryptor.decryptString(new byte[]{}, 77)));
        wrapper.setShadowOffset(0.0F, 0.0F);
        this.container = new RoundContainer(this.getContext());
        this.container.setRadius(radius);
        this.container.setBackground(background);
        int width = this.getContainerWidth();
        int height = this.getContainerHeight();
        wrapper.addView(this.container, width, height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 11dp gap is reduced by the shadow radius; for example, if dip2px gives 22 and 20
        // pixels, the margin is 2px.
        params.topMargin = DensityUtils.dip2px(this.getContext(), 11.0F) - shadowRadius;
        this.addView(wrapper, params);
    }

    public void onStatusChanged(int visibility, boolean action) {
    }

    /**
     * Does nothing until setupAdLabel has created the label; otherwise picks one of three texts,
     * with isFeedAd taking precedence over isLandscape, and styles the whole string with a single
     * bold, coloured and shadowed span.
     */
    public void updateAdLabel(boolean isFeedAd, boolean isLandscape) {
        if (this.adLabel != null) {
            int textColor = ColorUtils2.parseColor(ByteCodec.decode(new byte[]{}, 12));
            int shadowColor = ColorUtils2.parseColor(StringDecryptor.decryptString(new byte[]{}, 86));
            int radius = DensityUtils.dip2px(this.getContext(), 1.33F);
            SpannableString hintString;
            if (isFeedAd) {
                hintString = new SpannableString(StringDecryptor.decryptString(new byte[]{}, 42));
            } else if (isLandscape) {
                hintString = new SpannableString(ByteCodec.decode(new byte[]{}, 136));
            } else {
                hintString = new SpannableString(ByteCodec.decode(new byte[]{}, 205));
            }
            hintString.setSpan(new TextStyleSpan().setBold(true).setColor(textColor).setShadow(5, 0, radius, shadowColor), 0, hintString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.adLabel.setText(hintString);
        }
    }

    /**
     * A thin rectangle 0.67dp wide and 10dp tall; its bounds are set to that size so it can be
     * drawn without further setup.
     */
    public Drawable createDividerDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setSize(DensityUtils.dip2px(this.getContext(), 0.67F), DensityUtils.dip2px(this.getContext(), 10.0F));
        drawable.setColor(352321536);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /** A small right-pointing arrow after a link text, in the divider's colour. */
    public Drawable getArrowDrawable() {
        // Draws a triangle with points (0,0), (w,h/2) and (0,h); if dip2px gives w=12 and h=21,
        // the tip is at (12,10.5), and PathShape scales the path to the 12x21 bounds.
        int w = DensityUtils.dip2px(this.getContext(), 4.0F);
        int h = DensityUtils.dip2px(this.getContext(), 7.0F);
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(0, 0);
        path.lineTo(w, h / 2f);
        path.lineTo(0, h);
        path.close();
        android.graphics.drawable.ShapeDrawable drawable =
                new android.graphics.drawable.ShapeDrawable(new android.graphics.drawable.shapes.PathShape(path, w, h));
        // Uses the same colour int as createDividerDrawable.
        drawable.getPaint().setColor(352321536);
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }

    public void onRelease() {
    }

    public JSONObject getBtnCompntInfo() {
        return null;
    }

    /**
     * Layer 0 is a top-to-bottom gradient and layer 1 is the cover bitmap at alpha 178 of 255.
     */
    public LayerDrawable createBackground() {
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{});
        BitmapDrawable cover = new BitmapDrawable(this.getResources(), ImageUtils.loadBitmap(this.getContext(), StringDecryptor.decryptString(new byte[]{}, 85)));
        cover.setAlpha(178);
        cover.setBounds(0, 0, cover.getIntrinsicWidth(), cover.getIntrinsicHeight());
        Drawable[] layers = new Drawable[]{background, cover};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // The cover's bottom inset is always the container height minus 152dp (276.33-124.33 and
        // 340-188), so the cover covers the top 152dp of the container in both modes.
        layerDrawable.setLayerInset(1, 0, 0, 0, DensityUtils.dip2px(this.getContext(), this.compact ? 124.33F : 188.0F));
        return layerDrawable;
    }

    public int getContainerHeight() {
        return DensityUtils.dip2px(this.getContext(), this.compact ? 276.33F : 340.0F);
    }

    /**
     * Used both for the shadow's corner radius and for the container's own radius, so the two
     * outlines match.
     */
    public int getContainerRadius() {
        return DensityUtils.dip2px(this.getContext(), 15.0F);
    }

    public int getContainerWidth() {
        return DensityUtils.dip2px(this.getContext(), 330.0F);
    }

    public void setOnAdWidgetClickListener(AdClickListener listener) {
        this.widgetClickListener = listener;
    }

    /**
     * Attaches the listener to the close icon only.
     */
    public void setOnCloseClick(OnClickListener listener) {
        if (this.closeView != null) {
            this.closeView.setOnClickListener(listener);
        }
    }

    /**
     * Opens AdInfoDialog on the tab given by innerId, but only when adData is set and AdChecker
     * allows its info to be shown; otherwise the click is ignored.
     */
    public void reportClick(int innerId) {
        if (this.adData != null && AdChecker.canShowAdInfo(this.adData)) {
            new AdInfoDialog(ActivityHelper.getActivity(this.getContext()), this.adData, this.reportId).showTab(innerId);
        }
    }
}
