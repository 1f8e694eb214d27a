/*
 * Builds a fixed card layout inside the inherited container, fills it from an ad model, and keeps
 * two looping hint animations running while the window has focus. The constructor creates every
 * child view once through initViews, and later calls only change text, visibility, images and
 * click handlers. The compact flag picks one of two arrangements: the icon sits at the left with
 * text beside it, or everything is centered and stacked. updateCloseVisibility stores the model
 * and report id that the link-click handlers read later. The animators are created lazily,
 * cancelled and restarted with window focus, and torn down in onRelease.
 */
package com.vivo.mobilead.unified.base.card3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.ActionConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdRuleInfo;
import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.view.widget.AdActionButton;
import com.vivo.mobilead.unified.interstitial.view.AdMaterialContainer;
import com.vivo.mobilead.util.AdChecker;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdDisplayChecker;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

/**
 * Each view field is assigned exactly once during construction. Later methods only update these
 * existing views, so they assume initViews has already run.
 */
public class AdCardView2 extends AdCloseView {
   private TextView tipText;
   /**
    * The small image inside the call-to-action button. fadeAnimator repeatedly grows it and fades
    * it out.
    */
   private ImageView pulseView;
   /**
    * The image that overlaps pulseView. scaleAnimator nudges it toward the bottom-right and back.
    */
   private ImageView gestureView;
   private AdIconView iconView;
   private TextView titleText;
   private TextView nameText;
   private TextView sizeText;
   private TextView versionText;
   private TextView permissionText;
   private TextView privacyText;
   private TextView policyText;
   /**
    * The status line at the top of the card. onStatusChanged writes styled text into it, and
    * setCommonActionText writes plain text.
    */
   private TextView actionText;
   private AdActionButton ctaButton;
   private TextView closeText;
   /**
    * Stays null until the first startAnimations call and becomes null again after onRelease.
    * Either state is handled because every use checks for null first.
    */
   private ValueAnimator scaleAnimator;
   private ValueAnimator fadeAnimator;

   /**
    * initViews runs after the orientation and gravity are set, and it starts the animations at
    * once. The hint motion therefore begins before any ad data is bound.
    */
   public AdCardView2(Context context, boolean compact) {
      super(context, compact);
      this.setOrientation(LinearLayout.VERTICAL);
      this.setGravity(Gravity.CENTER);
      this.initViews();
   }

