/*
 * Builds a vertical white card with 12dp rounded corners and 16dp padding holding the title, the
 * content and a row of buttons; all sizes go through dp(). Callers fill in texts and click
 * listeners through the getters. Both button views are always created, but in ALERT style the left
 * one is hidden and never added, so the right one alone fills the row.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The body of a {@link CustomDialog}: a title, a content text and a row of two buttons (one in the ALERT style), built in code. */
public class DialogView extends LinearLayout {
    /**
     * CONFIRM puts two buttons side by side; ALERT shows only the right button.
     */
    public enum DialogViewStyle {
        CONFIRM,
        ALERT
    }

    private final TextView titleTextView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public DialogView(Context context) {
        this(context, DialogViewStyle.CONFIRM);
    }

    public DialogView(Context context, DialogViewStyle style) {
        super(context);
        setOrientation(VERTICAL);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        setBackground(background);

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTextView.setGravity(Gravity.CENTER);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The 16dp top and bottom padding separates the content from the title and from the
        // buttons.
        contentView.setPadding(0, pad, 0, pad);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        leftButton = makeButton(context, Color.LTGRAY, Color.BLACK);
        rightButton = makeButton(context, Color.rgb(0x41, 0x6f, 0xfc), Color.WHITE);
        // Width 0 with weight 1 makes the row share its width by weight. Two weight-1 buttons
        // split the space left after the 12dp margin into equal halves.
        LayoutParams weight = new LayoutParams(0, dp(44), 1f);
        if (style != DialogViewStyle.ALERT) {
            buttons.addView(leftButton, weight);
            // The right button needs its own params object for the margin; sharing one object
            // would give the left button the margin too.
            LayoutParams gap = new LayoutParams(0, dp(44), 1f);
            gap.leftMargin = dp(12);
            buttons.addView(rightButton, gap);
        } else {
            // In ALERT style the left button is never given a parent, so its text and listener
            // have no visible effect, but getLeftButton() still returns it.
            leftButton.setVisibility(View.GONE);
            buttons.addView(rightButton, weight);
        }
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView makeButton(Context context, int color, int textColor) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(textColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // A 22dp radius is half the 44dp button height, which gives the buttons fully round ends.
        background.setCornerRadius(dp(22));
        button.setBackground(background);
        return button;
    }

    private int dp(int value) {
        // The value is multiplied by the screen density and truncated. For example, 12dp at
        // density 1.333 gives 15.996, which becomes 15 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 300dp wide with wrapped height, for callers that place this view in a window or dialog.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}
