/*
 * Shows a 304dp-wide rounded card dialog promoting an app, with a two-colour title, a square icon,
 * the app name, a one-line description, an install button and a text action button stacked
 * vertically. bindData fills the views from an AdModel and wires the install button, and
 * setActionListener supplies the CardActionListener that every click handler reports to. Touch
 * listeners on the card, icon, install button and action button store the ACTION_UP coordinates.
 * Each click handler then packs those coordinates into a ClickPoint and passes them to the
 * listener with a code: 503 for install, 504 for the action button, 505 for the card or icon. It
 * then records the click in ClickTimeRecorder and dismisses the dialog.
 */
package com.vivo.mobilead.unified.base.card;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.endingcard.DrawableFactory;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.clickview.AdMediaView;
import com.vivo.mobilead.unified.base.clickview.AdNativeClickFrame;
import com.vivo.mobilead.unified.base.clickview.AdRedirectClickView;
import com.vivo.mobilead.unified.base.card.contract.AdCardDialog;
import com.vivo.mobilead.unified.base.card.contract.listener.CardActionListener;
import com.vivo.mobilead.unified.base.card.contract.model.ClickPoint;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdClickUtils;
import com.vivo.mobilead.util.ClickTimeRecorder;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.InstallButtonUtils;
import com.vivo.mobilead.util.TextHighlighter;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdDialog extends Dialog implements AdCardDialog<AdModel>, View.OnTouchListener {


    /**
     * Default title text; initTitleView colours it in two parts split at a marker found with
     * indexOf, and setTitle can replace it later.
     */
    private String titleString = StringDecryptor.decryptString(new byte[]{}, 74);
    /**
     * Given to the install button as its install text in initInstallButton.
     */
    private String installText = ByteCodec.decode(new byte[]{}, 88);
    /**
     * Text shown on the action button under the install button.
     */
    private String actionLabel = ByteCodec.decode(new byte[]{}, 94);

    /**
     * Stays null until bindData gets a non-null model; while null, the card and icon click
     * handlers report nothing and the dialog stays open.
     */
    private AdModel adData = null;

    /**
     * Created first in initLayout, because every init method below adds its view into it.
     */
    private AdMediaView rootLayout = null;
    private TextView titleLabel;
    private AdNativeClickFrame adImageView;
    private TextView nameView;
    private TextView descView;
    private AdRedirectClickView installButton;

    private TextView actionButton;

    private CardActionListener actionListener;

    private Context context;


    /**
     * Only the value 1 has an effect, making bindData call InstallButtonUtils.applyScene; it is
     * read at bind time, so setScene must come before bindData.
     */
    private int scene;
    /**
     * Passed to ClickTimeRecorder by every click handler; stays 0 unless setClickTime is called
     * first.
     */
    private long clickTime;
    private boolean compact;//兼容显示

    /**
     * Overwritten on every ACTION_UP by onTouch: touchX/touchY are relative to the view that got
     * the touch, and the raw pair are screen coordinates.
     */
    private int touchX;
    private int touchY;
    private int rawTouchX;
    private int rawTouchY;

    /**
     * context and compact are stored before initLayout because every init method reads both, so
     * the whole view tree exists once the constructor returns.
     */
    public AdDialog(@NonNull Context context, boolean compact) {
        super(context);
        this.context = context;
        this.compact = compact;
        initLayout();
    }

    private void initLayout() {
        // Must run before setContentView, which initLayout calls further down.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(IdGenerator.createWindowBackground(context));
        }

        rootLayout = new AdMediaView(context);
        // The card is 304dp wide and its height wraps its children.
        int width = DensityUtils.dip2px(context, 304);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        Drawable backGroundDrawable = DrawableFactory.createRoundRect(getContext(), 30, StringDecryptor.decryptString(new byte[]{}, 131));
        rootLayout.setBackground(backGroundDrawable);

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(rootLayout);
        setContentView(frameLayout);
        // A touch outside the card does not close the dialog; it closes through the click handlers
        // or any other dismiss call.
        setCanceledOnTouchOutside(false);


        // The call order sets the vertical order of the children: title, icon, name, description,
        // install button, action button.
        initTitleView();

        initAdImageView();

        initNameView();

        initDescView();

        initInstallButton();

        initActionButton();

        // onTouch only records ACTION_UP coordinates and returns false, so the click listener
        // below still fires with those values already stored.
        rootLayout.setOnTouchListener(this);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null && adData != null) {
                    // For a model that is not clickable, the click is swallowed: nothing is
                    // reported and the dialog stays open.
                    if (!AdClickUtils.isClickable(adData)) {
                        return;
                    }
                    // If either NativeManager call throws, area stays 0 and jumpParams stays
                    // empty.
                    int area = 0;
                    String jumpParams = "";
                    try {
                        area = NativeManager.getInstance().getArea(view);
                        jumpParams = NativeManager.getInstance().handlerJump(view);
                    } catch (Throwable e) {

                    }
                    ClickPoint pointEntityCard = new ClickPoint(rawTouchX, rawTouchY, touchX, touchY, area, jumpParams);
                    // Code 505 marks a card or icon click; clickSource is read from the static
                    // AdClickConfig at the moment of the click.
                    actionListener.onAction(view, 505, pointEntityCard, com.vivo.mobilead.model.click.AdClickConfig.clickSource);

                    ClickTimeRecorder.getInstance().recordAdClick(clickTime);
                    // Goes through the dismiss override, which also releases the install button.
                    AdDialog.this.dismiss();

                }
            }
        });
    }

    private void initTitleView() {
        titleLabel = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DensityUtils.dip2px(context, 20);
        if (compact) {
            layoutParams.leftMargin = DensityUtils.dip2px(context, 20);
            layoutParams.rightMargin = DensityUtils.dip2px(context, 20);
        }
        titleLabel.setLayoutParams(layoutParams);
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        SpannableStringBuilder spanString = new SpannableStringBuilder(titleString);
        // The first span colours the text before the marker and the second colours the text from
        // the marker to the end.
        int index = titleString.indexOf(ByteCodec.decode(new byte[]{}, 171));
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 85))), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor(ByteCodec.decode(new byte[]{}, 26))), index, titleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleLabel.setText(spanString);
        titleLabel.setTypeface(Typeface.DEFAULT_BOLD);
        rootLayout.addView(titleLabel, layoutParams);
    }

    private void initAdImageView() {
        adImageView = new AdNativeClickFrame(context, DensityUtils.dip2px(context, 12));
        adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int imageWidth;

        // The icon is square, 57.14dp per side in compact mode and 66.67dp otherwise, with a 15dp
        // gap above it.
        if (compact) {
            imageWidth = DensityUtils.dip2px(context, 57.142857f);
        } else {
            imageWidth = DensityUtils.dip2px(context, 66.666666f);
        }

        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageLayoutParams.topMargin = DensityUtils.dip2px(context, 15);
        rootLayout.addView(adImageView, imageLayoutParams);

        // The icon uses the same touch recording and the same 505 click handling as the card, but
        // reports the icon view itself.
        adImageView.setOnTouchListener(this);
        adImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (actionListener != null && adData != null) {
                    if (!AdClickUtils.isClickable(adData)) {
                        return;
                    }
                    int area = 0;
                    String jumpParams = "";
                    try {
                        area = NativeManager.getInstance().getArea(v);
                        jumpParams = NativeManager.getInstance().handlerJump(v);
                    } catch (Throwable e) {

                    }
                    ClickPoint pointEntityCard = new ClickPoint(rawTouchX, rawTouchY, touchX, touchY, area, jumpParams);
                    actionListener.onAction(v, 505, pointEntityCard, com.vivo.mobilead.model.click.AdClickConfig.clickSource);

                    ClickTimeRecorder.getInstance().recordAdClick(clickTime);
                    AdDialog.this.dismiss();
                }
            }
        });
    }

    private void initNameView() {
        nameView = new TextView(context);
        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Single line, cut off with an ellipsis at the end; the 15dp side margins set below still
        // apply because the same params object is passed to addView.
        nameLayoutParams.topMargin = DensityUtils.dip2px(context, 13.333333f);
        nameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        nameView.setLayoutParams(nameLayoutParams);
        nameView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 177)));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameLayoutParams.leftMargin = DensityUtils.dip2px(context, 15);
        nameLayoutParams.rightMargin = DensityUtils.dip2px(context, 15);

        nameView.setLines(1);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        rootLayout.addView(nameView, nameLayoutParams);

    }

    /**
     * Single line, ellipsized at the end; its text is set by bindData and, in compact mode only,
     * can be replaced by refreshDesc.
     */
    private void initDescView() {
        descView = new TextView(context);
        LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descLayoutParams.topMargin = DensityUtils.dip2px(context, 10);
        descLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        descLayoutParams.leftMargin = DensityUtils.dip2px(context, 15);
        descLayoutParams.rightMargin = DensityUtils.dip2px(context, 15);
        descView.setLayoutParams(descLayoutParams);
        descView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 181)));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        descView.setLines(1);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        rootLayout.addView(descView, descLayoutParams);

    }

    private void initInstallButton() {
        installButton = new AdRedirectClickView(context);
        installButton.applyDefaultStyle();
        installButton.setInstallText(installText);
        // The button is 206.67dp by 46dp; its top margin is 20dp normally and 15dp in compact
        // mode.
        int width = DensityUtils.dip2px(context, 206.66667f);
        int height = DensityUtils.dip2px(context, 46);
        LinearLayout.LayoutParams installLayoutParams = new LinearLayout.LayoutParams(width, height);
        if (!compact) {
            installLayoutParams.topMargin = DensityUtils.dip2px(context, 20);
        } else {
            installLayoutParams.topMargin = DensityUtils.dip2px(context, 15);
        }
        installLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        rootLayout.addView(installButton, installLayoutParams);
    }

    private void initActionButton() {
        actionButton = new TextView(context);
        LinearLayout.LayoutParams actionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is 20dp normally and 15dp in compact mode; the 20dp bottom margin closes
        // off the card.
        if (!compact) {
            actionLayoutParams.topMargin = DensityUtils.dip2px(context, 20);
        }
        if (compact) {
            actionLayoutParams.topMargin = DensityUtils.dip2px(context, 15);
        }
        actionLayoutParams.bottomMargin = DensityUtils.dip2px(context, 20);
        actionLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        actionButton.setLayoutParams(actionLayoutParams);
        actionButton.setText(actionLabel);
        actionButton.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 171)));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        actionButton.setTypeface(Typeface.DEFAULT_BOLD);
        // Added without explicit params, so it uses the ones given to setLayoutParams above.
        rootLayout.addView(actionButton);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the card click, this skips the isClickable check and sends no area or
                // jump params; it reports code 504 and records the time as an action click.
                if (actionListener != null) {
                    ClickPoint pointEntityCard = new ClickPoint(rawTouchX, rawTouchY, touchX, touchY);
                    actionListener.onAction(view, 504, pointEntityCard, com.vivo.mobilead.model.click.AdClickConfig.clickSource);

                    ClickTimeRecorder.getInstance().recordActionClick(clickTime);
                    AdDialog.this.dismiss();
                }
            }
        });
        actionButton.setOnTouchListener(this);

    }

    /**
     * Must be called before any click to take effect, because the click handlers read the field at
     * click time.
     */
    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    @Override
    public void setOnDismissListener2(DialogInterface.OnDismissListener onDismissListener) {
        setOnDismissListener(onDismissListener);
    }

    @Override
    public void setOnShowListener2(DialogInterface.OnShowListener onShowListener) {
        setOnShowListener(onShowListener);
    }

    /**
     * A null or empty title keeps the current one. With no marker found by lastIndexOf, the whole
     * title gets one colour; otherwise it is split into two colours at the last occurrence of the
     * marker.
     */
    @Override
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        SpannableStringBuilder spanString = new SpannableStringBuilder(title);
        int index = title.lastIndexOf(ByteCodec.decode(new byte[]{}, 191));
        if (index == -1) {
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 147))), 0, title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 158))), 0, index,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 95))), index, title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        titleLabel.setText(spanString);
    }

    @Override
    public void refreshDesc() {
        // Acts only in compact mode, replacing the description with the output of
        // TextHighlighter.highlight; in normal mode the text set by bindData stays.
        if (compact) {
            descView.setText(TextHighlighter.highlight(ByteCodec.decode(new byte[]{}, 252), StringDecryptor.decryptString(new byte[]{}, 181), ByteCodec.decode(new byte[]{}, 102), ByteCodec.decode(new byte[]{}, 156)));
        }
    }

    @Override
    public void bindData(AdModel adModel) {
        // A null model is ignored and any earlier bound data is kept.
        if (adModel == null) {
            return;
        }

        this.adData = adModel;
        if (adImageView != null) {
            // The icon loads asynchronously; both callbacks post their view updates to rootLayout
            // so they run on the view's thread inside a SafeRunnable.
            ImageLoader2.getInstance().loadImageWithCallback(AdCheckUtils.getIconUrl(adData), new ImageLoadCallback() {
                @Override
                public void onImageLoaded(final String url, final Bitmap bitmap) {
                    rootLayout.post(new SafeRunnable() {

                        @Override
                        public void safelyRun() {
                            // A null bitmap leaves the icon as it was.
                            if (bitmap != null) {
                                adImageView.setImageBitmap(bitmap);
                            }
                        }
                    });

                }

                @Override
                public void onFileLoaded(final String url, final byte[] bytes, final File file) {
                    super.onFileLoaded(url, bytes, file);
                    rootLayout.post(new SafeRunnable() {

                        @Override
                        public void safelyRun() {
                            // When either raw bytes or a file is present, the overlay colour is
                            // set first and the data is then handed to the icon view.
                            if (bytes != null || file != null) {
                                adImageView.setGifRoundWithOverlayColor(ColorUtils2.parseColor(StringDecryptor.decryptString(new byte[]{}, 7)));
                                adImageView.setImageData(bytes, file);
                            }
                        }
                    });


                }
            });
        }

        // Despite its name, appIconUrl holds the app name. Channel info is preferred over app
        // info, and an empty name from channel info falls back to the app info name. desc stays
        // empty when both are null.
        String appIconUrl = "";
        String desc = "";
        if (adData.getAdChannelInfo() != null) {
            appIconUrl = adData.getAdChannelInfo().getAppName();
            desc = adData.getDescription();
        } else if (adData.getAppInfo() != null) {
            appIconUrl = adData.getAppInfo().getAppName();
            desc = adData.getDescription();
        }
        if (TextUtils.isEmpty(appIconUrl) && adData.getAppInfo() != null) {
            appIconUrl = adData.getAppInfo().getAppName();
        }
        nameView.setText(appIconUrl);
        descView.setText(desc);
        // The button takes its label from the model and refreshState updates its state; the text
        // size and typeface are reapplied after that.
        installButton.setText(adData);
        installButton.refreshState();
        installButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        installButton.setTypeface(Typeface.DEFAULT_BOLD);

        installButton.setOnAWClickListener(new AdClickListener() {
            @Override
            public void onAdClick(View v, AdClickInfo info) {
                if (actionListener != null && adData != null) {
                    // A click without an AdClickInfo is ignored and the dialog stays open.
                    if (info != null) {
                        ClickPoint pointEntityCard = new ClickPoint(rawTouchX, rawTouchY, touchX, touchY, info.area, info.jumpParams);
                        // Code 503; unlike the other handlers, area, jump params and clickSource
                        // come from the button's AdClickInfo, not from NativeManager or the static
                        // config.
                        actionListener.onAction(v, 503, pointEntityCard, info.clickSource);
                        ClickTimeRecorder.getInstance().recordAdClick(clickTime);
                        AdDialog.this.dismiss();
                    }
                }
            }
        });

        installButton.setOnTouchListener(this);
        // Read at bind time, so a setScene call after bindData only takes effect on the next
        // bindData.
        if (scene == 1) {
            InstallButtonUtils.applyScene(getContext(), 1, adData, installButton);
        }
    }

    @Override
    public void setActionListener(CardActionListener aWActionListener) {
        this.actionListener = aWActionListener;
    }

    @Override
    public void dismiss() {
        // The install button is released only after the dialog is gone; every click handler that
        // dismisses the dialog passes through here.
        super.dismiss();
        if (installButton != null) {
            installButton.release();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is stored, since that is when a click fires; returning false lets the
        // view's normal touch and click handling go on.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
        }
        return false;
    }

    @Override
    public void setScene(int scene) {
        this.scene = scene;
    }
}