   /**
    * Each animator is built only if its field is null, so repeated calls reuse the same instances
    * and listeners. start is still called every time, which lets this method resume animators that
    * stopAnimations cancelled. It also rebuilds them after onRelease has nulled them.
    */
   private void startAnimations() {
      if (this.scaleAnimator == null) {
         this.scaleAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
         this.scaleAnimator.setDuration(500L);
         this.scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               // The animator was created with ofFloat, so the animated value is a boxed Float
               // between 0 and 1.
               float value = (Float)animation.getAnimatedValue();
               // With the pivot at the top-left corner, scaling grows the image toward the
               // bottom-right. The translation pushes it the same way. At value 0.5 the scale is
               // 1.05 and the shift is 5 pixels on each axis.
               AdCardView2.this.gestureView.setPivotX(0.0F);
               AdCardView2.this.gestureView.setPivotY(0.0F);
               AdCardView2.this.gestureView.setScaleX(1.0F + value * 0.1F);
               AdCardView2.this.gestureView.setScaleY(1.0F + value * 0.1F);
               AdCardView2.this.gestureView.setTranslationX(value * 10.0F);
               AdCardView2.this.gestureView.setTranslationY(value * 10.0F);
            }
         });
         // REVERSE with INFINITE repeats plays 0 to 1 over 500 ms and then 1 to 0 over 500 ms, so
         // one full back-and-forth takes one second.
         this.scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
         this.scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
         this.scaleAnimator.setInterpolator(new LinearInterpolator());
      }

      if (this.fadeAnimator == null) {
         this.fadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
         this.fadeAnimator.setDuration(1000L);
         this.fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               float value = (Float)animation.getAnimatedValue();
               // Alpha falls from 1 to 0 while the scale rises from 1 to 2. For example, at value
               // 0.25 the image is 75 percent opaque and 1.25 times its size.
               AdCardView2.this.pulseView.setAlpha(1.0F - value);
               // The pivot is recomputed on every frame because the view's width and height are
               // zero until layout has run. A pivot fixed at creation time could stay at the
               // corner.
               AdCardView2.this.pulseView.setPivotX(AdCardView2.this.pulseView.getWidth() / 2.0F);
               AdCardView2.this.pulseView.setPivotY(AdCardView2.this.pulseView.getHeight() / 2.0F);
               AdCardView2.this.pulseView.setScaleX(1.0F + value);
               AdCardView2.this.pulseView.setScaleY(1.0F + value);
            }
         });
         // RESTART makes each one-second pulse jump back to small and opaque, unlike the
         // back-and-forth motion of the gesture image.
         this.fadeAnimator.setRepeatMode(ValueAnimator.RESTART);
         this.fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
         this.fadeAnimator.setInterpolator(new LinearInterpolator());
      }

      this.scaleAnimator.start();
      this.fadeAnimator.start();
   }

   /**
    * Only cancels the animators. The instances and their listeners are kept so that
    * startAnimations can run them again. onRelease is the method that discards them.
    */
   private void stopAnimations() {
      if (this.scaleAnimator != null) {
         this.scaleAnimator.cancel();
      }

      if (this.fadeAnimator != null) {
         this.fadeAnimator.cancel();
      }

   }

   /**
    * The order of these calls matters because later views are placed relative to earlier view ids.
    * The title uses the icon, the info views use the title, and the tip and close text sit below
    * the call-to-action button. Reordering them would break those layout rules.
    */
   private void initViews() {
      this.actionText = new TextView(this.getContext());
      this.actionText.setId(IdGenerator.generateId());
      this.actionText.setIncludeFontPadding(false);
      this.actionText.setTypeface(null, Typeface.BOLD);
      this.actionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
      this.actionText.setTextColor(ColorUtils2.parseColor(ByteCodec.decode(new byte[0], 132)));
      this.actionText.setGravity(Gravity.CENTER);
      // The height is fixed at 21 dp, so an empty label from getActionLabel still reserves its
      // space at the top.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(this.getContext(), 21.0F));
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      params.topMargin = DensityUtils.dip2px(this.getContext(), 24.0F);
      this.container.addView(this.actionText, params);
      this.addIconView();
      this.addTitleView();
      this.addInfoViews();
      this.addActionViews(this.container);
      this.addTipText(this.container);
      this.addSizeViews();
      this.startAnimations();
   }

   /**
    * Adds a 60 dp square icon 68.67 dp from the top. In compact mode it is placed 46.67 dp from
    * the left edge; otherwise it is centered horizontally.
    */
   private void addIconView() {
      int size = DensityUtils.dip2px(this.getContext(), 60.0F);
      this.iconView = new AdIconView(this.getContext(), DensityUtils.dip2px(this.getContext(), 12.0F));
      this.iconView.setId(IdGenerator.generateId());
      // Clearing the listener and making the icon non-clickable means it does not consume taps.
      // Touches on it go to the parent view instead.
      this.iconView.setOnClickListener(null);
      this.iconView.setClickable(false);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
      params.topMargin = DensityUtils.dip2px(this.getContext(), 68.67F);
      if (this.compact) {
         params.leftMargin = DensityUtils.dip2px(this.getContext(), 46.67F);
      } else {
         params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      }

      this.container.addView(this.iconView, params);
   }

   /**
    * In compact mode the title sits to the right of the icon, aligned with its top and 8 dp from
    * it. Otherwise it is centered 16 dp below the icon. A long name is cut off with an ellipsis at
    * the end after 8 or 11 ems.
    */
   private void addTitleView() {
      this.titleText = new TextView(this.getContext());
      this.titleText.setId(IdGenerator.generateId());
      this.titleText.setIncludeFontPadding(false);
      this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0F);
      // The ARGB value 0xFF333333 is an opaque dark grey.
      this.titleText.setTextColor(-13421773);
      this.titleText.setSingleLine(true);
      this.titleText.setMaxEms(this.compact ? 8 : 11);
      this.titleText.setEllipsize(TextUtils.TruncateAt.END);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      if (this.compact) {
         params.addRule(RelativeLayout.ALIGN_TOP, this.iconView.getId());
         params.addRule(RelativeLayout.RIGHT_OF, this.iconView.getId());
         params.leftMargin = DensityUtils.dip2px(this.getContext(), 8.0F);
      } else {
         params.addRule(RelativeLayout.CENTER_HORIZONTAL);
         params.addRule(RelativeLayout.BELOW, this.iconView.getId());
         params.topMargin = DensityUtils.dip2px(this.getContext(), 16.0F);
      }

      this.container.addView(this.titleText, params);
   }

   private void addActionViews(RelativeLayout layout) {
      // The button is 240 dp wide in compact mode and 206.67 dp otherwise, and 46 dp tall. A
      // corner radius of half the height rounds its ends fully.
      int buttonWidth = DensityUtils.dip2px(this.getContext(), this.compact ? 240.0F : 206.67F);
      int buttonHeight = DensityUtils.dip2px(this.getContext(), 46.0F);
      // The two colors are the opaque orange tones 0xFFFF9950 and 0xFFFF644D, blended from left to
      // right.
      GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-26288, -39859});
      background.setCornerRadius(buttonHeight / 2.0F);
      this.ctaButton = new AdActionButton(this.getContext());
      this.ctaButton.setId(IdGenerator.generateId());
      this.ctaButton.setIncludeFontPadding(false);
      this.ctaButton.setBackground(background);
      this.ctaButton.setTypeface(Typeface.MONOSPACE);
      this.ctaButton.setTextColor(Color.WHITE);
      this.ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
      this.ctaButton.setGravity(Gravity.CENTER);
      this.ctaButton.setText(ByteCodec.decode(new byte[0], 99));
      this.ctaButton.setTag(2);
      RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
      buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      buttonParams.addRule(RelativeLayout.BELOW, this.iconView.getId());
      // The button is laid out below the icon in both modes. The 80 dp margin in the centered
      // layout leaves room for the title and info row, which also sit below the icon there.
      buttonParams.topMargin = DensityUtils.dip2px(this.getContext(), this.compact ? 21.33F : 80.0F);
      layout.addView(this.ctaButton, buttonParams);
      // A 22 dp image is placed inside the button's top-right area, 18 dp from its right edge and
      // 12 dp from its top. It is given an id so that the gesture image can align to it.
      this.pulseView = new ImageView(this.getContext());
      this.pulseView.setId(IdGenerator.generateId());
      this.pulseView.setImageBitmap(ImageUtils.loadBitmap(this.getContext(), StringDecryptor.decryptString(new byte[0], 84)));
      int pulseSize = DensityUtils.dip2px(this.getContext(), 22.0F);
      RelativeLayout.LayoutParams pulseParams = new RelativeLayout.LayoutParams(pulseSize, pulseSize);
      pulseParams.addRule(RelativeLayout.ALIGN_RIGHT, this.ctaButton.getId());
      pulseParams.rightMargin = DensityUtils.dip2px(this.getContext(), 18.0F);
      pulseParams.addRule(RelativeLayout.ALIGN_TOP, this.ctaButton.getId());
      pulseParams.topMargin = DensityUtils.dip2px(this.getContext(), 12.0F);
      layout.addView(this.pulseView, pulseParams);
      // The gesture image is 56 by 48 dp and is offset 4 dp right of and below the pulse image, so
      // the two overlap. It is added after the pulse image, so it draws on top. It has no id
      // because no view is positioned against it.
      this.gestureView = new ImageView(this.getContext());
      this.gestureView.setImageBitmap(ImageUtils.loadBitmap(this.getContext(), ByteCodec.decode(new byte[0], 241)));
      RelativeLayout.LayoutParams gestureParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this.getContext(), 56.0F), DensityUtils.dip2px(this.getContext(), 48.0F));
      gestureParams.addRule(RelativeLayout.ALIGN_LEFT, this.pulseView.getId());
      gestureParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
      gestureParams.addRule(RelativeLayout.ALIGN_TOP, this.pulseView.getId());
      gestureParams.topMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
      this.gestureView.setLayoutParams(gestureParams);
      layout.addView(this.gestureView, gestureParams);
   }

   /**
    * The tip is centered 8 dp below the call-to-action button. initViews passes the inherited
    * container here.
    */
   private void addTipText(AdMaterialContainer layout) {
      this.tipText = new TextView(this.getContext());
      this.tipText.setIncludeFontPadding(false);
      this.tipText.setText(ByteCodec.decode(new byte[0], 231));
      // 1493172224 is the color 0x59000000, which is black at about 35 percent opacity. The info
      // labels below use the same color.
      this.tipText.setTextColor(1493172224);
      this.tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      params.addRule(RelativeLayout.BELOW, this.ctaButton.getId());
      params.topMargin = DensityUtils.dip2px(this.getContext(), 8.0F);
      layout.addView(this.tipText, params);
   }

   /**
    * Creates six small labels. In compact mode they go into the container as two rows of three.
    * Otherwise they go into one centered horizontal row below the title.
    */
   private void addInfoViews() {
      this.nameText = new TextView(this.getContext());
      this.nameText.setId(IdGenerator.generateId());
      this.nameText.setIncludeFontPadding(false);
      this.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.nameText.setTextColor(1493172224);
      this.nameText.setSingleLine(true);
      this.nameText.setMaxEms(5);
      this.nameText.setEllipsize(TextUtils.TruncateAt.END);
      // setCompoundDrawables draws the drawable using the bounds it already has. This line
      // therefore relies on getArrowDrawable returning a drawable whose bounds are set.
      this.nameText.setCompoundDrawables(null, null, this.getArrowDrawable(), null);
      this.nameText.setCompoundDrawablePadding(DensityUtils.dip2px(this.getContext(), 4.0F));
      this.sizeText = new TextView(this.getContext());
      this.sizeText.setId(IdGenerator.generateId());
      this.sizeText.setIncludeFontPadding(false);
      this.sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.sizeText.setTextColor(1493172224);
      this.sizeText.setMaxLines(1);
      this.sizeText.setGravity(Gravity.CENTER);
      this.sizeText.setMaxEms(4);
      // Size text is trimmed in the middle rather than at the end, and wraps to at most one line
      // within 4 ems.
      this.sizeText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
      this.sizeText.setCompoundDrawables(null, null, this.getArrowDrawable(), null);
      this.sizeText.setCompoundDrawablePadding(DensityUtils.dip2px(this.getContext(), 4.0F));
      this.versionText = new TextView(this.getContext());
      this.versionText.setId(IdGenerator.generateId());
      this.versionText.setIncludeFontPadding(false);
      this.versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.versionText.setTextColor(1493172224);
      this.versionText.setSingleLine(true);
      this.versionText.setMaxEms(4);
      this.versionText.setEllipsize(TextUtils.TruncateAt.END);
      // The version label gets a trailing arrow only in the centered layout, where more labels
      // follow it on the same row. In compact mode it ends the first row.
      if (!this.compact) {
         this.versionText.setCompoundDrawables(null, null, this.getArrowDrawable(), null);
         this.versionText.setCompoundDrawablePadding(DensityUtils.dip2px(this.getContext(), 4.0F));
      }

      this.permissionText = new TextView(this.getContext());
      this.permissionText.setId(IdGenerator.generateId());
      this.permissionText.setIncludeFontPadding(false);
      this.permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.permissionText.setTextColor(1493172224);
      this.permissionText.setText(ByteCodec.decode(new byte[0], 79));
      this.permissionText.setCompoundDrawables(null, null, this.getArrowDrawable(), null);
      this.permissionText.setCompoundDrawablePadding(DensityUtils.dip2px(this.getContext(), 4.0F));
      // Each of the three link labels reports a link click for the stored model and report id,
      // then calls reportClick with its own index: 0, 1 or 2. adData and reportId are only set in
      // updateCloseVisibility, so a click before that reports whatever values those fields held.
      this.permissionText.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            AdReporter.reportLinkClick(AdCardView2.this.adData, AdCardView2.this.reportId);
            AdCardView2.this.reportClick(0);
         }
      });
      this.privacyText = new TextView(this.getContext());
      this.privacyText.setId(IdGenerator.generateId());
      this.privacyText.setIncludeFontPadding(false);
      this.privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.privacyText.setTextColor(1493172224);
      this.privacyText.setText(StringDecryptor.decryptString(new byte[0], 85));
      this.privacyText.setCompoundDrawables(null, null, this.getArrowDrawable(), null);
      this.privacyText.setCompoundDrawablePadding(DensityUtils.dip2px(this.getContext(), 4.0F));
      this.privacyText.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            AdReporter.reportLinkClick(AdCardView2.this.adData, AdCardView2.this.reportId);
            AdCardView2.this.reportClick(1);
         }
      });
      // No id is assigned because no other view is positioned relative to this last label.
      this.policyText = new TextView(this.getContext());
      this.policyText.setIncludeFontPadding(false);
      this.policyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.policyText.setTextColor(1493172224);
      this.policyText.setText(StringDecryptor.decryptString(new byte[0], 161));
      this.policyText.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            AdReporter.reportLinkClick(AdCardView2.this.adData, AdCardView2.this.reportId);
            AdCardView2.this.reportClick(2);
         }
      });
      // Compact layout: name, size and version form a row 4 dp below the title and aligned to its
      // left. Permission, privacy and policy form a second row 4 dp below the name label. In each
      // row, every label sits 4 dp to the right of the one before it.
      if (this.compact) {
         RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         nameParams.addRule(RelativeLayout.ALIGN_LEFT, this.titleText.getId());
         nameParams.addRule(RelativeLayout.BELOW, this.titleText.getId());
         nameParams.topMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.nameText, nameParams);
         RelativeLayout.LayoutParams sizeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         sizeParams.addRule(RelativeLayout.ALIGN_TOP, this.nameText.getId());
         sizeParams.addRule(RelativeLayout.RIGHT_OF, this.nameText.getId());
         sizeParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.sizeText, sizeParams);
         RelativeLayout.LayoutParams versionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         versionParams.addRule(RelativeLayout.ALIGN_TOP, this.nameText.getId());
         versionParams.addRule(RelativeLayout.RIGHT_OF, this.sizeText.getId());
         versionParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.versionText, versionParams);
         RelativeLayout.LayoutParams permissionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         permissionParams.addRule(RelativeLayout.ALIGN_LEFT, this.nameText.getId());
         permissionParams.addRule(RelativeLayout.BELOW, this.nameText.getId());
         permissionParams.topMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.permissionText, permissionParams);
         RelativeLayout.LayoutParams privacyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         privacyParams.addRule(RelativeLayout.RIGHT_OF, this.permissionText.getId());
         privacyParams.addRule(RelativeLayout.ALIGN_TOP, this.permissionText.getId());
         privacyParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.privacyText, privacyParams);
         RelativeLayout.LayoutParams policyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         policyParams.addRule(RelativeLayout.RIGHT_OF, this.privacyText.getId());
         policyParams.addRule(RelativeLayout.ALIGN_TOP, this.privacyText.getId());
         policyParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.policyText, policyParams);
      } else {
         // The same LayoutParams object is shared by five labels, which gives each a 4 dp left
         // gap. Changing its fields later would move all five at once. The name label keeps
         // default params, so it has no gap.
         LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         itemParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         LinearLayout row = new LinearLayout(this.getContext());
         row.setOrientation(LinearLayout.HORIZONTAL);
         row.addView(this.nameText);
         row.addView(this.sizeText, itemParams);
         row.addView(this.versionText, itemParams);
         row.addView(this.permissionText, itemParams);
         row.addView(this.privacyText, itemParams);
         row.addView(this.policyText, itemParams);
         RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         rowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         rowParams.addRule(RelativeLayout.BELOW, this.titleText.getId());
         rowParams.topMargin = DensityUtils.dip2px(this.getContext(), 8.0F);
         this.container.addView(row, rowParams);
      }

   }

   /**
    * Adds a grey (0xFF666666) 18 dp text centered 42 dp below the call-to-action button, which
    * puts it under the tip text. setOnCloseClick attaches its click handler.
    */
   private void addSizeViews() {
      this.closeText = new TextView(this.getContext());
      this.closeText.setIncludeFontPadding(false);
      this.closeText.setText(ByteCodec.decode(new byte[0], 65));
      this.closeText.setTextColor(-10066330);
      this.closeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      params.addRule(RelativeLayout.BELOW, this.ctaButton.getId());
      params.topMargin = DensityUtils.dip2px(this.getContext(), 42.0F);
      this.container.addView(this.closeText, params);
   }

   @Override
   public void onStatusChanged(int count, boolean isActive) {
      if (this.actionText != null) {
         String countText = String.valueOf(count);
         String prefix = isActive ? ByteCodec.decode(new byte[0], 177) : ByteCodec.decode(new byte[0], 41);
         String text = prefix + countText + ByteCodec.decode(new byte[0], 198);
         // highlight the number and the character right after it
         int start = prefix.length();
         int end = countText.length() + start + 1;
         SpannableString spannable = new SpannableString(text);
         spannable.setSpan(new ForegroundColorSpan(ColorUtils2.parseColor(ByteCodec.decode(new byte[0], 206))), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         this.actionText.setText(spannable);
      }

   }

   @Override
   public void updateCloseVisibility(AdModel adModel, String reportId) {
      super.updateCloseVisibility(adModel, reportId);
      if (adModel != null && adModel.getAdExtra() != null) {
         ActionConfig config = adModel.getPayload();
         if (config != null && config.isDownloadAction()) {
            this.reportId = reportId;
            this.adData = adModel;
            // Passes true only when the ad status equals 6.
            this.updateAdLabel(adModel.getAdStatus() == 6, false);
            String iconUrl = AdCheckUtils.getIconUrl(adModel);
            if (!TextUtils.isEmpty(iconUrl)) {
               // The icon loads asynchronously. Depending on the callback used, the result arrives
               // either as a decoded bitmap or as raw bytes together with a file.
               ImageLoader2.getInstance().loadImageWithCallback(iconUrl, new ImageLoadCallback() {
                  @Override
                  public void onImageLoaded(String url, Bitmap bitmap) {
                     AdCardView2.this.iconView.setImageBitmap(bitmap);
                  }

                  @Override
                  public void onFileLoaded(String url, byte[] data, File file) {
                     AdCardView2.this.iconView.setImageData(data, file);
                  }
               });
            }

            // Only status 1 replaces the button text. Any other status keeps the text set in
            // addActionViews.
            if (adModel.getAdStatus() == 1) {
               this.ctaButton.setText(StringDecryptor.decryptString(new byte[0], 239));
            }

            this.titleText.setText(AdCheckUtils.getAppTitle(adModel));
            AdDetailInfo detailInfo = adModel.getAdDetail();
            // The brand, size and version labels are filled only for feed ads that have detail
            // info and that AdChecker.canShowAdInfo allows. In every other case all six labels are
            // hidden.
            if (adModel.isFeedAd() && detailInfo != null && AdChecker.canShowAdInfo(adModel)) {
               this.nameText.setText(detailInfo.getBrand());
               // The size is divided by 1024 using integer division, so fractions are dropped. For
               // example, 52736 becomes 51 before the suffix is added.
               this.sizeText.setText(detailInfo.getSize() / 1024L + StringDecryptor.decryptString(new byte[0], 156));
               this.versionText.setText(StringDecryptor.decryptString(new byte[0], 123) + detailInfo.getTag());
               this.permissionText.setVisibility(VISIBLE);
               this.privacyText.setVisibility(VISIBLE);
               this.policyText.setVisibility(VISIBLE);
            } else {
               this.nameText.setVisibility(GONE);
               this.sizeText.setVisibility(GONE);
               this.versionText.setVisibility(GONE);
               this.permissionText.setVisibility(GONE);
               this.privacyText.setVisibility(GONE);
               this.policyText.setVisibility(GONE);
            }

            this.tipText.setVisibility(adModel.isFeedAd() && AdDisplayChecker.canShowTip(adModel) ? VISIBLE : GONE);
            // When the payload is rule info, its limit is shown as the highlighted count with the
            // inactive prefix. Otherwise the status line falls back to a plain label chosen from
            // the ad status.
            if (config instanceof AdRuleInfo) {
               this.onStatusChanged(((AdRuleInfo)config).getLimit(), false);
            } else {
               this.setCommonActionText(adModel.getAdStatus());
            }

            // A button click is tagged with click scene 1002 before being forwarded.
            // widgetClickListener is read when the click happens, so it can be set after this
            // runs.
            this.ctaButton.setOnAWClickListener(new AdClickListener() {
               @Override
               public void onAdClick(View view, AdClickInfo clickInfo) {
                  if (clickInfo != null) {
                     clickInfo.setClickScene(1002);
                  }

                  if (AdCardView2.this.widgetClickListener != null) {
                     AdCardView2.this.widgetClickListener.onAdClick(view, clickInfo);
                  }

               }
            });
            // The whole container becomes clickable only when the payload reports a target app,
            // and its clicks are tagged with scene 1001. Otherwise no container handler is set
            // here.
            if (config.isTargetApp()) {
               this.container.setOnADWidgetClickListener(new AdClickListener() {
                  @Override
                  public void onAdClick(View view, AdClickInfo clickInfo) {
                     if (clickInfo != null) {
                        clickInfo.setClickScene(1001);
                     }

                     if (AdCardView2.this.widgetClickListener != null) {
                        AdCardView2.this.widgetClickListener.onAdClick(view, clickInfo);
                     }

                  }
               });
            }

         }
      }
   }

   @Override
   public void onRelease() {
      if (this.scaleAnimator != null) {
         this.scaleAnimator.cancel();
         this.scaleAnimator.removeAllUpdateListeners();
         this.scaleAnimator = null;
      }

      if (this.fadeAnimator != null) {
         this.fadeAnimator.cancel();
         this.fadeAnimator.removeAllUpdateListeners();
         this.fadeAnimator = null;
      }

   }

   @Override
   public JSONObject getBtnCompntInfo() {
      return ViewPropertyUtil.buildViewInfo(this.ctaButton);
   }

   @Override
   public void onWindowFocusChanged(boolean hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
      if (hasWindowFocus) {
         this.startAnimations();
      } else {
         this.stopAnimations();
      }

   }

   /**
    * Sets a fixed color and a plain string. This removes any colored or bold spans that
    * onStatusChanged applied earlier.
    */
   public void setCommonActionText(int status) {
      if (this.actionText != null) {
         this.actionText.setTextColor(ColorUtils2.parseColor(ByteCodec.decode(new byte[0], 17)));
         this.actionText.setText(this.getActionLabel(status));
      }

   }

   /**
    * Statuses 1 and 2 share a label, and so do 3 and 4. Status 5 has its own label. Any other
    * value, such as 0 or 6, returns an empty string, which blanks the status line.
    */
   private String getActionLabel(int status) {
      switch (status) {
         case 1:
         case 2:
            return StringDecryptor.decryptString(new byte[0], 79);
         case 3:
         case 4:
            return ByteCodec.decode(new byte[0], 141);
         case 5:
            return ByteCodec.decode(new byte[0], 199);
         default:
            return "";
      }
   }

   @Override
   public void setOnCloseClick(OnClickListener listener) {
      super.setOnCloseClick(listener);
      if (this.closeText != null) {
         this.closeText.setOnClickListener(listener);
      }

   }
}
