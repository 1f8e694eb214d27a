/*
 * Shows a rounded dialog with a title, a message of up to five lines and a row of two buttons, and
 * records which button closed it. The constructor sets up the window and fills the corner array
 * before building the view tree, so the layout code can read cornerRadii. Callers set the ad data,
 * click tag, message and listener before showing. The AdTextButton uses all of them when pressed:
 * it forwards the click and reports it. The agreed flag starts true, is set by each button, and is
 * read back through getAgreed or the static helpers.
 */
package com.vivo.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.clickview.AdTextButton;
import com.vivo.mobilead.util.ActivityUtil;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ShowCallback;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PrivacyDialog extends Dialog {

    /**
     * Receives the click forwarded by the AdTextButton. It is set through setMessage; while it is
     * null, a press is only reported.
     */
    private com.vivo.mobilead.unified.base.bridge.AdClickListener listener;

    private Context context;
    private TextView messageView;
    /**
     * Field initializers run after the Dialog super constructor, so getContext() is already usable
     * here; the value is 20dp converted to pixels.
     */
    private float cornerRadius = DensityUtils.dip2px(getContext(), 20);
    /**
     * Eight values, an x/y radius pair for each corner, as GradientDrawable.setCornerRadii
     * expects; all eight hold cornerRadius.
     */
    private float[] cornerRadii;
    private AdModel adInfo;
    private String clickTag;
    private String adId;
    /**
     * Starts true. The plain TextView button sets it to true and the AdTextButton sets it to
     * false, each before dismissing.
     */
    private boolean agreed = true;

    /**
     * Builds a new solid fill with the given color and per-corner radii on each call.
     */
    private Drawable createBackground(int color, float[] cornerRadii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(cornerRadii);
        return drawable;
    }

    public PrivacyDialog(@NonNull Context context) {
        // A theme id of 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Must run before setContentView below, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window;
        WindowManager.LayoutParams layoutParams;
        window = this.getWindow();
        // Removing the decor padding lets the rounded content reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setFitsSystemWindows(true);
        layoutParams = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Filled before buildLayout runs, because buildLayout passes this array to
        // createBackground for the frame's rounded corners.
        cornerRadii = new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        };
        // A fully transparent window background keeps any window frame from showing outside the
        // rounded corners.
        window.setBackgroundDrawable(new ColorDrawable(0));
        setContentView(buildLayout());
        window.setAttributes(layoutParams);
        // Touching outside or pressing back dismisses without going through either button, so
        // agreed keeps its previous value.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    /**
     * Builds the vertical stack of title, message and button row. It also assigns messageView,
     * which setMessage writes into.
     */
    private LinearLayout buildLayout() {
        LinearLayout mainFrame = new LinearLayout(getContext());
        mainFrame.setOrientation(LinearLayout.VERTICAL);
        mainFrame.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        Drawable mainFrameDrawable = createBackground(
                Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 162)),
                cornerRadii);
        mainFrame.setBackgroundDrawable(mainFrameDrawable);

        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setText(StringDecryptor.decryptString(new byte[]{}, 170));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(0xff171616);
        // These 28dp serve as the side margins of all three rows and as the message's top margin.
        int padding = DensityUtils.dip2px(getContext(), 28);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        params.topMargin = DensityUtils.dip2px(getContext(), 40);
        params.leftMargin = padding;
        params.rightMargin = padding;
        mainFrame.addView(textView, params);

        messageView = new TextView(getContext());
        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // Caps the message at five lines, so longer text does not make the dialog taller.
        messageView.setMaxLines(5);
        LinearLayout.LayoutParams paramsMessage = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsMessage.gravity = Gravity.CENTER_HORIZONTAL;
        paramsMessage.leftMargin = padding;
        paramsMessage.rightMargin = padding;
        paramsMessage.topMargin = padding;
        mainFrame.addView(messageView, paramsMessage);

        LinearLayout buttonContainer = new LinearLayout(getContext());
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        TextView disagreeButton = new TextView(getContext());
        disagreeButton.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 16)));
        disagreeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        disagreeButton.setText(StringDecryptor.decryptString(new byte[]{}, 154));
        disagreeButton.setGravity(Gravity.CENTER);
        disagreeButton.setIncludeFontPadding(false);
        // Closes with agreed set to true. This path calls no listener and sends no report.
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreed = true;
                dismiss();
            }
        });
        int margin = DensityUtils.dip2px(getContext(), 10);
        AdTextButton agreeButton = new AdTextButton(getContext());
        agreeButton.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 5)));
        agreeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        agreeButton.setText(StringDecryptor.decryptString(new byte[]{}, 90));
        agreeButton.setGravity(Gravity.CENTER);
        agreeButton.setIncludeFontPadding(false);
        // Uses the ad button's own click callback, which also supplies click info. It sets agreed
        // to false, dismisses, then forwards and reports the click.
        agreeButton.setOnAWClickListener(new com.vivo.mobilead.unified.base.bridge.AdClickListener() {
            @Override
            public void onAdClick(View v, AdClickInfo info) {
                agreed = false;
                dismiss();
                if (listener != null) {
                    // Tags the view with this integer under the same key before the listener sees
                    // it.
                    v.setTag(538120240, Integer.valueOf(538120240));
                    // The click tag is copied into the info only when info exists; a null info is
                    // still forwarded.
                    if (info != null) {
                        info.setClickTag(clickTag);
                    }
                    listener.onAdClick(v, info);
                }
                // Sent whether or not a listener is set, using the stored ad model and id, which
                // stay null if setAdInfo was never called.
                AdReporter.reportClick(adInfo, adId, 4, 1);
            }
        });
        LinearLayout.LayoutParams disagreeButtonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Equal weights split the row in half, and the 10dp margins on the facing sides leave a
        // 20dp gap between the buttons.
        disagreeButtonParams.weight = 0.5f;
        disagreeButtonParams.rightMargin = margin;
        LinearLayout.LayoutParams agreeButtonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        agreeButtonParams.weight = 0.5f;
        agreeButtonParams.leftMargin = margin;
        buttonContainer.addView(disagreeButton, disagreeButtonParams);
        buttonContainer.addView(agreeButton, agreeButtonParams);
        LinearLayout.LayoutParams buttonContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 46));
        buttonContainerParams.weight = 1;
        buttonContainerParams.topMargin = DensityUtils.dip2px(getContext(), 32);
        buttonContainerParams.bottomMargin = DensityUtils.dip2px(getContext(), 16);
        buttonContainerParams.leftMargin = padding;
        buttonContainerParams.rightMargin = padding;
        mainFrame.addView(buttonContainer, buttonContainerParams);

        return mainFrame;
    }

    /**
     * These static helpers take the dialog as an argument and read or write its private state
     * directly.
     */
    public static com.vivo.mobilead.unified.base.bridge.AdClickListener getListener(PrivacyDialog dialog) {
        return dialog.listener;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setAgreed(PrivacyDialog dialog, boolean agreed) {
        return dialog.agreed = agreed;
    }

    public static String getClickTag(PrivacyDialog dialog) {
        return dialog.clickTag;
    }

    public static AdModel getAdInfo(PrivacyDialog dialog) {
        return dialog.adInfo;
    }

    public static String getAdId(PrivacyDialog dialog) {
        return dialog.adId;
    }

    /**
     * Shows through superShow, skipping both the isShowing check and the ActivityUtil.showSafely
     * wrapper used by show().
     */
    public static void showWithoutCheck(PrivacyDialog dialog) {
        dialog.superShow();
    }


    public void setAdInfo(AdModel adInfo, String adId) {
        this.adInfo = adInfo;
        this.adId = adId;
    }

    public void setClickTag(String clickTag) {
        this.clickTag = clickTag;
    }

    /**
     * The listener is replaced even if the text cannot be set; passing null stops click
     * forwarding.
     */
    public void setMessage(String str, com.vivo.mobilead.unified.base.bridge.AdClickListener listener) {
        if (messageView != null) {
            messageView.setText(str);
        }
        this.listener = listener;
    }

    public boolean getAgreed() {
        return this.agreed;
    }


    /**
     * Calls made while the dialog is visible are ignored. Otherwise the real Dialog.show is handed
     * to ActivityUtil.showSafely with the context kept by the constructor.
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        ActivityUtil.showSafely(new ShowCallback() {
            @Override
            public void show() {
                PrivacyDialog.super.show();
            }
        }, context);
    }

    /**
     * Gives the static showWithoutCheck a way to reach Dialog.show, which it cannot call through
     * super from a static context.
     */
    private void superShow() {
        super.show();
    }
}
