/*
 * Wraps an Android Dialog that asks for confirmation before opening a link, showing a message
 * built from the slot title above cancel and confirm buttons. The constructor builds the content
 * view, sizes the window to 328 dp wide and content height, and wires both buttons. Cancel reports
 * through AdReporter and then dismisses; confirm dismisses and then opens linkUrl through
 * CommonHelper. show and dismiss both go through ActivityUtil checks on the stored context.
 * ContentView is the layout: a bold centred message above a row of two equal-width buttons split
 * by a short divider.
 */
package com.vivo.mobilead.unified.base.card;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.ActivityUtil;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ShowCallback;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ExitDialog {

    /**
     * Always built with the title constructor, which is the only one that creates the buttons the
     * listeners attach to.
     */
    private ContentView contentView;
    private Dialog dialog;
    private Context context;
    private String linkUrl;
    private boolean clickable;
    private AdModel adItem;

    /**
     * The click listeners capture the constructor arguments rather than the fields; both hold the
     * same values.
     */
    public ExitDialog(Context context, String slotTitle, String linkUrl, AdModel adItem, final boolean clickable) {
        this.context = context;
        this.linkUrl = linkUrl;
        this.clickable = clickable;
        this.adItem = adItem;

        dialog = new Dialog(context);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new ContentView(context, slotTitle);
        dialog.setContentView(contentView);

        //创建背景, 可配置一些dialog的基本属性
        Window mWindow = dialog.getWindow();
        // When there is no window, the background and size are left at the dialog defaults.
        if (mWindow != null) {
            mWindow.setBackgroundDrawable(IdGenerator.createWindowBackground(context));
            WindowManager.LayoutParams lp = mWindow.getAttributes();

            if (lp != null) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = DensityUtils.dip2px(context, 328);
                mWindow.setAttributes(lp);
            }
        }
        // Only outside taps are blocked; setCancelable is not changed here.
        dialog.setCanceledOnTouchOutside(false);

        contentView.setCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //cancel
                AdReporter.report(adItem, clickable, 2);
                // The report is sent before dismiss, so it goes out even when dismiss does
                // nothing.
                dismiss();
            }
        });

        contentView.setConfirmClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //confirm
                dismiss();

                // Dismiss runs first so the dialog closes before the link is handled; if
                // ActivityUtil.isAlive rejects the context, dismiss does nothing but the link is
                // still opened.
                CommonHelper.openLink(linkUrl, adItem, clickable);
            }
        });
    }

    /**
     * Dismisses only while ActivityUtil.isAlive accepts the stored context; otherwise the call has
     * no effect.
     */
    public void dismiss() {
        if (dialog != null && ActivityUtil.isAlive(context)) {
            dialog.dismiss();
        }
    }

    public void show() {
        // Skipped when the dialog is already showing or the context is null; the actual show call
        // is passed to ActivityUtil.showSafely together with the context.
        if (dialog != null && ! dialog.isShowing() && context != null) {
            ActivityUtil.showSafely(new ShowCallback() {

                @Override
                public void show() {
                    dialog.show();
                }
            }, context);
        }
    }

    /**
     * Vertical layout whose child views exist only when the title constructor is used. The other
     * two constructors leave every child null, so the listener setters then have no effect.
     */
    public static class ContentView extends LinearLayout {

        private TextView titleView;
        private LinearLayout buttonRow;
        private TextView cancelButton;
        private TextView confirmButton;

        private String message;

        public ContentView(Context context) {
            this(context, null, 0);
        }

        public ContentView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * message must be set before buildViews, because the title view reads it only once.
         */
        public ContentView(Context context, String title) {
            this(context);
            // A null or empty title uses a fixed message; otherwise the title is substituted into
            // a format template.
            if (TextUtils.isEmpty(title)) {
                this.message = StringDecryptor.decodeStr(new byte[]{}, 7);
            } else {
                String txt = ByteCodec.decodeByteArr(new byte[]{}, 24);
                this.message = String.format(txt,
                        title);
            }
            buildViews(context);
        }

        private void buildViews(Context context) {

            setOrientation(VERTICAL);
            setBackgroundColor(Color.WHITE);
            this.titleView = new TextView(context);
            buttonRow = new LinearLayout(context);
            buttonRow.setOrientation(HORIZONTAL);
            cancelButton = new TextView(context);
            confirmButton = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setTextColor(Color.parseColor(StringDecryptor.decodeStr(new byte[]{}, 177)));
            titleView.setIncludeFontPadding(false);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            int padding = DensityUtils.dip2px(context, 26.67f);
            titleView.setPadding(padding, DensityUtils.dip2px(context, 32), padding,
                    DensityUtils.dip2px(context, 20));
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(message);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            addView(titleView);
            addView(buttonRow);

            // The same weighted params are used for both buttons, so cancel and confirm split the
            // row width equally around the 1 dp divider.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;

            int buttonPadding = DensityUtils.dip2px(context, 17.3f);
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            cancelButton.setTextColor(Color.parseColor(ByteCodec.decodeByteArr(new byte[]{}, 111)));
            cancelButton.setIncludeFontPadding(false);
            cancelButton.setText(ByteCodec.decodeByteArr(new byte[]{}, 61));
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton.setPadding(0, buttonPadding, 0, buttonPadding);
            buttonRow.addView(cancelButton, lp);

            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor(ByteCodec.decodeByteArr(new byte[]{}, 54)));
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1),
                    DensityUtils.dip2px(context, 20));
            // The divider is 20 dp tall and pinned to the bottom of the row with a 16 dp margin,
            // rather than spanning the full button height.
            dividerParams.gravity = Gravity.BOTTOM;
            dividerParams.bottomMargin = DensityUtils.dip2px(context, 16);
            buttonRow.addView(divider, dividerParams);

            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            confirmButton.setTextColor(Color.parseColor(StringDecryptor.decodeStr(new byte[]{}, 2)));
            confirmButton.setIncludeFontPadding(false);
            confirmButton.setText(ByteCodec.decodeByteArr(new byte[]{}, 39));
            confirmButton.setGravity(Gravity.CENTER);
            confirmButton.setPadding(0, buttonPadding, 0, buttonPadding);
            buttonRow.addView(confirmButton, lp);
        }

        /**
         * The null check covers instances built without a title, where buildViews never ran.
         */
        public void setCancelClickListener(OnClickListener l) {
            if (cancelButton != null) {
                cancelButton.setOnClickListener(l);
            }
        }

        public void setConfirmClickListener(OnClickListener l) {
            if (confirmButton != null) {
                confirmButton.setOnClickListener(l);
            }
        }

    }
}
